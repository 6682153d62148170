/*
 * An image view that spins endlessly through a full turn at constant speed, driven by one
 * ObjectAnimator on the rotation property. prepare, or its aliases setRotate and setup, must run
 * first: it builds the animator and sets the state to stopped. Before that the state is 0, which
 * no transition accepts. start, pause, resume and stop then move between the three state
 * constants, each acting only from specific states. Detaching from the window cancels and drops
 * the animator.
 */
package widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

public class RotationImageView extends AppCompatImageView {

    private ObjectAnimator animator;
    private int state;
    private long pausedPlayTime;
    public static final int STATE_ROTATING = 0x01;
    public static final int STATE_PAUSED = 0x02;
    public static final int STATE_STOPPED = 0x03;

    public RotationImageView(Context context) {
        super(context);
    }

    public void prepare(boolean isClockwise, int duration) {
        state = STATE_STOPPED;
        // The flag picks the sign of the end angle, 360 or -360. Each turn lasts duration ms and
        // restarts from 0.
        if (!isClockwise) {
            animator = ObjectAnimator.ofFloat(this, "rotation", 0, 360);
        } else {
            animator = ObjectAnimator.ofFloat(this, "rotation", 0, -360);
        }
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    /** The same as prepare, under the names other screens use. */
    public void setRotate(boolean isClockwise, int duration) {
        prepare(isClockwise, duration);
    }

    public void setup(boolean isClockwise, int duration) {
        prepare(isClockwise, duration);
    }

    public void pause() {
        if (state == STATE_ROTATING) {
            if (animator != null) {
                // Saves how far into the current turn the spin is; cancel() stops the animator
                // without jumping to the end value.
                pausedPlayTime = animator.getCurrentPlayTime();
                animator.cancel();
            }
            state = STATE_PAUSED;
        }
    }

    public void resume() {
        if (state == STATE_PAUSED || state == STATE_STOPPED) {
            if (animator != null) {
                // setCurrentPlayTime must follow start(), so that the restarted animation seeks to
                // the saved position instead of beginning at 0.
                animator.start();
                animator.setCurrentPlayTime(pausedPlayTime);
            }
            state = STATE_ROTATING;
        }
    }

    public void start() {
        if (state == STATE_STOPPED) {
            if (animator != null) {
                animator.start();
            }
            state = STATE_ROTATING;
        }
    }

    public void stop() {
        if (state == STATE_ROTATING) {
            if (animator != null) {
                animator.end();
            }
            state = STATE_STOPPED;
        }
    }

    public int getState() {
        return state;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            // Once this runs, the state methods only update the state field until prepare builds a
            // new animator.
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Changes only the field; the animator keeps running, or stays idle, as it was.
     */
    public void setState(int state) {
        this.state = state;
    }

    public RotationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
