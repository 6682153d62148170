/*
 * Holds a failure event code and an optional message that defaults to null, and is Serializable.
 */
package com.jy.acc.sdk.bean

import java.io.Serializable

data class JyAccPreFrontFailureBean(
    val eventCode: Int,
    val eventMsg: String? = null
) : Serializable
