/*
 * Draws a digit-only code entry field itself: rounded slots, one digit per slot and a blinking
 * cursor, instead of the usual EditText text rendering. The constructor caps input at slotCount
 * characters, forces numeric input, hides the selection handles and starts a runnable that reposts
 * itself to redraw every 500 ms while the view is attached. Each text change triggers a redraw and
 * calls onFilled when the length reaches slotCount. onDraw spreads the slots across the measured
 * width and reads the clock to decide whether the cursor is shown on this frame.
 */
package widget

import android.annotation.SuppressLint
import android.os.Build
import androidx.core.content.ContextCompat
import com.qeeyou.apps.android.onlinetreasure.R

@SuppressLint("DiscouragedPrivateApi")
class CodeEditText @JvmOverloads constructor(context: android.content.Context, attrs: android.util.AttributeSet? = null) : androidx.appcompat.widget.AppCompatEditText(context, attrs) {

    //验证码填满了填充
    var onFilled: ((String) -> Unit)? = null

    /**
     * The property setter of onFilled already has this JVM signature, so this method gets another
     * JVM name; from Kotlin both just store the listener.
     */
    @JvmName("assignOnFilled")
    fun setOnFilled(listener: (String) -> Unit) {
        onFilled = listener
    }

    //验证码格数
    var slotCount = 6

    //每个格子颜色
    private val slotPaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
        style = android.graphics.Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.color_B7)
    }

    //每个格子圆半径
    var slotRadius = 12f.dp2px().toFloat()

    //每个格子宽度
    var slotWidth = 48.dp2px()

    //每个格子高度
    var slotHeight = 56.dp2px()

    //文字画笔
    private val textPaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
        // These values are read once, when the paint is built during construction, so they take
        // the colour, size and typeface applied from the XML attributes.
        this.color = textColors.defaultColor
        this.textAlign = android.graphics.Paint.Align.CENTER
        this.textSize = this@CodeEditText.textSize
        this.typeface = this@CodeEditText.typeface
    }

    //光标圆半径
    var cursorRadius = 2f.dp2px().toFloat()

    //光标宽度
    var cursorWidth = 3.dp2px()

    //光标高度
    var cursorHeight = 17.dp2px()

    //光标画笔
    private val cursorPaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
        style = android.graphics.Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.color_A2)
    }

    //光标闪烁 500ms
    private val blinkRunnable = object : Runnable {
        override fun run() {
            invalidate()
            // Reposting itself keeps one redraw loop running; onDraw decides from the clock
            // whether the cursor shows on each frame.
            postDelayed(this, 500)
        }
    }

    init {
        //设为无背景
        background = null
        //限制输入最大长度
        filters = arrayOf(android.text.InputFilter.LengthFilter(slotCount))
        //设置为数字输入
        inputType = android.text.InputType.TYPE_CLASS_NUMBER
        //隐藏文本选择手柄
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextSelectHandle(android.R.color.transparent)
        } else {
            // Before API 29 the handle resource is set through reflection on a private TextView
            // field, and any failure is ignored, so on those devices the handles may still appear.
            try {
                val field = android.widget.TextView::class.java.getDeclaredField("mTextSelectHandleRes")
                field.isAccessible = true
                field.set(this, android.R.color.transparent)
            } catch (ignored: Exception) {

            }
        }
        // Starts the blink loop while the view is being built; onAttachedToWindow restarts it once
        // the view is attached.
        post(blinkRunnable)
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 17 dp at density 2.75 gives 46.75
     * + 0.5 = 47.25, so 47 px.
     */
    private fun Number.dp2px(): Int = (this.toFloat() * context.resources.displayMetrics.density + 0.5f).toInt()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first leaves only one pending runnable, so attaching again does not double the
        // redraw rate.
        removeCallbacks(blinkRunnable)
        post(blinkRunnable)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(blinkRunnable)
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: android.graphics.Canvas) {
        // 不调用super.onDraw(canvas)，这样就不会绘制系统默认的文本和光标
        val text = this.getText()?.toString().orEmpty()
        // 预计算文字偏移量
        val w = width
        // h is the vertical centre of the view, not its height.
        val h = height/2f
        val fm = textPaint.fontMetrics
        // ascent is negative, so subtracting half of ascent + descent centres the glyphs: ascent
        // -40 and descent 10 give -30, so the baseline sits 15 px below the centre.
        val textH = fm.ascent + fm.descent
        val textY = h - textH / 2f
        val textX = slotWidth / 2f

        // 计算格子间距（让格子水平填满控件宽度）
        val totalGap = if (slotCount > 1) {
            (w - (slotWidth * slotCount)) / (slotCount - 1).toFloat()
        } else 0f

        // 绘制验证码格子
        for (i in 0 until slotCount) {
            // 计算当前格子左上角X坐标（关键：包含格子间距）
            val startX = i * slotWidth + i * totalGap
            // 绘制圆角矩形格子（左、上、右、下）
            canvas.drawRoundRect(startX, 0f, startX + slotWidth, height.toFloat(), slotRadius, slotRadius, slotPaint)
            // 有输入时，绘制文字
            if (i < text.length) {
                // The digit is centred at the middle of its slot because textPaint aligns text to
                // the centre.
                canvas.drawText(text[i].toString(), startX + textX, textY, textPaint)
            }
        }

        //绘制光标
        if(isFocused && text.length < slotCount){
            //计算光标X坐标（下一个输入位置）
            val nextSlotStartX = slotWidth * text.length + text.length * totalGap
            // Centres the cursor in the first empty slot: slotWidth 132, gap 20 and two digits
            // give 304 + 66 - 4 = 366 for a cursor 8 px wide.
            val cursorStartX = nextSlotStartX + textX - (cursorWidth / 2f)
            //计算光标Y坐标
            val cursorStartY = (height - cursorHeight)/2f
            val cursorEndY = cursorStartY + cursorHeight
            //闪烁
            val time = System.currentTimeMillis()
            // The cursor shows during even 500 ms intervals of wall-clock time: 1250 ms gives 2,
            // so it shows; 1700 ms gives 3, so it is hidden.
            val showCursor = (time / 500) % 2 == 0L
            if (showCursor) {
                //绘制光标
                canvas.drawRoundRect(cursorStartX, cursorStartY, cursorStartX + cursorWidth, cursorEndY, cursorRadius, cursorRadius, cursorPaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Without an exact width the slots sit side by side and the gap is 0. With an exact width
        // of 900 px and six slots of 132 px, the gap is (900 - 792) / 5 = 21.6 px.
        val width = if (widthMode == MeasureSpec.EXACTLY) widthSize else slotCount * slotWidth
        val height = if (heightMode == MeasureSpec.EXACTLY) heightSize else slotHeight

        setMeasuredDimension(width, height)
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // Runs on every change that leaves exactly slotCount characters, including text set from
        // code, and runs before the redraw is requested.
        if(text.length == slotCount) onFilled?.invoke(text.toString())
        // 依赖onDraw绘制，故调用invalidate触发重绘即可
        invalidate()
    }


}
