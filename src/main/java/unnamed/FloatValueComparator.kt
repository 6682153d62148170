package unnamed


/**
 * Compares map entries by their numeric values as floats, ascending.
 */
object FloatValueComparator : Function2<Map.Entry<*, Number>, Map.Entry<*, Number>, Int> {
    override fun invoke(o1: Map.Entry<*, Number>, o2: Map.Entry<*, Number>): Int {
        return o1.value.toFloat().compareTo(o2.value.toFloat())
    }
}
