package utils

import android.app.Activity
import android.widget.FrameLayout

/**
 * 页面提示栏：联机宝页的主机广告、插件更新提示与游戏提示，交由 GameTipManager 显示在 container 中
 */
class MsgFloatManager private constructor() {

    fun showLatestMsg(activity: Activity?, isLjbType: Boolean, container: FrameLayout?) {
        GameTipManager.getInstance().showTipsForDevice(activity, isLjbType, container)
    }

    companion object {
        val instance: MsgFloatManager by lazy { MsgFloatManager() }
    }
}
