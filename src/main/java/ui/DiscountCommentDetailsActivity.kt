/*
 * Shows one discount comment in full detail: initData copies the comment and a text value from the
 * launching intent into the presenter, and showGameCommentData paints every field from that
 * presenter-held state. A tap on the like button passes the toggled like state to
 * AppUtils.LogWriter.submitCommentStar. A MsgDiscountGiveLikeRefresh event on the main thread
 * adjusts the stored count and flag, and the whole screen is redrawn from the updated data.
 * onCreate separately binds the no-data helper to the scroll view and main layout.
 */
package ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.android.puy.puymvpjava.mvp.XActivity
import com.cy.necessaryview.shapeview.RecShapeTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.qeeyou.apps.android.onlinetreasure.R
import events.MsgOperationEvent
import models.DiscountCommentList
import branch.BranchSelector
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presents.DiscountCommentPresenter
import utils.AppUtils
import utils.CommonUtils
import utils.NoDataViewHelper
import utils.ViewClickUtils
import utils.ViewUtils2
import views.DiscountCommentView
import widget.ScoreStarGradeLayout

class DiscountCommentDetailsActivity : XActivity<DiscountCommentPresenter?>(), DiscountCommentView {

    override fun newP(): DiscountCommentPresenter = DiscountCommentPresenter()

    /**
     * Created at most once in onCreate and then bound to the scroll view and main layout.
     */
    private var stephenCommonNoDataTool: NoDataViewHelper? = null

    override fun getLayoutId(): Int = R.layout.activity_discount_comment_details

    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, com.puy.updateapp.R.color.white)

        val backImgV = findViewById<ImageView>(R.id.backImgV)
        ViewClickUtils.bindSingleClickDefault(backImgV) { finish() }
        ViewUtils2.expandTouchArea(backImgV, 50)

        // The cast allows a missing extra, which leaves commentData null so showGameCommentData
        // draws nothing; an extra of another type would throw ClassCastException.
        p?.commentData = intent?.getSerializableExtra("ParamData") as DiscountCommentList.Data?
        p?.commentText = intent?.getStringExtra("ParamIndex").orEmpty()

        showGameCommentData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The null check keeps the helper from being rebuilt if onCreate runs again on the same
        // instance.
        if (stephenCommonNoDataTool == null) {
            stephenCommonNoDataTool = NoDataViewHelper(context)
        }

        val mainContentSv = findViewById<ScrollView>(R.id.mainContentSv)
        val mainLy = findViewById<LinearLayout>(R.id.mainLy)
        // The non-null assertion relies on the assignment just above.
        stephenCommonNoDataTool!!.bindContentView(this, mainContentSv, mainLy)
    }

    /**
     * Rewrites every view each call, so it can be rerun after a like event; with null commentData
     * it leaves the layout untouched.
     */
    private fun showGameCommentData() {
        // 判断是否有评论数据
        if (p?.commentData != null) {
            // 评论
            AppUtils.LogWriter.loadImage(
                context,
                findViewById<RoundedImageView>(R.id.headImgV),
                p?.commentData?.icon,
                36F, 36F,
                R.drawable.icon_head_default
            )

            var strHandleVal: String?

            strHandleVal = p?.commentData?.username

            findViewById<TextView>(R.id.nickNameT).text = strHandleVal

            strHandleVal = p?.commentData?.content
            findViewById<TextView>(R.id.commentT).text = strHandleVal

            // Lifts any line limit so the full comment text is shown on this detail screen.
            findViewById<TextView>(R.id.commentT).maxLines = Int.MAX_VALUE

            // A null score shows as zero stars.
            findViewById<ScoreStarGradeLayout>(R.id.rateForGameBar).starCurNum = p?.commentData?.score ?: 0

            strHandleVal = p?.commentData?.update_at

            findViewById<TextView>(R.id.dateT).text = strHandleVal

            // 难度、进度和时间

            AppUtils.LogWriter.setViewsShowOrGone(p?.commentData?.difficulty_show.isNullOrBlank()?.not() ?: false, findViewById<RecShapeTextView>(R.id.degreeOfDifficultyT))
            // Each tag is visible only when its value is non-blank; the label text is set either
            // way.
            findViewById<RecShapeTextView>(R.id.degreeOfDifficultyT).text = "难度: ${p?.commentData?.difficulty_show}"

            AppUtils.LogWriter.setViewsShowOrGone(p?.commentData?.progress_show.isNullOrBlank()?.not() ?: false, findViewById<RecShapeTextView>(R.id.theProgressT))
            findViewById<RecShapeTextView>(R.id.theProgressT).text = "进度: ${p?.commentData?.progress_show}"

            AppUtils.LogWriter.setViewsShowOrGone(p?.commentData?.duration_show.isNullOrBlank()?.not() ?: false, findViewById<RecShapeTextView>(R.id.playTimeT))
            findViewById<RecShapeTextView>(R.id.playTimeT).text = "时间: ${p?.commentData?.duration_show}"


            // 更新点赞数量文案及UI
            findViewById<TextView>(R.id.giveLikeBtnT).text = p?.commentData?.star.toString()
            // Captured at render time, so the click handler below always sends the opposite of the
            // state shown.
            val isStar = p?.commentData?.is_star ?: false
            // Colour and icon both follow isStar through BranchSelector.select: orange and the
            // filled thumb when liked, grey and the normal thumb otherwise.
            findViewById<TextView>(R.id.giveLikeBtnT).setTextColor(Color.parseColor(BranchSelector.select({ isStar }, { "#FF6010" }, { "#CCCCCC" })))
            CommonUtils.setTextDrawable(context, findViewById<TextView>(R.id.giveLikeBtnT), BranchSelector.select({ isStar }, { R.drawable.icon_thumbs_up }, { R.drawable.icon_thumbs_up_normal }), 16, 16, 2, 3)

            ViewUtils2.expandTouchArea(findViewById<TextView>(R.id.giveLikeBtnT), 40)

            // 点赞按钮单击事件监听器
            ViewClickUtils.bindSingleClickDefault(findViewById<TextView>(R.id.giveLikeBtnT)) {
                // For example, with is_star true this sends false. Each redraw rebinds the
                // listener, so it always captures the current isStar.
                AppUtils.LogWriter.submitCommentStar(isStar.not(), p?.commentData?.id, p?.commentText)
            }
        }
    }

    /**
     * Makes the base activity register this screen with EventBus, which is what delivers
     * onMsgOperationEvent.
     */
    override fun useEventBus(): Boolean = true

    /**
     * 主线程，处理MsgOperationEvent事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    fun onMsgOperationEvent(msgEvent: MsgOperationEvent) {
        val param0 = msgEvent.param0
        val param1 = msgEvent.param1
        val param2 = msgEvent.param2

        when(msgEvent.flag){
            MsgOperationEvent.MsgDiscountGiveLikeRefresh -> {
                // All three parameters must have these types or the event is ignored; param0 false
                // also ignores it, and param2 is only type-checked here.
                if (param0 is Boolean && param1 is Boolean && param2 is Int) {
                    if(param0.not()) return

                    // 评论点赞状态
                    if(param1){
                        p?.commentData?.let {
                            it.star = (p?.commentData?.star)?.plus(1)
                        }
                        p?.commentData?.is_star = true
                    }else{
                        p?.commentData?.let {
                            it.star = (p?.commentData?.star)?.minus(1)
                        }
                        p?.commentData?.is_star = false
                    }

                    // Redraw so the count, colour, icon and click target reflect the new state.
                    showGameCommentData()
                }
            }
            else -> {}
        }
    }
}
