/*
 * Adds a String-to-String decode overload beside the Object form inherited from Decoder.
 */
package codec;

public interface StringDecoder extends Decoder {
  String decode(String source) throws DecodeException;
}
