/* Stand-in for libpag (org.libpag, not served by any registry): the view that plays a PAGFile.
 * Without a PAG decoder it draws nothing of the animation; it keeps the play state and the repeat
 * count (0 = forever) on a nominal 1 s timeline, so isPlaying/play/pause behave as the caller expects. */
package org.libpag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;

public class PAGView extends View {
    private PAGFile composition;
    private int repeatCount;
    private final ValueAnimator timeline = ValueAnimator.ofFloat(0f, 1f);
    private boolean playing;

    public PAGView(Context context) {
        super(context);
        timeline.setDuration(1000);
        timeline.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                playing = false;
            }
        });
    }

    public void setComposition(PAGFile file) {
        composition = file;
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public void setLayerPaint(Paint paint) {
        setLayerType(getLayerType() == LAYER_TYPE_NONE ? LAYER_TYPE_HARDWARE : getLayerType(), paint);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        if (composition == null) {
            return;
        }
        timeline.setRepeatCount(repeatCount <= 0 ? ValueAnimator.INFINITE : repeatCount - 1);
        playing = true;
        if (timeline.isPaused()) {
            timeline.resume();
        } else if (!timeline.isStarted()) {
            timeline.start();
        }
    }

    public void pause() {
        if (timeline.isStarted()) {
            timeline.pause();
        }
        playing = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        timeline.cancel();
        playing = false;
        super.onDetachedFromWindow();
    }
}
