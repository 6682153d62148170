package unnamed;

/**
 * One coder of a 7z folder as read from the archive header.
 */
public final class CoderOptions {
    /**
     * The coder's property bytes, or null when it has none.
     */
    public byte[] props;
}
