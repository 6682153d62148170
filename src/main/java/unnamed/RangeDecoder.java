/*
 * Adaptive binary range decoder: decodeBit splits range by an 11-bit probability, narrows to the
 * chosen side and adapts that probability, and decodeTree reads a bit tree of such bits.
 */
package unnamed;

import java.io.IOException;

public abstract class RangeDecoder extends RangeDecoderBase {
    public int range = 0;
    public int code = 0;

    public abstract void normalize() throws IOException;

    public final int decodeBit(short[] probs, int index) throws IOException {
        // Lets the subclass refill range and code before each bit.
        normalize();
        short s = probs[index];
        // Probabilities are out of 2048; e.g. range 0x80000000 and s 1024 give bound 0x40000000.
        int bound = (this.range >>> 11) * s;
        // Unsigned compare because code and range use all 32 bits.
        if (Integer.compareUnsigned(this.code, bound) < 0) {
            this.range = bound;
            // Moves the probability 1/32 of its distance toward 2048 after a 0, and 1/32 toward 0
            // after a 1.
            probs[index] = (short) (s + ((2048 - s) >>> 5));
            return 0;
        }
        this.range -= bound;
        this.code -= bound;
        probs[index] = (short) (s - (s >>> 5));
        return 1;
    }

    public final int decodeTree(short[] probs) throws IOException {
        int i = 1;
        // Starts at node 1 and appends bits until the index leaves the array; e.g. an 8-entry
        // array reads 3 bits and subtracting 8 gives 0 to 7.
        do {
            i = (i << 1) | decodeBit(probs, i);
        } while (i < probs.length);
        return i - probs.length;
    }
}
