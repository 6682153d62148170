package unnamed;

/**
 * Extra field data of a zip entry.
 */
public interface ZipExtraField {
    /**
     * The Header-ID.
     */
    org.apache.commons.compress.archivers.zip.ZipShort getHeaderId();

    /**
     * Parse extra field data from the local file data and set its fields.
     */
    void parseFromLocalFileData(byte[] buffer, int offset, int length);

    /**
     * Parse extra field data and set its fields.
     */
    void parseFromCentralDirectoryData(byte[] buffer, int offset, int length);

}
