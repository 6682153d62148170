package unnamed;

import java.util.Arrays;

/**
 * Zip extra field 0x0019: PKWARE encryption recipient certificate list. The local and central directory data are kept as read.
 */
public final class EncryptionRecipientCertificateListExtraField implements ZipExtraField {
    public static final org.apache.commons.compress.archivers.zip.ZipShort HEADER_ID = new org.apache.commons.compress.archivers.zip.ZipShort(0x0019);
    public byte[] localData;
    public byte[] centralData;

    public EncryptionRecipientCertificateListExtraField() {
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
