/*
 * Two origin values, SOURCE and BINARY, stored in ClassLike.kind.
 */
package descriptors

public enum class ElementOrigin {


    SOURCE,
    BINARY
}
