package unnamed;

/**
 * A node of a Huffman code tree: a leaf holds its symbol, an inner node its two children.
 */
public final class HuffmanTable {
    /**
     * The decoded symbol, or -1 for an inner node.
     */
    public int symbol = -1;
    public HuffmanTable zero;
    public HuffmanTable one;

    /**
     * The child for the given bit, made on first use.
     */
    public HuffmanTable child(int bit) {
        if (bit == 0) {
            if (zero == null) zero = new HuffmanTable();
            return zero;
        }
        if (one == null) one = new HuffmanTable();
        return one;
    }
}
