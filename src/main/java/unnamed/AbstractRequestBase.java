/*
 * Abstract subclass of ZipExtraFieldCodec that adds no members or behavior.
 */
package unnamed;

public abstract class AbstractRequestBase extends ZipExtraFieldCodec {
}
