/*
 * Decodes a match length with the range decoder reached through the LzmaDecoder. Two choice bits
 * pick one of three probability trees, the first two selected by position state, and the tree
 * symbol is added to a base of 2, 10 or 18.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class LengthDecoder {
	public final LzmaDecoder rangeDecoder;
	public final short[] choice = new short[2];
	public final short[][] lowCoders = new short[16][8];
	public final short[][] midCoders = new short[16][8];
	public final short[] highCoder = new short[256];

	public LengthDecoder(LzmaDecoder lzmaDecoder) {
		rangeDecoder = lzmaDecoder;
	}

	public final int decode(int posState) throws IOException {
		if (rangeDecoder.rangeDecoder.decodeBit(choice, 0) == 0) {
			// Example: a low-tree symbol of 3 gives length 5.
			return 2 + rangeDecoder.rangeDecoder.decodeTree(lowCoders[posState]);
		}
		if (rangeDecoder.rangeDecoder.decodeBit(choice, 1) == 0) {
			return 10 + rangeDecoder.rangeDecoder.decodeTree(midCoders[posState]);
		}
		return 18 + rangeDecoder.rangeDecoder.decodeTree(highCoder);
	}

	/**
	 * Sets every probability to 1024; this must run before decode uses the tables.
	 */
	public final void reset() {
		Arrays.fill(choice, (short) 1024);

		for (int i = 0; i < lowCoders.length; ++i) {
			Arrays.fill(lowCoders[i], (short) 1024);
		}

		for (int i = 0; i < lowCoders.length; ++i) {
			Arrays.fill(midCoders[i], (short) 1024);
		}

		Arrays.fill(highCoder, (short) 1024);
	}
}
