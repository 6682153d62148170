package unnamed;

import java.util.Arrays;

/**
 * Zip extra field 0x0016: PKWARE X.509 certificate ID for the central directory. The local and central directory data are kept as read.
 */
public final class CentralDirectoryCertificateIdExtraField implements ZipExtraField {
    public static final org.apache.commons.compress.archivers.zip.ZipShort HEADER_ID = new org.apache.commons.compress.archivers.zip.ZipShort(0x0016);
    public byte[] localData;
    public byte[] centralData;

    public CentralDirectoryCertificateIdExtraField() {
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
