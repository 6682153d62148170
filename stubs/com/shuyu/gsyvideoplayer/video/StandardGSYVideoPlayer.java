/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry): the standard
 * player view. It inflates getLayoutId() into itself and plays through an android.widget.VideoView
 * put in the layout's "surface_container"; "start" toggles play/pause, "thumb" holds the thumbnail,
 * "loading" shows while preparing, "current"/"total"/"progress"/"bottom_progressbar" follow the
 * position, "back" leaves full screen. */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.io.File;
import java.util.Locale;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected View mStartButton;
    protected String mOriginUrl;
    protected File mCachePath;
    protected boolean mIfCurrentIsFullscreen;

    private ViewGroup surfaceContainer;
    private ViewGroup thumbContainer;
    private View thumbImageView;
    private View loadingView;
    private TextView currentText;
    private TextView totalText;
    private SeekBar progressBar;
    private ProgressBar bottomProgressBar;
    private VideoView videoView;
    private String title;
    private int seekOnStart;
    private StandardGSYVideoPlayer fullscreenPlayer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                handler.postDelayed(this, 500);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public int getLayoutId() {
        return 0;
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        }
        surfaceContainer = find("surface_container", ViewGroup.class);
        thumbContainer = find("thumb", ViewGroup.class);
        loadingView = find("loading", View.class);
        currentText = find("current", TextView.class);
        totalText = find("total", TextView.class);
        progressBar = find("progress", SeekBar.class);
        bottomProgressBar = find("bottom_progressbar", ProgressBar.class);
        mStartButton = find("start", View.class);
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStartIcon());
        }
        View back = find("back", View.class);
        if (back != null) {
            back.setVisibility(mIfCurrentIsFullscreen ? VISIBLE : GONE);
            back.setOnClickListener(v -> leaveFullscreen());
        }
        if (progressBar != null) {
            progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (videoView != null && videoView.getDuration() > 0) {
                        videoView.seekTo((int) ((long) videoView.getDuration() * seekBar.getProgress() / 100));
                    }
                }
            });
        }
        showLoading(false);
    }

    private <T extends View> T find(String idName, Class<T> type) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View v = id == 0 ? null : findViewById(id);
        return type.isInstance(v) ? type.cast(v) : null;
    }

    protected boolean isShowNetConfirm() {
        return !CommonUtil.isWifiConnected(getContext());
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (url != null && url.equals(mOriginUrl) && mCurrentState != CURRENT_STATE_NORMAL) {
            return false;
        }
        release();
        mOriginUrl = url;
        this.title = title;
        mCachePath = cacheWithPlay ? new File(getContext().getCacheDir(), "video-cache") : null;
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    public View getThumbImageView() {
        return thumbImageView;
    }

    public void setThumbImageView(View view) {
        thumbImageView = view;
        if (thumbContainer != null) {
            thumbContainer.removeAllViews();
            if (view != null) {
                thumbContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mOriginUrl)) {
            return;
        }
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume(false);
                break;
            default:
                boolean local = mOriginUrl.startsWith("file") || mOriginUrl.startsWith("android.resource");
                if (!local && isShowNetConfirm()) {
                    new AlertDialog.Builder(getContext())
                            .setMessage("当前非WiFi网络，是否继续播放？")
                            .setPositiveButton(android.R.string.ok, (d, w) -> startPlayLogic())
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                } else {
                    startPlayLogic();
                }
                break;
        }
    }

    public void startPlayLogic() {
        if (TextUtils.isEmpty(mOriginUrl) || surfaceContainer == null) {
            return;
        }
        release();
        videoView = new VideoView(getContext());
        surfaceContainer.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(mp -> {
            GSYVideoManager.instance().setPlayer(mp);
            mp.setOnInfoListener((player, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    setState(CURRENT_STATE_PLAYING_BUFFERING_START);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    setState(CURRENT_STATE_PLAYING);
                }
                return false;
            });
            if (seekOnStart > 0) {
                videoView.seekTo(seekOnStart);
                seekOnStart = 0;
            }
            videoView.start();
            setState(CURRENT_STATE_PLAYING);
        });
        videoView.setOnCompletionListener(mp -> setState(CURRENT_STATE_AUTO_COMPLETE));
        videoView.setOnErrorListener((mp, what, extra) -> {
            setState(CURRENT_STATE_ERROR);
            return true;
        });
        setState(CURRENT_STATE_PREPAREING);
        videoView.setVideoURI(Uri.parse(mOriginUrl));
    }

    public void onVideoPause() {
        if (videoView != null && (mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START)) {
            videoView.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume(boolean seek) {
        if (videoView != null && mCurrentState == CURRENT_STATE_PAUSE) {
            videoView.start();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    /** Plays the same video in a full-screen copy of this player over the activity. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = findActivity(context);
        if (activity == null || TextUtils.isEmpty(mOriginUrl)) {
            return null;
        }
        StandardGSYVideoPlayer copy;
        try {
            copy = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, Boolean.TRUE);
        } catch (ReflectiveOperationException e) {
            try {
                copy = getClass().getConstructor(Context.class, Boolean.TYPE).newInstance(activity, true);
            } catch (ReflectiveOperationException e2) {
                return null;
            }
        }
        copy.setBackgroundColor(Color.BLACK);
        copy.setUp(mOriginUrl, mCachePath != null, title);
        copy.seekOnStart = videoView == null ? 0 : videoView.getCurrentPosition();
        copy.fullscreenPlayer = this;
        onVideoPause();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(copy, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        copy.startPlayLogic();
        return copy;
    }

    private void leaveFullscreen() {
        if (!mIfCurrentIsFullscreen) {
            return;
        }
        release();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (fullscreenPlayer != null) {
            fullscreenPlayer.onVideoResume(false);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    private void setState(int state) {
        mCurrentState = state;
        showLoading(state == CURRENT_STATE_PREPAREING || state == CURRENT_STATE_PLAYING_BUFFERING_START);
        if (thumbContainer != null) {
            boolean showThumb = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_AUTO_COMPLETE
                    || state == CURRENT_STATE_ERROR || state == CURRENT_STATE_PREPAREING;
            thumbContainer.setVisibility(showThumb ? VISIBLE : INVISIBLE);
        }
        handler.removeCallbacks(progressTick);
        if (state == CURRENT_STATE_PLAYING) {
            handler.post(progressTick);
        }
        updateStartImage();
    }

    private void showLoading(boolean show) {
        if (loadingView != null) {
            loadingView.setVisibility(show ? VISIBLE : INVISIBLE);
        }
    }

    private void updateProgress() {
        if (videoView == null) {
            return;
        }
        int pos = videoView.getCurrentPosition();
        int dur = videoView.getDuration();
        int percent = dur > 0 ? (int) ((long) pos * 100 / dur) : 0;
        if (progressBar != null) {
            progressBar.setProgress(percent);
        }
        if (bottomProgressBar != null) {
            bottomProgressBar.setProgress(percent);
        }
        if (currentText != null) {
            currentText.setText(time(pos));
        }
        if (totalText != null) {
            totalText.setText(time(dur));
        }
    }

    private static String time(int ms) {
        int s = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    private void release() {
        handler.removeCallbacks(progressTick);
        if (videoView != null) {
            videoView.stopPlayback();
            if (surfaceContainer != null) {
                surfaceContainer.removeView(videoView);
            }
            videoView = null;
        }
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        if (mCurrentState != CURRENT_STATE_NORMAL) {
            mCurrentState = CURRENT_STATE_NORMAL;
        }
        super.onDetachedFromWindow();
    }
}
