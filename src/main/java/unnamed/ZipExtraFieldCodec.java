package unnamed;

public abstract class ZipExtraFieldCodec implements ol {
}
