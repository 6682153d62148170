/*
 * Builds the screen where a user rates a game and writes or edits a review, then sends it to
 * GameCommentPresenter for publishing or deletion. A 1–5 star score sets the label and an
 * animation. Three groups of option chips (progress, difficulty, clearance duration) each allow at
 * most one choice, and the choice is stored in view tags written by two styling helpers. Picking
 * certain progress chips shows or hides the duration group. When a serialized existing comment
 * arrives in the intent, its values are replayed through the same click handlers, and the delete
 * action becomes visible.
 */
package ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import com.android.puy.puymvpjava.mvp.XActivity
import com.lxj.xpopup.XPopup
import com.qeeyou.apps.android.onlinetreasure.R
import androidx.constraintlayout.motion.widget.MotionLayout
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import models.DiscountCommentList
import presents.GameCommentPresenter
import utils.AppUtils
import utils.SoftInputUtils
import utils.ShapeDrawableHelper
import utils.bindSingleClickDefault
import utils.expandTouchArea
import widget.ScoreStarGradeLayout

/**
 * Activity bound to GameCommentPresenter; every user action is turned into view state here, and
 * only submitComment and deleteComment on the presenter leave this class.
 */
class DiscountCommentWriteActivity : XActivity<GameCommentPresenter>() {
    /**
     * Each view is found on first access through lazy delegation, so none of these fields may be
     * read before the activity's content view has been set.
     */
    private val backImgV by lazy { findViewById<ImageView>(R.id.backImgV) }
    private val rateForGameBar by lazy { findViewById<ScoreStarGradeLayout>(R.id.rateForGameBar) }
    private val commentSummaryT by lazy { findViewById<TextView>(R.id.commentSummaryT) }
    private val starMotionLy by lazy { findViewById<MotionLayout>(R.id.starMotionLy) }
    private val commentContentE by lazy { findViewById<EditText>(R.id.commentContentE) }
    /**
     * Game-progress chips; at most one carries the selected style and a true tag, and the publish
     * step maps them to the progress strings.
     */
    private val firstTryT by lazy { findViewById<TextView>(R.id.firstTryT) }
    private val tastedT by lazy { findViewById<TextView>(R.id.tastedT) }
    private val halfwayT by lazy { findViewById<TextView>(R.id.halfwayT) }
    private val passedT by lazy { findViewById<TextView>(R.id.passedT) }
    private val perfectT by lazy { findViewById<TextView>(R.id.perfectT) }
    /**
     * Difficulty options are layouts whose direct TextView and ImageView children are restyled
     * together, not single TextViews.
     */
    private val relaxedLy by lazy { findViewById<LinearLayout>(R.id.relaxedLy) }
    private val easyLy by lazy { findViewById<LinearLayout>(R.id.easyLy) }
    private val generalLy by lazy { findViewById<LinearLayout>(R.id.generalLy) }
    private val hardnessLy by lazy { findViewById<LinearLayout>(R.id.hardnessLy) }
    private val hellLy by lazy { findViewById<LinearLayout>(R.id.hellLy) }
    /**
     * Clearance-duration chips, which the publish step maps to the integers 1 to 6.
     */
    private val clearanceOneT by lazy { findViewById<TextView>(R.id.clearanceOneT) }
    private val clearanceTwoT by lazy { findViewById<TextView>(R.id.clearanceTwoT) }
    private val clearanceThreeT by lazy { findViewById<TextView>(R.id.clearanceThreeT) }
    private val clearanceFourT by lazy { findViewById<TextView>(R.id.clearanceFourT) }
    private val clearanceFiveT by lazy { findViewById<TextView>(R.id.clearanceFiveT) }
    private val clearanceSixT by lazy { findViewById<TextView>(R.id.clearanceSixT) }
    private val clearanceTimeT by lazy { findViewById<TextView>(R.id.clearanceTimeT) }
    /**
     * Shown or hidden as a pair with clearanceTimeT by changeGameClearance.
     */
    private val clearanceTimeCLy by lazy { findViewById<ConstraintLayout>(R.id.clearanceTimeCLy) }
    private val publishT by lazy { findViewById<TextView>(R.id.publishT) }
    private val deleteT by lazy { findViewById<TextView>(R.id.deleteT) }
    private val deleteLineV by lazy { findViewById<View>(R.id.deleteLineV) }
    private val gameLogoImgV by lazy { findViewById<ImageView>(R.id.gameLogoImgV) }
    private val gameCnNameT by lazy { findViewById<TextView>(R.id.gameCnNameT) }
    private val gameEnNameT by lazy { findViewById<TextView>(R.id.gameEnNameT) }
    /**
     * Creates the presenter the base class exposes as p; every presenter call below uses p?., so a
     * missing presenter makes those calls do nothing.
     */
    override fun newP(): GameCommentPresenter {
        return GameCommentPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_discount_comment_write
    }

