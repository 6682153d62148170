/*
 * Formats a byte as two lowercase hex digits, e.g. -1 becomes ff.
 */
package unnamed


internal object HexByteFormatter : Function1<Byte, String> {
    override fun invoke(value: Byte): String = String.format("%02x", value.toInt() and 0xff)
}
