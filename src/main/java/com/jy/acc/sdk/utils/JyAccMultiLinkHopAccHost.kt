package com.jy.acc.sdk.utils

import com.jy.pingtool.core.JyAccMultiLinkHopHost

/**
 * The SDK's host for the multi-link multi-hop ping tool: the shared PingToolHostImpl.
 */
object JyAccMultiLinkHopAccHost : JyAccMultiLinkHopHost by PingToolHostImpl.instance
