package ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle

import com.android.puy.puymvpjava.mvp.XActivity
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.qeeyou.apps.android.onlinetreasure.R

import navigation.ActivityNavigator

import events.AddressSuccessEvent
import events.RefreshUserInfoEvent
import events.RefreshUserNickEvent
import events.ShortIntroSuccessEvent

import android.widget.ImageView
import android.widget.TextView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.view.View

import branch.BranchSelector

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import presents.UserProfilePresenter

import ui.user.ChangeUserPortraitActivity

import utils.AppHelper
import utils.AppUtils
import utils.CommonUtils
import utils.SoftInputUtils
import utils.MemberManager
import utils.bindSingleClick

import views.AddressView

import widget.BottomPopupForSexSelect

/**
 * Profile settings screen. The presenter p fetches the address and sends profile changes. Results
 * from child screens come back through onActivityResult or through EventBus subscribers, which are
 * active because useEventBus returns true.
 */
class MeSettingActivity : XActivity<UserProfilePresenter>(),AddressView {
    private val image_head by lazy { findViewById<ImageView>(R.id.image_head) }
    private val text_user_signature by lazy { findViewById<TextView>(R.id.text_user_signature) }
    private val text_user_sex by lazy { findViewById<TextView>(R.id.text_user_sex) }
    private val text_user_nickname by lazy { findViewById<TextView>(R.id.text_user_nickname) }
    private val ly_close by lazy { findViewById<LinearLayout>(R.id.ly_close) }
    private val rel_head by lazy { findViewById<RelativeLayout>(R.id.rel_head) }
    private val rel_change_nickname by lazy { findViewById<RelativeLayout>(R.id.rel_change_nickname) }
    private val rel_receiving_address by lazy { findViewById<RelativeLayout>(R.id.rel_receiving_address) }
    private val rel_change_sex by lazy { findViewById<RelativeLayout>(R.id.rel_change_sex) }
    private val relSignature by lazy { findViewById<RelativeLayout>(R.id.relSignature) }
    private val ticketEntry by lazy { findViewById<View>(R.id.ticketEntry) }
    private val text_receiving_address by lazy { findViewById<TextView>(R.id.text_receiving_address) }

    /**
     * Holds the signature from the latest ShortIntroSuccessEvent. While it is non-null,
     * checkUpdateShowUserInfo shows it instead of the cached member short_intro.
     */
    private var changeShortIntro:String?=null

    /**
     * Kept in a field so onActivityResult can dismiss the sex picker after any returned result.
     */
    private var sexPopup:BasePopupView?=null

    override fun getLayoutId(): Int{
        return R.layout.activity_me_setting
    }

    /**
     * Leaves every view untouched when requireLogin(false, null) reports no login. The male label
     * appears only when sex == 1; any other value, and a null model, shows the female label.
     */
    private fun  checkUpdateShowUserInfo(){
        if (!MemberManager.requireLogin(false,null)){
            return
        }
        val model = MemberManager.userInfo
        Glide.with(context).load(model?.icon_url).
            placeholder(R.drawable.icon_me_head).centerCrop().into(image_head);

        // Example: after a ShortIntroSuccessEvent with "hi", the view shows "hi" even if the
        // cached profile still has an older intro. With neither value it shows an empty string.
        text_user_signature.text = changeShortIntro?: (model?.short_intro?:"")
        text_user_sex.text = if(model != null && model.sex == 1) "男" else "女"
    }

