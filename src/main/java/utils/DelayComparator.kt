/*
 * Orders node delay models by ascending delay; compareValues puts a null model or null delay
 * first.
 */
package utils

import models.ResultNodeDelayModel

class DelayComparator<T> : Comparator<T?> {
    override fun compare(o: T?, o2: T?): Int {
        return compareValues(
            (o as ResultNodeDelayModel.DataBean.NodeDelayModel?)?.delay,
            (o2 as ResultNodeDelayModel.DataBean.NodeDelayModel?)?.delay
        )
    }
}
