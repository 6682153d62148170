/*
 * Shows a bottom sheet of share targets built from one JSToAndroidShareModel. Once the popup is
 * created, each of five target icons gets a single-click handler. The handler passes a numeric
 * platform code plus the model's shareType, shareImg, shareLink, title and desc to
 * ShareManager.shareToPlatform. It then reports the popup, the tapped view and a display label to
 * the optional listener. The model's fields are read when a click happens, not when the popup is
 * built, and the exit button only dismisses.
 */
package widget

import android.app.Activity
import android.view.View
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import models.JSToAndroidShareModel
import utils.ShareManager
import utils.bindSingleClick
import utils.expandTouchArea

/**
 * Function：底部分享
 */
class GameShareBottomPopup(val context: Activity,  private val shareToolUtil: ShareManager, private val jsCacheShareModel: JSToAndroidShareModel, private val onShareResultListener: OnShareResultListener?) : BottomPopupView(context) {


    /**
     * Receives share events from this popup. onShareClick gets the popup itself, the tapped icon
     * and the label string that the icon's handler passes.
     */
    interface OnShareResultListener {
        fun onShareClick(popupView: BasePopupView, clickView: View, platform: String)

        fun onShareCancel()
    }


    /**
     * The chosen layout must contain button_exit and the five image_* ids looked up in onCreate. A
     * missing button_exit would throw when assigned to the non-null View below.
     */
    override fun getImplLayoutId(): Int {
       val showType = jsCacheShareModel.showType
       if(showType==1){
           return R.layout.layout_share_dialog
       }else{
           return R.layout.layout_share_dialog
       }
    }


    /**
     * Wires all click handlers once the popup's content exists. The lookups below search that
     * content.
     */
    override fun onCreate() {
        super.onCreate()
        val btnExit: View = findViewById(R.id.button_exit)
        // Widens the exit button's tappable area by 80, in whatever unit expandTouchArea uses.
        btnExit.expandTouchArea(80)
        btnExit.bindSingleClick {
            dismiss()
        }
        // Only the QQ handler is held in a local. The other four icons inline the same two steps,
        // each with its own code and label. The share call always runs before the listener, and
        // the safe call lets the popup work with no listener.
        val onSingleClick: ((View) -> Unit) =
            { view ->
                shareToolUtil.shareToPlatform(
                    3,
                    jsCacheShareModel.shareType,
                    jsCacheShareModel.shareImg,
                    jsCacheShareModel.shareLink,
                    jsCacheShareModel.title,
                    jsCacheShareModel.desc
                )

                onShareResultListener?.onShareClick(this@GameShareBottomPopup, view, "QQ")
            }
        // QQ icon: platform code 3, label "QQ".
        findViewById<View>(R.id.image_qq).bindSingleClick(onSingleClick = onSingleClick)
        // Example: tapping image_weixin calls shareToPlatform(1, shareType, shareImg, shareLink,
        // title, desc), then onShareClick(this popup, the icon, "微信").
        findViewById<View>(R.id.image_weixin).bindSingleClick(
            onSingleClick =
            { view ->
                shareToolUtil.shareToPlatform(
                    1,
                    jsCacheShareModel.shareType,
                    jsCacheShareModel.shareImg,
                    jsCacheShareModel.shareLink,
                    jsCacheShareModel.title,
                    jsCacheShareModel.desc
                )

                onShareResultListener?.onShareClick(
                    this@GameShareBottomPopup,
                    view,
                    "微信"
                )
            })
        // Weibo icon: platform code 5, label "微博".
        findViewById<View>(R.id.image_weibo).bindSingleClick(
            onSingleClick =
            { view ->

                shareToolUtil.shareToPlatform(5, jsCacheShareModel.shareType,
                    jsCacheShareModel.shareImg, jsCacheShareModel.shareLink, jsCacheShareModel.title,
                    jsCacheShareModel.desc)

                onShareResultListener?.onShareClick(
                    this@GameShareBottomPopup,
                    view,
                    "微博"
                )
            })
        // Moments icon: platform code 2, label "朋友圈".
        findViewById<View>(R.id.image_friend).bindSingleClick(
            onSingleClick =
            { view ->
                shareToolUtil.shareToPlatform(2, jsCacheShareModel.shareType,
                    jsCacheShareModel.shareImg, jsCacheShareModel.shareLink, jsCacheShareModel.title,
                    jsCacheShareModel.desc)

                onShareResultListener?.onShareClick(
                    this@GameShareBottomPopup,
                    view,
                    "朋友圈"
                )
            })
        // QQ Zone icon: platform code 4, label "QQ空间".
        findViewById<View>(R.id.image_qq_space).bindSingleClick(
            onSingleClick =
            { view ->
                shareToolUtil.shareToPlatform(4, jsCacheShareModel.shareType,
                    jsCacheShareModel.shareImg, jsCacheShareModel.shareLink, jsCacheShareModel.title,
                    jsCacheShareModel.desc)

                onShareResultListener?.onShareClick(
                    this@GameShareBottomPopup,
                    view,
                    "QQ空间"
                )
            })
    }

    fun setShow(isShow: Boolean) {
    }

    fun reset(){

    }

    companion object {
        const val TYPE_ZERO = 0
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
    }

}
