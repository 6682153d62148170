/*
 * Base encoding contract: takes any object and returns its encoded form or throws EncodeException.
 */
package codec;

public interface Encoder {
  Object encode(Object source) throws EncodeException;
}
