/*
 * Holds one mutable int index; callers share the object and update it in place.
 */
package unnamed;

public final class DecoderState {
    public int index;
}
