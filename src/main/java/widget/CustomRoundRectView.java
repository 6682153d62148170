/*
 * Draws a rounded-rectangle outline with a sweep gradient whose colours turn around the view's
 * centre, one full turn every five seconds while the animator runs. onMeasure stores the view
 * size, startAnimation drives sweepAngle from 0 to 360 and invalidates on every frame, and onDraw
 * rotates the gradient by that angle. Only the two-argument constructor starts the animation;
 * attach and detach restart or cancel an animator that already exists.
 */
package widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

public class CustomRoundRectView extends View {

    private int viewWidth;
    private int viewHeight;
    private float padding;
    private float strokeWidth;
    /**
     * Field initializers run after the View constructor, so getContext() is already set when this
     * converts 25 dp to pixels.
     */
    private float cornerRadius = dpToPx(25,getContext());
    private float sweepAngle;
    private ValueAnimator animator;

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: at density 2.75, 7 dp gives 19.25
     * + 0.5 = 19.75, stored as 19.
     */
    private   int dpToPx(float value, Context context){
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    public CustomRoundRectView(Context context) {
        super(context);
    }

    {
        // Instance initializer: runs in every constructor, after the field initializers and before
        // the constructor body.
        padding = dpToPx(3,getContext());
        strokeWidth = dpToPx(7,getContext());
    }

    public void startAnimation(){
        if (animator != null) {
            animator.cancel();
        }
        // Cancelling first keeps a second call from leaving two animators writing sweepAngle. With
        // 0 to 360 over 5000 ms, linear, the angle grows 72 degrees per second and restarts at 0
        // without end.
        animator = ValueAnimator.ofInt(0, 360);
        animator.setDuration(5000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach cancelled the animator, reattaching starts it again from 0; a view whose
        // animator was never created stays still.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        // The gradient is centred on the view; stops give solid colour over 0–40% and 60–80% of
        // the circle, blends between them, and a return to the first colour at 100% so the 0/360
        // degree seam matches.
        Shader shader = new SweepGradient(viewWidth/2,viewHeight/2, new int[]{Color.rgb(30, 208, 222), Color.rgb(30, 208, 222), Color.rgb(96, 120, 234), Color.rgb(96, 120, 234), Color.rgb(30, 208, 222)}, new float[]{0f, 0.4f, 0.6f, 0.8f, 1f});
        paint.setShader(shader);
        Matrix matrix = new Matrix();
        // Rotating the shader's local matrix about the centre turns the colours without moving the
        // outline.
        matrix.setRotate(sweepAngle,viewWidth/2,viewHeight/2);
        shader.setLocalMatrix(matrix);
        // The rectangle is inset by padding on each side, pulling the centred stroke in from the
        // view bounds.
        RectF rectF = new RectF(padding,padding,viewWidth - padding,viewHeight - padding);
        canvas.drawRoundRect(rectF,cornerRadius,cornerRadius,paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a 0 default takes the spec size for EXACTLY and AT_MOST and 0 for
        // UNSPECIFIED; these sizes feed onDraw's centre and rectangle.
        viewWidth = getDefaultSize(0, widthMeasureSpec);
        viewHeight = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public CustomRoundRectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        startAnimation();
    }

    public CustomRoundRectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
