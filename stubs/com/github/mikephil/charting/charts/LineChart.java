// Stand-in for MPAndroidChart (not served by any registry): a View that draws LineData with
// Canvas: the left and right y-axis labels and grid, each data set's line (straight or horizontal
// bezier), its fill (drawable or colour), circles and values, the legend and the description.
// E0(x) is the obfuscated moveViewToX; setVisibleXRangeMaximum limits the x range shown.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {

    private LineData mData;
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private String mNoDataText = "No chart data available.";
    private boolean mScaleEnabled = true;
    private boolean mTouchEnabled = true;
    private float mVisibleXRangeMaximum = Float.NaN;
    private float mViewLeftX = Float.NaN;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mContent = new RectF();
    private final Rect mTextBounds = new Rect();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    /** Pinch zoom is not offered by this stand-in; the flag is kept for callers. */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** Touch gestures are not offered by this stand-in; the flag is kept for callers. */
    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** setVisibleXRangeMaximum: at most this much of the x range is shown at once. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** moveViewToX: the shown x range starts at this x (kept within the data). */
    public void E0(float xValue) {
        mViewLeftX = xValue;
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minSize = (int) dp(50f);
        setMeasuredDimension(
                Math.max(getSuggestedMinimumWidth(), resolveSize(minSize, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(minSize, heightMeasureSpec)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                mTextPaint.setColor(Color.rgb(247, 189, 51));
                mTextPaint.setTextSize(dp(12f));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }

        // x range of the data, then the part of it that is shown
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float leftMin = Float.MAX_VALUE, leftMax = -Float.MAX_VALUE;
        float rightMin = Float.MAX_VALUE, rightMax = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                if (set.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                    leftMin = Math.min(leftMin, e.getY());
                    leftMax = Math.max(leftMax, e.getY());
                } else {
                    rightMin = Math.min(rightMin, e.getY());
                    rightMax = Math.max(rightMax, e.getY());
                }
            }
        }
        if (leftMin > leftMax) { leftMin = rightMin; leftMax = rightMax; }
        if (rightMin > rightMax) { rightMin = leftMin; rightMax = leftMax; }
        float visMin = xMin, visMax = xMax;
        if (!Float.isNaN(mVisibleXRangeMaximum) && mVisibleXRangeMaximum > 0 && xMax - xMin > mVisibleXRangeMaximum) {
            float left = Float.isNaN(mViewLeftX) ? xMin : mViewLeftX;
            left = Math.max(xMin, Math.min(left, xMax - mVisibleXRangeMaximum));
            visMin = left;
            visMax = left + mVisibleXRangeMaximum;
        }
        if (visMax <= visMin) { visMin -= 0.5f; visMax += 0.5f; }

        float lMin = mAxisLeft.resolveMin(leftMin), lMax = mAxisLeft.resolveMax(leftMax);
        float rMin = mAxisRight.resolveMin(rightMin), rMax = mAxisRight.resolveMax(rightMax);
        if (lMax <= lMin) { lMax = lMin + 1f; }
        if (rMax <= rMin) { rMax = rMin + 1f; }

        // content area: room for the axis labels, the legend and the description
        float pad = dp(5f);
        float leftRoom = axisLabelWidth(mAxisLeft, lMin, lMax);
        float rightRoom = axisLabelWidth(mAxisRight, rMin, rMax);
        float bottomRoom = mLegend.isEnabled() ? dp(20f) : 0f;
        if (mXAxis.isEnabled()) {
            bottomRoom += dp(14f);
        }
        mContent.set(getPaddingLeft() + pad + leftRoom, getPaddingTop() + pad,
                getWidth() - getPaddingRight() - pad - rightRoom,
                getHeight() - getPaddingBottom() - pad - bottomRoom);
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }

        drawAxis(canvas, mAxisLeft, lMin, lMax, true);
        drawAxis(canvas, mAxisRight, rMin, rMax, false);

        canvas.save();
        canvas.clipRect(mContent);
        for (LineDataSet set : mData.getDataSets()) {
            boolean left = set.getAxisDependency() == YAxis.AxisDependency.LEFT;
            drawDataSet(canvas, set, visMin, visMax, left ? lMin : rMin, left ? lMax : rMax);
        }
        canvas.restore();

        if (mXAxis.isEnabled()) {
            mTextPaint.setTextSize(dp(10f));
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float y = mContent.bottom + dp(12f);
            canvas.drawText(plainNumber(visMin), mContent.left, y, mTextPaint);
            canvas.drawText(plainNumber(visMax), mContent.right, y, mTextPaint);
        }
        if (mLegend.isEnabled()) {
            drawLegend(canvas);
        }
        if (mDescription != null && mDescription.isEnabled() && !TextUtils.isEmpty(mDescription.getText())) {
            mTextPaint.setTextSize(dp(8f));
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - pad,
                    getHeight() - getPaddingBottom() - pad, mTextPaint);
        }
    }

    private static String plainNumber(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    private float axisLabelWidth(YAxis axis, float min, float max) {
        if (!axis.isEnabled()) {
            return 0f;
        }
        mTextPaint.setTextSize(dp(axis.textSize()));
        float width = 0f;
        int count = axis.labelCount();
        for (int i = 0; i < count; i++) {
            float value = min + (max - min) * i / (count - 1);
            width = Math.max(width, mTextPaint.measureText(axis.label(value)));
        }
        return width + dp(5f);
    }

    private void drawAxis(Canvas canvas, YAxis axis, float min, float max, boolean leftSide) {
        if (!axis.isEnabled()) {
            return;
        }
        int count = axis.labelCount();
        if (axis.drawGridLines()) {
            mGridPaint.setStyle(Paint.Style.STROKE);
            mGridPaint.setColor(axis.gridColor());
            mGridPaint.setStrokeWidth(dp(axis.gridLineWidth()));
            if (axis.gridDashLength() > 0f) {
                mGridPaint.setPathEffect(new DashPathEffect(
                        new float[]{dp(axis.gridDashLength()), dp(Math.max(0.01f, axis.gridDashSpace()))},
                        dp(axis.gridDashPhase())));
            } else {
                mGridPaint.setPathEffect(null);
            }
            for (int i = 0; i < count; i++) {
                float y = yPixel(min + (max - min) * i / (count - 1), min, max);
                mPath.reset();
                mPath.moveTo(mContent.left, y);
                mPath.lineTo(mContent.right, y);
                canvas.drawPath(mPath, mGridPaint);
            }
            mGridPaint.setPathEffect(null);
        }
        if (axis.drawAxisLine()) {
            mGridPaint.setStyle(Paint.Style.STROKE);
            mGridPaint.setColor(Color.GRAY);
            mGridPaint.setStrokeWidth(dp(1f));
            float x = leftSide ? mContent.left : mContent.right;
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mGridPaint);
        }
        mTextPaint.setTextSize(dp(axis.textSize()));
        mTextPaint.setColor(axis.textColor());
        mTextPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = leftSide ? mContent.left - dp(5f) : mContent.right + dp(5f);
        for (int i = 0; i < count; i++) {
            float value = min + (max - min) * i / (count - 1);
            String text = axis.label(value);
            mTextPaint.getTextBounds(text, 0, text.length(), mTextBounds);
            canvas.drawText(text, x, yPixel(value, min, max) + mTextBounds.height() / 2f, mTextPaint);
        }
    }

    private float xPixel(float x, float visMin, float visMax) {
        return mContent.left + (x - visMin) / (visMax - visMin) * mContent.width();
    }

    private float yPixel(float y, float min, float max) {
        return mContent.bottom - (y - min) / (max - min) * mContent.height();
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, float visMin, float visMax, float min, float max) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        mPath.reset();
        float prevX = 0f, prevY = 0f;
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float px = xPixel(e.getX(), visMin, visMax);
            float py = yPixel(e.getY(), min, max);
            if (i == 0) {
                mPath.moveTo(px, py);
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER
                    || set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float midX = prevX + (px - prevX) / 2f;
                mPath.cubicTo(midX, prevY, midX, py, px, py);
            } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                mPath.lineTo(px, prevY);
                mPath.lineTo(px, py);
            } else {
                mPath.lineTo(px, py);
            }
            prevX = px;
            prevY = py;
        }

        if (set.isDrawFilledEnabled()) {
            float firstX = xPixel(entries.get(0).getX(), visMin, visMax);
            Path fill = new Path(mPath);
            fill.lineTo(prevX, mContent.bottom);
            fill.lineTo(firstX, mContent.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                mFillPaint.setStyle(Paint.Style.FILL);
                mFillPaint.setColor(set.getFillColor());
                mFillPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mFillPaint);
            }
        }

        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(mPath, mLinePaint);

        for (Entry e : entries) {
            float px = xPixel(e.getX(), visMin, visMax);
            float py = yPixel(e.getY(), min, max);
            if (set.isDrawCirclesEnabled()) {
                mFillPaint.setStyle(Paint.Style.FILL);
                mFillPaint.setColor(set.getColor());
                canvas.drawCircle(px, py, dp(4f), mFillPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mFillPaint.setColor(Color.WHITE);
                    canvas.drawCircle(px, py, dp(2f), mFillPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                mTextPaint.setTextSize(dp(9f));
                mTextPaint.setColor(Color.BLACK);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(plainNumber(e.getY()), px, py - dp(6f), mTextPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        float x = getPaddingLeft() + dp(5f);
        float y = getHeight() - getPaddingBottom() - dp(8f);
        float box = dp(8f);
        mTextPaint.setTextSize(dp(10f));
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        for (LineDataSet set : mData.getDataSets()) {
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setColor(set.getColor());
            canvas.drawRect(x, y - box, x + box, y, mFillPaint);
            x += box + dp(4f);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, y, mTextPaint);
            x += mTextPaint.measureText(label) + dp(10f);
        }
    }
}
