package widget;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

/**
 * Drives a web page's horizontal ProgressBar: start() shows it, each reported progress is reached
 * by a short animation instead of a jump, and at 100 it fills and fades out.
 */
public class SlowlyProgressBar {

    private final ProgressBar progressBar;
    private ValueAnimator animator;
    private int target;

    public SlowlyProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        if (progressBar != null) {
            progressBar.setMax(100);
        }
    }

    public void start() {
        if (progressBar == null) {
            return;
        }
        cancel();
        target = 0;
        progressBar.animate().cancel();
        progressBar.setAlpha(1f);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void onStart() {
        start();
    }

    public void setProgress(int newProgress) {
        if (progressBar == null) {
            return;
        }
        int value = Math.max(0, Math.min(100, newProgress));
        if (value <= target && value < 100) {
            return;
        }
        target = value;
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setAlpha(1f);
            progressBar.setVisibility(View.VISIBLE);
        }
        cancel();
        animator = ValueAnimator.ofInt(progressBar.getProgress(), value);
        animator.setDuration(value >= 100 ? 200 : 600);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> progressBar.setProgress((int) a.getAnimatedValue()));
        if (value >= 100) {
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    progressBar.animate().alpha(0f).setDuration(300).withEndAction(() -> {
                        progressBar.setVisibility(View.GONE);
                        progressBar.setAlpha(1f);
                    }).start();
                }
            });
        }
        animator.start();
    }

    public void onProgressChange(int newProgress) {
        setProgress(newProgress);
    }

    private void cancel() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }
}
