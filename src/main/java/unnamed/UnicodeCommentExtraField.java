package unnamed;

/**
 * Zip extra field 0x6375, Info-ZIP Unicode comment: the entry's comment in UTF-8.
 */
public class UnicodeCommentExtraField extends AbstractUnicodeExtraField {
    public static final org.apache.commons.compress.archivers.zip.ZipShort HEADER_ID = new org.apache.commons.compress.archivers.zip.ZipShort(0x6375);

    @Override
    public org.apache.commons.compress.archivers.zip.ZipShort getHeaderId() {
        return HEADER_ID;
    }
}
