/*
 * Narrows Decoder to byte-array input and output, failing with DecodeException.
 */
package codec;

public interface BytesDecoder extends Decoder {
  byte[] decode(byte[] source) throws DecodeException;
}
