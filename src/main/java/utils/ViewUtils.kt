/*
 * Collects view helpers on one singleton: shape, gradient, ripple and palette-based backgrounds,
 * dp to px conversion, sizing, margins, visibility, compound drawables, animations, and adding or
 * removing a top-level view on an activity's decor view. Most background requests end in
 * setShapeBackground, which builds a GradientDrawable through createGradientDrawable, wraps it in
 * a one-layer LayerDrawable for stroke insets and optionally in a RippleDrawable. Sizes given in
 * dp pass through dpToPx. The object holds two pieces of shared state: loadingAnimators, which
 * lets a repeat startLoadingAnimation call cancel the earlier animator for the same view, and
 * paletteTask, the latest palette extraction, which the next applyPaletteBackground call cancels.
 * showTopView and removeTopView are called in pairs, posting MsgOperationEvent with a true and a
 * false flag.
 */
package utils

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.os.AsyncTask
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.palette.graphics.Palette
import androidx.annotation.AnyRes as ResId
import com.blankj.utilcode.util.BarUtils
import events.MsgOperationEvent
import events.post
import widget.CenterPopupForLoading

/**
 * Single instance holding all helpers. The int constants at the end are the codes that
 * createGradientDrawable compares shapeType, gradientType and orientationGradient against.
 */
object ViewUtils {

    /** 在 parent 中按 id 查找子视图（parent 为空时为 null） */
    @JvmStatic
    fun findViewById(parent: ViewGroup?, id: Int): View? = parent?.findViewById(id)

    /** 同 [setViewsVisible]（以 ViewUtils.Visibility 形式调用） */
    object Visibility {
        // The vararg is spread with *, so the outer method gets the same elements rather than one
        // nested array.
        fun setViewsVisible(isShow: Boolean, vararg viewAry: View?) = ViewUtils.setViewsVisible(isShow, *viewAry)
    }

    /** 显示加载弹窗（同 [showLoadingDialog]） */
    fun showPopup(context: Activity) = showLoadingDialog(context)

    /** 扩大控件的点击区域（px） */
    fun expandTouchArea(view: View, expendSize: Int) = view.expandTouchArea(expendSize)

    /** dp 转 px（同 [dpToPx]） */
    fun dpToPixel(context: Context?, dpValue: Float): Int = dpToPx(context, dpValue)

    /** 设置控件高度（dp） */
    fun setDpHeight(context: Context?, view: View?, heightDp: Float) = setViewSize(context, view, f = heightDp)

    /** 纯色圆角背景，radiusSimple 为 dp */
    fun applyShape(context: Context, view: View?, solidColor: Int? = null, radiusSimple: Float? = null) =
        ShapeDrawableHelper.applyShape(context, view, solidColor, radiusSimple)

    /** 纯色圆角背景，radiusHtPx 为 px */
    fun setShapeStyle(context: Context, view: View?, solidColor: Int, radiusHtPx: Float) {
        // Replaces any existing background. The radius is used as pixels exactly as given, and
        // context is never read.
        view?.background = GradientDrawable().apply {
            setColor(solidColor)
            cornerRadius = radiusHtPx
        }
    }

    /**
     * 圆角背景（可带描边、点击水波纹）：cornerRadiusSp 为圆角（dp），borderWidthDp 为描边宽度（dp）
     */
    fun applyBackground(
        context: Context, view: View?, backgroundColor: Int? = null, cornerRadiusSp: Float? = null,
        borderWidthDp: Int? = null, borderColor: Int? = null, rippleEnable: Boolean = false,
        defaultRippleColor: Int = 0x66000000,
    ) = ShapeDrawableHelper.setShapeBackground(
        context, view, colorFill = backgroundColor, radiusCorner = cornerRadiusSp,
        strokeWidth = borderWidthDp?.let { dpToPx(context, it.toFloat()) }, strokeColor = borderColor,
        haveRipple = rippleEnable, colorRipple = defaultRippleColor
    )

    /** 把控件裁剪成圆角（radius 为 px，不小于控件短边一半时为圆形） */
    fun setRadius(view: View?, radius: Int) {
        view ?: return
        // The outline is rebuilt from the view's current width and height whenever the framework
        // asks for it, so it follows later size changes.
        view.outlineProvider = object : android.view.ViewOutlineProvider() {
            override fun getOutline(v: View, outline: android.graphics.Outline) {
                // The radius is capped at half the shorter side. For a 200x80 px view and radius
                // 100, min(100, 40) gives 40, so the short ends become fully round.
                outline.setRoundRect(0, 0, v.width, v.height, minOf(radius, minOf(v.width, v.height) / 2).toFloat())
            }
        }
        // Without clipToOutline the outline only shapes shadows. With it, the view and its content
        // are clipped to the rounded rectangle.
        view.clipToOutline = true
    }

    /**
     * Keys are weak references, so an entry does not by itself keep its view reachable. The map
     * stores at most one animator per view.
     */
    private val loadingAnimators = java.util.WeakHashMap<View, android.animation.ValueAnimator>()

