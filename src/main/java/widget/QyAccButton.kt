/*
 * Renders one game's acceleration control and routes its clicks. The entrySource attribute is read
 * once in initViews and picks the layout and the list height rule. gameData, set through the
 * property or bindGameData, and accStatus, pushed by the VPN status observer, are the shared state
 * that every redraw in updateViewState reads. Install and VPN events, the zone popup and the main
 * button all lead back to updateViewState. onAccButtonClick checks login and any start already in
 * progress before it opens acceleration or the zone picker, and the download link sends a request
 * whose response becomes a download hint dialog.
 */
package widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.acc.domain.AccState
import app.ext.setVisible
import com.blankj.utilcode.util.StringUtils
import com.jy.acc.sdk.JYAccSDK
import com.lxj.xpopup.XPopup
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.EventBuses
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.app.secguard.NativeUtil
import com.qy.net.requester.QyNetRequester
import dbflow.GameDataBase
import events.InstallStatusEvent
import events.NotifyVpnStatusEvent
import events.SmallToolGameRefreshEvent
import java.lang.ref.WeakReference
import models.GameDownloadBean
import net.NetService
import org.greenrobot.eventbus.EventBus
import utils.AccManager
import utils.AppHelper
import utils.AppUtils
import utils.CommonDialog
import utils.CommonUtils
import utils.JsonUtil
import utils.ViewUtils
import utils.bindSingleClick

