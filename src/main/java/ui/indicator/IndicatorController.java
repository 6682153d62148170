/*
 * Wraps an IndicatorAnimationController built from indicator data and a listener, and offers
 * release, reset and progress calls that each do nothing if that controller is null.
 */
package ui.indicator;

import androidx.annotation.NonNull;

import com.android.puy.puymvpjava.customs.pageindicatorview.animation.controller.AnimationControllerCallbacks;
import com.android.puy.puymvpjava.customs.pageindicatorview.animation.controller.IndicatorAnimationController;
import com.android.puy.puymvpjava.customs.pageindicatorview.draw.data.IndicatorData;

public class IndicatorController {
    private IndicatorAnimationController indicator;

    public IndicatorController(@NonNull IndicatorData indicatorData, @NonNull AnimationControllerCallbacks.AnimationListener listener) {
        indicator = new IndicatorAnimationController(indicatorData, listener);
    }

    public void release() {
        if (indicator != null) {
            indicator.end();
            // Ending before starting makes release restart the animation, whereas reset only ends
            // it.
            indicator.start();
        }
    }

    public void reset() {
        if (indicator != null) {
            indicator.end();
        }
    }

    public void setProgress(float progress) {
        if (indicator != null) {
            indicator.setProgress(progress);
        }
    }
}
