package unnamed;

/**
 * Zip extra field 0xCAFE, the JAR marker: it carries no data and only marks the archive as a JAR.
 */
public class JarMarker implements ZipExtraField {
    public static final org.apache.commons.compress.archivers.zip.ZipShort HEADER_ID = new org.apache.commons.compress.archivers.zip.ZipShort(0xCAFE);

    @Override
    public org.apache.commons.compress.archivers.zip.ZipShort getHeaderId() {
        return HEADER_ID;
    }

    @Override
    public void parseFromLocalFileData(byte[] buffer, int offset, int length) {
        if (length != 0) {
            throw new IllegalArgumentException("JarMarker carries no data, but has " + length + " bytes");
        }
    }

    @Override
    public void parseFromCentralDirectoryData(byte[] buffer, int offset, int length) {
        parseFromLocalFileData(buffer, offset, length);
    }
}
