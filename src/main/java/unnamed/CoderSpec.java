package unnamed;

/**
 * Marks a filter coder.
 */
public interface CoderSpec {
}
