package unnamed;

/**
 * Declares nothing beyond ZipExtraField, so concrete subclasses supply its methods.
 */
public abstract class AbstractStreamFilter implements ZipExtraField {
    public AbstractStreamFilter() {
    }
}
