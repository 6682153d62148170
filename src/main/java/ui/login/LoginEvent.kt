/*
 * Lists the events the login view model sends to its screen: page changes, back steps, member
 * check results, SMS code clearing and loading state.
 */
package ui.login

sealed interface LoginEvent {

    /**
     * 切换页面
     * @param page 要切换到的页面
     * @param anim 是否使用切换动画
     */
    class SwitchPage(
        val page: Page,
        private val forceClearBackStack: Boolean,
        val anim: Boolean,
    ) : LoginEvent {
        /**
         * For example, a page whose clearBackStack is false, sent with forceClearBackStack true,
         * still yields true.
         */
        val clearBackStack: Boolean
            // page本身需要或被强制要求时清除回退栈
            get() = page.clearBackStack || forceClearBackStack
    }

    object BackPage : LoginEvent

    /**
     * 会员检查结果
     */
    class MemberCheck(val exist: Boolean) : LoginEvent

    /**
     * 清除验证码
     */
    object ClearSmsCode : LoginEvent

    /**
     * 是否显示加载提示
     */
    class Loading(val show: Boolean) : LoginEvent
}
