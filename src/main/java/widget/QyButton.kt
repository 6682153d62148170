/*
 * A RelativeLayout-based button that inflates its own layout, styles it from XML attributes, and
 * switches between a normal state and a loading state with an animated icon. The constructor
 * inflates the binding first and then runs applyAttributes, which reads the styled attributes,
 * places the icon and wires clicks to the registered OnClickListener. setLoading toggles
 * enablement and the icon animation, and startLoadingTimer arms a 15 second callback. Leaving the
 * loading state or detaching from the window cancels that timer.
 */
package widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.blankj.utilcode.util.SizeUtils
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.LayoutQyBottonBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.settings.AppConstants
import utils.AppUtils
import utils.setOnClickSingle

// The button reads the layout's text and loading views as text and loading.
private val LayoutQyBottonBinding.text get() = loadingText
private val LayoutQyBottonBinding.loading get() = loadingImage

/**
 * 一个支持自定义文本、颜色和加载状态的自定义Button
 *
 * 可通过XML属性或编程方式进行配置。
 */
class QyButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutQyBottonBinding
    private var buttonText: String = "登录"
    private var textColors: ColorStateList = ColorStateList.valueOf(Color.WHITE)
    private var loadingIconRes: Int = R.drawable.icon_buttonloading // 使用默认加载动画
    private var backgroundRes: Int = R.drawable.button_not_click_bg
    private var onClickListener: OnClickListener? = null
    private var timeoutDisposable: Disposable? = null

    /**
     * Lookups are cached by view id. Ids that findViewById does not find are not stored, so they
     * are searched again on every call.
     */
    val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        // After a first successful lookup, later calls return the stored view even if it has since
        // left the hierarchy, until clearViewCache empties the map.
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    init {
        // The layout is inflated before applyAttributes because that method reads and rearranges
        // the binding's views. The property defaults above are already set at this point, since
        // their initializers run before this block.
        binding = LayoutQyBottonBinding.inflate(LayoutInflater.from(context), this, true)
        applyAttributes(context, attrs)
    }
    /**
     * This goes through the container's handler installed in applyAttributes, so a programmatic
     * click reaches onClickListener the same way a tap does.
     */
    fun performButtonClick() {
        binding.container.callOnClick()
    }

    fun getButtonBackground(): Drawable? = binding.container.background

    // Screens read and write these as properties.
    @get:JvmName("buttonBackgroundValue")
    val buttonBackground: Drawable? get() = getButtonBackground()
    /**
     * The JVM names keep this property's accessors from clashing with the explicit getText and
     * setText functions, which share the same JVM signatures.
     */
    @get:JvmName("textValue") @set:JvmName("assignText")
    var text: CharSequence
        get() = getText()
        set(value) = setText(value)

    fun getText(): CharSequence = binding.text.text

    /**
     * 获取按钮当前状态。
     * @return 如果按钮处于激活状态返回 true，否则返回 false。
     */
    fun isButtonEnabled(): Boolean = binding.container.isEnabled

    /**
     * 设置按钮点击监听器。
     * @param onClickListener 实现 [OnClickListener] 接口的监听器。
     */
    fun setClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * 设置按钮为加载状态或正常状态。
     * 加载状态下，按钮会禁用并显示加载动画。
     * @param isLoading 如果为 true，则设置为加载状态；如果为 false，则设置为正常状态。
     */
    fun setLoading(isLoading: Boolean) {
        // Disabling both the container and the label blocks clicks while loading and lets
        // state-based colours show the disabled look.
        binding.container.isEnabled = !isLoading
        binding.text.isEnabled = !isLoading

        if (isLoading) {
            binding.loading.visibility = VISIBLE
            binding.loading.start()
        } else {
            binding.loading.visibility = GONE
            binding.loading.stop()
            // Only the leaving path cancels the timer. Entering the loading state does not start
            // one, so callers arm it separately with startLoadingTimer.
            cancelTimeout()
        }
    }
    /**
     * 从XML属性和代码中应用自定义属性。
     *
     * @param context 上下文。
     * @param attrs 包含自定义属性的XML属性集。
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // The value -1 means no size was given in XML, so the layout's own text size is kept.
        var textSize = -1
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.e2)

            // 文本属性
            buttonText = typedArray.getString(4) ?: buttonText
            // When an attribute is absent, the `?:` falls back to the default already held in the
            // field.
            textColors = typedArray.getColorStateList(5) ?: textColors
            textSize = typedArray.getDimensionPixelSize(6, -1)

            // 加载图标与背景
            loadingIconRes =
                    typedArray.getResourceId(1, loadingIconRes)
            backgroundRes = typedArray
                    .getResourceId(0, backgroundRes)

            // 图文排列设置
            val margin =
                    typedArray.getDimensionPixelSize(2, SizeUtils.dp2px(10.0f))
            // With no attribute set, the value defaults to 1, which keeps the icon after the text.
            // A value other than 0 or 1 changes nothing, and the margin is then unused.
            val iconTextAlignment = typedArray.getInt(3, 1)
            when (iconTextAlignment) {
                0 -> {
                    // 移动图标在文本之前
                    val iconView = binding.loading
                    val textView = binding.text
                    val iconContainer = binding.contentLayout

                    // The container is emptied and refilled icon first, then text, so the icon
                    // comes before the text. The cast below assumes the icon's params are
                    // MarginLayoutParams.
                    iconContainer.removeAllViews()

                    val newIconParams = (iconView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        marginEnd = margin
                        marginStart = 0
                    }
                    iconContainer.addView(iconView, newIconParams)
                    iconContainer.addView(textView)
                }

                1 -> {
                    // 图标在文字之后
                    val iconView = binding.loading
                    // Here the icon stays in its layout position and only gains a start margin,
                    // for example the 10dp default converted to pixels.
                    val layoutParams = iconView.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.marginStart = margin
                    iconView.layoutParams = layoutParams
                }
            }

            typedArray.recycle()
        }

        // Clicks are forwarded only when a listener has been registered. A click before
        // setClickListener does nothing.
        binding.container.setOnClickSingle {
            onClickListener?.onClick()
        }
        binding.text.text = buttonText
        binding.text.setTextColor(textColors)
        // The XML size is applied in pixels, unlike setTextSize, which takes dp.
        if (textSize != -1){
            binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
        binding.container.setBackgroundResource(backgroundRes)
        binding.loading.setImageResource(loadingIconRes)
        binding.loading.prepare(false, 2000)
    }

    /**
     * 设置按钮的文本。
     * @param text 按钮显示的文本。
     */
    fun setText(text: CharSequence) {
        binding.text.text = text
    }
    fun setTextColor(color: Int) {
        binding.text.setTextColor(color)
    }

    fun setTextFont(font: Typeface) {
        binding.text.typeface = font
    }

    /**
     * The value is interpreted as dp. For example, 16 gives 16dp, scaled by screen density.
     */
    fun setTextSize(sizeInDp: Int) {
        binding.text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeInDp.toFloat())
    }
    fun setTextColor(colors: ColorStateList) {
        binding.text.setTextColor(colors)
    }

    /**
     * 开始计时器，超过指定时间则触发回调函数。
     * @param timeOutCallBack 超过指定时间时要调用的回调函数。
     */
    fun startLoadingTimer(timeOutCallBack: () -> Unit) {
        val observable = Observable.timer(15L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
        // Any earlier timer is disposed first, so at most one timeout is pending and only the
        // latest callback can fire.
        cancelTimeout()
        // The callback runs on the main thread 15 seconds after subscription unless it is
        // cancelled first.
        timeoutDisposable = observable.subscribe {
            AppUtils.helpers.log("绑定联机宝插件===>startLoadingTimer 响应超时 (${AppConstants.ConnectionType.BINDPLUGIN})")
            timeOutCallBack.invoke()
        }
    }

    /**
     * 取消计时器订阅。
     */
    private fun cancelTimeout() {
        val disposable = timeoutDisposable
        // Only a live subscription is disposed and cleared.
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
            timeoutDisposable = null
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here keeps the timeout callback from firing after the view has left the
        // window.
        cancelTimeout()
    }
    fun setBackground(id: Int) {
        binding.container.setBackgroundResource(id)
    }

    /**
     * Unlike setLoading, this leaves the loading icon and the timer untouched.
     */
    fun setClickAble(boolean: Boolean) {
        binding.container.isEnabled = boolean
        binding.text.isEnabled = boolean
    }

    /**
     * 按钮点击事件的监听器接口。
     */
    interface OnClickListener {
        fun onClick()
    }
}
