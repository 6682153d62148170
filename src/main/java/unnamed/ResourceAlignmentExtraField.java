package unnamed;

import java.util.Arrays;

/**
 * Zip extra field 0xA11E: resource alignment (alignment and padding of the entry data). The local and central directory data are kept as read.
 */
public final class ResourceAlignmentExtraField implements ZipExtraField {
    public static final org.apache.commons.compress.archivers.zip.ZipShort HEADER_ID = new org.apache.commons.compress.archivers.zip.ZipShort(0xA11E);
    public byte[] localData;
    public byte[] centralData;

    public ResourceAlignmentExtraField() {
    }

    @Override
    public org.apache.commons.compress.archivers.zip.ZipShort getHeaderId() {
        return HEADER_ID;
    }

    @Override
    public void parseFromLocalFileData(byte[] buffer, int offset, int length) {
        this.localData = Arrays.copyOfRange(buffer, offset, offset + length);
    }

    @Override
    public void parseFromCentralDirectoryData(byte[] buffer, int offset, int length) {
        this.centralData = Arrays.copyOfRange(buffer, offset, offset + length);
    }
}
