/*
 * Creates or edits a delivery address, made up of recipient name, phone, a province-city-county
 * region and a detailed address, and saves it through AddressEditPresenter. When the intent
 * carries a UserAddressModel, the form and the presenter's region parts are filled from it;
 * otherwise the form keeps its initial contents. The region comes from a bottom-sheet picker that
 * opens only after location permission is granted. Leaving by close or back compares the form with
 * oldData and offers to save on any difference. Destroying the activity always posts
 * RefreshPageEvent.
 */
package ui

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.puy.puymvpjava.mvp.XActivity
import com.qeeyou.apps.android.onlinetreasure.R
import models.RefreshPageEvent
import models.UserAddressModel
import org.greenrobot.eventbus.EventBus
import presents.AddressEditPresenter
import utils.AppHelper
import utils.AppUtils
import views.ToastMessageView
import widget.IOSAlertDialog
import widget.ReceivingAddressBottomDialog

class ReceivingAddressActivity : XActivity<AddressEditPresenter>(),
    ToastMessageView {

    /**
     * Holds the loaded values joined in form order. For a new address it holds the form's initial
     * text, so only text that differs from the initial contents of the four fields counts as an edit.
     */
    private var oldData: String = ""

    override fun newP(): AddressEditPresenter {
        return AddressEditPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_receiving_address
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun initData(savedInstanceState: Bundle?) {
        // 设置布局方式，包括字体颜色，背景颜色
        initStatusBar(R.id.ly_title_bar, true)
        // The extra's presence switches the screen to edit mode; when present, the value must be a
        // UserAddressModel for the cast below to succeed.
        val address = intent.getSerializableExtra("userAddressModel")
        if (address != null) {
            val userAddressModel: UserAddressModel = address as UserAddressModel
            // The presenter keeps the region as three separate parts while text_address shows only
            // their joined text, so both are set.
            getP().province = userAddressModel.s_province
            getP().city = userAddressModel.s_city
            getP().country = userAddressModel.s_country
            findViewById<EditText>(R.id.edit_people).setText(userAddressModel.recv_name)
            findViewById<EditText>(R.id.edit_phone).setText(userAddressModel.recv_tel)
            findViewById<TextView>(R.id.text_address).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_212121
                )
            )
            findViewById<TextView>(R.id.text_address).text =
                userAddressModel.s_province + userAddressModel.s_city + userAddressModel.s_country
            findViewById<EditText>(R.id.edit_detailed_address).setText(userAddressModel.recv_addr)
            findViewById<TextView>(R.id.text_title).text = "修改收货地址"
            // Built in the same order as the comparison string, so an untouched form matches:
            // name, phone, province, city, county, then detailed address. The three region parts
            // joined equal what text_address shows. For example, name A, tel 1, region X, Y, Z and
            // addr D give "A1XYZD".
            oldData = userAddressModel.recv_name +
                    userAddressModel.recv_tel +
                    userAddressModel.s_province+
                    userAddressModel.s_city+
                    userAddressModel.s_country+
                    userAddressModel.recv_addr
        } else {
            oldData = "" + findViewById<EditText>(R.id.edit_people).text +
                    findViewById<EditText>(R.id.edit_phone).text +
                    findViewById<TextView>(R.id.text_address).text +
                    findViewById<EditText>(R.id.edit_detailed_address).text
        }

        findViewById<LinearLayout>(R.id.ly_close).setOnClickListener {
            AppUtils.helpers.hideKeyboard(context)

            // Any difference opens the save prompt. Choosing to save here does not call finish,
            // while choosing not to save closes the screen.
            if (oldData != "" +findViewById<EditText>(R.id.edit_people).text+
                findViewById<EditText>(R.id.edit_phone).text+
                findViewById<TextView>(R.id.text_address).text+
                findViewById<EditText>(R.id.edit_detailed_address).text
                ){
                IOSAlertDialog(context).build().reset()
                    .setMessage("是否保存本次编辑结果？")
                    .setPositiveButton("保存") {
                        getP().saveAddress(context,
                            findViewById<EditText>(R.id.edit_people).text.toString(),
                            findViewById<EditText>(R.id.edit_phone).text.toString(),
                            findViewById<TextView>(R.id.text_address).text.toString(),
                            findViewById<EditText>(R.id.edit_detailed_address).text.toString()
                        )
                    }
                    .setNegativeButton(
                        "不保存",
                        R.color.black
                    ) {
                        finish()
                    }
                    .show()
            }else{
                finish()
            }
        }
        findViewById<LinearLayout>(R.id.ly_address).setOnClickListener {

            AppUtils.helpers.hideKeyboard(context)
            // 检查定位权限
            AppHelper.requestPermissions(*arrayOf(ACCESS_FINE_LOCATION)) { isGoon, permissionList ->
                if (isGoon == true) {
                    // The picker returns three region parts; storing them on the presenter keeps
                    // those parts in step with the joined text shown below.
                    ReceivingAddressBottomDialog(context){ sheng, shi, xian ->
                        AppUtils.helpers.logLongMessage("$sheng, $shi, $xian")
                        getP().province = sheng
                        getP().city = shi
                        getP().country = xian
                        findViewById<TextView>(R.id.text_address).text = sheng+shi+xian
                        // Switches to the same text color used in edit mode once a picked region
                        // is shown.
                        findViewById<TextView>(R.id.text_address).setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_212121
                            )
                        )
                    }.showDialog(supportFragmentManager)
                }else{
                    AppUtils.helpers.showMessage("请授予定位权限", false)
                }
            }
        }
        // Saves at once without checking for edits. The presenter receives the joined region text
        // along with the parts it already holds.
        findViewById<RelativeLayout>(R.id.rel_save).setOnClickListener {
            AppUtils.helpers.hideKeyboard(context)
            getP().saveAddress(
                context,
                findViewById<EditText>(R.id.edit_people).text.toString(),
                findViewById<EditText>(R.id.edit_phone).text.toString(),
                findViewById<TextView>(R.id.text_address).text.toString(),
                findViewById<EditText>(R.id.edit_detailed_address).text.toString()
            )
        }
    }

    override fun onBackPressed() {
        AppUtils.helpers.hideKeyboard(context)
        // Uses the same check as the close control, so the back action never discards edits
        // without a prompt.
        if (oldData != "" +findViewById<EditText>(R.id.edit_people).text+
            findViewById<EditText>(R.id.edit_phone).text+
            findViewById<TextView>(R.id.text_address).text+
            findViewById<EditText>(R.id.edit_detailed_address).text
        ){
            IOSAlertDialog(context).build().reset()
                .setMessage("是否保存本次编辑结果？")
                .setPositiveButton("保存") {
                    getP().saveAddress(context,
                        findViewById<EditText>(R.id.edit_people).text.toString(),
                        findViewById<EditText>(R.id.edit_phone).text.toString(),
                        findViewById<TextView>(R.id.text_address).text.toString(),
                        findViewById<EditText>(R.id.edit_detailed_address).text.toString()
                    )
                }
                .setNegativeButton(
                    "不保存",
                    R.color.black
                ) {
                    finish()
                }
                .show()
        }else{
            finish()
        }
    }

    override fun onDestroy() {
        // Posted before super.onDestroy on every destruction, whether or not anything was saved,
        // so subscribers can refresh.
        EventBus.getDefault().post(RefreshPageEvent())
        super.onDestroy()
    }

    /**
     * Shows presenter messages through the delegate's e call.
     */
    override fun showToast(msg: String) {
        getvDelegate().e(msg)
    }
}
