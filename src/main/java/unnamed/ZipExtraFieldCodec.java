/*
 * Abstract base that implements ZipExtraField and declares no members of its own.
 */
package unnamed;

public abstract class ZipExtraFieldCodec implements ZipExtraField {
}
