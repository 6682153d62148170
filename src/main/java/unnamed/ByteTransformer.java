/*
 * Transforms the byte range of buf starting at off and returns an int count.
 */
package unnamed;

public interface ByteTransformer {
    int transform(byte[] buf, int off, int len);
}
