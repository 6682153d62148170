/*
 * Turns share requests that arrive as JSON from the H5 page into Umeng share actions. There are
 * five numbered targets (1 WeChat, 2 WeChat moments, 3 QQ, 4 QZone, 5 Sina Weibo) and two content
 * kinds (1 image, 2 web link). In handleShareJson, a platform of -1 stores the parsed model in
 * pendingModel and opens the bottom share panel; any other value goes through
 * requestPermissionsAndShare to either the permission-gated shareWeb path or shareToPlatform. The
 * sharing flag is shared by shareToPlatform, the listener callbacks and finishShare, so a second
 * shareToPlatform call is dropped until an error, a cancel or finishShare clears it.
 * showSharePopup needs pendingModel to be filled first, by getShareImgUrl, parseShareModel or
 * setShareModel.
 */
package utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.qeeyou.apps.android.onlinetreasure.R
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import models.JSToAndroidShareModel
import branch.BranchSelector
import widget.GameShareBottomPopup
import widget.ToastHelper

/** 同 [ToastHelper.getInstance] */
private fun ToastHelper.Companion.toastManager() = ToastHelper.getInstance()

/**
 * Bound to one Activity, which every toast, Umeng call and popup uses. The sharing flag, the
 * pending model and the current panel belong to each instance, so two managers never see each
 * other's state.
 */
class ShareManager(val activity: Activity) {

    // 分享基本信息对象
    private var pendingModel: JSToAndroidShareModel? = null

    // 分享面板弹窗
    private var popupView: BasePopupView? = null
    // 是否正在分享
    private var sharing: Boolean = false

    // Replaced with a new listener object by each shareWeb or shareToPlatform call; only the most
    // recent one is held here.
    private var shareListener: UMShareListener? = null

    // Reports whether shareToPlatform had marked a share as in progress. If so, it shows the
    // shared toast first, then passes the flag to the callback before clearing it, so the callback
    // receives true only for a share that was started and not yet ended by onError or onCancel.
    fun finishShare(onSharedHintCallBack: ShareHintCallback? = null) {
        if (sharing) {
            ToastHelper.toastManager().showToast(activity, "已分享", 2)
        }
        onSharedHintCallBack?.onShared(sharing)
        // Cleared after the callback so the next shareToPlatform call is accepted. The onResult
        // callback in shareToPlatform does not touch the flag, so after a successful share it is
        // reset only here.
        sharing = false
    }


    /**
     * 分享链接
     * title 网页的标题如“游戏中心”
     * desc 网页的描述
     */
    fun shareWeb(platform: Int, shareLink: String?, title: String?, desc: String?) {
        // Unlike the listener in shareToPlatform, this one shows a success toast in onResult.
        // shareWeb itself never sets sharing, so the resets in onError and onCancel only change
        // anything if shareToPlatform had set the flag.
        shareListener = object : UMShareListener {
            override fun onStart(share_media: SHARE_MEDIA) {

            }

            override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                sharing = false
                AppUtils.helpers.logLongMessage("分享失败:${share_media.getName()}===>${throwable.message}")

                AppUtils.helpers.showMessage("分享失败", true)
            }

            override fun onResult(share_media: SHARE_MEDIA) {
                ToastHelper.toastManager().showToast(activity, "分享成功啦", 2)

            }

            override fun onCancel(share_media: SHARE_MEDIA) {
                sharing = false
                AppUtils.helpers.logLongMessage("分享取消===>${share_media.getName()}")
            }

        }

        // Link shares on this path always use the launcher icon as thumbnail, whatever image the
        // JSON carried.
        val thumb = UMImage(activity, R.mipmap.ic_launcher)
        val web = UMWeb(shareLink)
        web.title = title//标题
        web.setThumb(thumb)  //缩略图
        web.description = desc//描述
        // Codes match the PLATFORM_ constants; any other value skips every branch, and nothing is
        // shared or shown. Here installation is checked through Umeng's isInstall, whereas
        // shareToPlatform checks package names.
        when (platform) {
            1 -> {
                //分享到微信
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share()
                } else {
                    ToastHelper.toastManager().showToast(activity, "请先安装微信", 2)
                }
            }

