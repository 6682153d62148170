package unnamed;

/**
 * Declares nothing itself; subclasses must provide the ZipExtraField methods.
 */
public abstract class ZipExtraFieldCodecBase implements ZipExtraField {
}
