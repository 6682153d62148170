package unnamed;

/**
 * Declares nothing beyond ZipExtraField, so concrete subclasses supply its methods.
 */
public abstract class AbstractUnicodeExtraField implements ZipExtraField {
    public AbstractUnicodeExtraField() {
    }
}
