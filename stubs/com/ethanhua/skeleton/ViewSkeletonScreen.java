/* Stand-in for Skeleton (com.ethanhua.skeleton, not served by any registry): while shown, the bound view is swapped in its
 * parent for the skeleton layout, over which a light band sweeps (the shimmer); a() puts the view
 * back. Builder: j load(layout), k shimmer, h color(res), g angle, i duration, l show(). */
package com.ethanhua.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

public class ViewSkeletonScreen {
    private final View actualView;
    private final int layoutId;
    private final boolean shimmer;
    private final int shimmerColor;
    private final int angle;
    private final int duration;
    private View skeletonView;

    private ViewSkeletonScreen(Builder b) {
        actualView = b.view;
        layoutId = b.layoutId;
        shimmer = b.shimmer;
        shimmerColor = b.colorRes != 0 ? ContextCompat.getColor(b.view.getContext(), b.colorRes) : 0x80F3F3F3;
        angle = b.angle;
        duration = b.duration;
    }

    public void show() {
        ViewGroup parent = (ViewGroup) actualView.getParent();
        if (parent == null || layoutId == 0 || (skeletonView != null && skeletonView.getParent() != null)) {
            return;
        }
        if (skeletonView == null) {
            View layout = LayoutInflater.from(actualView.getContext()).inflate(layoutId, parent, false);
            if (shimmer) {
                ShimmerFrame frame = new ShimmerFrame(actualView.getContext(), shimmerColor, angle, duration);
                frame.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                skeletonView = frame;
            } else {
                skeletonView = layout;
            }
        }
        int index = parent.indexOfChild(actualView);
        ViewGroup.LayoutParams lp = actualView.getLayoutParams();
        parent.removeView(actualView);
        parent.addView(skeletonView, index, lp);
    }

    /** hide */
    public void a() {
        if (skeletonView == null || skeletonView.getParent() == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        int index = parent.indexOfChild(skeletonView);
        ViewGroup.LayoutParams lp = skeletonView.getLayoutParams();
        parent.removeView(skeletonView);
        parent.addView(actualView, index, lp);
    }

    public static class Builder {
        private final View view;
        private int layoutId;
        private boolean shimmer = true;
        private int colorRes;
        private int angle = 20;
        private int duration = 1000;

        Builder(View view) {
            this.view = view;
        }

        /** load */
        public Builder j(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /** shimmer */
        public Builder k(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        /** color */
        public Builder h(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        /** angle */
        public Builder g(int angle) {
            this.angle = angle;
            return this;
        }

        /** duration */
        public Builder i(int duration) {
            this.duration = duration;
            return this;
        }

        /** show */
        public ViewSkeletonScreen l() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    /** Draws its children, then a light band moving across them. */
    private static final class ShimmerFrame extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Matrix matrix = new Matrix();
        private final int color;
        private final int angle;
        private final ValueAnimator animator;
        private float progress;

        ShimmerFrame(Context context, int color, int angle, int duration) {
            super(context);
            this.color = color;
            this.angle = angle;
            setWillNotDraw(false);
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(Math.max(100, duration));
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> {
                progress = (Float) a.getAnimatedValue();
                invalidate();
            });
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            animator.start();
        }

        @Override
        protected void onDetachedFromWindow() {
            animator.cancel();
            super.onDetachedFromWindow();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            int w = getWidth();
            if (w == 0) {
                return;
            }
            int clear = color & 0x00FFFFFF;
            LinearGradient g = new LinearGradient(0, 0, w / 3f, 0, new int[]{clear, color, clear}, null,
                    Shader.TileMode.CLAMP);
            matrix.reset();
            matrix.setRotate(angle);
            matrix.postTranslate(-w / 3f + progress * (w + w / 3f), 0);
            g.setLocalMatrix(matrix);
            paint.setShader(g);
            canvas.drawRect(0, 0, w, getHeight(), paint);
        }
    }
}
