package utils

/**
 * 实名认证/未成年人提示弹窗（由 [RealNameAuthPopupManager] 显示）
 */
class AuthDialogHelper private constructor() {

    /**
     * type：1 未实名，2 未成年；winCloseIsShow：是否显示关闭按钮；delayMills 后显示
     */
    fun showAuthDialog(type: Int, winCloseIsShow: Boolean, delayMills: Long, errMsg: String?, rewardDesc: String?) {
        RealNameAuthPopupManager.obtain().show(type, winCloseIsShow, delayMills, errMsg, rewardDesc)
    }

    fun dismissAuthDialog() {
        RealNameAuthPopupManager.obtain().dismissAll()
    }

    companion object {
        private val instance by lazy { AuthDialogHelper() }

        @JvmStatic
        @JvmName("getInstanceFn") fun getInstance(): AuthDialogHelper = instance
    }
}
