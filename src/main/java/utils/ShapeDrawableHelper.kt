/*
 * Builds view backgrounds and composite bitmaps: GradientDrawable shapes from integer codes and dp
 * sizes, and a banner bitmap that shows one to three pictures in slanted strips, optionally
 * trimmed by a large circle. Every background call ends in createGradientDrawable through
 * applyShapeBackground, which wraps the shape in an inset LayerDrawable and, when asked, a
 * RippleDrawable before setting it on the view. setShapeBackground and the short wrappers
 * (orientationTopBottom, applyShape, setShapeAttr, setShape and the alias-heavy
 * applyShapeBackground overload) only rename or merge arguments and replace null with the
 * defaults. Radii and gradient radius are given in dp and converted with dpToPx, while stroke
 * widths, dash sizes and insets are px unless a wrapper converts them. On the bitmap path,
 * composeSlantedBitmap scales each picture with scaleToFill, clips it to a strip, and hands the
 * result to cropToCircle when isArcFg is set; only the Context's display density affects any
 * result.
 */
package utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import kotlin.math.max

/**
 * Singleton holding integer codes for shape, gradient type and orientation that
 * createGradientDrawable maps onto GradientDrawable values; the codes are plain ints, so a value
 * outside a group matches no branch and leaves the drawable's own default.
 */
object ShapeDrawableHelper {
    //SHAPE TYPE
    const val shapeRectangle = 0
    const val shapeOval = 1
    const val shapeLine = 2
    const val shapeRing = 3
    /**
     * Gradient type codes reuse 0..2, so a number means a shape or a gradient type only through
     * the parameter it is passed in.
     */
    const val gradientLinear = 0
    const val gradientRadial = 1
    const val gradientSweep = 2

    //ORIENTATION
    const val orientationTopBottom = 0
    /**
     * Codes 0..7 each map to one GradientDrawable.Orientation in the linear branch of
     * createGradientDrawable; any other value keeps the drawable's default orientation.
     */
    const val orientationTrBl = 1
    const val orientationRightLeft = 2
    const val orientationBrTl = 3
    const val orientationBottomTop = 4
    const val orientationBlTr = 5
    const val orientationLeftRight = 6
    const val orientationTlBr = 7

    //VALUE
    const val noneValue = 0
    /**
     * Masks out the alpha byte of sourceColor and rebuilds the colour with the given alpha, which
     * should be 0..255; e.g. 0x80FF0000 with alpha 255 gives 0xFFFF0000.
     */
    fun applyAlpha(sourceColor: Int, alpha: Int): Int {
        val red = (sourceColor and 0xFF0000) shr 16
        val green = (sourceColor and 0x00FF00) shr 8
        val blue = sourceColor and 0x0000FF
        return Color.argb(alpha, red, green, blue)
    }


