package unnamed;

/**
 * Zip extra field 0x7075, Info-ZIP Unicode path: the entry's name in UTF-8.
 */
public class UnicodePathExtraField extends AbstractUnicodeExtraField {
    public static final org.apache.commons.compress.archivers.zip.ZipShort HEADER_ID = new org.apache.commons.compress.archivers.zip.ZipShort(0x7075);

    @Override
    public org.apache.commons.compress.archivers.zip.ZipShort getHeaderId() {
        return HEADER_ID;
    }
}
