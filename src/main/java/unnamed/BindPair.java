/*
 * Pairs an input index with an output index as two public mutable longs, and toString prints both.
 */
package unnamed;

public final class BindPair {

    /**
     * The input index.
     */
    public long inputIndex;

    /**
     * The output index.
     */
    public long outputIndex;

    @Override
    public final String toString() {
        return "BindPair binding input " + this.inputIndex + " to output " + this.outputIndex;
    }
}
