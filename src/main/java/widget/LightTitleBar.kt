/*
 * Builds a title bar from an inflated binding that holds a left icon, a title and a right slot
 * showing either an icon or a text. Callers restyle each part through receiver lambdas or through
 * setters that turn dp values into pixels using the application's display density. On creation the
 * bar takes full width and a 48dp height. It then installs a window-insets listener that turns the
 * system bar insets into top, left and right margins, so the bar sits below and inside those bars.
 * Toggling autoApplyInsets installs or removes that listener at any time.
 */
package widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.binding.LightTitleBarBinding
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R

/**
 * 全局通用共用的标题栏
 * 
 * @param context 上下文
 * @param attrs 属性
 * @param defStyleAttr 属性
 *
 */
class LightTitleBar @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * 标签栏布局
     */
    private val binding: LightTitleBarBinding =
        LightTitleBarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 是否根据系统栏 insets 自动调整外边距
     */
    var autoApplyInsets: Boolean = true
        set(value) {
            field = value
            // Runs on every assignment, including the one in init, so the listener always matches
            // the current value; setting false only detaches the listener, and margins already
            // applied stay as they are.
            setInsetsListener(value)
        }

    /**
     * The binding and the property initializer run before this block because they are declared
     * above it; the height is density*48 rounded to nearest, so at density 2.75 it is 132.5
     * truncated to 132 px.
     */
    init {
        // 宽度铺满，高度 48dp
        val layoutParams = MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            (App.getContext().resources.displayMetrics.density*48+0.5).toInt()
           )
        setLayoutParams(layoutParams)
        // This assignment is needed because the property initializer stores true without calling
        // the custom setter, so only this line attaches the insets listener.
        autoApplyInsets = true
    }

    /**
     * Registers the listener on this view itself, so insets that reach the title bar go to
     * InsetsListener; passing null removes it.
     */
    private fun setInsetsListener(enabled: Boolean) {
        if (enabled) {
            val systemBarsType = WindowInsetsCompat.Type.systemBars()
            ViewCompat.setOnApplyWindowInsetsListener(this, InsetsListener(systemBarsType, true))
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(this, null)
        }
    }

    /**
     * systemBars(): 来自 WindowInsetsCompat.Type.systemBars()，用于指定 insets 的类型。可以是 systemBars（系统栏）、statusBars（状态栏）、navigationBars（导航栏）等。
     *
     *consume: 控制对 insets 的处理方式，是否消费 insets。如果想要确保这个视图的所有子视图不会接收到这个类型的 insets，可以将其设置为 true
     *
     *getInsets(systemBars()): 获取系统栏的 Insets。系统栏包括状态栏、导航栏等，这个方法返回一个 Insets 对象，其中包含了系统栏的位置和大小信息。
     */
    private class InsetsListener(private val insetsType: Int, private val consume: Boolean) :
        androidx.core.view.OnApplyWindowInsetsListener {
        /**
         * Reads only the requested inset type and copies its top, left and right edges into the
         * bar's margins; the bottom margin is never touched. For a 72 px status bar and no side
         * bars, the bar ends up with topMargin 72 and zero side margins.
         */
        override fun onApplyWindowInsets(
            v: View, insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            val insetsCompat = insets.getInsets(insetsType)
            // This cast holds because setInsetsListener only registers this listener on a
            // LightTitleBar; the next cast requires the parent to give the bar MarginLayoutParams,
            // otherwise it throws ClassCastException.
            val titleBar = v as LightTitleBar
            val lp = titleBar.layoutParams as MarginLayoutParams
            lp.topMargin = insetsCompat.top
            lp.leftMargin = insetsCompat.left
            lp.rightMargin = insetsCompat.right
            // Assigning the params back makes the view request a new layout so the changed margins
            // take effect.
            titleBar.layoutParams = lp
            // setInsetsListener always passes consume as true, so CONSUMED is returned and
            // children of the bar receive no insets; with false the insets would pass on
            // untouched.
            return if (consume) WindowInsetsCompat.CONSUMED else insets
        }
    }

    /**
     * 修改左图标属性
     * 
     * @param config ImageView.() -> Unit 表示一个扩展函数类型，这是一个带有接收者参数的函数类型，
     * 可以类比和传参函数类似。这种类型的函数允许我们在调用它们时将函数体内的代码像是直接写在接收者对象上一样
     */
    fun configureLeftIcon(config: ImageView.() -> Unit) {
        // Runs the caller's block with the left icon as receiver, so any ImageView property can be
        // changed directly; nothing here alters visibility.
        binding.leftIcon.config()
    }
    
    /**
     * 修改右图标属性
     * @param config ImageView.() -> Unit
     */
    fun configureRightIcon(config: ImageView.() -> Unit) {
        binding.rightIcon.config()
    }

    /**
     * 修改右字属性
     * @param config TextView.() -> Unit
     */
    fun configureRightText(config: TextView.() -> Unit) {
        binding.rightText.config()
    }

    /**
     * Delegates straight to configureRightText with the same block.
     */
    fun configRightText(config: TextView.() -> Unit) = configureRightText(config)

    /** What a tap on the back (left) icon does. */
    fun setBackClick(onClick: (View) -> Unit) {
        // Wraps the callback in a listener on the left icon only; it neither shows the icon nor
        // changes its image, and a later call or setLeftIcon replaces it.
        binding.leftIcon.setOnClickListener { onClick(it) }
    }

    /**
     * Delegates straight to setBackClick with the same callback.
     */
    fun setOnBackClickListener(onClick: (View) -> Unit) = setBackClick(onClick)

    /**
     * 修改标题属性
     *
     * @param config TextView.() -> Unit
     */
    fun configureTitle(config: TextView.() -> Unit) {
        binding.title.config()
    }

    /**
     * 自定义左图标
     * 
     * @param iconRes 图标资源
     * @param paddingInDp 内边距-dp 
     * @param marginStartInDp 左间距-dp
     * @param onClick 点击回调
     */
    fun setLeftIcon(
        @DrawableRes iconRes: Int = R.drawable.ic_back,
        paddingInDp: Int = 12,
        marginStartInDp: Int = 4,
        onClick: (View) -> Unit,
    ) {
        // Makes the left icon visible and sets its image, click handler, equal padding on all four
        // sides and start margin, each dp value turned into pixels as density*dp+0.5 truncated.
        binding.leftIcon.run {
            visibility = View.VISIBLE
            setImageResource(iconRes)
            setOnClickListener(onClick)
            // With the default 12dp at density 3, each side gets 36.5 truncated to 36 px.
            setPadding(
                (App.getContext().resources.displayMetrics.density * paddingInDp + 0.5).toInt(),
                (App.getContext().resources.displayMetrics.density * paddingInDp + 0.5).toInt(),
                (App.getContext().resources.displayMetrics.density * paddingInDp + 0.5).toInt(),
                (App.getContext().resources.displayMetrics.density * paddingInDp + 0.5).toInt()
            )
            (layoutParams as MarginLayoutParams).apply {
                // The cast requires the icon's layout params to be MarginLayoutParams; marginStart
                // follows layout direction, so in right-to-left layouts it acts as the right
                // margin.
                this.marginStart =
                    (App.getContext().resources.displayMetrics.density * marginStartInDp + 0.5).toInt()
                // Inside apply, this is the params object while setLayoutParams resolves to the
                // icon from run, so the icon receives its own edited params and lays out again.
                setLayoutParams(this)
            }
        }
    }

    /**
     * 自定义右图标
     * 
     * @param iconRes 图标资源
     * @param paddingInDp 内边距-dp
     * @param marginEndInDp 右间距-dp
     * @param onClick 回调
     */
    fun setRightIcon(
        @DrawableRes iconRes: Int,
        paddingInDp: Int = 12,
        marginEndInDp: Int = 4,
        onClick: (View) -> Unit,
    ) {
        // The right slot shows one view at a time: this hides the text and setRightText hides the
        // icon, so whichever is called last stays visible.
        binding.rightText.visibility = View.GONE
        binding.rightIcon.run {
            visibility = View.VISIBLE
            setImageResource(iconRes)
            setOnClickListener(onClick)
            setPadding(
                (App.getContext().resources.displayMetrics.density * paddingInDp + 0.5).toInt(),
                (App.getContext().resources.displayMetrics.density * paddingInDp + 0.5).toInt(),
                (App.getContext().resources.displayMetrics.density * paddingInDp + 0.5).toInt(),
                (App.getContext().resources.displayMetrics.density * paddingInDp + 0.5).toInt()
            )
            (layoutParams as MarginLayoutParams).apply {
                // With the default 4dp at density 2, the end margin is 8.5 truncated to 8 px.
                this.marginEnd =
                    (App.getContext().resources.displayMetrics.density * marginEndInDp + 0.5).toInt()
                setLayoutParams(this)
            }
        }
    }

    /**
     * 自定义右字
     * 
     * @param text 文字
     * @param textSizeInDp 字号-dp
     * @param textColor 字色
     * @param paddingInDp 内边距-dp
     * @param marginEndInDp 右间距-dp
     * @param bold 是否加粗
     * @param onClick 点击回调
     */
    fun setRightText(
        text: CharSequence,
        textSizeInDp: Int = 16,
        @ColorInt textColor: Int = Color.WHITE,
        paddingInDp: Int = 8,
        marginEndInDp: Int = 8,
        bold: Boolean = false,
        onClick: (View) -> Unit,
    ) {
        binding.rightIcon.visibility = View.GONE
        binding.rightText.run {
            visibility = View.VISIBLE
            this.text = text
            setTextColor(textColor)
            // The size is given in dp units, so unlike sp it does not follow the user's font size
            // setting; 16 at density 3 renders as 48 px.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeInDp.toFloat())
            // A null family with a style picks the default typeface in bold or normal, so any
            // custom font set earlier is dropped.
            this.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
            this.setOnClickListener(onClick)
            this.setPadding(
                (App.getContext().resources.displayMetrics.density * paddingInDp + 0.5).toInt(),
                (App.getContext().resources.displayMetrics.density * paddingInDp + 0.5).toInt(),
                (App.getContext().resources.displayMetrics.density * paddingInDp + 0.5).toInt(),
                (App.getContext().resources.displayMetrics.density * paddingInDp + 0.5).toInt()
            )
            (layoutParams as MarginLayoutParams).apply {
                this.marginEnd =
                    (App.getContext().resources.displayMetrics.density * marginEndInDp + 0.5).toInt()
                setLayoutParams(this)
            }
        }
    }

    /**
     * 自定义标题
     * 
     * @param title 标题
     * @param textSizeInDp 字号-dp
     * @param textColor 字色
     * @param gravity gravity
     * @param bold 是否加粗
     */
    fun setTitle(
        title: CharSequence,
        textSizeInDp: Int = 18,
        @ColorInt textColor: Int = ContextCompat.getColor(context, R.color.color_B1),
        gravity: Int = Gravity.CENTER,
        bold: Boolean = true,
    ) {
        // Every style argument is applied even when the title is empty; when the color is omitted,
        // the default is read from the view's context on each call.
        binding.title.text = title
        binding.title.setTextColor(textColor)
        binding.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeInDp.toFloat())
        binding.title.gravity = gravity
        binding.title.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
        // An empty title sets the view to GONE so it takes no space; any non-empty text makes it
        // visible again.
        binding.title.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
