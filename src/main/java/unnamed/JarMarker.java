package unnamed;

/**
 * Declares nothing itself; subclasses must provide the ZipExtraField methods.
 */
public abstract class JarMarker implements ZipExtraField {
}
