/*
 * Sorts HostDeviceEntity items by originDev.isAccSuccess in descending order, because b is
 * compared before a; null values sort last.
 */
package mqtt

import entity.HostDeviceEntity

import java.util.Comparator

class AllSortAccSuccessComparator<T> : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        compareValues(
            (b as HostDeviceEntity?)?.originDev?.isAccSuccess, (a as HostDeviceEntity?)?.originDev?.isAccSuccess
        )
}
