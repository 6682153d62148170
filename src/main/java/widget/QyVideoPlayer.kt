/*
 * Extends the library's standard video player with its own layout, a mute toggle, a fullscreen
 * button and a warning overlay that takes the place of the play button when a remote, uncached
 * video would play without Wi-Fi. Callers set it up through setUpWithThumbnail, which loads the
 * cover image, stores the video size and starts playback at once only on Wi-Fi. Each time the
 * library refreshes the start image, updateWidgets chooses the icon from mCurrentState and decides
 * whether to show the warning. Tapping the warning sets mPlayInMobileData, so later refreshes skip
 * the warning, and then starts playback. The mute flag lives in the library's manager instance
 * rather than in this view.
 */
package widget

import android.content.Context
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import utils.AppUtils
import utils.setOnClickableChangeListener

class QyVideoPlayer : StandardGSYVideoPlayer {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, fullFlag: Boolean) : super(context, fullFlag)

    override fun getLayoutId(): Int {
        return R.layout.qy_video_player_layout
    }

    //这个是视频的大小
    var mSize: Long = 0
    /**
     * Set to true once the user taps the data warning, and nothing in this class sets it back to
     * false, so the warning stays hidden for this view from then on.
     */
    var mPlayInMobileData = false

    private val videoOrientationUtils: OrientationUtils by lazy {
        OrientationUtils(
            App.getInstance().getCurrentActivity(),
            this
        )
    }

    /**
     * Returning false turns off the library's own network confirmation, so the mobile-data overlay
     * handled in updateWidgets is the only prompt.
     */
    override fun isShowNetConfirm(): Boolean {
        return false
    }

    override fun init(context: Context) {
        super.init(context)
        findViewById<ImageView>(R.id.start).setOnClickableChangeListener(50)
        findViewById<FrameLayout>(R.id.needMute).setOnClickListener {
            // Flips the manager's mute flag, saves the new value through AppUtils, then redraws
            // the icon to match.
            GSYVideoManager.instance().isNeedMute = !GSYVideoManager.instance().isNeedMute
            AppUtils.setRemindEnabledValue(GSYVideoManager.instance().isNeedMute)
            updateMuteIcon()
        }
        findViewById<LinearLayout>(R.id.ly_mobile_data_warn).setOnClickListener {
            // Consent is recorded before starting, so the updateWidgets pass caused by the state
            // change does not show the warning again.
            mPlayInMobileData = true
            findViewById<LinearLayout>(R.id.ly_mobile_data_warn).visibility = View.GONE
            clickStartIcon()
        }
        findViewById<ImageView>(R.id.fullscreen).setOnClickListener {
            // Resets the render scale to the default before entering fullscreen.
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
            startWindowFullscreen(context, true, true);
            updateMuteIcon()
        }
        // Draws the icon once at setup so it matches a mute value that was set earlier.
        updateMuteIcon()
    }

    /**
     * True only when the window was hidden while playing or buffering, so that only playback this
     * view paused is resumed.
     */
    private var mPausedByWindow = false

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Playback follows window visibility: it pauses when the window is hidden and resumes when
        // it is shown again, only if it was playing when hidden.
        if (visibility == View.VISIBLE) {
            if (mPausedByWindow) {
                mPausedByWindow = false
                onVideoResume(false)
            }
        } else {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                mPausedByWindow = true
            }
            // A pause is requested on every hide, even when nothing is playing; only the flag
            // depends on the state.
            onVideoPause()
        }
    }

    /**
     * Reads the manager's flag rather than a field of this view, so the icon shows the current
     * shared setting whenever this is called.
     */
    fun updateMuteIcon() {
        if (GSYVideoManager.instance().isNeedMute) {
            findViewById<ImageView>(R.id.imageNeedMute).setBackgroundResource(R.drawable.player_need_mute_close)
        } else {
            findViewById<ImageView>(R.id.imageNeedMute).setBackgroundResource(R.drawable.player_need_mute_open)
        }
    }

    /**
     * The order matters: the thumbnail is assigned before setUp, and the size is stored before any
     * refresh so the warning can show it. On Wi-Fi, playback starts right away. On mobile data
     * nothing starts, and the idle state lets updateWidgets show the warning with the size.
     */
    fun setUpWithThumbnail(url: String, thumbImageUrl: String, title: String, size: Long) {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.with(context).load(thumbImageUrl).into(imageView)
        this.thumbImageView = imageView
        setUp(url, false, title)
        setSize(size)
        if (CommonUtil.isWifiConnected(context)) {
            startPlayLogic()
        }
    }

    fun setSize(size: Long) {
        mSize = size
    }

    /**
     * Sends every start-image refresh the library makes to updateWidgets.
     */
    override fun updateStartImage() {
        updateWidgets()
    }

    fun updateWidgets() {
        // The cast assumes that the layout's start view is an ImageView.
        val mStartButton: ImageView = mStartButton as ImageView
        //更新start图标
        when (mCurrentState) {
            CURRENT_STATE_PLAYING -> {
                mStartButton.visibility = View.VISIBLE
                mStartButton.setImageResource(R.drawable.player_pause)
            }
            CURRENT_STATE_ERROR -> {
                mStartButton.visibility = View.VISIBLE
                mStartButton.setImageResource(R.drawable.video_click_error_selector)
            }
            CURRENT_STATE_PLAYING_BUFFERING_START -> {
                mStartButton.visibility = View.GONE
            }
            else -> {
                AppUtils.logLongMessage("HotVideo---->updateWidgets  mPlayInMobileData:${mPlayInMobileData}")
                // The warning shows only when all of these hold: a URL is set, it is not a local
                // file or an app resource, Wi-Fi is off, the manager reports no cached preview,
                // the player is idle, and the user has not accepted data use. For example, a
                // remote URL on mobile data before any tap gets the warning; the same URL after a
                // tap, or once it is cached, gets the plain play icon.
                if (mOriginUrl != null && !mOriginUrl!!.startsWith("file") && !mOriginUrl!!.startsWith("android.resource") && !CommonUtil.isWifiConnected(context) && !getGSYVideoManager().cachePreview(
                        context.applicationContext,
                        mCachePath,
                        mOriginUrl
                    ) && mCurrentState == CURRENT_STATE_NORMAL && !mPlayInMobileData) {
                    AppUtils.logLongMessage("HotVideo---->11111")
                    // The overlay takes the place of both the bottom bar and the start button.
                    findViewById<LinearLayout>(R.id.ly_mobile_data_warn).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.layout_bottom).visibility = View.GONE
                    updateTvPlay()
                    mStartButton.visibility = View.GONE
                } else {
                    AppUtils.logLongMessage("HotVideo---->222222")
                    findViewById<LinearLayout>(R.id.ly_mobile_data_warn).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layout_bottom).visibility = View.VISIBLE
                    mStartButton.visibility = View.VISIBLE
                    mStartButton.setImageResource(R.drawable.player_play)
                }
            }
        }
    }

    private fun updateTvPlay() {
        // A positive size shows a readable size string followed by the play label; a size of zero
        // or below hides the label and clears its text.
        if (mSize > 0) {
            findViewById<TextView>(R.id.tv_play).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_play).text =
                "${Formatter.formatFileSize(context, mSize)}播放"
        } else {
            findViewById<TextView>(R.id.tv_play).visibility = View.GONE
            findViewById<TextView>(R.id.tv_play).text = ""
        }
    }

    /**
     * Hides only the overlay. It does not set mPlayInMobileData or bring back the bottom bar and
     * start button, so the next updateWidgets call can show the warning again.
     */
    fun hideMobileDataWarn() {
        findViewById<LinearLayout>(R.id.ly_mobile_data_warn).visibility = View.GONE
    }

}
