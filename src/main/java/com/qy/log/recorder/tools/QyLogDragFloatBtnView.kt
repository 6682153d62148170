/*
 * Builds a draggable floating menu inside a ConstraintLayout: a round main button plus one smaller
 * sub-button per LogRecorder.FloatButtonAction, all centred vertically against the right or left
 * edge. Tapping the main button runs animateMenu, which fans the sub-buttons out to polar offsets
 * or pulls them back. Dragging moves the whole view within its parent and, on release, snaps it to
 * the nearer side. Changing side calls rebuildViews, so constraints and fan angles are recomputed
 * for that side. A tap on a visible sub-button is mapped back to its action by list index and
 * reported to the SubButtonListener.
 */
package com.qy.log.recorder.tools

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.transition.TransitionManager
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.upload.SubButtonListener
import com.qy.log.recorder.LogRecorder
import com.qy.log.recorder.R
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 可拖拽显示隐藏和吸附的按钮
 */
class QyLogDragFloatBtnView @SuppressLint("Recycle") constructor(context: Context) : ConstraintLayout(context) {
    /**
     * 父容器高
     */
    private var parentHeight = 0

    /**
     * 父容器宽
     */
    private var parentWidth = 0

    /**
     * 父容器在窗口中的Top坐标。
     */
    private var parentTop = 0

    /**
     * Raw screen coordinates of the last accepted move; on ACTION_UP they are overwritten with the
     * snap target x.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    /**
     * Press point in the view's own coordinates, compared with the release point to recognise a
     * tap.
     */
    private var downX = 0f
    private var downY = 0f

    /**
     * Raw press point, used to measure how far the finger has travelled in total.
     */
    private var downRawX = 0f
    private var downRawY = 0f

    // 是否吸附在屏幕右侧。
    private var dockedRight = true
    /**
     * Side before the latest snap; comparing it with dockedRight decides between a plain slide and
     * a rebuild.
     */
    private var wasDockedRight = true

    /**
     * Changes only in the animators' end listeners, so during a running animation it still holds
     * the previous state.
     */
    private var expanded = false
    /**
     * Filled in FloatButtonAction.values() order, so a button's index here is the index of its
     * action; onTouchEvent relies on this.
     */
    private val subButtons: ArrayList<View> = ArrayList()
    /**
     * Parallel to subButtons: one expand and one collapse animator per sub-button, rebuilt with
     * them.
     */
    private val expandAnimators: ArrayList<ObjectAnimator> = ArrayList()
    private val collapseAnimators: ArrayList<ObjectAnimator> = ArrayList()

    /**
     * mainBtnWidth × mainBtnHeight is the whole view's size from
     * getLeftOrRightShowBtnLayoutParams, and the main-button hit test assumes it; mainBtnSize is
     * the round button itself.
     */
    private val mainBtnWidth = LogUploadHelper.getInstance().dpToPx(context, 110f)
    private val mainBtnHeight = LogUploadHelper.getInstance().dpToPx(context, 130f)
    private val mainBtnSize = LogUploadHelper.getInstance().dpToPx(context, 55f)

    /**
     * May be null; then a sub-button tap only performs the Close side effect.
     */
    private var clickListener: SubButtonListener? = null

    /**
     * Sub-buttons are added before the main button, so the main button, added last, draws above
     * them. The rebuilt sub-buttons start GONE, with animators computed for the current
     * dockedRight.
     */
    private fun rebuildViews() {
        //移除自己所有的子布局
        this.removeAllViews()
        //添加子按钮
        addSubButtons()
        //添加主按钮
        addMainButton()
    }

    /**
     * ACTION_UP reads it twice: true enables side snapping, false enables the click tests.
     */
    private var isTap = true
    private var mainLabel: TextView? = null

    /**
     * 是否启用点击事件
     */
    private val touchEnabled = true

    /**
     * 是否启用吸附事件
     */
    private val snapEnabled = true

    init {
        rebuildViews()
    }

