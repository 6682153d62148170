/* Stand-in for puymvpjava (private MVP library, not served by any registry): runs the selection animation of a page indicator. */
package com.android.puy.puymvpjava.customs.pageindicatorview.animation.controller;

import android.animation.ValueAnimator;

import com.android.puy.puymvpjava.customs.pageindicatorview.draw.data.IndicatorData;

public class IndicatorAnimationController {
    private final IndicatorData indicatorData;
    private final AnimationControllerCallbacks.AnimationListener listener;
    private ValueAnimator animator;

    public IndicatorAnimationController(IndicatorData indicatorData,
                                        AnimationControllerCallbacks.AnimationListener listener) {
        this.indicatorData = indicatorData;
        this.listener = listener;
    }

    public void start() {
        end();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(indicatorData != null ? indicatorData.getAnimationDuration() : 350);
        animator.addUpdateListener(a -> notifyValue((Float) a.getAnimatedValue()));
        animator.start();
    }

    public void end() {
        if (animator != null) {
            animator.end();
            animator = null;
        }
    }

    /** Moves the animation to a fraction 0..1 by hand. */
    public void setProgress(float progress) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        notifyValue(progress);
    }

    private void notifyValue(float value) {
        if (listener != null) {
            listener.onValueUpdated(value);
        }
    }
}
