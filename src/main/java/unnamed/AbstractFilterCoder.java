package unnamed;

/**
 * Empty abstract class implementing CoderSpec; it declares no members of its own.
 */
public abstract class AbstractFilterCoder implements CoderSpec {
}
