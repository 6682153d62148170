/*
 * Orders map entries by their Int value in reverse, so larger values sort first and keys are
 * ignored.
 */
package unnamed

object EntryValueComparator : Function2<MutableMap.MutableEntry<String, Int>, MutableMap.MutableEntry<String, Int>, Int> {

    override fun invoke(p1: MutableMap.MutableEntry<String, Int>, p2: MutableMap.MutableEntry<String, Int>): Int {
        return p2.value.compareTo(p1.value)
    }
}
