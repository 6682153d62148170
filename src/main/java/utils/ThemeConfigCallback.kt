/*
 * Parses the skin response, then saves its non-empty skin config in Hawk or removes the saved key.
 */
package utils

import com.orhanobut.hawk.Hawk
import com.qy.net.requester.QyNetRequester
import models.SkinBean

class ThemeConfigCallback : QyNetRequester.QyNetRequesterCallback<String> {
    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        val entity = JsonUtil.fromJson(data, SkinBean::class.java)
        entity?.let {
            // A parsed entity with a null or empty config takes the elvis branch and deletes the
            // key; a failed parse leaves it as it was.
            it.skin_config.takeIf { config -> !config.isNullOrEmpty() }?.let { config ->
                Hawk.put("KeyChangeThemeConfig", it.skin_config)
            } ?: Hawk.delete("KeyChangeThemeConfig")
        }
        AppUtils.logLongMessage("===initChangeThemeConfig====>${Hawk.get<Any>("KeyChangeThemeConfig")}")
    }
}
