/*
 * Holds one static 4096-byte array shared by every user of this class.
 */
package unnamed;

public abstract class Buffers {
    public static final byte[] buffer = new byte[4096];
}
