/*
 * Models each screen of the login and password-recovery flow as a Page, giving each variant its
 * own heading, helper text and whether opening it drops earlier screens from the back stack.
 */
package ui.login

import utils.AppUtils

sealed interface Page {

    val title: String
    val hint: String
    /**
     * Defaults to false, so only InputPhone in Login mode and ResetPwd return true.
     */
    val clearBackStack: Boolean
        get() = false

    /**
     * 输入手机号码
     */
    data class InputPhone(val type: BusinessType) : Page {
        override val clearBackStack: Boolean
            get() = type == BusinessType.Login

        /**
         * Any BusinessType other than Login gets the password-recovery hint and title.
         */
        override val hint: String
            get() = if (type == BusinessType.Login) "未注册星途账号的手机号，登录时将自动注册" else "请输入找回密码的手机号码"
        override val title: String
            get() = if (type == BusinessType.Login) "登录" else "忘记密码"
    }

    /**
     * 输入短信验证码
     */
    data class SmsCode(val type: BusinessType, val phone: String) : Page {
        override val title: String
            get() = "输入验证码"
        /**
         * Shows the number as returned by AppUtils.maskPhone, not the raw phone value.
         */
        override val hint: String
            get() = "已发送验证码至${AppUtils.maskPhone(phone)}的手机，请注意查收"
    }

    /**
     * 密码登录
     */
    object LoginByPassword : Page {
        override val title: String
            get() = "登录"

        override val hint: String
            get() = "HI，欢迎回到星途助手"
    }

    /**
     * 重置密码
     */
    object ResetPwd : Page {
        override val title: String
            get() = "重置密码"

        override val hint: String
            get() = "请输入6-18位新密码，不含空格和特殊字符"

        override val clearBackStack: Boolean
            get() = true
    }
}
