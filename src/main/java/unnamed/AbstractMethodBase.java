package unnamed;

/**
 * Abstract ZipExtraFieldCodec subclass with an empty body, adding nothing to its parent.
 */
public abstract class AbstractMethodBase extends ZipExtraFieldCodec {
}
