/*
 * Probability table of 0x300 shorts, tied to its LiteralCoder.
 */
package unnamed;

public final class LiteralSubCoder {
	public final LiteralCoder coder;
	public final short[] probs = new short[0x300];

	public LiteralSubCoder(LiteralCoder literalCoder) {
		coder = literalCoder;
	}
}
