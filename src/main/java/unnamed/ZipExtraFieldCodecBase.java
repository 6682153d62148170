package unnamed;

/**
 * Declares nothing itself; subclasses must provide the ol methods.
 */
public abstract class ZipExtraFieldCodecBase implements ol {
}
