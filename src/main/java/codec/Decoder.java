/*
 * Base decoding contract: takes any object and returns its decoded form or throws DecodeException.
 */
package codec;

public interface Decoder {
  Object decode(Object source) throws DecodeException;
}
