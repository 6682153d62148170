package unnamed;

/**
 * Adds no members of its own; it only fixes AbstractStreamFilter as the supertype.
 */
public abstract class ExtraFieldBase extends AbstractStreamFilter {
}
