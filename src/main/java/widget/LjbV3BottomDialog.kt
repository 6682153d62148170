/*
 * A bottom popup that shows which device is bound, with a label and a looping video chosen by the
 * device's hardware type. onCreate finds the views, picks the label and video source, and wires
 * playback to the completion, screen-state and RxBus background events. It also posts a fade-in
 * that runs after layout. The fade-in sizes the mask to the video, fades the video in, starts it,
 * and then fades the mask out. dismiss undoes the registrations and stops playback, so it relies
 * on onCreate having assigned the views first.
 */
package widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.android.puy.puymvpjava.event.RxBus

import com.lxj.xpopup.core.BottomPopupView

import com.qeeyou.apps.android.onlinetreasure.R

import models.InBackgroundEvent

import mqtt.DeviceManager
import mqtt.model.DeviceUdpModel

import utils.ScreenListener

class LjbV3BottomDialog(context: Context) : BottomPopupView(context) {

    /**
     * Assigned only in onCreate; dismiss reads videoView, so dismissing before onCreate throws an
     * uninitialized-property error.
     */
    private lateinit var videoView: CustomVideoView
    private lateinit var textName: TextView
    private lateinit var mask: ImageView
    private lateinit var mask_v3c: ImageView

    /**
     * Kept as a field so dismiss can unregister the same instance that onCreate registered.
     */
    private var screenListener: ScreenListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.ljb_v3_bottom_dialog
    }

    /**
     * Called from the prepared callback, so the info listener is attached to the player each time
     * the video prepares.
     */
    private fun setupInfoListener(player: MediaPlayer) {
        player.setOnInfoListener { mp, what, extra ->
            onVideoInfo(this, mp, what, extra)

        }
    }

    /**
     * Returns true for every info code; only the rendering-start code changes anything.
     */
    private fun onVideoInfo(dialog: LjbV3BottomDialog, mp: MediaPlayer, what: Int, extra: Int): Boolean {
        // Drop the placeholder background once the first video frame is rendered
        if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
            videoView.setBackgroundColor(Color.TRANSPARENT)
        }
        return true
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        videoView = findViewById(R.id.videoView)
        textName = findViewById(R.id.text_name)
        mask = findViewById(R.id.mask)
        mask_v3c = findViewById(R.id.mask_v3c)

        videoView.setOnPreparedListener { setupInfoListener(it) }
        // setAudioFocusRequest exists only from API 26; AUDIOFOCUS_NONE means playback does not
        // request audio focus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
        }

        // Posting defers this until the view has been laid out, so videoView.measuredHeight is
        // already set when the mask is sized.
        videoView.post { fadeInVideo(this) }

        // setBothDeviceBean wins when non-null; otherwise the current device is used. A null bean,
        // a null hardwareType or an unlisted type leaves the label unchanged and sets no video
        // source.
        val bean = DeviceManager.run { setBothDeviceBean ?: getCurLjbDeviceBean() }
        bean?.hardwareType?.run {
            when (this) {
                DeviceUdpModel.DevModeType.V3 -> {
                    textName.text = "联机宝3Pro已绑定"
                    mask_v3c.visibility = View.GONE
                    // V3 and V3N use the same resource id here, and mask_v3c is hidden in every
                    // branch except V3C.
                    videoView.setVideoURI(Uri.parse("android.resource://" + context.packageName + "/2131820545"))
                }

                DeviceUdpModel.DevModeType.V3C -> {
                    textName.text = "联机宝3C已绑定"
                    mask_v3c.visibility = View.VISIBLE
                    videoView.setVideoURI(Uri.parse("android.resource://" + context.packageName + "/2131820546"))
                }

                DeviceUdpModel.DevModeType.V4 -> {
                    textName.text = "联机宝4Pro已绑定"
                    mask_v3c.visibility = View.GONE
                    videoView.setVideoURI(Uri.parse("android.resource://" + context.packageName + "/2131820544"))
                }

                DeviceUdpModel.DevModeType.V3N -> {
                    textName.text = "联机宝3Pro+已绑定"
                    mask_v3c.visibility = View.GONE
                    videoView.setVideoURI(Uri.parse("android.resource://" + context.packageName + "/2131820545"))
                }

                DeviceUdpModel.DevModeType.X1PRO -> {
                    textName.text = "联机宝X1 PRO已绑定"
                    mask_v3c.visibility = View.GONE
                    videoView.setVideoURI(Uri.parse("android.resource://" + context.packageName + "/2131820547"))
                }

                else -> {
                }
            }
        }

        // Calling start after completion plays again from the beginning, which is what makes the
        // video loop.
        videoView.setOnCompletionListener {
            restartVideo(this, it)
        }

        // Screen off pauses the video; screen on and user-present both resume it.
        screenListener = ScreenListener(context)
        (screenListener ?: return).register(object : ScreenListener.ScreenCallback {
            override fun onScreenOn() {
                videoView.start()
            }

            override fun onUserPresent() {
                videoView.start()
            }

            override fun onScreenOff() {
                videoView.pause()
            }

        })

        // The returned subscription is discarded, which the CheckResult suppression above covers;
        // unregister in dismiss ends it.
        RxBus.getInstance().register(this)
        RxBus.getInstance().observe(this, InBackgroundEvent::class.java).subscribe {
            if (it.isBackground) {
                videoView.pause()
            } else {
                videoView.start()
            }
        }
    }

    private fun restartVideo(dialog: LjbV3BottomDialog, mp: MediaPlayer) {
        videoView.start()
    }

    private fun fadeInVideo(dialog: LjbV3BottomDialog) {
        // The mask takes the video's measured height so it covers the video while the two alphas
        // cross over.
        val layoutParams = mask.layoutParams
        layoutParams.height = videoView.measuredHeight
        mask.layoutParams = layoutParams

        // The sequence is a 250 ms video fade-in, then start, then a 300 ms mask fade-out, for
        // about 550 ms in total.
        ObjectAnimator
            .ofFloat(videoView, "alpha", 0f, 1f)
            .setDuration(250)
            .apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        videoView.start()

                        ObjectAnimator
                            .ofFloat(mask, "alpha", 1f, 0f)
                            .setDuration(300)
                            .start()
                    }
                })
            }
            .start()
    }

    /**
     * Listeners are unregistered before playback stops, so a late screen or background event
     * cannot restart the stopped video.
     */
    override fun dismiss() {
        RxBus.getInstance().unregister(this)
        screenListener?.unregister()
        videoView.stopPlayback()
        videoView.suspend()
        super.dismiss()
    }
}