            // Moments are posted through the same app as platform 1, so the check uses WEIXIN
            // while the action uses WEIXIN_CIRCLE.
            2 -> {
                //分享到朋友圈
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share()
                } else {
                    ToastHelper.toastManager().showToast(activity, "请先安装微信", 2)
                }
            }

            3 -> {
                //分享到qq
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                    ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share()
                } else {
                    ToastHelper.toastManager().showToast(activity, "请先安装QQ", 2)
                }
            }

            // QZone is reached through the QQ app, hence the QQ install check before a QZONE
            // action.
            4 -> {
                //分享到qq空间
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                    ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.QZONE)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share()
                } else {
                    ToastHelper.toastManager().showToast(activity, "请先安装QQ", 2)
                }
            }

            5 -> {
                //分享到新浪微博
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.SINA)) {
                    ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share()
                } else {
                    ToastHelper.toastManager().showToast(activity, "请先安装微博", 2)
                }
            }
        }

    }

    // Clears pendingModel first, so any failure leaves it null and a later showSharePopup reports
    // missing share info instead of reusing an older model. Only shareType 1 or 2 is kept. For
    // example, JSON with shareType 3 parses but returns false and leaves the field null.
    fun parseShareModel(paramJson: String): Boolean {
        pendingModel = null
        val isParseSuccess: Boolean
        if (paramJson.isEmpty()) {
            isParseSuccess = false
            AppUtils.helpers.showMessage("分享解析取消,paramJson为空")
        } else {
            val parseModel = JsonUtil.fromJson(paramJson, JSToAndroidShareModel::class.java)
            if (parseModel == null) {
                isParseSuccess = false
                AppUtils.helpers.showMessage("分享解析取消,paramJson转出对象为空")
            } else {
                if (1 == parseModel.shareType || 2 == parseModel.shareType) {
                    pendingModel = parseModel
                    isParseSuccess = true
                } else {
                    isParseSuccess = false
                    AppUtils.helpers.showMessage("分享解析取消,platform类型不匹配")
                }
            }
        }

        return isParseSuccess
    }

    @SuppressLint("CheckResult")
    fun requestPermissionsAndShare(paramJson: String, isUseOld: Boolean? = false) {
        if (paramJson.isEmpty()) {
            AppUtils.helpers.logLongMessage("===Rowan======分享取消,paramJson为空")
            ToastHelper.toastManager().showToast(activity, "分享失败", 2)
            return
        }

        val parseModel = JsonUtil.fromJson(paramJson, JSToAndroidShareModel::class.java)
        if (parseModel == null) {
            AppUtils.helpers.logLongMessage("===Rowan======分享取消,paramJson转出对象为空")
            ToastHelper.toastManager().showToast(activity, "分享失败", 2)
            return
        }

        // This branch requests storage, location and phone-state permissions and calls shareWeb
        // only when all are granted. shareWeb always shares a web link, so shareType and shareImg
        // from the JSON play no part on this path.
        if (isUseOld!!) {
            val requestResult = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
                ,Manifest.permission.ACCESS_FINE_LOCATION
                ,Manifest.permission.READ_PHONE_STATE
            )

            AppHelper.requestPermissions(
                *requestResult,
                callBack = { granted, perms ->

                    if (true == granted) {
                        // Comparing with true means any other value of granted is handled as a
                        // refusal.
                        shareWeb(
                            parseModel.platform,
                            parseModel.shareLink,
                            parseModel.title,
                            parseModel.desc
                        )
                    } else {
                        AppUtils.helpers.logLongMessage("===Rowan======分享取消,获取授权被拒绝")
                        ToastHelper.toastManager().showToast(activity, "分享失败,需要全部权限允许", 2)
                    }
                })
        }else{
            // All checks of shareType, platform and installed apps are left to shareToPlatform,
            // which reports each failure itself.
            shareToPlatform(
                parseModel.platform,
                parseModel.shareType,
                parseModel.shareImg,
                parseModel.shareLink,
                parseModel.title,
                parseModel.desc)
        }
    }

    /**
     * H5 发起的分享请求（同 [handleShareJson]）
     */
    fun shareRequest(json: String, isUseOld: Boolean? = false) = handleShareJson(json, isUseOld)

    /**
     * H5 下发的分享设置：解析并保存为分享面板使用的信息，返回标题栏分享按钮要显示的图片地址。
     * 解析失败、无图或默认logo标识时返回 null。
     */
    fun getShareImgUrl(paramJson: String): String? {
        // After a failed parse, pendingModel is already null, so the panel cannot later open with
        // an older model.
        if (!parseShareModel(paramJson)) return null
        // For example, a shareImg of "ShareLogoImg" or "  " gives null, while any other non-blank
        // string is returned unchanged.
        return pendingModel?.shareImg?.takeUnless { it.isBlank() || LOGO_PLACEHOLDER == it }
    }

    // Stores the model as given, without the shareType check that parseShareModel applies, so
    // showSharePopup will open with it.
    fun setShareModel(tmpCacheShareModel: JSToAndroidShareModel) {
        pendingModel = tmpCacheShareModel
    }


    // Reads only the platform field first: -1 selects the in-app panel. JSON that is not an
    // object, or that has no platform field, goes straight to requestPermissionsAndShare, which
    // parses it again and shows its own failure toast.
    fun handleShareJson(json: String, isUseOld: Boolean? = false) {
        val jsonObject = JsonUtil.parseJsonObject(json)
        try {
            //解析json里的数据，有可能解析异常
            if (null != jsonObject && jsonObject.has("platform") && -1 == jsonObject.getInt("platform")) {
                //选择分享面板
                parseShareModel(json)
                // The parse result is not checked here; if it failed, pendingModel is null and
                // showSharePopup shows its own error toast.
                showSharePopup(null)
            } else {
                requestPermissionsAndShare(json, isUseOld)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // getInt throws when platform is not a number, for example "abc". The request then
            // takes the direct share path instead of being dropped.
            requestPermissionsAndShare(json, isUseOld)
        }

    }

    // Needs pendingModel from parseShareModel, getShareImgUrl or setShareModel, and otherwise only
    // shows a toast. Each call builds a new panel, and popupView always refers to the newest one.
    fun showSharePopup(onShareResultListener: GameShareBottomPopup.OnShareResultListener? = null) {
        if (pendingModel == null) {
            ToastHelper.toastManager().showToast(activity, "分享必备信息异常", 2)
            return
        }
        if (popupView != null) {
            // Dismissing runs the old panel's onDismiss, so its listener receives onShareCancel
            // before the new panel opens.
            popupView?.dismiss()
        }

        // Constructed before the builder so the callbacks below can reach this panel instance.
        val popup = GameShareBottomPopup(activity, this, pendingModel!!, onShareResultListener)

        popupView = XPopup.Builder(activity)
            .M(true).N(true)
            .setPopupCallback(object : PopupListenerAdapter() {
                override fun beforeShow(popupView: BasePopupView?) {
                    popup?.setShow(false)
                }

                override fun onShow(popupView: BasePopupView?) {
                    popup?.reset()
                }

                // The listener's onShareCancel is called once the panel is dismissed.
                override fun onDismiss(popupView: BasePopupView?) {
                    onShareResultListener?.onShareCancel()
                }

            })
            .asCustom(popup)
        popupView?.show()
    }

    // Works in three stages: media from shareType, ShareAction from platform, then sharing. Each
    // stage stops with a toast on an unknown code. For example, platform 0 with shareType 0 stops
    // at the media stage with the failure toast, before any install check.
    fun shareToPlatform(
        platform: Int,
        shareType: Int,
        shareImg: String? = "",
        shareLink: String? = "",
        title: String? = "",
        desc: String? = ""
    ) {
        AppUtils.helpers.logLongMessage(
            "===Rowan======分享开始==>platform:$platform==>shareType:$shareType" +
                    "==>shareImg:$shareImg==>shareLink:$shareLink==>title:$title==>desc:$desc"
        )
        // Guards against overlapping shares. The flag is set only after share() returns without
        // throwing, and onError, onCancel or finishShare clears it.
        if (sharing) {
            AppUtils.helpers.logLongMessage("===Rowan======分享取消,正在分享中")
            return
        }

        // This listener shows no success toast; finishShare shows the shared toast when the page
        // reports back.
        shareListener = object : UMShareListener {
            override fun onStart(share_media: SHARE_MEDIA) {

            }

            override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                sharing = false
                AppUtils.helpers.logLongMessage("分享失败:${share_media.getName()}===>${throwable.message}")

                AppUtils.helpers.showMessage("分享失败", true)
            }

            override fun onResult(share_media: SHARE_MEDIA) {
            }

            override fun onCancel(share_media: SHARE_MEDIA) {
                sharing = false
                AppUtils.helpers.logLongMessage("分享取消===>${share_media.getName()}")
            }

        }
        var shareAction: ShareAction? = null

        // Typed as Any so that either a UMImage or a UMWeb fits. The cast further down branches on
        // the same shareType, so it always matches the type built here.
        var shareMedia: Any? = null
        when (shareType) {
            1 -> {
                //分享图片，无图或默认logo标识时使用应用图标
                shareMedia = BranchSelector.select(
                    { LOGO_PLACEHOLDER == shareImg || null == shareImg || shareImg.isBlank() },
                    { UMImage(activity, R.mipmap.ic_launcher) },
                    { UMImage(activity, shareImg) }
                ).apply {
                    // The thumbnail is a second UMImage built from the same placeholder, null or
                    // blank test. For example, an image share with shareImg "ShareLogoImg" uses
                    // the launcher icon for both the image and its thumbnail.
                    setThumb(
                        BranchSelector.select(
                            { LOGO_PLACEHOLDER == shareImg || null == shareImg || shareImg.isBlank() },
                            { UMImage(activity, R.mipmap.ic_launcher) },
                            { UMImage(activity, shareImg) }
                        )
                    )
                    compressStyle = UMImage.CompressStyle.SCALE//大小压缩，默认为大小压缩，适合普通很大的图
                    compressFormat = Bitmap.CompressFormat.PNG//用户分享透明背景的图片
                }
            }
            2 -> {
                //分享链接
                shareMedia = UMWeb(shareLink).apply {
                    this.title = title//标题
                    setThumb(
                        BranchSelector.select(
                            { LOGO_PLACEHOLDER == shareImg || null == shareImg || shareImg.isBlank() },
                            { UMImage(activity, R.mipmap.ic_launcher) },
                            { UMImage(activity, shareImg) }
                        )
                    )  //缩略图
                    description = desc//描述
                }
            }
        }

        // Reached for any shareType other than 1 or 2.
        if (null == shareMedia) {
            AppUtils.helpers.logLongMessage(
                "===Rowan======分享取消,shareType匹配失败,shareType:$shareType"
            )
            ToastHelper.toastManager().showToast(activity, "分享失败", 2)
            return
        }

        // Install checks here go through AppHelper by package name rather than through Umeng.
        // Targets 2 and 4 check the same packages as 1 and 3. A missing app returns right after
        // the toast, so the media built above is discarded.
        when (platform) {
            1 -> {
                //分享到微信
                if (AppHelper.arePackagesInstalled("com.tencent.mm")) {
                    shareAction = ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN)

                } else {
                    ToastHelper.toastManager().showToast(activity, "请先安装微信", 2)
                    return
                }
            }

            2 -> {
                //分享到朋友圈
                if (AppHelper.arePackagesInstalled("com.tencent.mm")) {
                    shareAction = ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                } else {
                    ToastHelper.toastManager().showToast(activity, "请先安装微信", 2)
                    return
                }
            }

            3 -> {
                //分享到qq
                if (AppHelper.arePackagesInstalled("com.tencent.mobileqq")) {
                    shareAction = ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.QQ)
                } else {
                    ToastHelper.toastManager().showToast(activity, "请先安装QQ", 2)
                    return
                }
            }

            4 -> {
                //分享到qq空间
                if (AppHelper.arePackagesInstalled("com.tencent.mobileqq")) {
                    shareAction = ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.QZONE)
                } else {
                    ToastHelper.toastManager().showToast(activity, "请先安装QQ", 2)
                    return
                }
            }

            5 -> {
                //分享到新浪微博
                if (AppHelper.arePackagesInstalled("com.sina.weibo")) {
                    shareAction = ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.SINA)
                } else {
                    ToastHelper.toastManager().showToast(activity, "请先安装微博", 2)
                    return
                }
            }

        }
        // Reached for any platform outside 1 to 5, which no branch above assigns.
        if (null == shareAction) {
            AppUtils.helpers.logLongMessage(
                "===Rowan======分享取消,platform匹配失败,platform:$platform"
            )
            ToastHelper.toastManager().showToast(activity, "分享失败", 2)
            return
        }

        // If the cast or share() throws, sharing stays false, so the user can try again at once.
        try {
            when (shareType) {
                1 -> {
                    shareAction.withMedia(shareMedia as UMImage)
                        .setCallback(shareListener)
                        .share()
                    sharing = true
                }

                2 -> {
                    shareAction.withMedia(shareMedia as UMWeb)
                        .setCallback(shareListener)
                        .share()
                    sharing = true
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            ToastHelper.toastManager().showToast(activity, "分享异常", 2)
        }
    }


    // Uses the activity argument, not the field, so it can be called for another Activity. Targets
    // 1 and 2 test the same app, as do 3 and 4; any code outside 1 to 5, or a missing app, gives
    // false.
    fun isPlatformInstalled(activity: Activity?, type: Int): Boolean {
        when (type) {
            1, 2 -> {
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    return true
                }
            }
            3, 4 -> {
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ))
                    return true
            }

            5 -> {
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.SINA))
                    return true
            }
        }
        return false
    }


    // Opens a non-cancellable single-choice list of eleven rows, mapped by index to fixed
    // shareToPlatform calls. Rows 1 to 5 share an image to platforms 1 to 5, rows 6 to 10 share a
    // link to platforms 1 to 5, and row 0 falls to the else branch.
    fun showShareDialog() {
        val builder = AlertDialog.Builder(activity)
        val lItems = arrayOf(
            "伪0,0"
            , "伪1,1"
            , "伪1,2"
            , "伪1,3"
            , "伪1,4"
            , "伪1,5"
            , "伪2,1"
            , "伪2,2"
            , "伪2,3"
            , "伪2,4"
            , "伪2,5"
        )

        builder.setTitle("选择分享:")
        // Row 0 starts out checked, but the listener runs only when a row is tapped, so nothing is
        // shared until then.
        builder.setSingleChoiceItems(
            lItems
            , 0
        ) { dialogInterface, i ->

            when (i) {
                1 -> {
                    shareToPlatform(
                        1,
                        1
                        , "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1393309104,2152871173&fm=26&gp=0.jpg"
                    )
                }
                2 -> {
                    shareToPlatform(
                        2,
                        1
                        , "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1393309104,2152871173&fm=26&gp=0.jpg"
                    )
                }
                3 -> {
                    shareToPlatform(
                        3,
                        1
                        , "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1393309104,2152871173&fm=26&gp=0.jpg"
                    )
                }
                4 -> {
                    shareToPlatform(
                        4,
                        1
                        , "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1393309104,2152871173&fm=26&gp=0.jpg"
                    )
                }
                5 -> {
                    shareToPlatform(
                        5,
                        1
                        , "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1393309104,2152871173&fm=26&gp=0.jpg"
                    )

                }
                6 -> {

                    shareToPlatform(
                        1,
                        2
                        , "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1393309104,2152871173&fm=26&gp=0.jpg",
                        "https://www.baidu.com/"
                        , "TestShare1"
                        , "TestShareDesc"
                    )
                }
                7 -> {
                    shareToPlatform(
                        2,
                        2
                        , "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1393309104,2152871173&fm=26&gp=0.jpg",
                        "https://www.baidu.com/"
                        , "TestShare2"
                        , "TestShareDesc"
                    )
                }

                8 -> {
                    shareToPlatform(
                        3,
                        2
                        , "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1393309104,2152871173&fm=26&gp=0.jpg",
                        "https://www.baidu.com/"
                        , "TestShare3"
                        , "TestShareDesc"
                    )
                }
                9 -> {
                    shareToPlatform(
                        4,
                        2
                        , "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1393309104,2152871173&fm=26&gp=0.jpg",
                        "https://www.baidu.com/"
                        , "TestShare4"
                        , "TestShareDesc"
                    )
                }

                // Row 10 reuses the title text of row 9.
                10 -> {
                    shareToPlatform(
                        5,
                        2
                        , "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1393309104,2152871173&fm=26&gp=0.jpg",
                        "https://www.baidu.com/"
                        , "TestShare4"
                        , "TestShareDesc"
                    )
                }
                else -> {
                    // Row 0 passes platform 0 and shareType 0, so shareToPlatform stops at the
                    // media check and shows the failure toast.
                    shareToPlatform(
                        0,
                        0
                        , "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1393309104,2152871173&fm=26&gp=0.jpg",
                        "https://www.baidu.com/"
                        , "TestShare4"
                        , "TestShareDesc"
                    )
                }
            }
            // Closes the dialog after any choice. Since setCancelable(false) blocks the back key
            // and outside taps, picking a row is the only way to close it.
            dialogInterface?.dismiss()
        }

        builder.setCancelable(false)

        builder.show()
    }

    // The class uses these codes as bare numbers: SHARE_TYPE_ values match the shareType branches,
    // and PLATFORM_ values match the platform branches. A shareImg equal to LOGO_PLACEHOLDER is
    // handled like a missing image.
    companion object {
        const val SHARE_TYPE_IMAGE = 1
        const val SHARE_TYPE_WEB = 2
        // 默认logo标识
        const val LOGO_PLACEHOLDER = "ShareLogoImg"
        // 微信
        const val PLATFORM_WEIXIN = 1
        // 朋友圈
        const val PLATFORM_WEIXIN_CIRCLE = 2
        // qq
        const val PLATFORM_QQ = 3
        // qq 空间
        const val PLATFORM_QZONE = 4
        // 新浪微博
        const val PLATFORM_SINA = 5
    }

    // finishShare passes the sharing flag before clearing it. true means shareToPlatform had
    // started a share that no error or cancel had ended.
    interface ShareHintCallback {
        fun onShared(isNeedHint: Boolean)
    }
}
