/*
 * Sorts HostDeviceEntity items by originDev.acctime_start in descending order, because b is
 * compared before a; null values sort last.
 */
package mqtt

import entity.HostDeviceEntity

import java.util.Comparator

class AllSortAccStartComparator<T> : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        compareValues(
            (b as HostDeviceEntity?)?.originDev?.acctime_start,
            (a as HostDeviceEntity?)?.originDev?.acctime_start
        )
}