    /**
     * Renders one, two or three pictures side by side in a bitmap of the requested size, each
     * clipped to a slanted strip with a thin gap of background colour between strips, and returns
     * null for an empty list. Width and height are dp when the matching flag is set, otherwise px;
     * with isArcFg the finished image goes through cropToCircle at the already converted px size.
     */
    @SuppressLint("UseKtx")
    fun composeSlantedBitmap(
        context: Context,
        isWidthDp: Boolean,
        showWidthVal: Int,
        isHeightDp: Boolean,
        showHeightVal: Int,
        isArcFg: Boolean,
        bgColorVal: Int,
        bitmaps: ArrayList<Bitmap>
    ): Bitmap? {

        // Local copies let the dp flags replace the sizes with px before allocation; all later
        // geometry uses these px values.
        var showWidthVal = showWidthVal
        var showHeightVal = showHeightVal
        if (isWidthDp){
            showWidthVal = dpToPx(context, showWidthVal.toFloat())
        }

        if (isHeightDp){
            showHeightVal = dpToPx(context, showHeightVal.toFloat())
        }
        // ARGB_8888 keeps transparency for cropToCircle; createBitmap throws
        // IllegalArgumentException if either px size is 0 or negative.
        val resultBitmap = Bitmap.createBitmap(showWidthVal, showHeightVal, Bitmap.Config.ARGB_8888)

        // With an empty list nothing is drawn and the method returns null.
        if (!bitmaps.isEmpty()){
            val dst = Paint()
            dst.isDither = true
            dst.isAntiAlias = true
            dst.strokeWidth = 5f
            dst.style = Paint.Style.FILL

            val canvas = Canvas(resultBitmap)
            // An empty list cannot reach here, so the !in 1..2 branch handles three or more
            // pictures and reads only indexes 0 to 2.
            when (bitmaps.size) {
                // three or more bitmaps: only the first three are drawn
                !in 1..2 -> {

                    // The background fill is what shows through the gaps left between the strips.
                    dst.color = bgColorVal //背景色
                    canvas.drawRect(
                        0f,
                        0f,
                        showWidthVal.toFloat(),
                        showHeightVal.toFloat(),
                        dst
                    )

                    dst.style = Paint.Style.STROKE
                    dst.color = Color.RED

                    // The width is split into fifths: w is the strip unit and dx a 5dp offset.
                    // Example: width 500 px at density 2 gives w = 100 and dx = 10, used in the
                    // strip examples below.
                    val w = (showWidthVal / 5)
                    val dx = dpToPx(context, 5f)
                    // Each strip is wrapped in save, clipPath and restore so one strip's clip
                    // never limits the drawing of the next.
                    canvas.save()
                    // Left strip: top edge 0..2w-dx, bottom edge 0..w-dx, so its right side
                    // slants; in the example 0..190 at the top and 0..90 at the bottom.
                    val path = Path()
                    path.moveTo(0f, 0f)
                    path.lineTo((2 * w - dx).toFloat(), 0f)
                    path.lineTo((w - dx).toFloat(), showHeightVal.toFloat())
                    path.lineTo(0f, showHeightVal.toFloat())
                    path.close()
                    canvas.clipPath(path)
                    val left = Matrix()
                    // Shifting left by 2.5w (250 px in the example) makes the strip show the
                    // picture from x 2.5w onward instead of from its left edge.
                    left.setTranslate(-w * 2.5f, 0f)
                    val sourceBitmap = bitmaps[0]
                    val tempBitmap = scaleToFill(sourceBitmap, showWidthVal, showHeightVal)!!
                    canvas.drawBitmap(tempBitmap,left,null)
                    canvas.restore()


                    canvas.save()
                    // Centre strip: top 2w..4w+dx, bottom w..3w+dx, i.e. 200..410 and 100..310 in
                    // the example, leaving a 10 px gap beside each neighbour; this picture is
                    // drawn unshifted.
                    val centerPath = Path()
                    centerPath.moveTo(2 * w.toFloat(), 0f)
                    centerPath.lineTo((4 * w + dx).toFloat(), 0f)
                    centerPath.lineTo((3 * w + dx).toFloat(), showHeightVal.toFloat())
                    centerPath.lineTo(w.toFloat(), showHeightVal.toFloat())
                    centerPath.close()
                    canvas.clipPath(centerPath)
                    canvas.drawBitmap(
                        scaleToFill(bitmaps[1], showWidthVal, showHeightVal)!!,
                        0f,
                        0f,
                        null
                    )
                    canvas.restore()

                    canvas.save()

                    // Right strip: from 4w+2dx at the top and 3w+2dx at the bottom to the right
                    // edge, 420..500 and 320..500 in the example, again a dx gap from the centre
                    // strip.
                    val rightPath = Path()
                    rightPath.moveTo(showWidthVal.toFloat(), 0f)
                    rightPath.lineTo(showWidthVal.toFloat(), showHeightVal.toFloat())
                    rightPath.lineTo((3 * w + 2 * dx).toFloat(), showHeightVal.toFloat())
                    rightPath.lineTo((4 * w + 2 * dx).toFloat(), 0f)
                    rightPath.close()
                    canvas.clipPath(rightPath)
                    val right = Matrix()
                    // Shifting right by 2.5w moves the picture's left part into the narrow right
                    // strip: canvas x 420 shows picture x 170 in the example.
                    right.setTranslate(w * 2.5f, 0f)
                    canvas.drawBitmap(
                        scaleToFill(bitmaps[2], showWidthVal, showHeightVal)!!,
                        right,
                        null
                    )
                    canvas.restore()
                }

                2 -> {

                    dst.color = bgColorVal //背景色
                    canvas.drawRect(
                        0f,
                        0f,
                        showWidthVal.toFloat(),
                        showHeightVal.toFloat(),
                        dst
                    )

                    dst.style = Paint.Style.STROKE
                    dst.color = Color.RED

                    //left
                    val w = (showWidthVal / 2.toFloat()).toInt()

                    // Two-picture split around the midpoint w with a 40dp slant offset dx and a
                    // 6dp gap dy. Example: width 600 px at density 2 gives w = 300, dx = 80, dy =
                    // 12.
                    val dx = dpToPx(context, 40f)
                    val dy = dpToPx(context, 6f)
                    canvas.save()
                    // Left strip: top edge reaches w+dx and bottom edge w-dx-dy, 380 and 208 in
                    // the example.
                    val path = Path()
                    path.moveTo(0f, 0f)
                    path.lineTo((w + dx).toFloat(), 0f)
                    path.lineTo((w - dx - dy).toFloat(), showHeightVal.toFloat())
                    path.lineTo(0f, showHeightVal.toFloat())
                    path.close()
                    canvas.clipPath(path)
                    val left = Matrix()
                    // Shifting left by half of w (150 px in the example) makes the strip show the
                    // picture from x 150 onward.
                    left.setTranslate(-w / 2f, 0f)
                    val sourceBitmap = bitmaps[0]
                    val tempBitmap = scaleToFill(sourceBitmap, showWidthVal, showHeightVal)!!
                    canvas.drawBitmap(tempBitmap,left,null)
                    canvas.restore()

                    //right
                    canvas.save();
                    // Right strip: from w+dx+dy at the top and w-dx at the bottom to the right
                    // edge, 392 and 220 in the example, so both gaps between the strips are dy =
                    // 12 px wide.
                    val rightPath = Path()
                    rightPath.moveTo(showWidthVal.toFloat(), 0f)
                    rightPath.lineTo(showWidthVal.toFloat(), showHeightVal.toFloat())
                    rightPath.lineTo((w - dx).toFloat(), showHeightVal.toFloat())
                    rightPath.lineTo((w + dx + dy).toFloat(), 0f)
                    rightPath.close()
                    canvas.clipPath(rightPath)
                    val right = Matrix()
                    // Shifting right by w/2 makes canvas x 392 show picture x 242 in the example.
                    right.setTranslate(w / 2f, 0f)
                    canvas.drawBitmap(
                        scaleToFill(bitmaps[1], showWidthVal, showHeightVal)!!,
                        right,
                        null
                    )
                    canvas.restore()
                }

                // A single picture covers the whole bitmap after scaleToFill, so no background
                // fill is drawn and bgColorVal goes unused.
                1 -> {
                    val left = scaleToFill(bitmaps[0], showWidthVal, showHeightVal)!!
                    canvas.drawBitmap(left, 0f, 0f, null)
                }
            }

            // Sizes are already px here, so both dp flags are false; cropToCircle draws into a new
            // bitmap and returns that one.
            return if (isArcFg) cropToCircle(context,false,showWidthVal,false,showHeightVal,resultBitmap) else resultBitmap
        }

        return null
    }


