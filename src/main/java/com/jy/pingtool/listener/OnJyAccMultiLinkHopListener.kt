package com.jy.pingtool.listener

import com.jy.pingtool.core.JyAccMultiLinkHop

/**
 * Told each load status of the multi-link multi-hop node detection; isFromCheck is true when the
 * current status is replayed on registration (checkMultiLinkHopLoadStatus).
 */
interface OnJyAccMultiLinkHopListener {
    fun onMultiLinkHopCallback(
        multiLinkHopLoadStatus: JyAccMultiLinkHop.JyAccMultiLinkHopLoadStatus,
        curStatusReturnStr: String?,
        lastIcmpExecOkMills: Long,
        isFromCheck: Boolean
    )
}
