/*
 * Holds a nullable login code, openid, source and timestamp as a BaseEvent subclass.
 */
package events

import androidx.annotation.Keep

@Keep
data class WeChatMiniProgramEvent(
    val loginCode: String?,
    val openid: String?,
    val source: String?,
    val timestamp: Long?
) : BaseEvent()
