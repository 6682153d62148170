package unnamed;

import java.util.Arrays;

import org.apache.commons.compress.archivers.zip.ZipLong;

/**
 * Info-ZIP Unicode extra field: version 1, the CRC-32 of the name or comment that the entry
 * itself holds (4 bytes, little-endian), then that text in UTF-8. Both copies hold the same data.
 * Subclasses give the header ID.
 */
public abstract class AbstractUnicodeExtraField implements ZipExtraField {
    public long nameCRC32;
    public byte[] unicodeName;

    public AbstractUnicodeExtraField() {
    }

    @Override
    public void parseFromLocalFileData(byte[] buffer, int offset, int length) {
        if (length < 5) {
            throw new IllegalArgumentException("Unicode extra field needs at least 5 bytes, has " + length);
        }
        if (buffer[offset] != 1) {
            throw new IllegalArgumentException("Unicode extra field version " + buffer[offset] + " is not supported");
        }
        nameCRC32 = ZipLong.getValue(buffer, offset + 1);
        unicodeName = Arrays.copyOfRange(buffer, offset + 5, offset + length);
    }

    @Override
    public void parseFromCentralDirectoryData(byte[] buffer, int offset, int length) {
        parseFromLocalFileData(buffer, offset, length);
    }
}
