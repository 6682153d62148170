/*
 * Narrows Encoder to byte-array input and output, failing with EncodeException.
 */
package codec;

public interface BytesEncoder extends Encoder {
  byte[] encode(byte[] source) throws EncodeException;
}