    /**
     * Wires all listeners before the edit-mode restore at the end of this method, because that
     * restore works by calling performClick on the chips and needs their handlers in place.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, com.puy.updateapp.R.color.white)
        backImgV.bindSingleClickDefault {
            finish()
        }
        backImgV.expandTouchArea(50)


        // The star bar reports its selection here; the score is kept in commentSummaryT.tag, which
        // publish later reads as the rating.
        rateForGameBar.setOnStarSelectListener(object : ScoreStarGradeLayout.OnStarSelectListener {
            override fun onStarSelect(isHandClick: Boolean, selectStar: Int) {
                // A zero or negative selection leaves the tag unchanged, so after choosing 3 and
                // then 0 the tag stays 3 even though the label is cleared.
                if (selectStar > 0) {
                    commentSummaryT.tag = selectStar
                }
                // Scores 1 to 5 each map to a fixed label; any other value, such as 0, blanks the
                // text.
                commentSummaryT.text = when (selectStar) {
                    1 -> "很差"
                    2 -> "较差"
                    3 -> "还行"
                    4 -> "推荐"
                    5 -> "力荐"
                    else -> ""
                }

                // Only a full five-star score moves the motion layout to its end state; any lower
                // score returns it to the start.
                if (5 == selectStar) {
                    starMotionLy.transitionToEnd()
                } else {
                    starMotionLy.transitionToStart()
                }
            }
        })


        // Blocks the parent from intercepting touches while a finger is on the text box, so a drag
        // scrolls the box's own text instead of the enclosing container. Interception is allowed
        // again on ACTION_UP.
        commentContentE.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            if (MotionEvent.ACTION_UP == event.action) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false leaves the event unconsumed, so the EditText still handles it
            // normally for focus, cursor and scrolling.
            false
        }


        // Each progress chip handler takes one of two paths, chosen by checkViewState on the
        // tapped chip. In the first path the tapped chip is passed among the unselected views with
        // a null selected view, which clears the whole group. Otherwise the tapped chip becomes
        // selected and its four siblings are reset.
        firstTryT.setOnClickListener {
            if (AppUtils.helpers.checkViewState(it)) {
                // All five chips are passed as unselected here, so after this call none of them is
                // styled as chosen.
                changeProgressDurationSelect(
                    true,
                    null,
                    it as TextView?,
                    tastedT,
                    halfwayT,
                    passedT,
                    perfectT
                )
            } else {
                changeProgressDurationSelect(
                    true,
                    it as TextView?,
                    tastedT,
                    halfwayT,
                    passedT,
                    perfectT
                )
            }
            // First-try hides the duration section and clears its choice on either path, so a
            // duration can never go with this progress.
            changeGameClearance(true)
        }
        // Same as first-try: the tasted chip always hides and resets the duration section.
        tastedT.setOnClickListener {
            if (AppUtils.helpers.checkViewState(it)) {
                changeProgressDurationSelect(
                    true,
                    null,
                    it as TextView?,
                    firstTryT,
                    halfwayT,
                    passedT,
                    perfectT
                )
            } else {
                changeProgressDurationSelect(
                    true,
                    it as TextView?,
                    firstTryT,
                    halfwayT,
                    passedT,
                    perfectT
                )
            }
            changeGameClearance(true)
        }
        halfwayT.setOnClickListener {
            if (AppUtils.helpers.checkViewState(it)) {
                changeProgressDurationSelect(
                    true,
                    null,
                    it as TextView?,
                    firstTryT,
                    tastedT,
                    passedT,
                    perfectT
                )
                // Deselecting halfway leaves no progress chosen, so the duration section is hidden
                // and its choice cleared.
                changeGameClearance(true)
            } else {
                changeProgressDurationSelect(
                    true,
                    it as TextView?,
                    firstTryT,
                    tastedT,
                    passedT,
                    perfectT
                )
                // Selecting halfway, passed or perfect reveals the duration section but keeps any
                // duration already chosen.
                changeGameClearance(false)
            }
        }
        passedT.setOnClickListener {
            if (AppUtils.helpers.checkViewState(it)) {
                changeProgressDurationSelect(
                    true,
                    null,
                    it as TextView?,
                    firstTryT,
                    tastedT,
                    halfwayT,
                    perfectT
                )
                changeGameClearance(true)
            } else {
                changeProgressDurationSelect(
                    true,
                    it as TextView?,
                    firstTryT,
                    tastedT,
                    halfwayT,
                    perfectT
                )
                changeGameClearance(false)
            }
        }
        perfectT.setOnClickListener {
            if (AppUtils.helpers.checkViewState(it)) {
                changeProgressDurationSelect(
                    true,
                    null,
                    it as TextView?,
                    firstTryT,
                    tastedT,
                    halfwayT,
                    passedT
                )
                changeGameClearance(true)
            } else {
                changeProgressDurationSelect(
                    true,
                    it as TextView?,
                    firstTryT,
                    tastedT,
                    halfwayT,
                    passedT
                )
                changeGameClearance(false)
            }
        }


        //relaxed、easy、general、hardness、hell
        relaxedLy.setOnClickListener {
            // Difficulty layouts follow the same two-path toggle as the progress chips, through
            // changeGameDifficultySelect, and never touch the duration section.
            if (AppUtils.helpers.checkViewState(it)) {
                changeGameDifficultySelect(
                    null,
                    it as ViewGroup?,
                    easyLy,
                    generalLy,
                    hardnessLy,
                    hellLy
                )
            } else {
                changeGameDifficultySelect(
                    it as ViewGroup?,
                    easyLy,
                    generalLy,
                    hardnessLy,
                    hellLy
                )
            }
        }
        easyLy.setOnClickListener {
            if (AppUtils.helpers.checkViewState(it)) {
                changeGameDifficultySelect(
                    null,
                    it as ViewGroup?,
                    relaxedLy,
                    generalLy,
                    hardnessLy,
                    hellLy
                )
            } else {
                changeGameDifficultySelect(
                    it as ViewGroup?,
                    relaxedLy,
                    generalLy,
                    hardnessLy,
                    hellLy
                )
            }
        }
        generalLy.setOnClickListener {
            if (AppUtils.helpers.checkViewState(it)) {
                changeGameDifficultySelect(
                    null,
                    it as ViewGroup?,
                    relaxedLy,
                    easyLy,
                    hardnessLy,
                    hellLy
                )
            } else {
                changeGameDifficultySelect(
                    it as ViewGroup?,
                    relaxedLy,
                    easyLy,
                    hardnessLy,
                    hellLy
                )
            }
        }
        hardnessLy.setOnClickListener {
            if (AppUtils.helpers.checkViewState(it)) {
                changeGameDifficultySelect(
                    null,
                    it as ViewGroup?,
                    relaxedLy,
                    easyLy,
                    generalLy,
                    hellLy
                )
            } else {
                changeGameDifficultySelect(
                    it as ViewGroup?,
                    relaxedLy,
                    easyLy,
                    generalLy,
                    hellLy
                )
            }
        }
        hellLy.setOnClickListener {
            if (AppUtils.helpers.checkViewState(it)) {
                changeGameDifficultySelect(
                    null,
                    it as ViewGroup?,
                    relaxedLy,
                    easyLy,
                    generalLy,
                    hardnessLy
                )
            } else {
                changeGameDifficultySelect(
                    it as ViewGroup?,
                    relaxedLy,
                    easyLy,
                    generalLy,
                    hardnessLy
                )
            }
        }


        // Duration chips use the same toggle but pass false, so they are never bolded. They use a
        // non-null cast because each listener is attached to a TextView field.
        clearanceOneT.setOnClickListener {
            if (AppUtils.helpers.checkViewState(it)) {
                changeProgressDurationSelect(
                    false,
                    null,
                    it as TextView,
                    clearanceTwoT,
                    clearanceThreeT,
                    clearanceFourT,
                    clearanceFiveT,
                    clearanceSixT
                )
            } else {
                changeProgressDurationSelect(
                    false,
                    it as TextView,
                    clearanceTwoT,
                    clearanceThreeT,
                    clearanceFourT,
                    clearanceFiveT,
                    clearanceSixT
                )
            }
        }
        clearanceTwoT.setOnClickListener {
            if (AppUtils.helpers.checkViewState(it)) {
                changeProgressDurationSelect(
                    false,
                    null,
                    it as TextView,
                    clearanceOneT,
                    clearanceThreeT,
                    clearanceFourT,
                    clearanceFiveT, clearanceSixT
                )
            } else {
                changeProgressDurationSelect(
                    false,
                    it as TextView,
                    clearanceOneT,
                    clearanceThreeT,
                    clearanceFourT,
                    clearanceFiveT, clearanceSixT
                )
            }
        }
        clearanceThreeT.setOnClickListener {
            if (AppUtils.helpers.checkViewState(it)) {
                changeProgressDurationSelect(
                    false,
                    null,
                    it as TextView,
                    clearanceOneT,
                    clearanceTwoT,
                    clearanceFourT,
                    clearanceFiveT,
                    clearanceSixT
                )
            } else {
                changeProgressDurationSelect(
                    false,
                    it as TextView,
                    clearanceOneT,
                    clearanceTwoT,
                    clearanceFourT,
                    clearanceFiveT,
                    clearanceSixT
                )
            }
        }
        clearanceFourT.setOnClickListener {
            if (AppUtils.helpers.checkViewState(it)) {
                changeProgressDurationSelect(
                    false,
                    null,
                    it as TextView,
                    clearanceOneT,
                    clearanceTwoT,
                    clearanceThreeT,
                    clearanceFiveT,
                    clearanceSixT
                )
            } else {
                changeProgressDurationSelect(
                    false,
                    it as TextView,
                    clearanceOneT,
                    clearanceTwoT,
                    clearanceThreeT,
                    clearanceFiveT,
                    clearanceSixT
                )
            }
        }
        clearanceFiveT.setOnClickListener {
            if (AppUtils.helpers.checkViewState(it)) {
                changeProgressDurationSelect(
                    false,
                    null,
                    it as TextView,
                    clearanceOneT,
                    clearanceTwoT,
                    clearanceThreeT,
                    clearanceFourT,
                    clearanceSixT
                )
            } else {
                changeProgressDurationSelect(
                    false,
                    it as TextView,
                    clearanceOneT,
                    clearanceTwoT,
                    clearanceThreeT,
                    clearanceFourT,
                    clearanceSixT
                )
            }
        }
        clearanceSixT.setOnClickListener {
            if (AppUtils.helpers.checkViewState(it)) {
                changeProgressDurationSelect(
                    false,
                    null,
                    it as TextView,
                    clearanceOneT,
                    clearanceTwoT,
                    clearanceThreeT,
                    clearanceFourT,
                    clearanceFiveT
                )
            } else {
                changeProgressDurationSelect(
                    false,
                    it as TextView,
                    clearanceOneT,
                    clearanceTwoT,
                    clearanceThreeT,
                    clearanceFourT,
                    clearanceFiveT
                )
            }
        }


        // Publishing requires a star rating recorded as an Int in commentSummaryT.tag; without
        // one, a toast is shown and nothing is sent.
        publishT.bindSingleClickDefault {
            if (commentSummaryT.tag != null && commentSummaryT.tag is Int) {
                // Empty text is allowed, but 1 to 4 characters are rejected. For example, "abc"
                // has length 3, so the toast appears and the handler returns before any presenter
                // call.
                if (!commentContentE.text.toString().isEmpty() && commentContentE.text.toString().length < 5) {
                    AppUtils.helpers.showToast("评论不少于5个字")
                    return@bindSingleClickDefault
                }
                // Chips are checked in fixed order and the first match wins. Since the toggle
                // helpers keep at most one chip per group selected, the order matters only if tags
                // were changed elsewhere.
                val gameProgress: String? =
                    if (AppUtils.helpers.checkViewState(firstTryT)) "first_try"
                    else if (AppUtils.helpers.checkViewState(tastedT)) "taste"
                    else if (AppUtils.helpers.checkViewState(halfwayT)) "halfway"
                    else if (AppUtils.helpers.checkViewState(passedT)) "customs_clearance"
                    else if (AppUtils.helpers.checkViewState(perfectT)) "perfect"
                    else null
                // Difficulty is null when no layout is selected, so it is optional in the
                // submitted comment.
                val gameDifficulty: String? =
                    if (AppUtils.helpers.checkViewState(relaxedLy)) "easily"
                    else if (AppUtils.helpers.checkViewState(easyLy)) "easy"
                    else if (AppUtils.helpers.checkViewState(generalLy)) "ordinary"
                    else if (AppUtils.helpers.checkViewState(hardnessLy)) "difficult"
                    else if (AppUtils.helpers.checkViewState(hellLy)) "hell"
                    else null
                // Unlike the other two fields, duration defaults to 0 rather than null when no
                // chip is chosen.
                val gameClearance: Int =
                    if (AppUtils.helpers.checkViewState(clearanceOneT)) 1
                    else if (AppUtils.helpers.checkViewState(clearanceTwoT)) 2
                    else if (AppUtils.helpers.checkViewState(clearanceThreeT)) 3
                    else if (AppUtils.helpers.checkViewState(clearanceFourT)) 4
                    else if (AppUtils.helpers.checkViewState(clearanceFiveT)) 5
                    else if (AppUtils.helpers.checkViewState(clearanceSixT)) 6
                    else 0
                // Sends the rating, text and three optional fields with the ParamBase and
                // ParamIndex extras; both extras may be null if the intent lacks them.
                p?.submitComment(
                    context,
                    intent?.getStringExtra("ParamBase"),
                    intent?.getStringExtra("ParamIndex"),
                    commentSummaryT.tag as Int,
                    commentContentE.text.toString(),
                    gameProgress,
                    gameDifficulty,
                    gameClearance
                )
            } else {
                AppUtils.helpers.showToast("您需要进行评分后发布")
            }
        }
        deleteT.bindSingleClickDefault {
            // Shows an XPopup confirm dialog with an empty title and a custom layout. Only the
            // confirm action calls deleteComment; cancel has no listener and just closes the
            // dialog.
            XPopup.Builder(context).asConfirm("", "是否删除这条评价？", "取消", "确定", {
                p?.deleteComment(
                    context,
                    intent?.getStringExtra("ParamBase"),
                    intent?.getStringExtra("ParamIndex")
                )
            }, null, false, R.layout.dialog_comment_del_confirm).show()
        }

        // While the soft keyboard is up, the delete button and its divider are hidden, and they
        // come back when it closes. This applies only when editing an existing comment, since
        // otherwise they stay gone.
        SoftInputUtils.registerSoftInputChangedListener(this) { isShowing, heightDiff ->
            if (p?.myComment != null) {
                AppUtils.helpers.setViewsShowOrGone(!isShowing, deleteT, deleteLineV)
            }
            false
        }
        // Loads the game logo from the ParamObj1 extra at the 50 by 50 size given here, with
        // mask_placehold as the placeholder.
        AppUtils.helpers.loadImage(
            context,
            gameLogoImgV,
            intent?.getStringExtra("ParamObj1"),
            50f,
            50f,
            R.drawable.mask_placehold
        )
        gameCnNameT.text = intent?.getStringExtra("ParamObj2")
        gameEnNameT.text = intent?.getStringExtra("ParamObj3")
        // If the ParamObj2 name is blank or missing, the ParamObj3 name takes its place in
        // gameCnNameT and gameEnNameT is hidden, so the same name is not shown twice.
        if (gameCnNameT.text.toString().isBlank()) {
            gameCnNameT.text = gameEnNameT.text.toString()
            AppUtils.helpers.setViewsShowOrGone(false, gameEnNameT)
        }


        // A non-null MyComment in the ParamFlag extra switches the screen into edit mode. It is
        // stored on the presenter, where the keyboard listener above also reads it.
        p?.myComment = intent?.getSerializableExtra("ParamFlag") as DiscountCommentList.MyComment?
        AppUtils.helpers.setViewsShowOrGone(p?.myComment != null, deleteT, deleteLineV)
        if (p?.myComment != null) {
            // In edit mode, the ParamData extra, when present, overrides the saved score.
            // Otherwise the saved score is used, or 0 if it is null.
            rateForGameBar.setStarCurNum(
                if (intent?.hasExtra("ParamData") == true) {
                    intent.getIntExtra("ParamData", 0)
                } else {
                    p?.myComment?.score ?: 0
                }
            )
            commentContentE.setText(p?.myComment?.content)
            // Puts the cursor after the restored text; any exception from setting the selection is
            // ignored so the rest of the restore still runs.
            try {
                commentContentE.setSelection(commentContentE.text.toString().length)
            } catch (e: Exception) {

            }

            // Saved values are restored by simulating taps, so styling, tags and duration-section
            // visibility go through the same code as real input. Unknown or null values leave a
            // group untouched.
            when (p?.myComment?.progress) {
                "perfect" -> perfectT.performClick()
                "customs_clearance" -> passedT.performClick()
                "halfway" -> halfwayT.performClick()
                "first_try" -> firstTryT.performClick()
                "taste" -> tastedT.performClick()
                else -> {}
            }
            when (p?.myComment?.difficulty) {
                "easily" -> relaxedLy.performClick()
                "easy" -> easyLy.performClick()
                "ordinary" -> generalLy.performClick()
                "difficult" -> hardnessLy.performClick()
                "hell" -> hellLy.performClick()
                else -> {}
            }
            // Duration is replayed after progress on purpose: a replayed first-try or taste tap
            // clears the duration group, and a halfway, passed or perfect tap makes it visible
            // first.
            when (p?.myComment?.duration) {
                1 -> clearanceOneT.performClick()
                2 -> clearanceTwoT.performClick()
                3 -> clearanceThreeT.performClick()
                4 -> clearanceFourT.performClick()
                5 -> clearanceFiveT.performClick()
                6 -> clearanceSixT.performClick()
                else -> {}
            }
        } else {
            // For a new comment, only the optional ParamData extra presets the stars; no chip is
            // chosen and delete stays hidden.
            if (intent?.hasExtra("ParamData") == true) {
                rateForGameBar.starCurNum = intent.getIntExtra("ParamData", 0)
            }
        }
    }

    /**
     * Applies the focused look (blue text and focus icon) to selectedView and the normal look
     * (grey text and normal icon) to each view in unselectViewAry. It also sets their tags to true
     * and false, and null entries are skipped. Icons are picked by the layout's id.
     */
    private fun changeGameDifficultySelect(
        selectedView: ViewGroup?,
        vararg unselectViewAry: ViewGroup?
    ) {
        selectedView?.apply {
            val color = Color.parseColor("#0089FF")
            val imgResId = when (id) {
                R.id.relaxedLy -> R.drawable.icon_difficulty_relaxed_focus
                R.id.easyLy -> R.drawable.icon_difficulty_easy_focus
                R.id.generalLy -> R.drawable.icon_difficulty_general_focus
                R.id.hardnessLy -> R.drawable.icon_difficulty_hardness_focus
                R.id.hellLy -> R.drawable.icon_difficulty_hell_focus
                else -> -1
            }
            // Text color and icon are applied only to direct children of the layout.
            findChildViewSetColorAndImage(this, color, imgResId)
            tag = true
        }
        unselectViewAry.forEach { viewGroup ->
            viewGroup?.apply {
                val color = Color.parseColor("#888888")
                val imgResId = when (id) {
                    R.id.relaxedLy -> R.drawable.icon_difficulty_relaxed_normal
                    R.id.easyLy -> R.drawable.icon_difficulty_easy_normal
                    R.id.generalLy -> R.drawable.icon_difficulty_general_normal
                    R.id.hardnessLy -> R.drawable.icon_difficulty_hardness_normal
                    R.id.hellLy -> R.drawable.icon_difficulty_hell_normal
                    else -> -1
                }
                findChildViewSetColorAndImage(this, color, imgResId)
                tag = false
            }
        }
    }