    /**
     * Copies bitmap, unscaled from its top-left corner, into a new bitmap of the given size,
     * keeping only what lies inside a circle centred above the image, which cuts the bottom into
     * an outward arc. The centre is (width/2, -height/3) and the radius 1.2 × height, so the
     * lowest point of the arc is near 0.87 × height. Example: 600 × 300 px gives centre (300,
     * -100) and radius 360; the middle keeps y 0..260 and each side edge only about 0..99.
     */
    @SuppressLint("UseKtx")
    fun cropToCircle(context: Context,isWidthDp: Boolean,showWidthVal: Int,isHeightDp: Boolean,showHeightVal: Int, bitmap: Bitmap): Bitmap {

        // Same dp-to-px handling as composeSlantedBitmap; pass false when the sizes are already
        // px.
        var showWidthVal = showWidthVal
        var showHeightVal = showHeightVal
        if (isWidthDp){
            showWidthVal = dpToPx(context, showWidthVal.toFloat())
        }

        if (isHeightDp){
            showHeightVal = dpToPx(context, showHeightVal.toFloat())
        }

        // Pixels outside the circle stay transparent, since a newly created ARGB_8888 bitmap
        // starts fully transparent.
        val output = Bitmap.createBitmap(showWidthVal, showHeightVal, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        canvas.save()
        val path = Path()
        path.addCircle(
            showWidthVal / 2f, -(showHeightVal / 3f),
            showHeightVal + showHeightVal / 5f, Path.Direction.CW
        )
        canvas.clipPath(path)

        // Source pixels beyond the output size are cut off; a smaller source leaves the rest of
        // the output transparent.
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        canvas.restore()
        return output
    }




    /**
     * DP转PX设置
     *
     * @param context 不能为空
     * @param dpValue dp 数值
     * @return Int
     */
    fun dpToPx(context: Context, dpValue: Float): Int {
        // 获取屏幕密度系数
        val scale = context.resources.displayMetrics.density
        // 根据屏幕密度将dp转换成px
        return (dpValue * scale + 0.5f).toInt()
    }



    //Create GradientDrawable
    fun createGradientDrawable(
        context: Context,

        shapeType: Int? = ShapeDrawableHelper.noneValue, //GradientDrawable.LINE, ...
        colorFill: Int? = ShapeDrawableHelper.noneValue,
        radiusTopLeft: Float? = ShapeDrawableHelper.noneValue.toFloat(),
        radiusTopRight: Float? = ShapeDrawableHelper.noneValue.toFloat(),
        radiusBottomLeft: Float? = ShapeDrawableHelper.noneValue.toFloat(),
        radiusBottomRight: Float? = ShapeDrawableHelper.noneValue.toFloat(),
        radiusCorner: Float? = ShapeDrawableHelper.noneValue.toFloat(),  //float radius
        gradientType: Int? = ShapeDrawableHelper.noneValue, //GradientDrawable.LINEAR_GRADIENT, ...
        orientationGradient: Int? = ShapeDrawableHelper.noneValue, //GradientDrawable.Orientation.TOP_BOTTOM, ...
        radiusGradient: Int? = ShapeDrawableHelper.noneValue, //float gradientRadius
        centerX: Float? = 0.5f, // 0 ~ 1
        centerY: Float? = 0.5f, // 0 ~ 1
        colorStart: Int? = ShapeDrawableHelper.noneValue, //mColors
        colorCenter: Int? = ShapeDrawableHelper.noneValue, //mColors
        colorEnd: Int? = ShapeDrawableHelper.noneValue, //mColors
        strokeWidth: Int? = ShapeDrawableHelper.noneValue,
        strokeColor: Int? = ShapeDrawableHelper.noneValue,
        strokeDashWidth: Int? = ShapeDrawableHelper.noneValue,
        strokeDashGap: Int? = ShapeDrawableHelper.noneValue
    ): GradientDrawable {
        // A null argument means unset, as noneValue does (and the gradient centre stays in the middle).
        val shapeType = shapeType ?: noneValue
        val colorFill = colorFill ?: noneValue
        val radiusTopLeft = radiusTopLeft ?: noneValue.toFloat()
        val radiusTopRight = radiusTopRight ?: noneValue.toFloat()
        val radiusBottomLeft = radiusBottomLeft ?: noneValue.toFloat()
        val radiusBottomRight = radiusBottomRight ?: noneValue.toFloat()
        val radiusCorner = radiusCorner ?: noneValue.toFloat()
        val gradientType = gradientType ?: noneValue
        val orientationGradient = orientationGradient ?: noneValue
        val radiusGradient = radiusGradient ?: noneValue
        val centerX = centerX ?: 0.5f
        val centerY = centerY ?: 0.5f
        val colorStart = colorStart ?: noneValue
        val colorCenter = colorCenter ?: noneValue
        val colorEnd = colorEnd ?: noneValue
        val strokeWidth = strokeWidth ?: noneValue
        val strokeColor = strokeColor ?: noneValue
        val strokeDashWidth = strokeDashWidth ?: noneValue
        val strokeDashGap = strokeDashGap ?: noneValue
        val gradientDrawable = GradientDrawable()
        // Because noneValue, shapeRectangle, gradientLinear and orientationTopBottom are all 0,
        // leaving shape, gradient type and orientation unset gives a rectangle with a
        // top-to-bottom linear gradient type.
        when (shapeType) {
            //Rectangle
            ShapeDrawableHelper.shapeRectangle -> {
                // cornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
                // bottom-left, each converted from dp; e.g. radiusTopLeft 8 at density 2 gives 16
                // px for both of its entries.
                gradientDrawable.shape = GradientDrawable.RECTANGLE

                //fixcorner
                gradientDrawable.cornerRadii = floatArrayOf(
                    dpToPx(context,radiusTopLeft!!).toFloat(), dpToPx(context,radiusTopLeft).toFloat(),
                    dpToPx(context,radiusTopRight!!).toFloat(), dpToPx(context,radiusTopRight).toFloat(),
                    dpToPx(context,radiusBottomRight!!).toFloat(), dpToPx(context,radiusBottomRight).toFloat(),
                    dpToPx(context,radiusBottomLeft!!).toFloat(), dpToPx(context,radiusBottomLeft).toFloat()
                )


                // A nonzero uniform radius is set after the array and replaces the per-corner
                // radii, so passing both keeps only radiusCorner; 0 leaves the per-corner array in
                // effect.
                if (radiusCorner != ShapeDrawableHelper.noneValue.toFloat()) {
                    gradientDrawable.cornerRadius = dpToPx(context, radiusCorner!!).toFloat()
                }
            }

            //OVAL
            ShapeDrawableHelper.shapeOval -> gradientDrawable.shape = GradientDrawable.OVAL

            //LINE
            ShapeDrawableHelper.shapeLine -> gradientDrawable.shape = GradientDrawable.LINE

            //RING
            ShapeDrawableHelper.shapeRing -> gradientDrawable.shape = GradientDrawable.RING
        }

        //SolidColor
        gradientDrawable.setColor(colorFill!!)

        //Gradient
        when (gradientType) {
            //Linear
            ShapeDrawableHelper.gradientLinear -> {
                // Only this branch reads orientationGradient; radial and sweep ignore it.
                gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT

                //Orientation
                when (orientationGradient){
                    //TOP_BOTTOM
                    ShapeDrawableHelper.orientationTopBottom -> gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM

                    //TR_BL
                    ShapeDrawableHelper.orientationTrBl -> gradientDrawable.orientation = GradientDrawable.Orientation.TR_BL

                    //RIGHT_LEFT
                    ShapeDrawableHelper.orientationRightLeft -> gradientDrawable.orientation = GradientDrawable.Orientation.RIGHT_LEFT

                    //BR_TL
                    ShapeDrawableHelper.orientationBrTl -> gradientDrawable.orientation = GradientDrawable.Orientation.BR_TL

                    //BOTTOM_TOP
                    ShapeDrawableHelper.orientationBottomTop -> gradientDrawable.orientation = GradientDrawable.Orientation.BOTTOM_TOP

                    //BL_TR
                    ShapeDrawableHelper.orientationBlTr -> gradientDrawable.orientation = GradientDrawable.Orientation.BL_TR

                    //LEFT_RIGHT
                    ShapeDrawableHelper.orientationLeftRight -> gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT

                    //TL_BR
                    ShapeDrawableHelper.orientationTlBr -> gradientDrawable.orientation = GradientDrawable.Orientation.TL_BR
                }
            }

            //Radial
            ShapeDrawableHelper.gradientRadial -> {
                gradientDrawable.gradientType = GradientDrawable.RADIAL_GRADIENT
                // The radius is given in dp and converted, so the default 0 gives a 0 px radial
                // radius.
                gradientDrawable.gradientRadius = dpToPx(context,radiusGradient!!.toFloat()).toFloat()
                // centerX and centerY are fractions of the bounds, with 0.5/0.5 being the middle.
                gradientDrawable.setGradientCenter(centerX!!, centerY!!)
            }

            //SWEEP
            ShapeDrawableHelper.gradientSweep -> {
                gradientDrawable.gradientType = GradientDrawable.SWEEP_GRADIENT
                // Sweep uses only the centre; radiusGradient is ignored.
                gradientDrawable.setGradientCenter(centerX!!, centerY!!)
            }
        }


        // A start or end colour of exactly 0 (transparent black) counts as unset, so the solid
        // fill set above stays in use unless both ends are nonzero.
        if ((colorStart != ShapeDrawableHelper.noneValue) && (colorEnd != ShapeDrawableHelper.noneValue)) {
            // Setting the colour array replaces the solid fill; a colorCenter left at 0 puts a
            // transparent middle stop into the three-stop gradient.
            gradientDrawable.colors = intArrayOf(colorStart!!, colorCenter!!, colorEnd!!)
        }

        //Stroke
        gradientDrawable.setStroke(strokeWidth!!, strokeColor!!, strokeDashWidth!!.toFloat(), strokeDashGap!!.toFloat())

        // The stroke set just above uses px for width and dashes; its colour defaults to 0, fully
        // transparent, so no stroke shows until a colour is given, and a dash width of 0 draws a
        // solid line.
        return gradientDrawable
    }

    /**
     * 按比例放大Bitmap到需要的大小
     */
    fun scaleToFill(source: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap? {
        val srcW = source.width
        val srcH = source.height
        // The larger of the two ratios makes the result cover both target sizes, overflowing in
        // one; e.g. a 100 × 200 source for 500 × 300 gives ratios 5 and 1.5, scale 5, result 500 ×
        // 1000. Callers draw it at the origin or shifted and let the canvas clip the overflow.
        val scale = max(maxWidth / srcW.toFloat(), maxHeight / srcH.toFloat())
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        // The whole source is scaled with filtering; no cropping happens here.
        return Bitmap.createBitmap(source, 0, 0, srcW, srcH, matrix, true)
    }

    //Apply Drawable Shape Background
    fun applyShapeBackground(
        context: Context,
        view: View?,  // 要设置背景的 View

        shapeType: Int? = ShapeDrawableHelper.noneValue,
        colorFill: Int? = ShapeDrawableHelper.noneValue,
        radiusTopLeft: Float? = ShapeDrawableHelper.noneValue.toFloat(),
        radiusTopRight: Float? = ShapeDrawableHelper.noneValue.toFloat(),
        radiusBottomLeft: Float? = ShapeDrawableHelper.noneValue.toFloat(),
        radiusBottomRight: Float? = ShapeDrawableHelper.noneValue.toFloat(),
        radiusCorner: Float? = ShapeDrawableHelper.noneValue.toFloat(),

        gradientType: Int? = ShapeDrawableHelper.noneValue,
        orientationGradient: Int? = ShapeDrawableHelper.noneValue,
        radiusGradient: Int? = ShapeDrawableHelper.noneValue,
        centerX: Float? = 0.5f,
        centerY: Float? = 0.5f,
        colorStart: Int? = ShapeDrawableHelper.noneValue,
        colorCenter: Int? = ShapeDrawableHelper.noneValue,
        colorEnd: Int? = ShapeDrawableHelper.noneValue,

        strokeWidth: Int? = ShapeDrawableHelper.noneValue,
        strokeColor: Int? = ShapeDrawableHelper.noneValue,
        strokeDashWidth: Int? = ShapeDrawableHelper.noneValue,
        strokeDashGap: Int? = ShapeDrawableHelper.noneValue,

        strokePaddingLeft: Int? = ShapeDrawableHelper.noneValue,
        strokePaddingTop: Int? = ShapeDrawableHelper.noneValue,
        strokePaddingRight: Int? = ShapeDrawableHelper.noneValue,
        strokePaddingBottom: Int? = ShapeDrawableHelper.noneValue,

        haveRipple: Boolean? = false,
        colorRipple: Int? = 0x66000000, //半透明黑色
    ) {
        // 如果 view 为 null，直接返回
        if (view == null) return

        // 创建基础的 Drawable
        val backgroundDrawable = createGradientDrawable(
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

        // 创建 LayerDrawable 并添加 padding
        val layerDrawable = LayerDrawable(arrayOf(backgroundDrawable))
        // The insets are raw px, and they shrink the shape inside the view bounds; null means unset.
        layerDrawable.setLayerInset(
            0,
            strokePaddingLeft ?: noneValue,
            strokePaddingTop ?: noneValue,
            strokePaddingRight ?: noneValue,
            strokePaddingBottom ?: noneValue
        )

        // Without ripple the inset layer becomes the background itself; with ripple it becomes the
        // ripple's content.
        if (haveRipple == true){
            // 创建 RippleDrawable
            val rippleColor = ColorStateList.valueOf(colorRipple ?: 0x66000000) // Ripple 效果颜色
            // With a null mask the ripple is confined to the content layers, so it follows the
            // shape; colorRipple defaults to black at alpha 0x66.
            val rippleDrawable = RippleDrawable(rippleColor, layerDrawable, null)
            // 设置 View 的背景
            view.background = rippleDrawable
        }else{
            // 设置 View 的背景
            view.background = layerDrawable
        }
    }

    /** 同 ShapeDrawableHelper（以 instance 形式调用） */
    @JvmStatic
    val instance: ShapeDrawableHelper get() = this

    /**
     * 同 [applyShapeBackground]，参数按同样的顺序，为 null 的取 [applyShapeBackground] 的默认值
     */
    fun setShapeBackground(
        context: Context, view: View?,
        shapeType: Int? = null, colorFill: Int? = null,
        radiusTopLeft: Float? = null, radiusTopRight: Float? = null, radiusBottomLeft: Float? = null,
        radiusBottomRight: Float? = null, radiusCorner: Float? = null,
        gradientType: Int? = null, orientationGradient: Int? = null, radiusGradient: Int? = null,
        centerX: Float? = null, centerY: Float? = null,
        colorStart: Int? = null, colorCenter: Int? = null, colorEnd: Int? = null,
        strokeWidth: Int? = null, strokeColor: Int? = null, strokeDashWidth: Int? = null, strokeDashGap: Int? = null,
        strokePaddingLeft: Int? = null, strokePaddingTop: Int? = null, strokePaddingRight: Int? = null,
        strokePaddingBottom: Int? = null,
        haveRipple: Boolean? = null, colorRipple: Int? = null,
    ) = applyShapeBackground(
        context, view,
        shapeType ?: noneValue, colorFill ?: noneValue,
        radiusTopLeft ?: noneValue.toFloat(), radiusTopRight ?: noneValue.toFloat(), radiusBottomLeft ?: noneValue.toFloat(),
        radiusBottomRight ?: noneValue.toFloat(), radiusCorner ?: noneValue.toFloat(),
        gradientType ?: noneValue, orientationGradient ?: noneValue, radiusGradient ?: noneValue,
        centerX ?: 0.5f, centerY ?: 0.5f,
        colorStart ?: noneValue, colorCenter ?: noneValue, colorEnd ?: noneValue,
        strokeWidth ?: noneValue, strokeColor ?: noneValue, strokeDashWidth ?: noneValue, strokeDashGap ?: noneValue,
        strokePaddingLeft ?: noneValue, strokePaddingTop ?: noneValue, strokePaddingRight ?: noneValue,
        strokePaddingBottom ?: noneValue,
        haveRipple ?: false, colorRipple ?: 0x66000000,
    )

    /**
     * 同 [setShapeBackground]（矩形，默认从上到下的线性渐变）。前几个参数按 [setShapeBackground] 的顺序；
     * 填充色也可用 backgroundColor、colors 给出，整体圆角也可用 radius、cornerSize 给出，
     * orientation、startColor、centerColor、endColor 为渐变方向和颜色
     */
    fun orientationTopBottom(
        context: Context, view: View?,
        shapeType: Int? = null, colorFill: Int? = null,
        radiusTL: Float? = null, radiusTR: Float? = null, radiusBL: Float? = null, radiusBR: Float? = null,
        radius: Float? = null,
        backgroundColor: Int? = null, colors: Int? = null, cornerSize: Float? = null,
        orientation: Int? = null, startColor: Int? = null, centerColor: Int? = null, endColor: Int? = null,
    ) = setShapeBackground(
        context, view, shapeType, colorFill ?: backgroundColor ?: colors, radiusTL, radiusTR, radiusBL, radiusBR,
        radius ?: cornerSize, orientationGradient = orientation,
        colorStart = startColor, colorCenter = centerColor, colorEnd = endColor
    )

    /** 纯色圆角背景，radiusSimple 为 dp，strokeWidth 为 px */
    fun applyShape(context: Context, view: View?, solidColor: Int? = null, radiusSimple: Float? = null,
                   strokeWidth: Int? = null, strokeColor: Int? = null) =
        setShapeBackground(context, view, colorFill = solidColor, radiusCorner = radiusSimple,
            strokeWidth = strokeWidth, strokeColor = strokeColor)

    /** 纯色圆角背景，cornerRadius 为 dp，strokeWidth 为 px */
    fun setShapeAttr(context: Context, view: View?, strokeWidth: Int? = null, strokeColor: Int? = null,
                     solidColor: Int? = null, cornerRadius: Float? = null) =
        setShapeBackground(context, view, colorFill = solidColor, radiusCorner = cornerRadius,
            strokeWidth = strokeWidth, strokeColor = strokeColor)

    /** 纯色圆角背景，填充色取 backgroundColor 或 solidColor；strokeWidth、shapeCornerRadius 为 dp */
    fun setShape(context: Context, view: View?, backgroundColor: Int? = null, solidColor: Int? = null,
                 strokeColor: Int? = null, strokeWidth: Float? = null, shapeCornerRadius: Int? = null) =
        setShapeBackground(context, view, colorFill = backgroundColor ?: solidColor,
            radiusCorner = shapeCornerRadius?.toFloat(),
            strokeWidth = strokeWidth?.let { dpToPx(context, it) }, strokeColor = strokeColor)

    /**
     * applyShapeBackground 的简写形式（矩形背景，单位均为 dp，描边宽度 strokeWidth 为 px）：
     * - view 或 shapeInit 为要设置背景的 View
     * - 填充色：backgroundColor、backgroundLevel1、solidColor、defaultSolidColor、fillColor、gradientSolidColorStart
     * - 四角圆角：cornerRadius、radius、radiusDp、radiusAll、defaultRadius、borderRadius、gradientCornersAllRadius、
     *   cornersRadiusDp；只圆上面两角：leftTopRedius/topLeftCornerRadius、rightTopRadius/topRightCornerRadius
     * - 渐变：起止色 fillStartColor/startColor/gradientStartColor 与 fillEndColor/endColor/gradientEndColor，
     *   同时给了填充色时三者依次为起、中、止色；方向 gradientOrientation 或 cornerLocation（orientationXxx 常量）
     * - 描边：strokeColor 与 strokeWidth（px）或 strokeWidthDp/strokeColorInt；只给颜色时宽 1dp
     */
    fun applyShapeBackground(
        context: Context, view: View? = null, shapeInit: View? = null,
        backgroundColor: Int? = null, backgroundLevel1: Int? = null, solidColor: Int? = null,
        defaultSolidColor: Int? = null, fillColor: Int? = null, gradientSolidColorStart: Int? = null,
        cornerRadius: Float? = null, radius: Float? = null, radiusDp: Float? = null, radiusAll: Float? = null,
        defaultRadius: Float? = null, borderRadius: Float? = null, gradientCornersAllRadius: Float? = null,
        cornersRadiusDp: Float? = null,
        leftTopRedius: Float? = null, topLeftCornerRadius: Float? = null,
        rightTopRadius: Float? = null, topRightCornerRadius: Float? = null,
        fillStartColor: Int? = null, startColor: Int? = null, gradientStartColor: Int? = null,
        fillEndColor: Int? = null, endColor: Int? = null, gradientEndColor: Int? = null,
        gradientOrientation: Int? = null, cornerLocation: Int? = null,
        strokeColor: Int? = null, strokeWidth: Int? = null, strokeWidthDp: Int? = null, strokeColorInt: Int? = null,
    ) {
        // Each alias group resolves to the first non-null value in the listed order, so
        // backgroundColor wins over every other fill alias and cornerRadius over every other
        // radius alias.
        val fill = backgroundColor ?: backgroundLevel1 ?: solidColor ?: defaultSolidColor ?: fillColor ?: gradientSolidColorStart
        val corner = cornerRadius ?: radius ?: radiusDp ?: radiusAll ?: defaultRadius ?: borderRadius
            ?: gradientCornersAllRadius ?: cornersRadiusDp
        // Start and end colours likewise take their first non-null alias.
        val gradientStart = fillStartColor ?: startColor ?: gradientStartColor
        val gradientEnd = fillEndColor ?: endColor ?: gradientEndColor
        // 三色渐变：填充色、起色、止色；两色渐变时中间色取两者的中间值
        val colors = when {
            // A gradient needs both ends; with either missing, fill is used as a plain solid
            // colour. With no fill, the middle stop is an even ARGB blend, e.g. 0xFFFF0000 and
            // 0xFF0000FF give 0xFF7F007F.
            gradientStart == null || gradientEnd == null -> null
            // When a fill colour is given too, the three stops become fill, start and end in that
            // order.
            fill != null -> Triple(fill, gradientStart, gradientEnd)
            else -> Triple(gradientStart, androidx.core.graphics.ColorUtils.blendARGB(gradientStart, gradientEnd, 0.5f), gradientEnd)
        }
        // The stroke colour takes strokeColor first, then strokeColorInt.
        val stroke = strokeColor ?: strokeColorInt
        // Width priority: strokeWidth in px, then strokeWidthDp converted, then 1dp when only a
        // colour is given; e.g. a colour alone at density 3 gives 3 px, and with no colour the
        // width stays null and becomes 0.
        val strokePx = strokeWidth ?: strokeWidthDp?.let { dpToPx(context, it.toFloat()) }
            ?: if (stroke != null) dpToPx(context, 1f) else null
        // fill becomes the solid colour only without a gradient, because the gradient colours
        // would replace it; gradientType is left unset, so any gradient is linear and
        // top-to-bottom unless an orientation alias is given. Only the top two corners have
        // per-corner options, and a nonzero corner value replaces them; with both view and
        // shapeInit null nothing is set.
        setShapeBackground(
            context, view ?: shapeInit, colorFill = if (colors == null) fill else null,
            radiusTopLeft = leftTopRedius ?: topLeftCornerRadius, radiusTopRight = rightTopRadius ?: topRightCornerRadius,
            radiusCorner = corner, orientationGradient = gradientOrientation ?: cornerLocation,
            colorStart = colors?.first, colorCenter = colors?.second, colorEnd = colors?.third,
            strokeWidth = strokePx, strokeColor = stroke
        )
    }
}
