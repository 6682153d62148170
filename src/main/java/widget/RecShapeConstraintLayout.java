/*
 * A ConstraintLayout that can keep a fixed aspect ratio and build its own background from XML
 * attributes. The constructor reads ratio, shape, corner radii, fill, gradient, stroke, inset and
 * ripple values. If there is something visible to draw, it builds a GradientDrawable and wraps it
 * in a one-layer LayerDrawable for the insets. It optionally wraps that in a RippleDrawable, then
 * sets the result as the background. onMeasure then replaces the measured size using aspectRatio
 * and useWidth. The one-argument constructor passes null attributes, so it still reads attributes,
 * getting the defaults.
 */
package widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qeeyou.apps.android.onlinetreasure.R;

public class RecShapeConstraintLayout extends ConstraintLayout {
    /**
     * Gives height over width when useWidth is true and width over height when it is false; 0
     * turns off the resizing in onMeasure.
     */
    private float aspectRatio = 0;// 宽高比
    private boolean useWidth = true;

    public RecShapeConstraintLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio == 0) {
            return;
        }
        // Example with useWidth true: measured width 300 and aspectRatio 0.5 give height (int)
        // 150.0 = 150, and the measure-spec round trip returns the same numbers. Only this view's
        // own measured dimensions are replaced.
        if (useWidth) {
            int width = getMeasuredWidth();
            int widthMS = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int heightMS = MeasureSpec.makeMeasureSpec((int) (width * aspectRatio), MeasureSpec.EXACTLY);
            int newWidth = MeasureSpec.getSize(widthMS);
            int newHeight = MeasureSpec.getSize(heightMS);
            setMeasuredDimension(newWidth, newHeight);
        } else {
            int height = getMeasuredHeight();
            // Here height drives width: height 200 with aspectRatio 1.5 gives width 300.
            int widthMS = MeasureSpec.makeMeasureSpec((int) (height * aspectRatio), MeasureSpec.EXACTLY);
            int heightMS = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            int newWidth = MeasureSpec.getSize(widthMS);
            int newHeight = MeasureSpec.getSize(heightMS);
            setMeasuredDimension(newWidth, newHeight);
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    public RecShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by their position in the styleable array, and each default applies
        // when the XML leaves that attribute out. recycle() must come after the last read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.k2);
        aspectRatio = a.getFloat(10, 0);
        useWidth = a.getBoolean(0, true);
        int foreground = a.getColor(6, 0x66000000);
        boolean ripple = a.getBoolean(9, true);
        int radius = a.getDimensionPixelSize(14, 0);
        int topLeftRadius = a.getDimensionPixelSize(16, 0);
        int topRightRadius = a.getDimensionPixelSize(17, 0);
        int bottomRightRadius = a.getDimensionPixelSize(13, 0);
        int bottomLeftRadius = a.getDimensionPixelSize(12, 0);
        int solid = a.getColor(5, Color.TRANSPARENT);
        int gradientRadius = a.getDimensionPixelSize(15, 0);
        int gradientStartColor = a.getColor(7, Color.TRANSPARENT);
        // Presence is checked separately so that a transparent center color still counts as a
        // stop; the three-color array is built only when a center color was given.
        boolean hasGradientCenterColor = a.hasValue(3);
        int gradientCenterColor = a.getColor(3, Color.TRANSPARENT);
        int gradientEndColor = a.getColor(4, Color.TRANSPARENT);
        // The angle is used as an index into the switch below. The default 6 selects LEFT_RIGHT,
        // and values outside 0–7 leave the drawable's default orientation.
        int gradientAngle = a.getInt(11, 6);
        int gradientType = a.getInt(8, GradientDrawable.LINEAR_GRADIENT);
        float gradientCenterX = a.getFloat(1, 0.5f);
        float gradientCenterY = a.getFloat(2, 0.5f);
        int strokeWidth = a.getDimensionPixelSize(26, 0);
        int strokeColor = a.getColor(19, Color.TRANSPARENT);
        int strokeDashWidth = a.getDimensionPixelSize(21, 0);
        int strokeDashGap = a.getDimensionPixelSize(20, 0);
        int paddingTop = a.getDimensionPixelSize(25, 0);
        int paddingLeft = a.getDimensionPixelSize(23, 0);
        int paddingRight = a.getDimensionPixelSize(24, 0);
        int paddingBottom = a.getDimensionPixelSize(22, 0);
        int shape = a.getInt(18, GradientDrawable.RECTANGLE);
        a.recycle();

        // No background is built, and any background from XML stays, unless there is a fill, a
        // stroke color, or both gradient end colors. A start color on its own does not qualify.
        if (solid != Color.TRANSPARENT || strokeColor != Color.TRANSPARENT || (gradientStartColor != Color.TRANSPARENT && gradientEndColor != Color.TRANSPARENT)) {
            GradientDrawable btnNormalShape = new GradientDrawable();
            // Values 0–3 map to rectangle, oval, line and ring; any other value keeps
            // GradientDrawable's default rectangle with no corner radii set.
            switch (shape) {
                case 0:
                    //矩形
                    btnNormalShape.setShape(GradientDrawable.RECTANGLE);
                    btnNormalShape.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
                    // A nonzero uniform radius replaces the per-corner radii just set, because
                    // setCornerRadius discards the radii array.
                    if (radius != 0) {
                        btnNormalShape.setCornerRadius(radius);
                    }
                    break;
                case 1:
                    //椭圆
                    btnNormalShape.setShape(GradientDrawable.OVAL);
                    break;
                case 2:
                    //线条
                    btnNormalShape.setShape(GradientDrawable.LINE);
                    break;
                case 3:
                    //环形
                    btnNormalShape.setShape(GradientDrawable.RING);
                    break;
            }
            // The solid fill is set first; when both gradient colors exist, setColors below
            // replaces it.
            btnNormalShape.setColor(solid);
            switch (gradientType) {
                case 0:
                    //线性渐变
                    btnNormalShape.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    switch (gradientAngle) {
                        case 0:
                            btnNormalShape.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                            break;
                        case 1:
                            btnNormalShape.setOrientation(GradientDrawable.Orientation.TR_BL);
                            break;
                        case 2:
                            btnNormalShape.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
                            break;
                        case 3:
                            btnNormalShape.setOrientation(GradientDrawable.Orientation.BR_TL);
                            break;
                        case 4:
                            btnNormalShape.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
                            break;
                        case 5:
                            btnNormalShape.setOrientation(GradientDrawable.Orientation.BL_TR);
                            break;
                        case 6:
                            btnNormalShape.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                            break;
                        case 7:
                            btnNormalShape.setOrientation(GradientDrawable.Orientation.TL_BR);
                            break;
                    }
                    break;
                case 1:
                    //辐射渐变
                    btnNormalShape.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                    // The radius is in pixels from getDimensionPixelSize. The centers are
                    // fractions of the bounds, each defaulting to 0.5, the middle.
                    btnNormalShape.setGradientRadius(gradientRadius);
                    btnNormalShape.setGradientCenter(gradientCenterX, gradientCenterY);
                    break;
                case 2:
                    //扫描渐变
                    btnNormalShape.setGradientType(GradientDrawable.SWEEP_GRADIENT);
                    btnNormalShape.setGradientCenter(gradientCenterX, gradientCenterY);
                    break;
            }
            //设置渐变颜色
            if (gradientStartColor != Color.TRANSPARENT && gradientEndColor != Color.TRANSPARENT) {
                int[] colors;
                if (hasGradientCenterColor) {
                    colors = new int[]{gradientStartColor, gradientCenterColor, gradientEndColor};
                } else {
                    colors = new int[]{gradientStartColor, gradientEndColor};
                }
                btnNormalShape.setColors(colors);
            }
            // A dash width of 0 gives a continuous line, and the stroke is applied even when its
            // color is still transparent.
            btnNormalShape.setStroke(strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);

            Drawable[] drawables = new Drawable[1];
            drawables[0] = btnNormalShape;
            LayerDrawable layerDrawable = new LayerDrawable(drawables);

            //内边距
            layerDrawable.setLayerInset(0, paddingLeft, paddingTop, paddingRight, paddingBottom);
            if (ripple) {
                //如果有水波纹
                RippleDrawable btnRippleDrawable = new RippleDrawable(ColorStateList.valueOf(foreground), layerDrawable, null);
                setBackground(btnRippleDrawable);
            } else {
                setBackground(layerDrawable);
            }
        }
    }
}
