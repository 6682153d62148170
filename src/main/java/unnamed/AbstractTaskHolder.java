/*
 * Abstract ZipExtraFieldCodec subclass that declares nothing beyond what it inherits.
 */
package unnamed;

public abstract class AbstractTaskHolder extends ZipExtraFieldCodec {
}
