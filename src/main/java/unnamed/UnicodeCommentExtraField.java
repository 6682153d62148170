package unnamed;

/**
 * Adds no members of its own; it only fixes AbstractUnicodeExtraField as the supertype.
 */
public abstract class UnicodeCommentExtraField extends AbstractUnicodeExtraField {
}
