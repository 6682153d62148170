package unnamed;

/**
 * Zip extra field 0x5455, extended timestamp: a flags byte, then the modify, access and create
 * times (seconds since 1970, 4 bytes little-endian) whose flag bits 0, 1 and 2 are set. The
 * central directory copy holds only the modify time.
 */
public final class ExtendedTimestampExtraField implements ZipExtraField {
    public static final org.apache.commons.compress.archivers.zip.ZipShort HEADER_ID = new org.apache.commons.compress.archivers.zip.ZipShort(0x5455);
    public int flags;
    /**
     * Times in seconds since 1970, or -1 when absent.
     */
    public long modifyTime = -1L;
    public long accessTime = -1L;
    public long createTime = -1L;

    public ExtendedTimestampExtraField() {
    }

    @Override
    public org.apache.commons.compress.archivers.zip.ZipShort getHeaderId() {
        return HEADER_ID;
    }

    @Override
    public void parseFromLocalFileData(byte[] buffer, int offset, int length) {
        modifyTime = accessTime = createTime = -1L;
        int end = offset + length;
        if (length < 1) {
            flags = 0;
            return;
        }
        flags = buffer[offset] & 0xFF;
        int pos = offset + 1;
        if ((flags & 1) != 0 && pos + 4 <= end) {
            modifyTime = readTime(buffer, pos);
            pos += 4;
        }
        if ((flags & 2) != 0 && pos + 4 <= end) {
            accessTime = readTime(buffer, pos);
            pos += 4;
        }
        if ((flags & 4) != 0 && pos + 4 <= end) {
            createTime = readTime(buffer, pos);
        }
    }

    @Override
    public void parseFromCentralDirectoryData(byte[] buffer, int offset, int length) {
        // Same layout; a central record is simply shorter, so only the times present are read.
        parseFromLocalFileData(buffer, offset, length);
    }

    private static long readTime(byte[] buffer, int pos) {
        return (buffer[pos] & 0xFFL) | ((buffer[pos + 1] & 0xFFL) << 8) | ((buffer[pos + 2] & 0xFFL) << 16) | ((buffer[pos + 3] & 0xFFL) << 24);
    }
}