    /**
     * Read from the "ParamFlag" extra, and 0 when the extra is missing. A value of 0 shows the
     * receiving address row and fetches the address; any other value hides the row and skips the
     * fetch.
     */
    private var fromSource = 0;

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, com.puy.updateapp.R.color.white)
        fromSource = intent?.getIntExtra("ParamFlag",0)?:0
        text_user_nickname.text = intent.getStringExtra("userNickName")
        // The nickname comes only from the extra, because checkUpdateShowUserInfo never sets it.
        // After this it changes only through RefreshUserNickEvent.
        checkUpdateShowUserInfo()
        ly_close.setOnClickListener { finish() }
        rel_head.bindSingleClick {
            // The photo dialog opens only when both permissions are granted. Otherwise a toast
            // asks the user to grant them.
            AppHelper.requestPermissions(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE){
                    isGrant, deniedList ->
                when(isGrant){
                    true -> p.showPhotoDialog(context)
                    else-> AppUtils.helpers.showToast("请授予相机和存储权限")
                }
            }
        }
        rel_change_nickname.bindSingleClick {
            // Passes the current nickname under "ParamBase" with request code 888.
            ActivityNavigator.from(context).to(ChangeNickNameActivity::class.java).putString("ParamBase",text_user_nickname.text.toString()).forResult(888).start()
        }
        rel_receiving_address.bindSingleClick {
            ActivityNavigator.from(context).to(ReceivingAddressActivity::class.java).
                putSerializable("userAddressModel",p.address).start()
        }
        rel_change_sex.bindSingleClick {
            val builder = XPopup.Builder(context)
            // The label changes at once on the picker's choice, before or regardless of what the
            // presenter's updateSex call does.
            sexPopup = builder.asCustom(BottomPopupForSexSelect(context) {
                text_user_sex.text = if (it) "男" else "女"
                // 1 = male, 2 = female
                p.updateSex(context, BranchSelector.select({ it }, { 1 }, { 2 }))
            }).show()
        }

        relSignature.bindSingleClick {
            ActivityNavigator.from(context).to(SignatureSettingActivity::class.java).putString("shortIntro",text_user_signature.text.toString()).forResult(888).start()
        }

        ticketEntry.bindSingleClick {
            if (!AppUtils.helpers.isLoggedIn(false,true)) return@bindSingleClick
            CommonUtils.openWebView(context,"https://app.example/#/exchange" ,"", true)
        }

        // Showing the row and fetching the address share the same condition, so a hidden row never
        // triggers a fetch.
        AppUtils.helpers.setViewsShowOrGone(fromSource==0,rel_receiving_address)
        if (fromSource==0){
            p.fetchAddress(context)
        }
    }
    override fun useEventBus(): Boolean {
        return true
    }
    /**
     * Only RESULT_OK results open the portrait editor. A p.requestCode result forwards p.photoPath
     * as "path". A p.pickRequestCode result forwards data.data as "uri", and data!! requires that
     * result to carry an Intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode== RESULT_OK){
            if (requestCode==p.requestCode){
                ActivityNavigator.from(context).to(ChangeUserPortraitActivity::class.java).putString("path",p.photoPath).start()
            }else if(requestCode==p.pickRequestCode){
                ActivityNavigator.from(context).to(ChangeUserPortraitActivity::class.java)
                    .putParcelable("uri",data!!.data).start()
            }
        }
        // Runs for every returned result, whether OK or not. Any exception from dismiss is
        // swallowed.
        try {
            sexPopup?.dismiss()
        }catch (e: java.lang.Exception){

        }
    }

    /**
     * Fetches the address again after an AddressSuccessEvent, so setAddress refreshes the row
     * text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddressSuccessEvent(event: AddressSuccessEvent){
        p.fetchAddress(context)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserInfoEvent(event: RefreshUserInfoEvent?){
        val icon_url = event?.userInfoModel?.icon_url
        // A null event, missing model or blank URL keeps the current image.
        if (icon_url.isNullOrBlank()){
            return
        }
        Glide.with(context).load(icon_url!!).placeholder(R.drawable.icon_head_default).centerCrop().into(image_head)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserNickEvent(event: RefreshUserNickEvent){
        // Blank or null nicknames are ignored, so the shown name is never cleared.
        if (event.nickName.isNullOrBlank()){
            return
        }
        text_user_nickname.text = event.nickName
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        // Hides the soft keyboard 500 ms after loading, on every resume.
        AppUtils.helpers.runDelayedAfterLoading(500L) {
            SoftInputUtils.hideSoftInput(text_user_nickname)
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShortIntroSuccessEvent(event: ShortIntroSuccessEvent){
        // Stored before the refresh so that checkUpdateShowUserInfo prefers it over the cached
        // short_intro.
        changeShortIntro = event.msg
        checkUpdateShowUserInfo()
    }

    /**
     * AddressView callback that puts the presenter's address text into the row.
     */
    override fun setAddress(msg: String) {
        text_receiving_address.text = msg
    }

    override fun  newP()=  UserProfilePresenter()
}
