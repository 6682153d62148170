/*
 * Orders node entries by game delay or by plain delay; byGameDelay picks which one, once per
 * comparator.
 */
package utils

import models.MacNodeListBean

class MacNodeDelayComparator<T>(
    private val byGameDelay: Boolean,
) : Comparator<T?> {
    /**
     * Each element must be a MacNodeListBean.Node or the cast throws; compareValues puts a null
     * delay before any non-null one.
     */
    override fun compare(o1: T?, o2: T?): Int {
        val left =
            if (byGameDelay) {
                ((o1) as MacNodeListBean.Node).sortGameDelay
            } else {
                ((o1) as MacNodeListBean.Node).sortDelay
            }
        val right = if (byGameDelay) {
            ((o2) as MacNodeListBean.Node).sortGameDelay
        } else {
            ((o2) as MacNodeListBean.Node).sortDelay
        }
        return compareValues(left, right)
    }
}
