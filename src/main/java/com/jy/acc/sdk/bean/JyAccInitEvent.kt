/*
 * Declares the set of events emitted during SDK and network SDK initialisation, plus a final
 * result.
 */
package com.jy.acc.sdk.bean

sealed class JyAccInitEvent{
    object SdkEnter: JyAccInitEvent()
    object SdkExit: JyAccInitEvent()
    object NetworkSdkEnter: JyAccInitEvent()
    object NetworkSdkExit: JyAccInitEvent()
    data class Result(val errMsg: String?): JyAccInitEvent()
}
