/*
 * Bottom popup for entering a static IPv4 address, netmask, gateway and DNS, prefilled from a
 * NetworkTypeGetBean. Confirming checks the four fields first for blanks and then for format, asks
 * for confirmation, and passes the four texts to allowAction before dismissing. Closing compares
 * the fields with a snapshot taken in onCreate and asks before discarding edits; cancelAction runs
 * on every exit through the close button. The companion show builds the popup through XPopup.
 */
package ui.setting4pro.network

import android.content.Context
import com.blankj.utilcode.util.KeyboardUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import java.util.regex.Matcher
import java.util.regex.Pattern
import android.widget.EditText
import android.widget.TextView
import android.widget.ImageView
import ui.setting4pro.network.bean.NetworkTypeGetBean
import utils.CommonUtils
import utils.expandTouchArea
import widget.IOSAlertDialog
import widget.ToastHelper

class StaticIpDialog(
    context: Context,
    private val networkTypeGetBean: NetworkTypeGetBean,
    private val cancelAction: () -> Unit,
    private val allowAction: (String, String, String, String) -> Unit
) : BottomPopupView(context) {
    /**
     * Views are looked up lazily, on first use in onCreate, after the layout from getImplLayoutId
     * is in place.
     */
    private val edit_text_ip by lazy { findViewById<EditText>(R.id.edit_text_ip) }
    private val edit_text_netmask by lazy { findViewById<EditText>(R.id.edit_text_netmask) }
    private val edit_text_gw by lazy { findViewById<EditText>(R.id.edit_text_gw) }
    private val edit_text_dns by lazy { findViewById<EditText>(R.id.edit_text_dns) }
    private val button by lazy { findViewById<TextView>(R.id.button) }
    private val iv_close by lazy { findViewById<ImageView>(R.id.iv_close) }

    private val IP_ADDRESS_PATTERN =
        "^((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$"

    private val pattern = Pattern.compile(IP_ADDRESS_PATTERN)

    /**
     * Concatenated original field values, with null fields as empty text; the close handler
     * compares against it to detect edits.
     */
    private var initData = ""

    fun isValidIP(ip: String?): Boolean {
        val matcher: Matcher = pattern.matcher(ip)
        return matcher.matches()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_4pro_static_ip

    companion object {
        /**
         * setAction becomes the dialog's allowAction, and a new popup instance is built on each
         * call.
         */
        fun show(
            context: Context,
            networkTypeGetBean: NetworkTypeGetBean,
            cancelAction: () -> Unit,
            setAction: (String, String, String, String) -> Unit
        ) {
            XPopup.Builder(context)
                .M(false)
                .N(false)
                .asCustom(
                    StaticIpDialog(
                        context,
                        networkTypeGetBean,
                        cancelAction,
                        setAction
                    )
                )
                .show()
        }
    }


    override fun onCreate() {
        super.onCreate()

        edit_text_ip.setText(networkTypeGetBean.ip?.toString() ?: "")
        // Moves the cursor to the end of the prefilled IP; any exception is only printed, so the
        // rest of onCreate still runs.
        try {
            networkTypeGetBean.ip?.let { edit_text_ip.setSelection(it.length) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        edit_text_netmask.setText(networkTypeGetBean.mask?.toString() ?: "")
        edit_text_gw.setText(networkTypeGetBean.gw?.toString() ?: "")
        edit_text_dns.setText(networkTypeGetBean.dns?.toString() ?: "")

        initData = "" + (networkTypeGetBean.ip?.toString() ?: "") +
                (networkTypeGetBean.mask?.toString() ?: "") +
                (networkTypeGetBean.gw?.toString() ?: "") +
                (networkTypeGetBean.dns?.toString() ?: "")

        button.setOnClickListener {

            KeyboardUtils.hideSoftInput(App.getInstance().currentActivity)

            // All four blank checks run in field order before any format check. Each failure shows
            // one toast and returns, so only the first problem is reported.
            if (edit_text_ip.text.toString().isBlank()) {
                ToastHelper.getInstance()
                    .showShadeToast(context, "请输入IP地址", 2)
                return@setOnClickListener
            }

            if (edit_text_netmask.text.toString().isBlank()) {
                ToastHelper.getInstance()
                    .showShadeToast(context, "请输入子网掩码", 2)
                return@setOnClickListener
            }

            if (edit_text_gw.text.toString().isBlank()) {
                ToastHelper.getInstance()
                    .showShadeToast(context, "请输入网关", 2)
                return@setOnClickListener
            }

            if (edit_text_dns.text.toString().isBlank()) {
                ToastHelper.getInstance()
                    .showShadeToast(context, "请输入DNS", 2)
                return@setOnClickListener
            }

            if (!isValidIP(edit_text_ip.text.toString())) {
                ToastHelper.getInstance()
                    .showShadeToast(context, "请输入正确的IP地址", 2)
                return@setOnClickListener
            }

            // The DNS is checked with the same IPv4 pattern as the IP; the netmask must also be
            // contiguous and non-zero.
            if (!CommonUtils.isValidNetmask(edit_text_netmask.text.toString())) {
                ToastHelper.getInstance()
                    .showShadeToast(context, "请输入正确的子网掩码", 2)
                return@setOnClickListener
            }

            if (!isValidIP(edit_text_gw.text.toString())) {
                ToastHelper.getInstance()
                    .showShadeToast(context, "请输入正确的网关", 2)
                return@setOnClickListener
            }

            if (!isValidIP(edit_text_dns.text.toString())) {
                ToastHelper.getInstance()
                    .showShadeToast(context, "请输入正确的DNS", 2)
                return@setOnClickListener
            }

            // The alert is not cancelable, so the user must pick a button. The negative button has
            // no handler and does not dismiss this popup, so the entered values stay in place.
            IOSAlertDialog(context)
                .build()
                .reset()
                .setTitle("确定要修改设置吗")
                .setCancelable(false)
                .setMessage("设置成功后，网络将断开一会儿，请稍等30秒后操作")
                .setPositiveButton(
                    "确认",
                    R.color.color_FF007FFF,
                    {
                        // Texts are read again at confirm time, in the order ip, netmask, gateway,
                        // dns, matching allowAction's parameters; the popup closes only after
                        // allowAction returns.
                        allowAction.invoke(
                            edit_text_ip.text.toString(),
                            edit_text_netmask.text.toString(),
                            edit_text_gw.text.toString(),
                            edit_text_dns.text.toString()
                        )
                        this.dismiss()
                    })
                .setNegativeButton("取消", R.color.color_FF1A1A1A, null)
                .show()

        }


        iv_close.expandTouchArea(30)
        iv_close.setOnClickListener {

            KeyboardUtils.hideSoftInput(App.getInstance().currentActivity)

            // Built the same way as initData, so unchanged fields give an identical string and the
            // popup closes without asking.
            val secondSet = "" +
                    edit_text_ip.text +
                    edit_text_netmask.text +
                    edit_text_gw.text +
                    edit_text_dns.text

            // Both paths call cancelAction before dismissing, so it does not run when the user
            // picks the negative button to keep editing.
            if (initData != secondSet) {
                IOSAlertDialog(context)
                    .build()
                    .reset()
                    .setTitle("修改设置尚未保存，是否确认退出？")
                    .setCancelable(false)
                    .setPositiveButton(
                        "退出",
                        R.color.color_FF007FFF,
                        {
                            cancelAction.invoke()
                            this.dismiss()
                        })
                    .setNegativeButton("取消", R.color.color_FF1A1A1A, null)
                    .show()
            } else {
                cancelAction.invoke()
                this.dismiss()
            }
        }
    }

}
