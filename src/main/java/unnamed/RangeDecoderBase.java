package unnamed;

/**
 * Common base of range decoders.
 */
public abstract class RangeDecoderBase {
}
