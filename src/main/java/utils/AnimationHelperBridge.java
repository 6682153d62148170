package utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 控件按下时的缩放反馈动画
 */
public final class AnimationHelperBridge {

    /** 按下时缩小到的比例 */
    private static final float PRESSED_SCALE = 0.94f;

    private AnimationHelperBridge() {
    }

    /**
     * 按下时缩小、抬起或取消时恢复。触摸事件不被消费，控件原有的点击处理照常进行；
     * 会替换控件原有的 OnTouchListener。
     *
     * @param duration 缩放动画时长（毫秒）
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void applyTouchFeedback(View view, int duration) {
        if (view == null) return;
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.animate().cancel();
                    v.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(duration).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.animate().cancel();
                    v.animate().scaleX(1f).scaleY(1f).setDuration(duration).start();
                    break;
                default:
                    break;
            }
            return false;
        });
    }
}