class QyAccButton @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        init { NativeUtil.classes7Init0(2) }
    }

    /**
     * The XML value is matched by ordinal in initViews, so APP_LIST is 0 and APP_DETAIL is 1;
     * reordering the constants changes which attribute value selects which source.
     */
    enum class EntrySource(val flag: String, val trackName: String) {
        APP_LIST("app_list", "applist_acc_click"),
        APP_DETAIL("app_detail", "appdetails_acc_click")
    }

    /**
     * Stays null when the attribute is missing or out of range; null then picks the small layout,
     * skips the list height rule and passes a null track name to openPage.
     */
    private var entrySource: EntrySource? = null

    /**
     * Holds the status from the latest VPN event; it is null until the first event arrives, and
     * null passes the not-normal, not-failure test in updateViewState.
     */
    private var accStatus: AccState? = null
    // Screens may also set it directly (accButton.gameData = game); the button then redraws.
    var gameData: GameDataBase? = null
        set(value) {
            field = value
            updateViewState()
        }

    init {
        initViews()
    }

    private lateinit var notInstallText: TextView
    private lateinit var appDownloadText: TextView
    private lateinit var accSlyView: View
    private lateinit var accBtnRyView: View
    private lateinit var accBtnLyView: View
    private lateinit var accBtnText: TextView
    private lateinit var accIngView: View
    private lateinit var accAreaView: View

    @SuppressLint("UseKtx")
    private fun initViews() {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.QyAccButton)
        // Index 0 is the first attribute of the QyAccButton styleable, and -1 means it was not
        // set.
        val sourceFlagIdx = typedArray.getInt(0, -1)
        if (sourceFlagIdx >= 0) {
            EntrySource.values().firstOrNull { it.ordinal == sourceFlagIdx }?.let { entrySource = it }
        }
        typedArray.recycle()

        // The layout can only be chosen after entrySource is read: APP_DETAIL inflates the big
        // variant and anything else the small one, and attachToRoot true adds it straight into
        // this RelativeLayout.
        val inflateView = LayoutInflater.from(context).inflate(

            if (entrySource == EntrySource.APP_DETAIL) R.layout.layout_qy_acc_btn_big else R.layout.layout_qy_acc_btn_small, this, true)

        notInstallText = inflateView.findViewById(R.id.notInstallT)
        appDownloadText = inflateView.findViewById(R.id.appDownloadT)
        accSlyView = inflateView.findViewById(R.id.accBtnSly)
        accBtnRyView = inflateView.findViewById(R.id.accBtnRy)
        accBtnLyView = inflateView.findViewById(R.id.accBtnLy)
        accBtnText = inflateView.findViewById(R.id.accBtnT)
        accIngView = inflateView.findViewById(R.id.accIngRy)
        accAreaView = inflateView.findViewById(R.id.accAreaRy)

        // Fast clicks are dropped before any login check.
        accBtnLyView.bindSingleClick { _ ->
            if (CommonUtils.isFastClick()) {
                return@bindSingleClick
            }

            onAccButtonClick()
            AppUtils.openPage(context, entrySource?.trackName)
        }
        accIngView.bindSingleClick {

            // Returns early when checkLoginState fails or isLoginCheckedState reports true, the
            // same gate onAccButtonClick uses.
            if (!AppUtils.checkLoginState(true, true) || AppUtils.isLoginCheckedState()) {
                return@bindSingleClick
            }

            // The acceleration screen opens only inside the callback of checkCurAccStatus, which
            // checks this game's id.
            AccManager.instance.checkCurAccStatus(context, false, gameData?.game_id) {
                AccManager.instance.openAccelerateActivity(gameData)
            }
        }
        accAreaView.bindSingleClick {

            // After a zone is picked, the button redraws so the zone name shows, then runs the
            // main click flow again.
            AccManager.instance.showSmallToolZonePopup(gameData, callback = {
                updateViewState()
                onAccButtonClick()
            })
        }

        appDownloadText.bindSingleClick {
            // When the check returns true, the request starts at once; otherwise the request is
            // left to the callback handed to the check.
            if (AppHelper.checkGooglePlayAvailable(App.getInstance().getmCurrentActivity(), function = {
                    requestDownloadDetail()
                })) {
                requestDownloadDetail()
            }
        }

        observeEvents()
    }

    private fun observeEvents() {

        // Because of the cast with !!, the context must be a LifecycleOwner or construction
        // throws, and the observers are bound to that owner's lifecycle.
        EventBuses.notifyVpnStatusObservable.observe((context as LifecycleOwner?)!!, Observer<NotifyVpnStatusEvent> { event ->
            accStatus = event.accStatus
            updateViewState()
        })

        EventBuses.installStatusObservable.observe((context as LifecycleOwner?)!!, Observer<InstallStatusEvent> { event ->
            if (event.status == 0 || event.status == 1){
                if (AppUtils.isPackageMatch(event.packageName, gameData?.app_name ?: "")){
                    updateViewState()
                }
            }
        })
    }

    private fun requestDownloadDetail() {

        QyNetRequester.instance.execNetApiRequest(NetService::class.java,
            object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any?> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    // The game id is appended to the path as text, so a null id gives the segment
                    // "null".
                    return retrofitService.get("/api/common_bll/v1/game/app_download_detail/" + gameData?.game_id, mapOf("method" to "3DES-ECB"))
                }
            }, curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterCallback<String> {
                // Only onSuccess is overridden here.
                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    // The raw response, including null, goes straight to showDownloadDetail.
                    showDownloadDetail(data)
                }
            })

    }

    // Handles the download detail response: shows the file's details and its download link.
    private fun showDownloadDetail(data: String?) {
        val gameDownloadBean = JsonUtil.fromJson(data, GameDownloadBean::class.java)
        val downloadAddress = gameDownloadBean?.download_detail?.download_addr
        val activity = App.getInstance().getmCurrentActivity()
        // Example: a parsed bean whose download_addr is "  " counts as blank and shows the toast
        // instead of the dialog.
        if (gameDownloadBean == null || downloadAddress.isNullOrBlank() || activity == null) {
            AppUtils.showToast("暂无下载地址,请稍后重试", true)
            return
        }
        // The dialog is posted to the activity's UI thread, so it is shown from there whatever
        // thread delivered the response.
        activity.runOnUiThread {
            CommonDialog.showDialog(CenterPopupForDownloadHint(activity, gameDownloadBean, downloadAddress))
        }
    }

    fun bindGameData(bindGameData: GameDataBase) {
        gameData = bindGameData
        updateViewState()
    }

    private fun updateViewState() {

        // Visibility is reset to shown first, so a button hidden for null data appears again once
        // data arrives.
        this.setVisible(true)
        // The selected zone name appears only when the game has multiple zones and one is
        // selected; otherwise, or when that name is null, the default text is used.
        accBtnText.text = (if (gameData?.isMultipleZone() == true && gameData?.isSelectZoneInfo() == true) gameData?.select_zone_name else null)
            ?: StringUtils.getString(R.string.text_acc_no)

        when {
            gameData == null -> {
                this.setVisible(false)
            }
            // gameData is non-null here because the null case matched first.
            gameData!!.isInstalled() -> {

                // Acceleration counts as active only when the last status is neither normal nor
                // failure, the manager's current game id equals this game's id, and the SDK
                // reports starting or success; if another game is running, this button stays idle.
                when{
                    // Acceleration of this game is starting or running
                    accStatus != AccState.AccNormal && accStatus != AccState.AccFailure
                            && AccManager.instance.getCurAccGameId() == gameData?.game_id
                            && (JYAccSDK.getInstance().isCurAccStartIng || JYAccSDK.getInstance().isCurAccSuccess()) -> {
                        notInstallText.setVisible(false)
                        appDownloadText.setVisible(false)
                        accSlyView.setVisible(true)
                        accBtnLyView.setVisible(false)
                        accIngView.setVisible(true)
                        accAreaView.setVisible(gameData?.isMultipleZone() == true)
                    }
                    else -> {
                        notInstallText.setVisible(false)
                        appDownloadText.setVisible(false)
                        accSlyView.setVisible(true)
                        accBtnLyView.setVisible(true)
                        accIngView.setVisible(false)
                        accAreaView.setVisible(gameData?.isMultipleZone() == true)
                    }
                }
            }
            else -> {
                // When the game is not installed, the download link shows if isCanInstallApp is
                // true and the not-installed text shows otherwise; the whole acceleration group is
                // hidden.
                notInstallText.setVisible(gameData?.isCanInstallApp() != true)
                appDownloadText.setVisible(gameData?.isCanInstallApp() == true)
                accSlyView.setVisible(false)
            }
        }

        if (entrySource == EntrySource.APP_LIST){

            // List entries are set to 88 dp for multi-zone games and 62 dp otherwise.
            ViewUtils.setDpHeight(context, accBtnRyView, if (gameData?.isMultipleZone() == true) 88f else 62f)
        }
    }

    private fun onAccButtonClick() {

        // The refresh event is posted before the login gate, so it fires even when the click goes
        // no further; game_id is converted with toInt.
        if (gameData?.no_read_num == 0) {
            gameData?.game_id?.let {
                EventBus.getDefault().post(SmallToolGameRefreshEvent(it.toInt()))
            }
        }

        if (!AppUtils.checkLoginState(true, true) || AppUtils.isLoginCheckedState()) {
            return
        }

        // No switch is allowed while an acceleration is starting; the confirm popup is stored as a
        // WeakReference in the manager's list, so that list does not keep the popup alive.
        if (JYAccSDK.getInstance().isCurAccStartIng) {
            val popupView = XPopup.Builder(context).asConfirm("提示", "${AccManager.instance.getCurAccGameName()}游戏正在启动加速，请加速完成后再进行切换。", "", "我知道了", null, null, true).show()
            AccManager.instance.getPopupViews().add(WeakReference(popupView))
            return
        }

        if (gameData != null && gameData!!.isSelectZoneInfo()){

            // On legacy Android, until the Hawk key is present, a hint dialog shows first and the
            // acceleration check runs from its callback.
            if (AppUtils.isLegacyAndroid() && !Hawk.contains("KeyHintAppSysVerLowReminded")){

                CommonDialog.showDialog(CenterPopupForApplicationHint(App.getInstance().getmCurrentActivity(), 0, callback = {
                    AccManager.instance.checkCurAccStatus(context, false, gameData?.game_id){
                        AccManager.instance.openAccelerateActivity(gameData)
                    }
                }))
            }else{
                AccManager.instance.checkCurAccStatus(context, false, gameData?.game_id){
                    AccManager.instance.openAccelerateActivity(gameData)
                }
            }
            return
        }

        // With no zone selected, this click opens the zone popup; its callback redraws and runs
        // this method again, so once isSelectZoneInfo() holds, the zone branch above runs.
        accAreaView.performClick()
    }

}
