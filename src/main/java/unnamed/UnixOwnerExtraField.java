package unnamed;

import java.math.BigInteger;

/**
 * Zip extra field 0x7875, Info-ZIP Unix owner: version 1, then the UID and the GID, each as a size
 * byte followed by that many little-endian bytes. The central directory copy carries no data.
 */
public final class UnixOwnerExtraField implements ZipExtraField {
    public static final org.apache.commons.compress.archivers.zip.ZipShort HEADER_ID = new org.apache.commons.compress.archivers.zip.ZipShort(0x7875);
    public int version = 1;
    public BigInteger uid = BigInteger.valueOf(1000);
    public BigInteger gid = BigInteger.valueOf(1000);

    public UnixOwnerExtraField() {
    }

    @Override
    public org.apache.commons.compress.archivers.zip.ZipShort getHeaderId() {
        return HEADER_ID;
    }

    @Override
    public void parseFromLocalFileData(byte[] buffer, int offset, int length) {
        int end = offset + length;
        int pos = offset;
        if (pos + 2 > end) {
            throw new IllegalArgumentException("X7875_NewUnix length is too short, only " + length + " bytes");
        }
        version = buffer[pos++] & 0xFF;
        int uidSize = buffer[pos++] & 0xFF;
        if (pos + uidSize + 1 > end) {
            throw new IllegalArgumentException("X7875_NewUnix invalid: uidSize " + uidSize + " doesn't fit into " + length + " bytes");
        }
        uid = readLittleEndian(buffer, pos, uidSize);
        pos += uidSize;
        int gidSize = buffer[pos++] & 0xFF;
        if (pos + gidSize > end) {
            throw new IllegalArgumentException("X7875_NewUnix invalid: gidSize " + gidSize + " doesn't fit into " + length + " bytes");
        }
        gid = readLittleEndian(buffer, pos, gidSize);
    }

    @Override
    public void parseFromCentralDirectoryData(byte[] buffer, int offset, int length) {
        // The central directory copy of this field is empty; nothing to read.
    }

    private static BigInteger readLittleEndian(byte[] buffer, int pos, int size) {
        byte[] bigEndian = new byte[size];
        for (int i = 0; i < size; i++) {
            bigEndian[i] = buffer[pos + size - 1 - i];
        }
        return new BigInteger(1, bigEndian);
    }
}
