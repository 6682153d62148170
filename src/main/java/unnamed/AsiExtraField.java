package unnamed;

import java.nio.charset.Charset;
import java.util.zip.CRC32;

import org.apache.commons.compress.archivers.zip.ZipLong;
import org.apache.commons.compress.archivers.zip.ZipShort;

/**
 * Zip extra field 0x756E, ASi Unix: a CRC-32 of the rest, then the mode (2 bytes), the link
 * length (4), the UID (2), the GID (2) and the link target, all little-endian. Both copies hold
 * the same data.
 */
public class AsiExtraField implements ZipExtraField, Cloneable {
    public static final ZipShort HEADER_ID = new ZipShort(0x756E);
    public int mode;
    public int uid;
    public int gid;
    public String link = "";

    @Override
    public ZipShort getHeaderId() {
        return HEADER_ID;
    }

    @Override
    public void parseFromLocalFileData(byte[] buffer, int offset, int length) {
        if (length < 14) {
            throw new IllegalArgumentException("ASi extra field needs at least 14 bytes, has " + length);
        }
        CRC32 crc = new CRC32();
        crc.update(buffer, offset + 4, length - 4);
        if (crc.getValue() != ZipLong.getValue(buffer, offset)) {
            throw new IllegalArgumentException("ASi extra field has a bad CRC");
        }
        mode = ZipShort.getValue(buffer, offset + 4);
        long linkLength = ZipLong.getValue(buffer, offset + 6);
        if (linkLength > length - 14) {
            throw new IllegalArgumentException("ASi link length " + linkLength + " doesn't fit into " + length + " bytes");
        }
        uid = ZipShort.getValue(buffer, offset + 10);
        gid = ZipShort.getValue(buffer, offset + 12);
        link = new String(buffer, offset + 14, (int) linkLength, Charset.defaultCharset());
    }

    @Override
    public void parseFromCentralDirectoryData(byte[] buffer, int offset, int length) {
        parseFromLocalFileData(buffer, offset, length);
    }
}
