/*
 * Empty abstract subclass of ZipExtraFieldCodec that declares no members of its own.
 */
package unnamed;

public abstract class AbstractDecoderBase extends ZipExtraFieldCodec {
}
