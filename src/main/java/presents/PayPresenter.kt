package presents

import com.android.puy.puymvpjava.mvp.BasePresenter
import com.android.puy.puymvpjava.mvp.IView

/**
 * Payment of member and box orders. PayType's ordinal is the "type" the web pages send and get
 * back in payResultCallback: 0 WeChat, 1 Alipay.
 */
class PayPresenter : BasePresenter<IView<PayPresenter>>() {

    enum class PayType {
        WeChat,
        Ali;

        companion object {
            /**
             * The pay type named by a web page: its ordinal ("0"/"1") or a name such as "wx",
             * "wechat", "ali", "alipay" (any case). null when it names none.
             */
            @JvmStatic
            fun from(value: Any?): PayType? {
                val str = value?.toString()?.trim()?.lowercase() ?: return null
                str.toIntOrNull()?.let { return values().getOrNull(it) }
                return when (str) {
                    "wx", "wechat", "weixin", "wxpay", "wechatpay" -> WeChat
                    "ali", "alipay", "zfb" -> Ali
                    else -> null
                }
            }
        }
    }
}