    /**
     * Recolors TextView children and swaps the image of ImageView children. Any other child type
     * is left unchanged.
     */
    private fun findChildViewSetColorAndImage(
        curViewGroup: ViewGroup?,
        textViewColor: Int,
        imgResId: Int
    ) {
        curViewGroup?.let {
            // children yields only direct children, so a TextView or ImageView nested deeper
            // inside the layout is not restyled.
            curViewGroup.children.forEach { view ->
                if (view is TextView) {
                    view.setTextColor(textViewColor)
                } else if (view is ImageView) {
                    view.setImageResource(imgResId)
                }
            }
        }
    }

    /**
     * Shared by the progress and duration groups. The selected chip gets white text on a blue
     * background with corners of 4, and every other non-null chip gets grey text on a light
     * background. Tags are set to true and false to record the choice. Passing a null selectedView
     * clears the whole group.
     */
    private fun changeProgressDurationSelect(
        isGameProgress: Boolean,
        selectedView: TextView?,
        vararg unselectViewAry: TextView?
    ) {
        selectedView?.apply {
            // Bold text is applied only for progress chips; duration chips keep their normal
            // weight in both states.
            if (isGameProgress) {
                paint?.isFakeBoldText = true
            }
            setTextColor(Color.parseColor("#FFFFFF"))
            ShapeDrawableHelper.setShapeBackground(
                this@DiscountCommentWriteActivity.context,
                this,
                null,
                Color.parseColor("#0089FF"),
                null,
                null,
                null,
                null,
                4f,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            )
            tag = true
        }
        // The deselect loop runs even when selectedView is null, which is how a second tap or
        // changeGameClearance empties a group.
        unselectViewAry.forEach { textView ->
            textView?.let {
                if (isGameProgress) {
                    textView.paint?.isFakeBoldText = false
                }
                textView.setTextColor(Color.parseColor("#888888"))
                ShapeDrawableHelper.setShapeBackground(
                    context,
                    textView,
                    null,
                    Color.parseColor("#F8F8FD"),
                    null,
                    null,
                    null,
                    null,
                    4f,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
                )
                textView.tag = false
            }
        }
    }

    // 隐藏时同时清除通关时长的选中状态
    private fun changeGameClearance(
        isHideUnselect: Boolean,
    ) {
        if (isHideUnselect) {
            AppUtils.helpers.setViewsShowOrGone(
                false,
                clearanceTimeT,
                clearanceTimeCLy
            )
            changeProgressDurationSelect(
                false,
                null,
                clearanceOneT,
                clearanceTwoT,
                clearanceThreeT,
                clearanceFourT,
                clearanceFiveT, clearanceSixT
            )
        } else {
            AppUtils.helpers.setViewsShowOrGone(
                true,
                clearanceTimeT,
                clearanceTimeCLy
            )
        }
    }


    /**
     * On every ACTION_DOWN anywhere in the window, the keyboard is hidden if it is showing and a
     * view has focus. The event is still passed to the superclass afterwards, so the touched view
     * receives the tap. The non-null assertion throws if a null event arrives.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            val focusView = currentFocus
            if (focusView != null && SoftInputUtils.isSoftInputVisible(context)) {
                SoftInputUtils.hideSoftInput(focusView)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
