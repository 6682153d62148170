package ui.fragments.mac

import models.MacNodeListBean

/**
 * Orders the nodes of one multi-link group by their sort delay, lowest first.
 */
internal class NodeGroupComparator : Comparator<MacNodeListBean.Node> {
    override fun compare(o1: MacNodeListBean.Node, o2: MacNodeListBean.Node): Int =
        o1.sortDelay.compareTo(o2.sortDelay)
}
