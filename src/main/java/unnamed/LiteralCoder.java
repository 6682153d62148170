/*
 * Holds literal context settings and one LiteralSubCoder for each combination of lc and pb bits.
 * Example: lc = 3 and pb = 0 give 8 subcoders.
 */
package unnamed;

/**
 * Literal Decoder
 */
public final class LiteralCoder {
	public final LzmaDecoder rangeDecoder;
	public final int lc;
	public final int posMask;
	public final LiteralSubCoder[] subCoders;

	public LiteralCoder(LzmaDecoder lzmaDecoder, int lc, int pb) {
		rangeDecoder = lzmaDecoder;
		this.lc = lc;
		// Example: pb = 2 gives posMask 3.
		posMask = (1 << pb) - 1;
		subCoders = new LiteralSubCoder[1 << (lc + pb)];

		for (int i = 0; i < subCoders.length; ++i)
			subCoders[i] = new LiteralSubCoder(this);
	}
}