    /**
     * 加载进度动画：在控件前景上画一层半透明的进度条，从 0 按 progressSpeed（每秒百分比）增长到
     * maxProgress（百分比）后重新开始，控件离开窗口时停止。再次调用时替换之前的动画。
     */
    fun startLoadingAnimation(
        context: Context?, mKeepAwardProgressView: View?, progressSpeed: Float = 15f, maxProgress: Float = 100f,
    ) {
        val view = mKeepAwardProgressView ?: return
        // Cancels and drops an earlier animator for this view, so a repeat call does not leave an
        // older animator running alongside the new one.
        loadingAnimators.remove(view)?.cancel()
        // ClipDrawable shows a horizontal slice of the tinted ColorDrawable, starting at the start
        // edge. Its level, from 0 to 10000, sets how much of the width is visible.
        val progressDrawable = android.graphics.drawable.ClipDrawable(
            android.graphics.drawable.ColorDrawable(Color.parseColor("#330089FF")), Gravity.START,
            android.graphics.drawable.ClipDrawable.HORIZONTAL
        )
        // Replaces whatever foreground the view had. The old foreground is not restored when the
        // animation stops.
        view.foreground = progressDrawable
        // Clamped to the percent range. A value above 100 becomes 100, and a value of 0 or below
        // gives an empty 0-to-0 range.
        val max = maxProgress.coerceIn(0f, 100f)
        // A speed of zero or below falls back to 15 percent per second, which also keeps the
        // duration division from using zero.
        val speed = if (progressSpeed > 0f) progressSpeed else 15f
        val animator = android.animation.ValueAnimator.ofFloat(0f, max).apply {
            // The duration is the time to go from 0 to max at the given speed. With max 100 and
            // speed 15, 100 / 15 * 1000 gives about 6666 ms. The 1 ms floor covers max 0.
            duration = (max / speed * 1000).toLong().coerceAtLeast(1L)
            repeatCount = android.animation.ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            // A percent becomes a ClipDrawable level by multiplying by 100. So 50 percent gives
            // level 5000, which shows half the width.
            addUpdateListener { progressDrawable.level = ((it.animatedValue as Float) * 100).toInt() }
        }
        loadingAnimators[view] = animator
        // Each call adds its own listener. On detach it cancels only this call's animator and then
        // removes itself, so it fires once. The map entry stays until the next call for the view
        // or until the view is no longer reachable.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                animator.cancel()
                v.removeOnAttachStateChangeListener(this)
            }
        })
        // Starts right away even if the view is not attached yet. The listener only acts on a
        // later detach.
        animator.start()
    }

    /**
     * Holds the task from the latest palette extraction, so applyPaletteBackground can cancel a
     * still-running one before starting another.
     */
    private var paletteTask: AsyncTask<Bitmap?, Void?, Palette?>? = null

    /**
     * description：快速设置shape类型背景
     * @param context
     * @param view
     * @param shapeType
    0：SHAPE_RECTANGLE：矩形，四个圆角半径可单独指定；
    1：SHAPE_OVAL：椭圆/圆形；
    2：SHAPE_LINE：线形；
    3：SHAPE_RING：环形；
     * @param colorFill  背景填充色
     * @param radiusTopLeft   左上角圆角半径
     * @param radiusTopRight  右上角圆角半径
     * @param radiusBottomLeft    左下角圆角半径
     * @param radiusBottomRight    右下角圆角半径
     * @param radiusCorner  四个角相同圆角半径，可不用此参数，直接用上面的单独指定四个角即可
     * @param gradientType  0：GRADIENT_LINEAR 线性 再加orientationGradient方向；
    1：GRADIENT_RADIAL 中心向周围填充且每个圆心半径一样；
    2：GRADIENT_SWEEP，扇形扫描；
     * @param orientationGradient  当gradientType=0，即GRADIENT_LINEAR时有用：0：TOP_BOTTOM 从上到下；
    1：TR_BL 右上到左下；
    2：RIGHT_LEFT 从右到左；
    3：BR_TL 右下到左上；
    4：BOTTOM_TOP 从下到上；
    5：BL_TR 左下到右上；
    6：LEFT_RIGHT 从左到右；
    7：TL_BR 左上到右下；
     * @param radiusGradient   当gradientType=1，即GRADIENT_RADIAL时有用：gradientRadius 针对RADIAL的梯度半径
     * @param centerX   填充位置的center，都为百分比，左上角为起点
     * @param centerY
     * @param colorStart    填充色，当为渐变时，为起始颜色
     * @param colorCenter   填充色，当为渐变时，为中间过渡颜色
     * @param colorEnd   填充色，当为渐变时，为终止颜色
     * @param strokeWidth    边框宽度
     * @param strokeColor    边框颜色
     * @param strokeDashWidth    当虚线时，每段线的宽度
     * @param strokeDashGap   当虚线时，线段之间的间隔
     * @param strokePaddingLeft 边框偏移量
     * @param strokePaddingTop
     * @param strokePaddingRight
     * @param strokePaddingBottom
     * @param haveRipple    是否需要水波纹效果，默认为false
     * @param colorRipple  水波纹效果背景色
     */
    fun setShapeBackground(
        context: Context?,
        view: View?,
        shapeType: Int? = 0,
        colorFill: Int? = 0,
        radiusTopLeft: Float? = 0f,
        radiusTopRight: Float? = 0f,
        radiusBottomLeft: Float? = 0f,
        radiusBottomRight: Float? = 0f,
        radiusCorner: Float? = 0f,
        gradientType: Int? = 0,
        orientationGradient: Int? = 0,
        radiusGradient: Int? = 0,
        centerX: Float? = 0.5f,
        centerY: Float? = 0.5f,
        colorStart: Int? = 0,
        colorCenter: Int? = 0,
        colorEnd: Int? = 0,
        strokeWidth: Int? = 0,
        strokeColor: Int? = 0,
        strokeDashWidth: Int? = 0,
        strokeDashGap: Int? = 0,
        strokePaddingLeft: Int? = 0,
        strokePaddingTop: Int? = 0,
        strokePaddingRight: Int? = 0,
        strokePaddingBottom: Int? = 0,
        haveRipple: Boolean? = false,
        colorRipple: Int? = 0x66000000
    ) {
        // Nothing happens without both a context and a view, because the drawable needs the
        // context for dp conversion.
        if (context == null || view == null) {
            return
        }
        // LayerDrawable takes an array of layers. The single layer here is the shape that the
        // stroke padding insets.
        val drawables = arrayOfNulls<Drawable>(1)
        drawables[0] = createGradientDrawable(
            context,
            shapeType,
            colorFill,
            radiusTopLeft,
            radiusTopRight,
            radiusBottomLeft,
            radiusBottomRight,
            radiusCorner,
            gradientType,
            orientationGradient,
            radiusGradient,
            centerX,
            centerY,
            colorStart,
            colorCenter,
            colorEnd,
            strokeWidth,
            strokeColor,
            strokeDashWidth,
            strokeDashGap
        )
        val layerDrawable = LayerDrawable(drawables)
        // The insets are used as raw pixels, without dpToPx, and pull the shape in from the view's
        // edges. All four values must be non-null because of the !! operators.
        layerDrawable.setLayerInset(0, strokePaddingLeft!!, strokePaddingTop!!, strokePaddingRight!!,
            strokePaddingBottom!!)
        // With ripple, the layer is the content and the mask is null, so the ripple is masked to
        // what the content layers draw. haveRipple and colorRipple must be non-null.
        if (haveRipple!!) {
            val rippleColor = ColorStateList.valueOf(colorRipple!!)
            view.background = RippleDrawable(
                rippleColor,
                layerDrawable,
                null
            )
        } else {
            view.background = layerDrawable
        }
    }

    /**
     * Turns the int codes into a GradientDrawable. Corner radii, stroke width and dash width go
     * through dpToPx. The gradient radius, gradient centre and dash gap are used as given.
     */
    private fun createGradientDrawable(
        context: Context?,
        shapeType: Int? = 0,
        colorFill: Int? = 0,
        radiusTopLeft: Float? = 0f,
        radiusTopRight: Float? = 0f,
        radiusBottomLeft: Float? = 0f,
        radiusBottomRight: Float? = 0f,
        radiusCorner: Float? = 0f,
        gradientType: Int? = 0,
        orientationGradient: Int? = 0,
        radiusGradient: Int? = 0,
        centerX: Float? = 0.5f,
        centerY: Float? = 0.5f,
        colorStart: Int? = 0,
        colorCenter: Int? = 0,
        colorEnd: Int? = 0,
        strokeWidth: Int? = 0,
        strokeColor: Int? = 0,
        strokeDashWidth: Int? = 0,
        strokeDashGap: Int? = 0
    ): GradientDrawable {
        //0：SHAPE_RECTANGLE：矩形，四个圆角半径可单独指定；
        //1：SHAPE_OVAL：椭圆/圆形；
        //2：SHAPE_LINE：线形；
        //3：SHAPE_RING：环形，
        val gradientDrawable = GradientDrawable()
        // For rectangles, setCornerRadii takes eight values: an x and y radius per corner, in the
        // order top-left, top-right, bottom-right, bottom-left. Each dp radius is repeated for x
        // and y. Any other shapeType, including null, skips all radius handling, and codes 1 to 3
        // only set the shape kind.
        if (shapeType == SHAPE_RECTANGLE) {
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            gradientDrawable.setCornerRadii(
                floatArrayOf(
                    dpToPx(context, radiusTopLeft!!).toFloat(),
                    dpToPx(context, radiusTopLeft).toFloat(),
                    dpToPx(context, radiusTopRight!!).toFloat(),
                    dpToPx(context, radiusTopRight).toFloat(),
                    dpToPx(context, radiusBottomRight!!).toFloat(),
                    dpToPx(context, radiusBottomRight).toFloat(),
                    dpToPx(context, radiusBottomLeft!!).toFloat(),
                    dpToPx(context, radiusBottomLeft).toFloat()
                )
            )
            // A non-zero radiusCorner then replaces the per-corner radii for all corners, because
            // setting cornerRadius clears the radii array. For example, 8 dp at density 2.0 gives
            // 16.5, which truncates to 16 px on every corner.
            if (radiusCorner != 0f) {
                gradientDrawable.cornerRadius = dpToPx(context, radiusCorner!!).toFloat()
            }
        } else if (shapeType == SHAPE_OVAL) {
            gradientDrawable.shape = GradientDrawable.OVAL
        } else if (shapeType == SHAPE_LINE) {
            gradientDrawable.shape = GradientDrawable.LINE
        } else if (shapeType == SHAPE_RING) {
            gradientDrawable.shape = GradientDrawable.RING
        }
        // Sets a solid fill first. If the start and end colours pass the check below, setColors
        // replaces this fill with a three-stop gradient.
        gradientDrawable.setColor(colorFill!!)
        // A null or unknown gradientType sets no gradient type. Orientation is only read for the
        // linear type, and an unknown orientation code keeps the drawable's current orientation.
        if (gradientType == GRADIENT_LINEAR) {
            //GRADIENT_LINEAR 线性 再加orientationGradient方向；
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            if (orientationGradient == ORIENTATION_TOP_BOTTOM) {
                gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            } else if (orientationGradient == ORIENTATION_TR_BL) {
                gradientDrawable.orientation = GradientDrawable.Orientation.TR_BL
            } else if (orientationGradient == ORIENTATION_RIGHT_LEFT) {
                gradientDrawable.orientation = GradientDrawable.Orientation.RIGHT_LEFT
            } else if (orientationGradient == ORIENTATION_BR_TL) {
                gradientDrawable.orientation = GradientDrawable.Orientation.BR_TL
            } else if (orientationGradient == ORIENTATION_BOTTOM_TOP) {
                gradientDrawable.orientation = GradientDrawable.Orientation.BOTTOM_TOP
            } else if (orientationGradient == ORIENTATION_BL_TR) {
                gradientDrawable.orientation = GradientDrawable.Orientation.BL_TR
            } else if (orientationGradient == ORIENTATION_LEFT_RIGHT) {
                gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            } else if (orientationGradient == ORIENTATION_TL_BR) {
                gradientDrawable.orientation = GradientDrawable.Orientation.TL_BR
            }
        } else if (gradientType == GRADIENT_RADIAL) {
            //GRADIENT_RADIAL 中心向周围填充且每个圆心半径一样
            gradientDrawable.gradientType = GradientDrawable.RADIAL_GRADIENT;
            // The radius is passed as raw pixels. The centre values are fractions of the bounds,
            // so 0.5f, 0.5f is the middle.
            gradientDrawable.gradientRadius = radiusGradient!!.toFloat()
            gradientDrawable.setGradientCenter(centerX!!, centerY!!)
        } else if (gradientType == GRADIENT_SWEEP) {
            //GRADIENT_SWEEP，扇形扫描
            gradientDrawable.gradientType = GradientDrawable.SWEEP_GRADIENT;
            gradientDrawable.setGradientCenter(centerX!!, centerY!!)
        }
        // Gradient colours are used only when neither start nor end equals 0, so the default zeros
        // keep the solid colorFill. colorCenter is always included, so leaving it at 0 puts a
        // transparent stop in the middle. Start 0xFFFF0000, centre 0xFF00FF00 and end 0xFF0000FF
        // give a red-green-blue ramp.
        if ((colorStart == null || colorStart != 0)
            && (colorEnd == null || colorEnd != 0)
        ) gradientDrawable.setColors(
            intArrayOf(
                colorStart!!,
                colorCenter!!, colorEnd!!
            )
        )
        // A stroke is always set, and a width of 0 draws no border. A dash width of 0 draws a
        // solid line. The dash gap is taken in pixels, while the width and dash width are
        // converted from dp.
        gradientDrawable.setStroke(
            dpToPx(context, strokeWidth!!.toFloat()),
            strokeColor!!, dpToPx(context, strokeDashWidth!!.toFloat()).toFloat(),
            strokeDashGap!!.toFloat()
        )
        return gradientDrawable
    }

    /**
     * Loads the resource drawable and passes it on. Without a context the drawable is null, which
     * makes setCompoundDrawableAround clear all compound drawables.
     */
    fun setCompoundDrawableFromRes(
        context: Context?,
        textView: TextView?,
        @ResId imgResId: Int,
        imgWidthDp: Int,
        imgHeightDp: Int,
        imgPaddingDp: Int,
        direction: Int
    ) {
        val aroundDrawable =
            context?.resources?.let { ResourcesCompat.getDrawable(it, imgResId, null) }
        setCompoundDrawableAround(
            context,
            textView,
            aroundDrawable,
            imgWidthDp,
            imgHeightDp,
            imgPaddingDp,
            direction
        )
    }

    /**
     * description：快速设置TextView周围四个方向的图片，
     * 需要注意的是setCompoundDrawablePadding()用来间距textView框起来的内容的间隔
     *
     * @param context              上下文
     * @param textView 要设置周围图片的textView
     * @param aroundDrawable       要set的drawable
     * @param imgWidthDp             要set的drawable的宽,单位：dp
     * @param imgHeightDp            要set的drawable的高,单位：dp
     * @param imgPaddingDp       图片与textView内容的padding,单位：dp
     * @param direction            图片around的方向，
     * 可以通过Gravity.LEFT/Gravity.START，Gravity.TOP，Gravity.RIGHT/Gravity.END，Gravity.BOTTOM来指定
     */
    fun setCompoundDrawableAround(
        context: Context?,
        textView: TextView?,
        aroundDrawable: Drawable? = null,
        imgWidthDp: Int? = null,
        imgHeightDp: Int? = null,
        imgPaddingDp: Int? = null,
        direction: Int? = null
    ) {
        // setCompoundDrawables uses the drawable's bounds as they stand, not its intrinsic size,
        // so the bounds are set from the dp sizes before the drawable is attached.
        if (aroundDrawable != null) {
            //调用setBounds()方法来确定图形的位置
            val width = dpToPx(context, imgWidthDp?.toFloat())
            val height = dpToPx(context, imgHeightDp?.toFloat())
            aroundDrawable.setBounds(0, 0, width, height)
            textView?.compoundDrawablePadding =
                (dpToPx(context, imgPaddingDp?.toFloat()))
            // Each branch fills all four slots, so afterwards only one side shows a drawable. A
            // direction that matches no branch still sets the padding and bounds but leaves the
            // existing drawables as they were.
            if (direction == Gravity.LEFT || direction == Gravity.START) {
                textView?.setCompoundDrawables(aroundDrawable, null, null, null)
            } else if (direction == Gravity.TOP) {
                textView?.setCompoundDrawables(null, aroundDrawable, null, null)
            } else if (direction == Gravity.RIGHT || direction == Gravity.END) {
                textView?.setCompoundDrawables(null, null, aroundDrawable, null)
            } else if (direction == Gravity.BOTTOM) {
                textView?.setCompoundDrawables(null, null, null, aroundDrawable)
            }
        } else { //去掉drawable的情况
            // Clearing also sets the padding to zero, so no gap remains where the drawable was.
            textView?.compoundDrawablePadding = (0)
            textView?.setCompoundDrawables(null, null, null, null)
        }
    }

    /**
     * description：设置view显示或隐藏
     * @param isShow
     * @param viewAry
     */
    fun setViewsVisible(isShow: Boolean, vararg viewAry: View?) {
        // Null entries are skipped, and visibility is written only when it differs from the
        // target. Hiding uses GONE, which gives up the view's layout space.
        if (viewAry.isNotEmpty()) {
            for (view in viewAry) {
                if (null == view) {
                    continue
                }
                if (isShow) {
                    if (view.visibility != View.VISIBLE) {
                        view.visibility = View.VISIBLE
                    }
                } else if (view.visibility != View.GONE) {
                    view.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Same loop as setViewsVisible, except hidden views become INVISIBLE and keep their layout
     * space.
     */
    fun setViewsVisibleOrInvisible(isShow: Boolean, vararg viewAry: View?) {
        if (viewAry.isNotEmpty()) {
            for (view in viewAry) {
                if (null == view) {
                    continue
                }
                if (isShow) {
                    if (view.visibility != View.VISIBLE) {
                        view.visibility = View.VISIBLE
                    }
                } else if (view.visibility != View.INVISIBLE) {
                    view.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * description：弹窗：悬浮窗（加载确认动画）
     * @param context
     */
    fun showLoadingDialog(context: Activity, timeSecond: Long? = 0, showCloseCallback: (() -> Unit)? = null) {
        // Any loading dialog already shown under the same tag is dismissed first, so repeated
        // calls leave only one. The tag is CenterPopupForLoading's class name in both this method
        // and dismissLoadingDialog.
        dismissLoadingDialog()
        // timeSecond must be non-null. It and the callback go to the popup unchanged.
        CommonDialog.showDialog(CenterPopupForLoading(context, timeSecond!!, showCloseCallback), CenterPopupForLoading::class.java.name)
    }

    /**
     * description：关闭弹窗：悬浮窗（加载确认动画）
     */
    fun dismissLoadingDialog() {
        // Uses the same class-name tag as showLoadingDialog, so it dismisses the dialog that
        // method shows.
        CommonDialog.dismissDialog(CenterPopupForLoading::class.java.name)
    }

    /**
     * description：在activity的decorView上添加顶层view
     */
    fun showTopView(mCurrentActivity: Activity?, curTopShowView: View?, lp:FrameLayout.LayoutParams?, isAnim: Boolean) {
        try {
            // A finishing activity or a null view returns early, leaving the hierarchy untouched
            // and posting nothing.
            if (null == mCurrentActivity || mCurrentActivity.isFinishing) {
                return
            }
            if (null == curTopShowView) {
                return
            }
            // The view becomes a direct child of the decor view, so it sits above the activity's
            // content view.
            val decorView = mCurrentActivity.window.decorView as? ViewGroup
            decorView?.addView(curTopShowView, lp)
            if (isAnim) {
                // The entry animation runs only after the view has been added, since it needs to
                // be in the hierarchy.
                ViewUtils2.showWithUp(curTopShowView, 500, null, true, ViewUtils2.AnimDirection.BOTTOM_TO_TOP)
            }
            // The flag=true event is posted one second later even if decorView was not a ViewGroup
            // and nothing was added, but not once the view has been taken off decorView by then.
            // It pairs with the flag=false event in removeTopView.
            AppUtils.runOnUiThread(1000L) {
                if (decorView == null || curTopShowView.parent === decorView) {
                    post(
                        MsgOperationEvent(
                            MsgOperationEvent.MsgAppTopViewShowHide,
                            paramBoolean = true
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Any failure, such as adding a view that already has a parent, is only printed. No
            // event is scheduled if the failure happens before the delayed post.
            e.printStackTrace()
        }
    }

    /**
     * description：遍历根据父ID，从根布局开始递归遍历，获取自己想要的子view
     * @param tryGetViewId
     */
    fun findChildViewById(curParentV: ViewGroup?, tryGetViewId:Int, tryGetChildViewId:Int? = -1): View? {
        // Depth-first search. Each child is compared before its own subtree is searched, and the
        // first match in child order wins. The parent itself is never compared.
        curParentV?:return null
        var tryGetV: View? = null
        if (curParentV.childCount > 0) {
            for (i in 0 until curParentV.childCount) {
                val v = curParentV.getChildAt(i) ?: continue
                if (v.id == tryGetViewId) {
                    tryGetV = v
                    break
                } else if(v is ViewGroup) { //递归到最底层
                    val tv = findChildViewById(v, tryGetViewId, tryGetChildViewId)
                    if (null != tv) {
                        tryGetV = tv
                        break
                    }
                } else {
                    continue
                }
            }
            //还指定了从哪个子view开始往后获取
            if (null != tryGetV && tryGetV is ViewGroup && tryGetChildViewId!! >= 0) {
                return if ((tryGetV as ViewGroup).childCount > tryGetChildViewId) {
                    (tryGetV as ViewGroup).getChildAt(tryGetChildViewId)
                } else {
                    tryGetV
                }
            }
        }
        return tryGetV
    }

    /**
     * description：调整透明度
     */
    fun withAlpha(sourceColor: Int, alpha: Int): Int {
        // Keeps the RGB bytes and replaces the alpha byte. For example, 0xFF3366CC with alpha 128
        // gives 0x803366CC. alpha is expected in 0..255.
        val a = alpha
        val r = (sourceColor shr 16) and 0xff
        val g = (sourceColor shr 8) and 0xff
        val b = sourceColor and 0xff
        return Color.argb(a, r, g, b)
    }

    /**
     * description：根据图片取色，设置view的背景
     */
    fun applyPaletteBackground(
        bitmap: Bitmap?,
        runningBg: View?,
        alphaVal: Int,
        radiusCorner: Float
    ) {
        try {
            // Cancels an extraction still running from an earlier call before deciding whether to
            // start a new one. This happens even when this call's arguments are null.
            paletteTask?.cancel(true)
            paletteTask = null
            if (bitmap == null || runningBg == null) {
                return
            }
        } catch (e: Exception) {
            CommonExtensions.logException(e)
        } finally {
            // The null check is repeated in finally because finally also runs after the early
            // return in try and after a caught exception. Returning from finally ends the method.
            if (bitmap == null || runningBg == null) {
                return
            }
            try {
                // Palette.from(bitmap).generate runs the extraction in the background and calls
                // the listener with the result. The returned task is kept so the next call can
                // cancel it.
                paletteTask = Palette.from(bitmap).generate {
                    applyPaletteGradient(
                        runningBg,
                        alphaVal,
                        radiusCorner,
                        it
                    )
                }
            } catch (e: Exception) {
                CommonExtensions.logException(e)
            }
        }
    }

    private fun applyPaletteGradient(view: View, alphaVal: Int, radiusCorner: Float, palette: Palette?) {
        // Prefers the vibrant swatch, then the muted one. It falls back to white when the palette
        // is null or has neither.
        val colorFill = if (palette?.getVibrantSwatch() != null) palette.getVibrantSwatch()!!.getRgb() else if (palette?.getMutedSwatch() != null) palette.getMutedSwatch()!!.getRgb() else Color.parseColor("#ffffff")
        // Uses every other setShapeBackground default: a rectangle with no gradient colours, a
        // zero-width stroke and no ripple. radiusCorner is in dp.
        setShapeBackground(
            view.context,
            view,
            colorFill = withAlpha(colorFill, alphaVal),
            radiusCorner = radiusCorner
        )
    }


    /**
     * description：dp换算conversion
     * @param dpValue
     */
    fun dpToPx(context: Context?, dpValue: Float?):Int {
        // A null dp value returns -1. Without a context, the dp value is truncated as if the
        // density were 1.
        if (null == dpValue) {
            return -1
        }
        if(null == context) {
            return dpValue.toInt()
        }
        val scale = context.resources.displayMetrics.density
        // Adds 0.5 before truncating to round to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * description：设置view成指定宽/高
     * @param v
     * @param w
     * @param f
     */
    fun setViewSize(context: Context?, v: View?, w:Float? = null, f:Float? = null, isDp:Boolean? = true, height: Float? = null) {
        // height is the same as f (named form)
        val f = f ?: height
        // Only views that are VISIBLE and have layout params are resized. GONE and INVISIBLE views
        // are left unchanged.
        if (v != null && v.layoutParams != null && v.visibility == View.VISIBLE) {
            val params = v.layoutParams
            if (null != w) {
                // Negative values are written unchanged, so MATCH_PARENT (-1) and WRAP_CONTENT
                // (-2) pass through without dp conversion.
                if (w >= 0) {
                    // isDp chooses between dp conversion and plain truncation to pixels. It must
                    // be non-null whenever a size is given.
                    params.width = if (isDp!!) {
                        dpToPx(context, w)
                    } else {
                        w.toInt()
                    }
                } else {
                    params.width = w.toInt()
                }
            }
            if (null != f) {
                if (f >= 0) {
                    params.height = if (isDp!!) {
                        dpToPx(context, f)
                    } else {
                        f.toInt()
                    }
                } else {
                    params.height = f.toInt()
                }
            }
            // Assigning layoutParams back makes the view request a new layout with the changed
            // size.
            v.layoutParams = params
        }
    }

    /**
     * description：设置view的margin
     * @param v
     * @param l
     * @param t
     * @param r
     * @param f
     */
    fun setViewMargins(context: Context?, v: View?, l:Float? = null, top:Float? = null, right:Float? = null, f:Float? = null, isDp:Boolean? = true,
                       isChecked: Boolean? = null, endMargin: Float? = null) {
        // Named forms: top is t, right or endMargin is r, isChecked is isDp.
        val t = top
        // right wins over endMargin, and isChecked, when given, replaces isDp.
        val r = right ?: endMargin
        val isDp = isChecked ?: isDp
        // Needs a context and a VISIBLE view with MarginLayoutParams; otherwise nothing changes.
        // Unlike setViewSize, negative values get no special case and are converted when isDp is
        // true.
        if (context != null && v != null && v.layoutParams != null && v.visibility == View.VISIBLE) {
            val layoutParams = (v.layoutParams as? ViewGroup.MarginLayoutParams) ?: return
            if (null != l) {
                layoutParams.apply {
                    leftMargin = if (isDp!!) {
                        dpToPx(context, l)
                    } else {
                        l.toInt()
                    }
                }
            }
            if (null != t) {
                layoutParams.apply {
                    topMargin = if (isDp!!) {
                        dpToPx(context, t)
                    } else {
                        t.toInt()
                    }
                }
            }
            if (null != r) {
                layoutParams.apply {
                    rightMargin = if (isDp!!) {
                        dpToPx(context, r)
                    } else {
                        r.toInt()
                    }
                }
            }
            if (null != f) {
                layoutParams.apply {
                    bottomMargin = if (isDp!!) {
                        dpToPx(context, f)
                    } else {
                        f.toInt()
                    }
                }
            }
            // The margins are changed in place on the existing params, so requestLayout is needed
            // for them to take effect.
            v.requestLayout()
        }
    }

    /**
     * description：view渐显动画
     * @param view
     */
    fun fadeInView(
        view: View?,
        duration: Int,
        listener: Animation.AnimationListener?,
        isNeedAnimation: Boolean
    ): AlphaAnimation? {
        if(null == view) {
            return null
        }
        var alpha:AlphaAnimation? = null
        // With animation, the view is made visible and faded from 0 to 1 with deceleration, and
        // fillAfter keeps the opaque end state. The created animation is returned so callers can
        // keep or cancel it. Without animation, null is returned.
        if (isNeedAnimation) {
            view.visibility = View.VISIBLE
            alpha = AlphaAnimation(0f, 1f)
            alpha.interpolator = DecelerateInterpolator()
            alpha.duration = duration.toLong()
            alpha.fillAfter = true
            if (null != listener) {
                alpha.setAnimationListener(listener)
            }
            view.startAnimation(alpha)
        } else {
            // view.alpha is a separate property from an AlphaAnimation. This branch resets it to
            // 1, while the animated branch leaves it unchanged.
            view.alpha = 1f
            view.visibility = View.VISIBLE
        }
        return alpha
    }

    /**
     * description：drawable 转 bitmap
     * @param resId
     */
    fun drawableToBitmap(context: Context, @ResId resId:Int): Bitmap{
        // The bitmap takes the drawable's intrinsic size. The resource must exist and report a
        // positive intrinsic width and height for createBitmap to succeed.
        val drawable = ContextCompat.getDrawable (context, resId)
        val mWidth = drawable!!.intrinsicWidth
        val mHeight = drawable.intrinsicHeight
        val bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * description：通过drawable的名字找对应的resId
     * @param name
     */
    fun getDrawableResId(context: Context?, name: String?): Int {
        // Looks the name up among this app package's drawable resources. getIdentifier gives 0
        // when nothing matches. -1 comes only from a missing context.
        return context?.resources?.getIdentifier(name, "drawable", context.packageName) ?: -1
    }


    /**
     * description：获取导航栏高度
     * @param context
     */
    fun getNavigationBarHeight(context: Context): Int {
        var nh: Int
        try {
            val resourceId = context.resources
                .getIdentifier("navigation_bar_height", "dimen", "android")
            // Returns 0 when the platform defines no such dimen, and -1 when the lookup throws.
            nh = if (resourceId > 0) {
                context.resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        } catch (e: Exception) {
            CommonExtensions.logException(e)
            nh = -1
        }
        return nh
    }

    /**
     * description：获取屏幕宽高
     * @param context
     */
    fun getScreenSize(context: Context?): Point? {
        if (null == context) return null
        val dm = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(dm)
        return Point(dm.widthPixels, dm.heightPixels)
    }

    /**
     * description：获取状态栏高度
     * @param context
     */
    fun getStatusBarHeight(context: Context): Int {
        var result = -1
        try {
            // Reflects on the internal dimen class to read the status bar height's resource id,
            // then resolves it to pixels. Any failure along the way leaves -1.
            val c = Class.forName("com.android.internal.R\$dimen")
            val obj = c.newInstance()
            val field = c.getField("status_bar_height")
            val x = Integer.parseInt(field[obj].toString())
            result = context.resources.getDimensionPixelSize(x)
        } catch (e: Exception) {
            CommonExtensions.logException(e)
        }
        return result
    }

    /**
     * description：移除activity的decorView上的顶层view
     * @param mCurrentActivity
     * @param curTopShowView
     */
    fun removeTopView(mCurrentActivity: Activity?, curTopShowView: View?) {
        try {
            if (null == mCurrentActivity || mCurrentActivity.isFinishing) {
                return
            }
            if (null == curTopShowView) {
                return
            }
            val decorView = mCurrentActivity.window.decorView as? ViewGroup
            decorView?:return
            // Removes the view only if it is currently a direct child of the decor view. The hide
            // event is posted either way, pairing with the show event from showTopView.
            val index = decorView.indexOfChild(curTopShowView)
            if (-1 != index) {
                decorView.removeViewAt(index)
            }
            post(
                MsgOperationEvent(
                    MsgOperationEvent.MsgAppTopViewShowHide,
                    paramBoolean = false
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * description：判断导航栏是否展示
     */
    fun isNavBarShown() = BarUtils.isSupportNavBar()


    /**
     * description：设置view为统一尺寸的正方形
     */
    fun setViewsSquare(tmpWidthHeightPx: Int, vararg viewAry: View?) {
        // An empty array returns at once. For each non-null view, the resize is deferred with
        // View.post, so it runs later on the main thread.
        if (viewAry.isEmpty()) {
            return
        }
        for (v in viewAry) {
            if (null == v) {
                continue
            }
            v.post { setSquareSize(tmpWidthHeightPx, v) }
        }
    }

    private fun setSquareSize(tmpWidthHeightPx: Int, v: View) {
        // Sizes of zero or below are ignored, so MATCH_PARENT and WRAP_CONTENT cannot be set this
        // way.
        if (tmpWidthHeightPx <= 0) {
            return
        }
        // The view must have layout params by the time the posted call runs.
        val lp = v.layoutParams
        lp.width = tmpWidthHeightPx
        lp.height = tmpWidthHeightPx
        v.layoutParams = lp
    }

    /**
     * 开始动画转圈
     */
    fun startRotation(view: View, dur: Long = 1500L) {
        // Rotates one full turn about the view's centre, using 0.5 relative to itself on both
        // axes. Linear interpolation with infinite restart gives a steady spin of one turn every
        // dur milliseconds.
        val animIn: Animation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        animIn.duration = dur
        animIn.interpolator = LinearInterpolator()
        animIn.repeatCount = Animation.INFINITE
        animIn.repeatMode = Animation.RESTART
        //表示设置动画的开始时间
        animIn.start()
        // startAnimation replaces any animation already running on the view. The spin continues
        // until the view's animation is cleared.
        view.startAnimation(animIn)
    }

    fun setViewBackground(view: View, bgDrawable: Drawable?) {
        view.background = bgDrawable
    }

    /**
     * Codes for shapeType in createGradientDrawable. Any other value keeps the GradientDrawable's
     * default shape.
     */
    const val SHAPE_RECTANGLE = 0
    const val SHAPE_OVAL = 1
    const val SHAPE_LINE = 2
    const val SHAPE_RING = 3

    /**
     * Codes for gradientType. Only these three set a gradient type.
     */
    const val GRADIENT_LINEAR = 0
    const val GRADIENT_RADIAL = 1
    const val GRADIENT_SWEEP = 2

    /**
     * Codes for orientationGradient, read only when gradientType is GRADIENT_LINEAR.
     */
    const val ORIENTATION_TOP_BOTTOM = 0
    const val ORIENTATION_TR_BL = 1
    const val ORIENTATION_RIGHT_LEFT = 2
    const val ORIENTATION_BR_TL = 3
    const val ORIENTATION_BOTTOM_TOP = 4
    const val ORIENTATION_BL_TR = 5
    const val ORIENTATION_LEFT_RIGHT = 6
    const val ORIENTATION_TL_BR = 7

}
