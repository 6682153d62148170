package unnamed;

/**
 * Another empty abstract ZipExtraFieldCodec subclass; all its behavior comes from the parent.
 */
public abstract class AbstractStreamMethod extends ZipExtraFieldCodec {
}
