/*
 * Keeps the payload of the zip extra field with header ID 44225 as a raw byte copy.
 */
package unnamed;

import java.util.Arrays;

public final class RawExtraField implements ZipExtraField {
    public static final org.apache.commons.compress.archivers.zip.ZipShort headerId = new org.apache.commons.compress.archivers.zip.ZipShort(44225);
    public byte[] data;

    @Override
    public org.apache.commons.compress.archivers.zip.ZipShort getHeaderId() {
        return headerId;
    }

    @Override
    public void parseFromLocalFileData(byte[] buffer, int offset, int length) {
        byte[] plainData = Arrays.copyOfRange(buffer, offset, offset + length);
        // Local data is stored only when nothing is stored yet. Central directory data always
        // replaces it, so central data wins in either parse order.
        if (this.data == null) {
            this.data = Arrays.copyOfRange(buffer, offset, offset + length);
        }
    }

    @Override
    public void parseFromCentralDirectoryData(byte[] buffer, int offset, int length) {
        this.data = Arrays.copyOfRange(buffer, offset, offset + length);
    }
}
