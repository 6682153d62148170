package utils

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.AlertHintBigImgDialogBinding
import app.ui.binding.DialogAlertHintBinding
import app.ui.binding.DialogAlertHintNewStandardBinding
import com.blankj.utilcode.util.ActivityUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.XPopupCallback
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R

/**
 * 通用提示框的内容与按钮（标题、正文、顶部图片、关闭按钮、左/中/右按钮），
 * 由 [CommonDialog.show] 等方法在当前界面上显示；同一 tag 的弹窗同时只显示一个。
 *
 * 各调用处对同一项使用了不同的参数名，这里全部接收并归并：
 * 正文、标题、顶部图片、关闭按钮、确认（右）按钮、取消（左）按钮、单个（中间）按钮。
 */
class CommonDialog(
    // ---- 正文 ----
    /** 文字为正文；View 时放在正文下方 */
    content: Any? = null,
    imageRes: Int? = null,
    text: CharSequence? = null,
    spanStr: CharSequence? = null,
    message: CharSequence? = null,
    msg: CharSequence? = null,
    contentValue: CharSequence? = null,
    inputMsgString: CharSequence? = null,
    cText: CharSequence? = null,
    hintContentText: CharSequence? = null,
    contentText: CharSequence? = null,
    tips: CharSequence? = null,
    contentGravity: Int? = null,
    dialogContentGravity: Int? = null,
    messageGravity: Int? = null,
    msgGravity: Int? = null,
    msgTextGravity: Int? = null,
    cContentAlign: Int? = null,
    gravity: Int? = null,
    dialogGravity: Int? = null,
    dialogContentTextColor: Int? = null,
    messageColor: Int? = null,
    msgColor: Int? = null,
    msgTextColor: Int? = null,
    msgColor2: Int? = null,
    tipsTextColor: Int? = null,
    contentTextSize: Float? = null,
    contentTextSizeSp: Float? = null,
    contentTextStrSize: Float? = null,
    messageTextSize: Float? = null,
    msgSize: Float? = null,
    msgTextSize: Float? = null,
    dialogContentSDpSize: Float? = null,
    cTextSize: Float? = null,
    msgSize2: Float? = null,
    tipsTextSize: Float? = null,
    tipsTextMaxLen: Float? = null,
    tipsTextGravity: Int? = null,
    // ---- 标题 ----
    title: CharSequence? = null,
    dialogTitle: CharSequence? = null,
    dlgTitle: CharSequence? = null,
    titleText: CharSequence? = null,
    titleValue: CharSequence? = null,
    dialogTitleText: CharSequence? = null,
    cDialogTitleText: CharSequence? = null,
    titleContentText: CharSequence? = null,
    titleGravity: Int? = null,
    dialogTitleBold: Boolean? = null,
    dialogTitleTextColor: Int? = null,
    dialogTitleDpSize: Float? = null,
    titleTextSize: Float? = null,
    titleTextSizeSp: Float? = null,
    // ---- 顶部图片 ----
    resourcesId: Int? = null,
    imageRId: Int? = null,
    resImgIc: Int? = null,
    contentIconRes: Int? = null,
    cImgRes: Int? = null,
    resourcesWidth: Float? = null,
    resourcesHeight: Float? = null,
    resourcesMarginTop: Float? = null,
    resImgWidth: Float? = null,
    resImgHeight: Float? = null,
    xw: Float? = null,
    yh: Float? = null,
    cDialogTitleWidth: Float? = null,
    cDialogContentWidth: Float? = null,
    topIconWidth: Float? = null,
    topMarginDp: Float? = null,
    height: Float? = null,
    // ---- 关闭按钮 ----
    closeIconResId: Int? = null,
    dialogCloseBtnIconResId: Int? = null,
    imgRes: Int? = null,
    iconResId: Int? = null,
    titleIconResId: Int? = null,
    topRightIconRes: Int? = null,
    cCloseImgRes: Int? = null,
    closeIconWidth: Float? = null,
    closeIconHeight: Float? = null,
    iconWidth: Float? = null,
    iconHeight: Float? = null,
    titleIconWidth: Float? = null,
    titleIconHeight: Float? = null,
    topRightIconW: Float? = null,
    topRightIconH: Float? = null,
    cTopCloseImgWH: Float? = null,
    dialogCloseBtnMarginTop: Float? = null,
    dialogCloseBtnMarginEnd: Float? = null,
    imgMarginTop: Float? = null,
    imgMarginEnd: Float? = null,
    cTopCloseMarginRight: Float? = null,
    dialogCloseBtnClick: View.OnClickListener? = null,
    showCloseBtn: Boolean? = null,
    // ---- 确认（右）按钮 ----
    okBtn: CharSequence? = null,
    titleConfirm: CharSequence? = null,
    confirmText: CharSequence? = null,
    confirmBtnText: CharSequence? = null,
    rightBtnStr: CharSequence? = null,
    rightBtnString: CharSequence? = null,
    rightBtnTextString: CharSequence? = null,
    rightBtnName: CharSequence? = null,
    positiveButtonText: CharSequence? = null,
    positiveButtonTxt: CharSequence? = null,
    positiveText: CharSequence? = null,
    dialogConfirmButtonStr: CharSequence? = null,
    buttonPositiveText: CharSequence? = null,
    rightTv: CharSequence? = null,
    btnOk: CharSequence? = null,
    mPrimaryBtnText: CharSequence? = null,
    okBtnTxt: CharSequence? = null,
    cBottomSingleRightText: CharSequence? = null,
    dialogReminderBtnNameText: CharSequence? = null,
    rightBtnTextStrColor: Int? = null,
    rightTvTextColor: Int? = null,
    okTextColor: Int? = null,
    rightBtnTextStrSize: Float? = null,
    rightTvTextSize: Float? = null,
    btnOkSizeValue: Float? = null,
    rightListener: View.OnClickListener? = null,
    rightBtnOnClickBlock: View.OnClickListener? = null,
    listenerConfirm: View.OnClickListener? = null,
    onConfirmBtnClick: View.OnClickListener? = null,
    dialogConfirmCallback: View.OnClickListener? = null,
    positiveButtonClick: View.OnClickListener? = null,
    rightBtnClickListener: View.OnClickListener? = null,
    confirmOnClick: View.OnClickListener? = null,
    positiveButtonOnClickListener: View.OnClickListener? = null,
    rightTvListener: View.OnClickListener? = null,
    okClick: View.OnClickListener? = null,
    positiveClick: View.OnClickListener? = null,
    positiveClickListener: View.OnClickListener? = null,
    btnOkAction: View.OnClickListener? = null,
    onConfirmClick: View.OnClickListener? = null,
    cBottomSingleRightTextClickListener: View.OnClickListener? = null,
    onAppClick: View.OnClickListener? = null,
    // ---- 取消（左）按钮 ----
    cancelBtn: CharSequence? = null,
    cancelButton: CharSequence? = null,
    cancelBtnText: CharSequence? = null,
    cancelText: CharSequence? = null,
    leftBtnStr: CharSequence? = null,
    leftBtnString: CharSequence? = null,
    leftBtnText: CharSequence? = null,
    leftBtnTextString: CharSequence? = null,
    leftTv: CharSequence? = null,
    negativeButtonText: CharSequence? = null,
    negButtonTxt: CharSequence? = null,
    dialogCancelButtonStr: CharSequence? = null,
    buttonNegativeText: CharSequence? = null,
    btnCancelId: CharSequence? = null,
    mDefaultBtnText: CharSequence? = null,
    cBottomSingleLeftText: CharSequence? = null,
    leftBtnTextStrColor: Int? = null,
    leftTvTextColor: Int? = null,
    cancelTextColor: Int? = null,
    leftBtnTextStrSize: Float? = null,
    leftTvTextSize: Float? = null,
    btnCancelSizeValue: Float? = null,
    clickCancelButtonCallBack: View.OnClickListener? = null,
    onCancelBtnClick: View.OnClickListener? = null,
    dialogCancelCallback: View.OnClickListener? = null,
    leftBtnClickListener: View.OnClickListener? = null,
    leftTvListener: View.OnClickListener? = null,
    negativeButtonClick: View.OnClickListener? = null,
    cancelBtnListener: View.OnClickListener? = null,
    btnCancelAction: View.OnClickListener? = null,
    onCancelClick: View.OnClickListener? = null,
    isShowCancelBtn: Boolean? = null,
    // ---- 单个（中间）按钮 ----
    singleBtnText: CharSequence? = null,
    centerTv: CharSequence? = null,
    buttonContent: CharSequence? = null,
    cBottomSingleText: CharSequence? = null,
    button1Str: CharSequence? = null,
    onSingleBtnClick: View.OnClickListener? = null,
    singleBtnOnClick: View.OnClickListener? = null,
    centerTvListener: View.OnClickListener? = null,
    cBottomSingleTextClickListener: View.OnClickListener? = null,
    button1Callback: View.OnClickListener? = null,
    // ---- 样式与行为 ----
    btnTextSize: Float? = null,
    buttonCount: Int? = null,
    dividerScale: Float? = null,
    dialogStyle: DialogStyle? = null,
    cDialogStyle: DialogStyle? = null,
    style: DialogStyle? = null,
    dialogBackgroundStyle: DialogStyle? = null,
    dialogType: DialogType? = null,
    btnLayoutStyle: BtnLayoutStyle? = null,
    isCancelable: Boolean? = null,
    isCancelTag: Boolean? = null,
    translucentBackgroundColor: Int? = null,
    /** 显示在哪个界面上（为空时为当前界面） */
    val activity: Activity? = null,
) {
    /** 提示框外观 */
    enum class DialogStyle { SplitLine, BigImgApp, LeftBtnGray, NewStandard, BigTopImg }

    enum class DialogType { BigImgApp }

    enum class BtnLayoutStyle { SplitLine }

    // 同时给出 message 与 content 时，message 为正文、content 为补充说明
    private val mainText: CharSequence? = firstText(
        message, msg, text, spanStr, contentValue, inputMsgString, cText, hintContentText, contentText,
        (content as? CharSequence).takeIf { message.isNullOrEmpty() }
    )
    private val remarkText: CharSequence? = firstText(tips, (content as? CharSequence).takeIf { !message.isNullOrEmpty() })
    private val customContent: View? = content as? View
    private val contentGravityValue: Int? = contentGravity ?: dialogContentGravity ?: messageGravity ?: msgGravity
        ?: msgTextGravity ?: cContentAlign ?: gravity ?: dialogGravity
    private val contentColor: Int? = dialogContentTextColor ?: messageColor ?: msgColor ?: msgTextColor
    private val remarkColor: Int? = msgColor2 ?: tipsTextColor
    private val contentSize: Float? = contentTextSize ?: contentTextSizeSp ?: contentTextStrSize ?: messageTextSize
        ?: msgSize ?: msgTextSize ?: dialogContentSDpSize ?: cTextSize
    private val remarkSize: Float? = msgSize2 ?: tipsTextSize
    private val remarkMaxLength: Int? = tipsTextMaxLen?.toInt()
    private val remarkGravity: Int? = tipsTextGravity

    private val titleValueText: CharSequence? = firstText(
        title, dialogTitle, dlgTitle, titleText, titleValue, dialogTitleText, cDialogTitleText, titleContentText
    )
    private val titleGravityValue: Int? = titleGravity ?: gravity
    private val titleBold: Boolean = dialogTitleBold ?: true
    private val titleColor: Int? = dialogTitleTextColor
    private val titleSize: Float? = dialogTitleDpSize ?: titleTextSize ?: titleTextSizeSp

    private val topImageRes: Int? = imageRes ?: resourcesId ?: imageRId ?: resImgIc ?: contentIconRes ?: cImgRes
    private val topImageWidth: Float? = resourcesWidth ?: resImgWidth ?: xw ?: cDialogTitleWidth ?: topIconWidth
    // In the upgrade dialog the height and top margin arrive as topMarginDp and height (the test
    // page shows the same dialog with resourcesHeight 194 and resourcesMarginTop -80).
    private val topImageHeight: Float? = resourcesHeight ?: resImgHeight ?: yh ?: cDialogContentWidth ?: topMarginDp
    private val topImageMarginTop: Float? = resourcesMarginTop ?: height

    private val closeRes: Int? = closeIconResId ?: dialogCloseBtnIconResId ?: imgRes ?: iconResId ?: titleIconResId
        ?: topRightIconRes ?: cCloseImgRes ?: if (showCloseBtn == true) R.drawable.icon_close else null
    private val closeWidth: Float? = closeIconWidth ?: iconWidth ?: titleIconWidth ?: topRightIconW ?: cTopCloseImgWH
    private val closeHeight: Float? = closeIconHeight ?: iconHeight ?: titleIconHeight ?: topRightIconH ?: cTopCloseImgWH
    private val closeMarginTop: Float? = dialogCloseBtnMarginTop ?: imgMarginTop
    private val closeMarginEnd: Float? = dialogCloseBtnMarginEnd ?: imgMarginEnd ?: cTopCloseMarginRight
    private val closeClick: View.OnClickListener? = dialogCloseBtnClick

    private val confirmTextValue: CharSequence? = firstText(
        okBtn, titleConfirm, confirmText, confirmBtnText, rightBtnStr, rightBtnString, rightBtnTextString,
        rightBtnName, positiveButtonText, positiveButtonTxt, positiveText, dialogConfirmButtonStr,
        buttonPositiveText, rightTv, btnOk, mPrimaryBtnText, okBtnTxt, cBottomSingleRightText, dialogReminderBtnNameText
    )
    private val confirmColor: Int? = rightBtnTextStrColor ?: rightTvTextColor ?: okTextColor
    private val confirmSize: Float? = rightBtnTextStrSize ?: rightTvTextSize ?: btnOkSizeValue ?: btnTextSize
    private val confirmClick: View.OnClickListener? = rightListener ?: rightBtnOnClickBlock ?: listenerConfirm
        ?: onConfirmBtnClick ?: dialogConfirmCallback ?: positiveButtonClick ?: rightBtnClickListener ?: confirmOnClick
        ?: positiveButtonOnClickListener ?: rightTvListener ?: okClick ?: positiveClick ?: positiveClickListener
        ?: btnOkAction ?: onConfirmClick ?: cBottomSingleRightTextClickListener ?: onAppClick

    private val cancelTextValue: CharSequence? = firstText(
        cancelBtn, cancelButton, cancelBtnText, cancelText, leftBtnStr, leftBtnString, leftBtnText,
        leftBtnTextString, leftTv, negativeButtonText, negButtonTxt, dialogCancelButtonStr, buttonNegativeText,
        btnCancelId, mDefaultBtnText, cBottomSingleLeftText
    ) ?: if (isShowCancelBtn == true) "取消" else null
    private val cancelColor: Int? = leftBtnTextStrColor ?: leftTvTextColor ?: cancelTextColor
    private val cancelSize: Float? = leftBtnTextStrSize ?: leftTvTextSize ?: btnCancelSizeValue ?: btnTextSize
    private val cancelClick: View.OnClickListener? = clickCancelButtonCallBack ?: onCancelBtnClick ?: dialogCancelCallback
        ?: leftBtnClickListener ?: leftTvListener ?: negativeButtonClick ?: cancelBtnListener ?: btnCancelAction ?: onCancelClick

    private val centerTextValue: CharSequence? = firstText(singleBtnText, centerTv, buttonContent, cBottomSingleText, button1Str)
    private val centerSize: Float? = btnTextSize
    private val centerClick: View.OnClickListener? = onSingleBtnClick ?: singleBtnOnClick ?: centerTvListener
        ?: cBottomSingleTextClickListener ?: button1Callback

    private val styleValue: DialogStyle = dialogStyle ?: cDialogStyle ?: style ?: dialogBackgroundStyle
        ?: (if (dialogType == DialogType.BigImgApp) DialogStyle.BigImgApp else null)
        ?: (if (btnLayoutStyle == BtnLayoutStyle.SplitLine) DialogStyle.SplitLine else null)
        ?: DialogStyle.SplitLine
    private val singleButtonOnly: Boolean = buttonCount == 1

    /** 点返回键、点外部是否关闭 */
    internal val cancelable: Boolean? = isCancelable ?: isCancelTag
    internal val shadowColor: Int? = translucentBackgroundColor

    /**
     * 生成显示用的弹窗
     */
    fun createPopup(context: Context): BasePopupView = CommonDialogPopup(context, this)

    /**
     * 弹窗视图：按样式选择布局，填入文字、图片和按钮
     */
    private class CommonDialogPopup(context: Context, private val data: CommonDialog) : CenterPopupView(context) {

        override fun getImplLayoutId(): Int = when (data.styleValue) {
            DialogStyle.BigImgApp, DialogStyle.BigTopImg -> R.layout.dialog_alert_hint_big_img_app
            DialogStyle.NewStandard -> R.layout.dialog_alert_hint_new_standard
            else -> R.layout.dialog_alert_hint
        }

        override fun onCreate() {
            super.onCreate()
            val root = popupImplView ?: return
            val v = when (data.styleValue) {
                DialogStyle.BigImgApp, DialogStyle.BigTopImg -> AlertHintBigImgDialogBinding.bind(root).let {
                    Views(it.titleText, it.contentText, it.remarkText, it.titleImage, it.closeImage,
                        it.leftButton, it.centerButton, it.rightButton, it.leftDivider, it.rightDivider, it.radioLayout)
                }
                DialogStyle.NewStandard -> DialogAlertHintNewStandardBinding.bind(root).let {
                    Views(it.title, it.content, it.remark, it.titleImage, it.closeImage,
                        it.leftButton, it.centerButton, it.rightButton, it.leftDivider, it.rightDivider, it.radioLayout)
                }
                else -> DialogAlertHintBinding.bind(root).let {
                    Views(it.titleText, it.contentText, it.remarkText, it.titleImage, it.closeImage,
                        it.leftButton, it.centerButton, it.rightButton, it.leftDividerView, it.rightDividerView, it.radioLayout)
                }
            }
            bindViews(v)
        }

        private class Views(
            val title: TextView, val content: TextView, val remark: TextView, val topImage: ImageView,
            val close: ImageView, val left: TextView, val center: TextView, val right: TextView,
            val leftDivider: View, val rightDivider: View, val radio: View,
        )

        private fun bindViews(v: Views) {
            v.radio.visibility = View.GONE
            // 标题
            setText(v.title, data.titleValueText, data.titleColor, data.titleSize)
            data.titleGravityValue?.let { v.title.gravity = it }
            v.title.typeface = if (data.titleBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            // 正文（没有正文时标题即为提示内容）
            setText(v.content, data.mainText, data.contentColor, data.contentSize)
            data.contentGravityValue?.let { v.content.gravity = it }
            setText(v.remark, data.remarkText, data.remarkColor, data.remarkSize)
            data.remarkGravity?.let { v.remark.gravity = it }
            data.remarkMaxLength?.let { v.remark.maxEms = it }
            data.customContent?.let { custom ->
                (custom.parent as? ViewGroup)?.removeView(custom)
                (v.remark.parent as? ViewGroup)?.let { it.addView(custom, it.indexOfChild(v.remark) + 1) }
            }
            // 顶部图片
            val imageRes = data.topImageRes
            if (imageRes != null && imageRes != 0) {
                v.topImage.visibility = View.VISIBLE
                v.topImage.setImageResource(imageRes)
                sizeView(v.topImage, data.topImageWidth, data.topImageHeight)
                data.topImageMarginTop?.let { top ->
                    (v.topImage.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                        it.topMargin = AppUtils.dpToPx(top, context)
                        v.topImage.layoutParams = it
                    }
                }
            } else {
                v.topImage.visibility = View.GONE
            }
            // 关闭按钮
            val closeRes = data.closeRes
            if (closeRes != null && closeRes != 0) {
                v.close.visibility = View.VISIBLE
                v.close.setImageResource(closeRes)
                sizeView(v.close, data.closeWidth, data.closeHeight)
                (v.close.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                    data.closeMarginTop?.let { lp.topMargin = AppUtils.dpToPx(it, context) }
                    data.closeMarginEnd?.let { lp.marginEnd = AppUtils.dpToPx(it, context); lp.rightMargin = lp.marginEnd }
                    v.close.layoutParams = lp
                }
                // 没有左按钮时，左按钮的回调由关闭按钮执行（关闭即取消）
                val closeClick = data.closeClick ?: data.cancelClick.takeIf { data.cancelTextValue == null }
                v.close.setOnClickListener {
                    dismiss()
                    closeClick?.onClick(it)
                }
            } else {
                v.close.visibility = View.GONE
            }
            // 按钮：有几个显示几个；都没有时显示一个“我知道了”
            var leftText = data.cancelTextValue
            var rightText = data.confirmTextValue
            var centerText = data.centerTextValue
            var leftClick = data.cancelClick
            var rightClick = data.confirmClick
            // 中间按钮没有自己的回调时，执行调用处给了回调却没有显示的按钮的回调
            var centerClick = data.centerClick ?: rightClick.takeIf { rightText == null } ?: leftClick.takeIf { leftText == null }
            if (data.singleButtonOnly && centerText == null) {
                centerText = rightText ?: leftText
                centerClick = if (rightText != null) rightClick else leftClick
                leftText = null
                rightText = null
            }
            if (leftText == null && rightText == null && centerText == null) {
                centerText = "我知道了"
                centerClick = data.centerClick ?: rightClick ?: leftClick
            }
            bindButton(v.left, leftText, leftClick, data.cancelColor, data.cancelSize)
            bindButton(v.right, rightText, rightClick, data.confirmColor, data.confirmSize)
            bindButton(v.center, centerText, centerClick, null, data.centerSize)
            v.leftDivider.visibility = if (leftText != null && (centerText != null || rightText != null)) View.VISIBLE else View.GONE
            v.rightDivider.visibility = if (rightText != null && centerText != null) View.VISIBLE else View.GONE
            if (data.styleValue == DialogStyle.LeftBtnGray && data.cancelColor == null) {
                v.left.setTextColor(0xFF999999.toInt())
            }
        }

        private fun setText(view: TextView, value: CharSequence?, color: Int?, sizeSp: Float?) {
            if (value.isNullOrEmpty()) {
                view.visibility = View.GONE
                return
            }
            view.visibility = View.VISIBLE
            view.text = value
            color?.let { view.setTextColor(it) }
            sizeSp?.let { view.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
        }

        private fun bindButton(view: TextView, value: CharSequence?, click: View.OnClickListener?, color: Int?, sizeSp: Float?) {
            if (value.isNullOrEmpty()) {
                view.visibility = View.GONE
                return
            }
            setText(view, value, color, sizeSp)
            view.setOnClickListener {
                dismiss()
                click?.onClick(it)
            }
        }

        /** 宽高为 dp；-1 为铺满，为空不改 */
        private fun sizeView(view: View, widthDp: Float?, heightDp: Float?) {
            val lp = view.layoutParams ?: return
            widthDp?.let { lp.width = if (it < 0) ViewGroup.LayoutParams.MATCH_PARENT else AppUtils.dpToPx(it, context) }
            heightDp?.let { lp.height = if (it < 0) ViewGroup.LayoutParams.MATCH_PARENT else AppUtils.dpToPx(it, context) }
            view.layoutParams = lp
        }
    }

    /**
     * 显示与管理弹窗（CommonDialog.xxx、CommonDialog.builder.xxx、CommonDialog.instance.xxx 为同一组方法）
     */
    companion object {

        /** 按 tag 记录显示中的弹窗 */
        private val dialogMap = LinkedHashMap<String, BasePopupView>()

        val builder: Companion
            get() = this

        val instance: Companion
            get() = this

        @JvmStatic
        fun dialogs(): MutableMap<String, BasePopupView> = dialogMap

        /**
         * 显示弹窗。dialog 为弹窗视图或 [CommonDialog]；其后按位置的参数依类型取用：
         * 布尔（先返回键、后点外部是否关闭）、[PopupAnimation]、整数（动画时长）、
         * 小数（宽度占屏比例）、[XPopupCallback]。
         */
        fun show(
            dialog: Any? = null, tag: String? = null,
            p3: Any? = null, p4: Any? = null, p5: Any? = null, p6: Any? = null, p7: Any? = null, p8: Any? = null,
            p9: Any? = null, p10: Any? = null, p11: Any? = null, p12: Any? = null, p13: Any? = null, p14: Any? = null,
            p15: Any? = null, p16: Any? = null, p17: Any? = null, p18: Any? = null, p19: Any? = null, p20: Any? = null,
            p21: Any? = null, p22: Any? = null,
            data: Any? = null, dialogData: Any? = null,
            hostActivity: Activity? = null, activity: Activity? = null,
            dismissOnBackPressed: Boolean? = null, dismissOnTouchOutside: Boolean? = null,
            isDismissOnBackPressed: Boolean? = null, isDismissOnTouchOutside: Boolean? = null,
            isDestroyOnDismiss: Boolean? = null,
            popupAnimation: Any? = null,
            percentage: Float? = null, widthRatio: Float? = null, maxWidthRatio: Float? = null,
            dialogPadding: Float? = null, dialogDimAmount: Float? = null, isOverlayDark: Boolean? = null,
            enableDrag: Boolean? = null, isBottomPopup: Boolean? = null, ignorePopupPriority: Boolean? = null,
            onShowListener: XPopupCallback? = null, popupListener: XPopupCallback? = null,
        ) {
            val positional = listOf(p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20, p21, p22)
            val booleans = positional.filterIsInstance<Boolean>()
            showInternal(
                dialog ?: data ?: dialogData, tag,
                activity = hostActivity ?: activity,
                dismissOnBack = dismissOnBackPressed ?: isDismissOnBackPressed ?: booleans.getOrNull(0),
                dismissOnOutside = dismissOnTouchOutside ?: isDismissOnTouchOutside ?: booleans.getOrNull(1),
                animation = (popupAnimation ?: positional.firstOrNull { it is PopupAnimation }) as? PopupAnimation,
                destroyOnDismiss = isDestroyOnDismiss,
                hasShadow = isOverlayDark ?: dialogDimAmount?.let { it > 0f },
                callback = onShowListener ?: popupListener ?: positional.firstOrNull { it is XPopupCallback } as? XPopupCallback,
            )
        }

        fun showDialog(
            dialog: Any? = null, tag: String? = null, p3: Any? = null, p4: Any? = null,
            baseView: Any? = null, dialogTag: String? = null, activity: Activity? = null,
            dismissOnBackPressed: Boolean? = null, dismissOnTouchOutside: Boolean? = null,
            cancelable: Boolean? = null, isCancelable: Boolean? = null, isTouchOutCancel: Boolean? = null,
            isDestroyOnDismiss: Boolean? = null,
            animation: Any? = null, animationDuration: Int? = null,
            backgroundColor: Int? = null, navigationBarColor: Int? = null, hasNavigationBar: Boolean? = null,
            dimAmount: Float? = null, maxWidthPercent: Float? = null, dialogSideMarginProportion: Float? = null,
            isWrapContentHeight: Boolean? = null, isWrapContentWidth: Boolean? = null,
            xPopupCallback: XPopupCallback? = null, onDismiss: (() -> Unit)? = null,
        ) {
            val callback: XPopupCallback? = if (onDismiss == null) xPopupCallback else object : PopupListenerAdapter() {
                override fun onCreated(popupView: BasePopupView?) { xPopupCallback?.onCreated(popupView) }
                override fun beforeShow(popupView: BasePopupView?) { xPopupCallback?.beforeShow(popupView) }
                override fun onShow(popupView: BasePopupView?) { xPopupCallback?.onShow(popupView) }
                override fun beforeDismiss(popupView: BasePopupView?) { xPopupCallback?.beforeDismiss(popupView) }
                override fun onDismiss(popupView: BasePopupView?) {
                    xPopupCallback?.onDismiss(popupView)
                    onDismiss()
                }
                override fun onBackPressed(popupView: BasePopupView?): Boolean = xPopupCallback?.onBackPressed(popupView) ?: false
            }
            showInternal(
                dialog ?: baseView, tag ?: dialogTag, activity = activity,
                dismissOnBack = dismissOnBackPressed ?: cancelable ?: isCancelable ?: (p3 as? Boolean),
                dismissOnOutside = dismissOnTouchOutside ?: isTouchOutCancel ?: cancelable ?: (p4 as? Boolean),
                animation = animation as? PopupAnimation,
                destroyOnDismiss = isDestroyOnDismiss,
                hasShadow = dimAmount?.let { it > 0f },
                shadowColor = backgroundColor,
                navigationBarColor = navigationBarColor,
                callback = callback,
            )
        }

        fun showPopup(
            dialog: Any? = null, tag: String? = null, p3: Any? = null, p4: Any? = null,
            bgColor: Int? = null, popupAnimation: Any? = null, popupCallback: XPopupCallback? = null,
        ) = showInternal(
            dialog, tag, dismissOnBack = p3 as? Boolean, dismissOnOutside = p4 as? Boolean,
            animation = popupAnimation as? PopupAnimation, shadowColor = bgColor, callback = popupCallback
        )

        fun showCommonBottomPopup(
            dialog: Any? = null, tag: String? = null, p3: Any? = null, p4: Any? = null,
            navigationBarColor: Int? = null, popupAnimation: Any? = null,
        ) = showInternal(
            dialog, tag, dismissOnBack = p3 as? Boolean, dismissOnOutside = p4 as? Boolean,
            animation = popupAnimation as? PopupAnimation, navigationBarColor = navigationBarColor
        )

        fun showCustomDialog(
            dialog: Any? = null, isCancelable: Boolean? = null, isCanceledOnTouchOutside: Boolean? = null,
            widthScale: Float? = null,
        ) = showInternal(dialog, null, dismissOnBack = isCancelable, dismissOnOutside = isCanceledOnTouchOutside)

        /** 按 tag 关闭弹窗 */
        @JvmStatic
        fun dismissDialog(tag: String?) {
            tag ?: return
            dialogMap.remove(tag)?.dismiss()
        }

        fun dismiss(tag: String?) = dismissDialog(tag)

        fun dismissDialogByTag(vararg tags: String?) = tags.forEach { dismissDialog(it) }

        fun dismissPopups(vararg tags: String?) = tags.forEach { dismissDialog(it) }

        fun findDialogByTag(tag: String?): BasePopupView? = tag?.let { dialogMap[it] }

        fun getDialogByTag(tag: String?): BasePopupView? = findDialogByTag(tag)

        fun findDialog(tag: String?): BasePopupView? = findDialogByTag(tag)

        private fun showInternal(
            dialog: Any?, tag: String?, activity: Activity? = null,
            dismissOnBack: Boolean? = null, dismissOnOutside: Boolean? = null,
            animation: PopupAnimation? = null, destroyOnDismiss: Boolean? = null,
            hasShadow: Boolean? = null, shadowColor: Int? = null, navigationBarColor: Int? = null,
            callback: XPopupCallback? = null,
        ) {
            val host: Activity? = activity ?: (dialog as? CommonDialog)?.activity
                ?: App.globals.currentActivity?.takeIf { !it.isFinishing && !it.isDestroyed }
                ?: ActivityUtils.getTopActivity()
            val popup: BasePopupView = when (dialog) {
                is BasePopupView -> dialog
                is CommonDialog -> {
                    if (host == null) {
                        AppUtils.logLongMessage("CommonDialog: no activity to show $tag")
                        return
                    }
                    dialog.createPopup(host)
                }
                else -> {
                    AppUtils.logLongMessage("CommonDialog: nothing to show for $tag: $dialog")
                    return
                }
            }
            // 同一 tag 的弹窗只显示一个
            val key = tag ?: popup.javaClass.name
            dialogMap[key]?.let { if (it !== popup) it.dismiss() }
            val info = popup.popupInfo ?: PopupInfo()
            (dialog as? CommonDialog)?.cancelable?.let {
                info.dismissOnBackPressed = it
                info.dismissOnTouchOutside = it
            }
            dismissOnBack?.let { info.dismissOnBackPressed = it }
            dismissOnOutside?.let { info.dismissOnTouchOutside = it }
            animation?.let { info.popupAnimation = it }
            destroyOnDismiss?.let { info.isDestroyOnDismiss = it }
            hasShadow?.let { info.hasShadowBg = it }
            navigationBarColor?.let { info.navigationBarColor = it }
            val userCallback = callback ?: info.xPopupCallback
            info.xPopupCallback = CommonDialogListenerWrapper(userCallback.asAdapter(), key)
            popup.popupInfo = info
            dialogMap[key] = popup
            popup.show()
            val color = shadowColor ?: (dialog as? CommonDialog)?.shadowColor
            color?.let { popup.setBackgroundColor(it) }
        }

        private fun XPopupCallback?.asAdapter(): PopupListenerAdapter? {
            val cb = this ?: return null
            if (cb is PopupListenerAdapter) return cb
            return object : PopupListenerAdapter() {
                override fun onCreated(popupView: BasePopupView?) = cb.onCreated(popupView)
                override fun beforeShow(popupView: BasePopupView?) = cb.beforeShow(popupView)
                override fun onShow(popupView: BasePopupView?) = cb.onShow(popupView)
                override fun beforeDismiss(popupView: BasePopupView?) = cb.beforeDismiss(popupView)
                override fun onDismiss(popupView: BasePopupView?) = cb.onDismiss(popupView)
                override fun onBackPressed(popupView: BasePopupView?): Boolean = cb.onBackPressed(popupView)
            }
        }

        private fun firstText(vararg values: CharSequence?): CharSequence? = values.firstOrNull { !it.isNullOrEmpty() }
    }

    /**
     * 以 CommonDialog.Builder.xxx 调用的显示方法
     */
    object Builder {
        fun show(dialog: Any?, tag: String? = null) = CommonDialog.show(dialog, tag)

        fun showPopup(dialog: Any? = null, tag: String? = null, popupCallback: XPopupCallback? = null) =
            CommonDialog.showPopup(dialog, tag, popupCallback = popupCallback)
    }
}
