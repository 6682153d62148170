package unnamed;

/**
 * Base of the BCJ branch-conversion filters.
 */
public abstract class FilterMethod extends StreamFilter {
}
