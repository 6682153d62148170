/*
 * Adds a String-to-String encode overload beside the Object form inherited from Encoder.
 */
package codec;

public interface StringEncoder extends Encoder {
    String encode(String source) throws EncodeException;
}
