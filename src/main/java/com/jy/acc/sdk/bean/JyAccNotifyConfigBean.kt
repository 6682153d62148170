/*
 * Holds the text, resource-id icons and click target used to build a notification. The class is
 * Serializable, but notifyClickActClass is marked @Transient, so Java serialization skips it. Both
 * icon ids default to -1.
 */
package com.jy.acc.sdk.bean

import androidx.annotation.AnyRes as ResId
import java.io.Serializable

data class JyAccNotifyConfigBean(
    var notifyGameName: String? = null,
    var notifyGameTxtTitle: String? = null,
    @ResId
    var notifyGameSmallLogo: Int? = -1,
    @ResId
    var notifyGameLargeLogo: Int? = -1,
    @Transient var notifyClickActClass: Class<*>? = null,
    var notifyClickParam: String? = null
) : Serializable {

    override fun toString(): String {
        return "JyAccNotifyConfigBean(notifyGameName=$notifyGameName, notifyGameTxtTitle=$notifyGameTxtTitle, notifyGameSmallLogo=$notifyGameSmallLogo, notifyGameLargeLogo=$notifyGameLargeLogo, notifyClickActClass=$notifyClickActClass, notifyClickParam=$notifyClickParam)"
    }
}
