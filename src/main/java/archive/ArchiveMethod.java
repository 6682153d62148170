package archive;

import java.util.Arrays;

/**
 * Coder methods of the 7z archive format, each with its method id as written in the archive
 * header.
 */
public enum ArchiveMethod {
    COPY(new byte[]{(byte) 0x00}),
    LZMA(new byte[]{(byte) 0x03, (byte) 0x01, (byte) 0x01}),
    LZMA2(new byte[]{(byte) 0x21}),
    DEFLATE(new byte[]{(byte) 0x04, (byte) 0x01, (byte) 0x08}),
    DEFLATE64(new byte[]{(byte) 0x04, (byte) 0x01, (byte) 0x09}),
    BZIP2(new byte[]{(byte) 0x04, (byte) 0x02, (byte) 0x02}),
    AES256SHA256(new byte[]{(byte) 0x06, (byte) 0xf1, (byte) 0x07, (byte) 0x01}),
    BCJ_X86_FILTER(new byte[]{0x03, 0x03, 0x01, 0x03}),
    BCJ_PPC_FILTER(new byte[]{0x03, 0x03, 0x02, 0x05}),
    BCJ_IA64_FILTER(new byte[]{0x03, 0x03, 0x04, 0x01}),
    BCJ_ARM_FILTER(new byte[]{0x03, 0x03, 0x05, 0x01}),
    BCJ_ARM_THUMB_FILTER(new byte[]{0x03, 0x03, 0x07, 0x01}),
    BCJ_SPARC_FILTER(new byte[]{0x03, 0x03, 0x08, 0x05}),
    DELTA_FILTER(new byte[]{0x03});

    private final byte[] id;

    ArchiveMethod(byte[] id) {
        this.id = id;
    }

    public byte[] getId() {
        return id.clone();
    }

    /**
     * The method with this id, or null.
     */
    public static ArchiveMethod byId(byte[] id) {
        for (ArchiveMethod method : values()) {
            if (Arrays.equals(method.id, id)) {
                return method;
            }
        }
        return null;
    }
}