    @SuppressLint("SetTextI18n")
    private fun animateMenu(isNeedExpand: Boolean) {
        // Cancel previous animations
        for (animator in this.expandAnimators) {
            // Cancelling a running animator also fires onAnimationEnd on its attached listener, so
            // a pending collapse listener runs here before the expand branch makes the buttons
            // visible again.
            animator?.cancel()
        }

        for (animator in this.collapseAnimators) {
            animator?.cancel()
        }

        if (isNeedExpand) {
            mainLabel?.text = "点击\n收起"
            // Show all sub-buttons before the expanding animation
            for (subButton in this.subButtons) {
                subButton.visibility = View.VISIBLE
            }
            // Mark the menu as expanded once the expanding animation finished
            if (this.expandAnimators.isNotEmpty()) {
                // Only the first animator carries the end listener, which is enough because all
                // share the 400 ms duration. removeAllListeners stops listeners from piling up on
                // repeated toggles.
                val animator: Animator? = expandAnimators[0]
                animator?.removeAllListeners()
                animator?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        expanded = true
                    }
                })
            }
            for (animator in this.expandAnimators) {
                animator?.start()
            }
        } else {
            // Hide all sub-buttons once the collapsing animation finished
            if (this.collapseAnimators.isNotEmpty()) {
                val animator: Animator? = collapseAnimators[0]
                animator?.removeAllListeners()
                animator?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        expanded = false
                        for (subButton in subButtons) {
                            subButton.visibility = View.GONE
                        }
                        mainLabel?.text = "日志\n上传"
                    }
                })
            }
            for (animator in this.collapseAnimators) {
                animator?.start()
            }
        }
    }


    /**
     * The main button is a 55 dp FrameLayout holding a background image and a two-line label;
     * mainLabel is kept so animateMenu can switch the text.
     */
    @SuppressLint("SetTextI18n")
    private fun addMainButton() {
        // frameLayout
        val frameLayout = FrameLayout(context)
        // Each direct child gets a generated id before it is added, because ConstraintSet.clone in
        // ConstraintBuilder needs an id on every child.
        frameLayout.id = View.generateViewId()
        addView(frameLayout, LayoutParams(mainBtnSize, mainBtnSize))
        // 约束
        val delayed = ConstraintBuilder(this).beginDelayed()
        // Top and bottom are both tied to the parent (id 0), which centres the button vertically.
        // The horizontal edge follows dockedRight. Clearing also drops the size, so width and
        // height are set again.
        delayed?.clearConstraints(frameLayout.id)
            ?.connectTopToTop(frameLayout.id, 0)
            ?.connectBottomToBottom(frameLayout.id, 0)
            ?.let { if (dockedRight) it.connectRightToRight(frameLayout.id, 0) else it.connectLeftToLeft(frameLayout.id, 0) }
            ?.setWidth(frameLayout.id, mainBtnSize)
            ?.setHeight(frameLayout.id, mainBtnSize)
            ?.apply()
        // 背景图
        val imageView = ImageView(context)
        imageView.setImageResource(R.drawable.pic_float_btn_main_bg)
        frameLayout.addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // 文字
        mainLabel = TextView(context)
        mainLabel?.text = "日志\n上传"
        mainLabel?.gravity = Gravity.CENTER
        mainLabel?.textSize = 12.0f
        mainLabel?.setTextColor(Color.BLACK)
        mainLabel?.isSingleLine = false
        mainLabel?.paint?.isFakeBoldText = true
        frameLayout.addView(mainLabel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Rebuilds sub-buttons from scratch. The lists are cleared first, so stale views or animators
     * from the other side never remain.
     */
    private fun addSubButtons() {
        // Clear old sub-button references
        subButtons.clear()

        // Remove old animators
        expandAnimators.clear()
        collapseAnimators.clear()

        // Add new sub-buttons
        for (sbuBtn in LogRecorder.FloatButtonAction.values()) {
            // FrameLayout
            val frameLayout = FrameLayout(context)
            frameLayout.id = View.generateViewId()
            val dpToPx = LogUploadHelper.getInstance().dpToPx(context, 40f)
            addView(frameLayout, LayoutParams(dpToPx, dpToPx))
            this.subButtons.add(frameLayout)

            // Centre distance, in px, at which a sub-button just touches the main button; with
            // sizes 110 and 80 that is 55 + 40 = 95, and radiusVal (given in dp) is added on top.
            // Integer division drops odd halves.
            val halfOfMain = mainBtnSize / 2 + dpToPx / 2
            val currentRadius = halfOfMain + LogUploadHelper.getInstance().dpToPx(context, sbuBtn.radiusVal)

            // 约束
            val delayed = ConstraintBuilder(this).beginDelayed()
            delayed?.clearConstraints(frameLayout.id)
                ?.connectTopToTop(frameLayout.id, 0)
                ?.connectBottomToBottom(frameLayout.id, 0)
                ?.let { if (dockedRight) it.connectRightToRight(frameLayout.id, 0) else it.connectLeftToLeft(frameLayout.id, 0) }
                ?.setWidth(frameLayout.id, dpToPx)
                ?.setHeight(frameLayout.id, dpToPx)
                ?.apply()
            // 计算位移距离
            val showAngle =  if (dockedRight) sbuBtn.leftShowAngle else sbuBtn.rightShowAngle
            // x uses sin and y uses cos, so the angle is measured from straight down: 0° moves the
            // button down and 90° moves it right. For example, r = 100 at 90° gives x = 100, y ≈
            // 0.
            val xDistance = (currentRadius * sin(Math.toRadians(showAngle.toDouble()))).toFloat()
            val yDistance = (currentRadius * cos(Math.toRadians(showAngle.toDouble()))).toFloat()
            println("=======QyLogRecorder====sbuBtn:$sbuBtn===>x:$xDistance===>y:$yDistance")

            // 背景图
            val imageView = ImageView(context)
            imageView.setImageResource(R.drawable.pic_float_btn_sub_bg)
            frameLayout.addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            // 文字
            val showTextView = TextView(context)
            showTextView.text = sbuBtn.showText
            showTextView.gravity = Gravity.CENTER
            showTextView.textSize = 12.0f
            showTextView.setTextColor(Color.BLACK)
            showTextView.isSingleLine = false
            showTextView.paint?.isFakeBoldText = true
            frameLayout.addView(showTextView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

            // Hide the sub-button
            frameLayout.visibility = View.GONE

            // Expanding animation
            val expand: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                frameLayout,
                PropertyValuesHolder.ofFloat("scaleX", 0.1f, 1f),
                PropertyValuesHolder.ofFloat("translationX", xDistance),
                PropertyValuesHolder.ofFloat("translationY", yDistance),
                PropertyValuesHolder.ofFloat("scaleY", 0.1f, 1f),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
            )
            expand.setDuration(400L)
            expand.setInterpolator(DecelerateInterpolator())
            expandAnimators.add(expand)

            // Collapsing animation
            val collapse: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                frameLayout,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                PropertyValuesHolder.ofFloat("translationX", 0f),
                PropertyValuesHolder.ofFloat("translationY", 0f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0f),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
            )
            collapse.setDuration(400L)
            collapse.setInterpolator(AccelerateInterpolator())
            collapseAnimators.add(collapse)
        }
    }

    /**
     * 通过调整margin来设置控件在右下方显示
     */
    fun getLeftOrRightShowBtnLayoutParams(): FrameLayout.LayoutParams {
        // Sizes the whole view to mainBtnWidth × mainBtnHeight and pins it bottom-end, 150 dp
        // above the bottom, for a FrameLayout parent.
        val lp: FrameLayout.LayoutParams = FrameLayout.LayoutParams(mainBtnWidth, mainBtnHeight)
        lp.bottomMargin = LogUploadHelper.getInstance().dpToPx(context, 150f)
        lp.marginEnd = 0
        lp.gravity = Gravity.END or Gravity.BOTTOM
        return lp
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 拖拽部分
        if (touchEnabled) {
            // Raw coordinates are used for dragging because local coordinates shift as the view
            // itself moves.
            val rawX = event.rawX
            val rawY = event.rawY
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // isTap is cleared on each press. The move handler sets it once the finger is 2 px
                    // or more from the press point, and it then stays set until the next press.
                    this.isTap = false
                    this.downRawX = rawX
                    this.downRawY = rawY
                    // Remember the touch initial position
                    this.lastTouchX = rawX
                    this.lastTouchY = rawY
                    // 获取父容器height
                    val parentGroup = parent as ViewGroup?
                    if (parentGroup != null) {
                        //表示相对于窗口位置的数组，0为X位置，1为Y位置
                        val location = IntArray(2)
                        parentGroup.getLocationInWindow(location)
                        parentHeight = parentGroup.measuredHeight //父布局高度
                        parentWidth = parentGroup.measuredWidth //父布局宽度
                        parentTop = location[1]
                    }
                    downX = event.x
                    downY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    // 判断是否在拖拽的范围内
                    if (rawX >= 0 && rawX <= parentWidth && rawY >= parentTop && rawY <= parentTop + parentHeight) {
                        // 控件移动的距离
                        val dx = rawX - lastTouchX
                        val dy = rawY - lastTouchY
                        // 判断是否发生了拖动
                        if (!isTap) {
                            val movedX = rawX - downRawX
                            val movedY = rawY - downRawY
                            // Example: a total movement of (3, 4) px gives a distance of 5, so
                            // this counts as a drag. Once set, it is not re-evaluated.
                            isTap = sqrt((movedX * movedX + movedY * movedY).toDouble()) >= 2
                        }
                        // Applies the incremental move to the view's position in the parent,
                        // clamped so the whole view stays inside: with parentWidth 1080 and width
                        // 300, x stays in 0..780.
                        var finalX = x + dx
                        var finalY = y + dy
                        // 移动控件X轴
                        if (finalX < 0) {
                            finalX = 0f
                        } else if (finalX > parentWidth - width) {
                            finalX = (parentWidth - width).toFloat()
                        }
                        //移动Y轴
                        if (finalY < 0) {
                            finalY = 0f
                        } else if (finalY > parentHeight - height) {
                            finalY = (parentHeight - height).toFloat()
                        }
                        // 设置控件的XY位置
                        x = finalX
                        y = finalY
                        // Update the touch position
                        lastTouchX = rawX
                        lastTouchY = rawY
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // 判断是否开启吸附和拖动事件
                    // Snap the button to the nearest side
                    if (snapEnabled && this.isTap) {
                        wasDockedRight = dockedRight
                        // The side is chosen by the last finger x against the parent midpoint:
                        // with parentWidth 1080, x 600 goes right to 1080 - width, and x 540 goes
                        // left to 0.
                        if (lastTouchX <= (parentWidth shr 1)) {//右移一位相当于除以2
                            dockedRight = false
                            lastTouchX = 0f
                        } else {
                            dockedRight = true
                            lastTouchX = (parentWidth - width).toFloat()
                        }
                        if (wasDockedRight == dockedRight) {
                            this.animate()
                                .setInterpolator(BounceInterpolator())
                                .setDuration(500)
                                .x(lastTouchX)
                                .start()
                        } else {
                            //重新绘制视图
                            rebuildViews()
                            this.animate()
                                .setInterpolator(BounceInterpolator())
                                .setDuration(500)
                                .x(lastTouchX)
                                .start()
                            //根据拖拽顺序，重新通过动画绘制元素
                            if (this.expanded) {
                                this.animateMenu(true)
                            }
                        }
                    }
                    // Check for clicks on the buttons
                    if (!isTap) {//防止因为拖动没有触发点击事件，判断是否点击
                        val allowOffset = 10f
                        // The release must be within 10 px of the press, in view coordinates, on
                        // both axes.
                        if (event.x >= downX - allowOffset && event.x <= downX + allowOffset && event.y >= downY - allowOffset && event.y <= downY + allowOffset) {
                            //点击是否是在主按钮的位置(主按钮的位置为center)
                            if (event.x >= (if (dockedRight) mainBtnWidth - mainBtnSize else 0) && event.x <= (if (dockedRight) mainBtnWidth else mainBtnSize)
                                && event.y >= mainBtnHeight / 2f - mainBtnSize / 2f && event.y <= mainBtnHeight / 2f + mainBtnSize / 2f) {
                                this.animateMenu(!expanded)
                            } else {
                                // 点击是否是子按钮的位置，计算子按钮对应的是那个点击事件
                                for (subBtn in this.subButtons) {
                                    // View.x and y include translation, so this tests the
                                    // fanned-out position, not the constrained one.
                                    if (subBtn.visibility == View.VISIBLE
                                        && event.x >= subBtn.x && event.x <= subBtn.x + subBtn.width
                                        && event.y >= subBtn.y && event.y <= subBtn.y + subBtn.height) {
                                        // Click on the sub-button
                                        val action = LogRecorder.FloatButtonAction.values()[this.subButtons.indexOf(subBtn)]
                                        if ( action == LogRecorder.FloatButtonAction.Close) {
                                            // Close turns recording off here before the listener
                                            // is told.
                                            LogRecorder.getInstance().setRecordLogEnabled(false)
                                        }
                                        clickListener?.let {
                                            it.onSubButtonClick(action)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every event is consumed, so MOVE and UP keep arriving after DOWN.
        return true
    }

    fun setOnDragFloatBtnClickListener(onQyDragFloatBtnClickListener: SubButtonListener?) {
        this.clickListener = onQyDragFloatBtnClickListener
    }


    /**
     * Wraps ConstraintSet edits on one layout. It snapshots the constraints when created, begin
     * copies the live constraints into targetSet for chained edits, and apply writes them back.
     * beginDelayed animates the applied change.
     */
    inner class ConstraintBuilder(private val layout: ConstraintLayout?) {
        /**
         * Created lazily by the first begin and then reused, so every call on a builder edits the
         * same targetSet.
         */
        private var chain: ConstraintChain? = null
        private val originalSet: ConstraintSet = ConstraintSet()
        private val targetSet: ConstraintSet = ConstraintSet()

        // Chainable editor of the target constraint set
        inner class ConstraintChain {

            // Applies to the view
            fun apply() {
                // Nothing reaches the layout until this runs; the chained calls only change
                // targetSet.
                targetSet.applyTo(layout)
            }

            // Vertical chain
            fun connectTopToTop(v1: Int, v2: Int): ConstraintChain {
                targetSet.connect(v1, ConstraintSet.TOP, v2, ConstraintSet.TOP)
                return this
            }

            fun connectBottomToBottom(v1: Int, v2: Int): ConstraintChain {
                targetSet.connect(v1, ConstraintSet.BOTTOM, v2, ConstraintSet.BOTTOM)
                return this
            }

            fun connectBottomToTop(v1: Int, v2: Int): ConstraintChain {
                targetSet.connect(v1, ConstraintSet.BOTTOM, v2, ConstraintSet.TOP)
                return this
            }

            fun connectTopToBottom(v1: Int, v2: Int): ConstraintChain {
                targetSet.connect(v1, ConstraintSet.TOP, v2, ConstraintSet.BOTTOM)
                return this
            }

            // Horizontal chain
            fun connectLeftToLeft(v1: Int, v2: Int): ConstraintChain {
                targetSet.connect(v1, ConstraintSet.LEFT, v2, ConstraintSet.LEFT)
                return this
            }

            fun connectRightToRight(v1: Int, v2: Int): ConstraintChain {
                targetSet.connect(v1, ConstraintSet.RIGHT, v2, ConstraintSet.RIGHT)
                return this
            }

            fun connectLeftToRight(v1: Int, v2: Int): ConstraintChain {
                targetSet.connect(v1, ConstraintSet.LEFT, v2, ConstraintSet.RIGHT)
                return this
            }

            fun connectRightToLeft(v1: Int, v2: Int): ConstraintChain {
                targetSet.connect(v1, ConstraintSet.RIGHT, v2, ConstraintSet.LEFT)
                return this
            }

            // Special cases.
            fun connectCircular(v1: Int, v2: Int, radius: Int, angle: Float): ConstraintChain {
                targetSet.constrainCircle(v1, v2, radius, angle)
                return this
            }

            // Clears all constraints of the given views
            fun clearConstraints(vararg views: Int): ConstraintChain {
                // Removes every constraint of each listed view, including the size constraints.
                views.forEach { view ->
                    targetSet.clear(view)
                }
                return this
            }

            fun clearConnection(view: Int, anchor: Int): ConstraintChain {
                targetSet.clear(view, anchor)
                return this
            }

            // Set sizes
            fun setWidth(view: Int, size: Int): ConstraintChain {
                targetSet.constrainWidth(view, size)
                return this
            }

            fun setHeight(view: Int, size: Int): ConstraintChain {
                targetSet.constrainHeight(view, size)
                return this
            }

            // Sets all four margins by chaining the single-side setters.
            fun setMargins(view: Int, left: Int, top: Int, right: Int, bottom: Int): ConstraintChain {
                return setLeftMargin(view, left).setTopMargin(view, top)
                    .setRightMargin(view, right).setBottomMargin(view, bottom)
            }

            fun setBottomMargin(view: Int, margin: Int): ConstraintChain {
                targetSet.setMargin(view, ConstraintSet.BOTTOM, margin)
                return this
            }

            fun setLeftMargin(view: Int, margin: Int): ConstraintChain {
                targetSet.setMargin(view, ConstraintSet.LEFT, margin)
                return this
            }

            fun setRightMargin(view: Int, margin: Int): ConstraintChain {
                targetSet.setMargin(view, ConstraintSet.RIGHT, margin)
                return this
            }

            fun setTopMargin(view: Int, margin: Int): ConstraintChain {
                targetSet.setMargin(view, ConstraintSet.TOP, margin)
                return this
            }
        }

        // Gets the current layout's constraints
        fun begin(): ConstraintChain? {
            // Locks on the ConstraintChain class object, which every builder shares.
            synchronized(ConstraintChain::class.java) {
                if (chain == null) {
                    chain = ConstraintChain()
                }
            }
            // Re-cloning on each begin discards any earlier edits that were never applied.
            targetSet.clone(layout)
            return chain
        }

        // Starts a delayed transition before editing the constraints
        fun beginDelayed(): ConstraintChain? {
            // Must run before the edits are applied, so the transition captures the layout as it
            // was before the change.
            TransitionManager.beginDelayedTransition(layout)
            return begin()
        }

        // Restores the original constraints
        fun restore() {
            // Reverts to the constraints captured when this builder was created.
            originalSet.applyTo(layout)
        }

        // Method to restore default properties using transition
        fun restoreWithTransition() {
            TransitionManager.beginDelayedTransition(layout)
            originalSet.applyTo(layout)
        }

        /**
         * The snapshot taken here is what restore and restoreWithTransition apply.
         */
        init {
            originalSet.clone(layout)
        }
    }
}
