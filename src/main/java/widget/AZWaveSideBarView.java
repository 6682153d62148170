/*
 * Draws a vertical letter index column at the right edge of the view and lets the user pick a
 * letter by touching or dragging over it. onMeasure sets bounds, which both touch handling and
 * every draw step read. dispatchTouchEvent maps the finger's y to targetIndex, moves touchY and
 * drives animationProgress through animateTo. onDraw then layers the letters, a Bézier wave, a
 * sliding bubble and the highlighted letter from those fields. A selection reaches
 * OnLetterChangeListener from a drag, from the grow animation reaching 1, or from a release, and
 * the release stores the choice in lastIndex, which is shown while idle with a small filled circle
 * behind it. A "*" entry is drawn as a fire bitmap instead of text.
 */
package widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.qeeyou.apps.android.onlinetreasure.R;

import java.util.Arrays;
import java.util.List;

import utils.CommonUtils;

/**
 * @brief 仿IOS字母索引控件，字母选择指示特效
 * @usage 支持代码创建、XML创建
 */

public class AZWaveSideBarView extends View {

  //---->配置属性---------------------------------------------------------
  private int bubbleColor;  //提示泡泡颜色
  private int textColor;  //字母默认颜色
  private int selectedTextColor;  //选中字母文字颜色
  private int hoverTextColor;  //手指悬浮处文字颜色
  private int textSize;  //字母默认字号
  private int hoverTextSize;  //手指悬浮处字号
  private int selectedTextSize;  //选中字母文字字号
  private int bubbleRadius;  //提示泡泡半径
  private int backgroundColor;  //默认背景颜色
  private int selectedBackgroundColor;  //选中背景颜色
  private int waveColor;  //贝塞尔形提示框色
  private int waveWidth;  //贝塞尔形提示框宽度
  private int verticalPadding;  //字母区上、下间距
  private int topPadding;  //WaveSideBarView的总上padding
  private int leftPadding;  //WaveSideBarView的总左padding
  private int rightPadding;  //WaveSideBarView的总右padding
  //字母区宽度
  private int sideBarWidth;
  private int selectedBubbleRadius; //当手指松开时显示的提示泡泡半径
  private int iconSize; // png ic size
  //---->配置属性---------------------------------------------------------

  //------>其他属性---------------------------------------------------------
  private TextPaint textPaint;
  private Paint paint;
  private Paint bubblePaint;
  private List<String> letters;
  private int currentIndex;  //当前选中字母索引，-1表示没有
  /**
   * Stays 0 until a first release or setSelect, so the first entry is highlighted while idle at
   * start; setLetters keeps it below letters.size().
   */
  private int lastIndex;  //记录上次选中字母索引(currentIndex)
  private float animationProgress;  //贝塞尔动画执行进度，取值范围：[0,1]
  private RectF bounds;  //WaveSideBarView绘制字母背景矩形边界
  /**
   * Vertical center of both the wave and the sliding bubble; it keeps its last value after
   * release, so both shrink back at the same height.
   */
  private int touchY;  //手指接触的Y轴坐标
  private Path wavePath;  //贝塞尔曲线绘制路线
  private OnLetterChangeListener onLetterChangeListener;  //字母切换回调
  private OnMotionTouchListener onMotionTouchListener;  //提供WaveSideBarView触摸回调
  /**
   * The cosine and sine of this angle are both about 0.7071, so the wave's two middle points sit
   * about 0.71 × waveWidth in from the edge at full progress.
   */
  private final static double QUARTER_PI = Math.PI / 4;

  /**
   * Created on the first animateTo and reused afterwards; each call cancels the run already in
   * progress.
   */
  private ValueAnimator animator;
  //记录上次手指滑动经过的字母位置
  private int previousIndex;
  //记录当前滑动经过的字母位置
  private int targetIndex;


  /**
   * Code-created instance: there are no XML attributes, so every default in initAttributes
   * applies.
   */
  public AZWaveSideBarView(Context context) {
    this(context, null);
  }

  public AZWaveSideBarView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Attributes must be read before initPaints, and neither step needs a measured size; bounds
   * stays null until onMeasure.
   */
  public AZWaveSideBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(attrs, defStyleAttr);
    initPaints();
  }

  /**
   * @brief 初始化默认属性
   */
  private void initAttributes(AttributeSet attrs, int defStyleAttr) {
    // Reads R.styleable.a with defStyleAttr as the default style; each getter below falls back to
    // a hard-coded color, or to a sp or dp size converted to pixels with the display metrics.
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.a, defStyleAttr, 0);
    backgroundColor = typedArray.getColor(0, Color.parseColor("#F9F9F9"));
    selectedBackgroundColor = typedArray.getColor(10, Color.parseColor("#F9F9F9"));
    textColor = typedArray.getColor(11, Color.parseColor("#BDBDBD"));
    // At a scaled density of 3, the 11sp fallback becomes 33 px, which also feeds the sideBarWidth
    // fallback below.
    textSize = typedArray.getDimensionPixelOffset(12, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
            getResources().getDisplayMetrics()));
    selectedTextColor = typedArray.getColor(8, Color.parseColor("#FFFFFF"));
    selectedTextSize = typedArray.getDimensionPixelOffset(9, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
            getResources().getDisplayMetrics()));
    hoverTextColor = typedArray.getColor(6, Color.parseColor("#FFFFFF"));
    hoverTextSize = typedArray.getDimensionPixelOffset(7, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
            getResources().getDisplayMetrics()));
    bubbleRadius = typedArray.getDimensionPixelOffset(5, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
            getResources().getDisplayMetrics()));
    bubbleColor = typedArray.getColor(4, Color.parseColor("#0089FF"));
    waveColor = typedArray.getColor(13, Color.parseColor("#0089FF"));
    waveWidth = typedArray.getDimensionPixelOffset(14, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
            getResources().getDisplayMetrics()));
    verticalPadding = typedArray.getDimensionPixelOffset(3, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
            getResources().getDisplayMetrics()));

    topPadding = typedArray.getDimensionPixelOffset(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
            getResources().getDisplayMetrics()));
    sideBarWidth = typedArray.getDimensionPixelOffset(2, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
            getResources().getDisplayMetrics()));
    // A width of 0, which is also the fallback, means twice textSize: 33 px text gives a 66 px
    // letter column.
    if (sideBarWidth == 0) {
      sideBarWidth = textSize * 2;
    }
    // No value may be read from the TypedArray after it is recycled.
    typedArray.recycle();
  }

  /**
   * @brief 初始化内部使用工具类，与字母有关资源
   */
  private void initPaints() {
    // These four sizes come only from CommonUtils.toPixels and cannot be set from XML.
    leftPadding = CommonUtils.toPixels(6.0f, getContext());
    rightPadding = CommonUtils.toPixels(6.0f, getContext());
    selectedBubbleRadius = CommonUtils.toPixels(8.0f, getContext());
    iconSize = CommonUtils.toPixels(12.0f, getContext());

    // The default list comes from slide_bar_value_list; setLetters replaces it later.
    letters = Arrays.asList(getContext().getResources().getStringArray(R.array.slide_bar_value_list));
    textPaint = new TextPaint();
    paint = new Paint();
    paint.setAntiAlias(true);
    bubblePaint = new Paint();
    bubblePaint.setAntiAlias(true);
    wavePath = new Path();
    // -1 means no letter is being touched; drawCurrentLetter then highlights lastIndex instead.
    currentIndex = -1;

  }

  /**
   * 以动画方式将贝塞尔进度移动到目标值
   *
   * @param targetValue 目标进度，取值范围：[0,1]
   */
  private void animateTo(float targetValue) {
    if (animator == null) {
      animator = new ValueAnimator();
    }
    // Cancelling and dropping the old listener first stops a previous run from writing
    // animationProgress or firing a selection after the new target is set.
    animator.cancel();
    animator.removeAllUpdateListeners();
    animator.setFloatValues(targetValue);

    // 展示气泡，移动
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        animationProgress = (float) animation.getAnimatedValue();
        // 当动画执行完成，且目标位置有效并发生变化时，切换选中字母并回调
        if (animationProgress == 1 && previousIndex != targetIndex
                && targetIndex >= 0 && targetIndex < letters.size()) {
          // previousIndex and targetIndex are fields rewritten by every touch event, so this test
          // uses the latest event, not the one that started the animation; a tap held still until
          // the grow animation ends is selected here.
          currentIndex = targetIndex;
          if (onLetterChangeListener != null) {
            onLetterChangeListener.onLetterChanged(letters.get(targetIndex));
          }
        }
        // Redraws on every frame so the wave and bubble follow animationProgress.
        invalidate();
      }
    });

    animator.start();
  }

  /**
   * Draws bm into a new newWidth × newHeight ARGB_8888 bitmap through a scale matrix; a 48 × 48
   * source scaled to 36 × 36 uses sx = sy = 0.75.
   */
  private Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
    int width = bm.getWidth();
    int height = bm.getHeight();
    // The float cast keeps the ratio fractional; integer division would give 0 for any downscale.
    float sx = ((float) newWidth * 1.0f / width);
    float sy = ((float) newHeight * 1.0f / height);
    Matrix matrix = new Matrix();
    matrix.postScale(sx, sy, 0f, 0f);
    Bitmap bmc = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
    Canvas cs = new Canvas(bmc);
    cs.drawBitmap(bm, matrix, new Paint());
    return bmc;

  }

  /**
   * Handles touches here rather than in onTouchEvent; bounds must already be set by onMeasure,
   * because the index math reads it before any branch runs.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    float y = event.getY();
    float x = event.getX();

    // 记录上次的索引值
    previousIndex = currentIndex;
    // 计算移动目标索引值
    targetIndex = ((int)((y - topPadding)  / (bounds.bottom - bounds.top) * letters.size()));

    // 回调触摸事件给用户
    if (onMotionTouchListener != null) {
      onMotionTouchListener.onMotionEvent(event);
    }


    // targetIndex is taken from the whole bounds height, not from the verticalPadding-inset rows
    // that are drawn. With topPadding 18, bounds 18..1182 and 27 letters, y = 600 gives (582 /
    // 1164) × 27 = 13.5, truncated to 13. A y just above topPadding truncates toward zero to 0, a
    // y further up goes negative, and a y below the area reaches letters.size() or more, so each
    // use checks the range.
    switch (event.getAction()) {
      // A DOWN must land inside the area; one left of it, above it or below it returns false, and
      // the view then takes no part in the rest of that gesture. There is no right-edge test.
      case MotionEvent.ACTION_DOWN:
        // 仅当手指动作发生在字母区域，才进行动画处理
        if (x >= bounds.left && y >= bounds.top && y <= bounds.bottom) {
          // 记录手指触摸的Y轴位置
          touchY = (int) y;

          // Only starts the wave and bubble; the letter is chosen later, when the animation
          // reaches 1, on a MOVE, or on UP.
          animateTo(1.0f);
        } else {
          return false;
        }
        break;
      case MotionEvent.ACTION_MOVE:
        //更新触摸的Y轴位置
        touchY = (int) y;
        // previousIndex holds currentIndex from this same event, so a MOVE within one row neither
        // reassigns nor notifies; while currentIndex is still -1 during the grow animation, the
        // first in-range MOVE selects at once.
        if (previousIndex != targetIndex
                && targetIndex >= 0 && targetIndex < letters.size()) {
          //滑动改变当前选择下标
          currentIndex = targetIndex;
          if (onLetterChangeListener != null) {
            // 仅当位置发生改变，才进行回调通知
            onLetterChangeListener.onLetterChanged(letters.get(currentIndex));
          }
        }

        // Redraws even without a change so the wave and bubble follow touchY.
        invalidate();
        break;
      // There is no break: UP runs its own selection step and then the CANCEL steps that shrink
      // the wave and save the choice.
      case MotionEvent.ACTION_UP:
        // A tap released before the grow animation finishes still selects the letter under it.
        if (currentIndex == -1 && targetIndex >= 0 && targetIndex < letters.size()) {
          currentIndex = targetIndex;
          if (onLetterChangeListener != null) {
            onLetterChangeListener.onLetterChanged(letters.get(currentIndex));
          }
        }
      case MotionEvent.ACTION_CANCEL:
        // Progress heads back to 0, sliding the bubble off the right edge and flattening the wave
        // at the old touchY.
        animateTo(0.0f);
        if (currentIndex != -1) {
          // Only a real selection replaces lastIndex, so a gesture that never chose a letter keeps
          // the previous highlight.
          lastIndex = currentIndex;
        }
        currentIndex = -1;
        break;
    }
    // Every event after an accepted DOWN is consumed.
    return true;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    //1.首先绘制默认状态下字母表
    drawLetters(canvas);
    //2.绘制贝塞尔曲线背景
    drawWave(canvas);
    //3.绘制提示泡泡及其中的选中字母
    drawSelectedLetter(canvas);
    //4.绘制当前选中字母
    drawCurrentLetter(canvas);
  }

  /**
   * Each row gets an equal share of the bounds height minus verticalPadding at top and bottom:
   * 1164 − 2 × 6 = 1152 px over 27 rows is about 42.7 px per row.
   */
  private void drawLetters(Canvas canvas) {
    //每个字母平均分配的高度
    float height = (bounds.bottom - bounds.top - verticalPadding * 2 ) / letters.size();
    for (int i = 0; i < letters.size(); i++) {

      //确定绘制文字的baseLine,保证文字居中显示在平均高度中
      float startTop = bounds.top + verticalPadding + i * height;
      float endTop = height / 2;
      float baseDiff = height / 2;
      // The baseline is chosen so the text's vertical middle falls at the row center, startTop +
      // height / 2.
      float baseLine = getTextBaseline(startTop + endTop, textPaint, textSize);

      // 重置颜色
      textPaint.setColor(textColor);
      textPaint.setTextSize(textSize);
      textPaint.setTextAlign(Paint.Align.CENTER);

      // Horizontal center of the letter column; with textAlign CENTER, drawText centers the glyphs
      // on this x.
      float centerX = bounds.left + (bounds.right - bounds.left) / 2;

      // A "*" entry is drawn as the normal fire icon, decoded and scaled to iconSize on every draw
      // and centered on the same row center as text.
      if (letters.get(i).equals("*")) {
        // fires
        Bitmap fires = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_fire_normal);
        Bitmap fires2 = scaleBitmap(fires, iconSize, iconSize);
        canvas.drawBitmap(fires2, centerX - iconSize / 2,
                bounds.top + verticalPadding + i * height + baseDiff - iconSize / 2, textPaint);
      } else {
        canvas.drawText(letters.get(i), centerX, baseLine, textPaint);
      }

    }
  }

  /**
   * @brief 绘制选中字母提示
   * @usage 执行动画加强显示效果
   */
  private void drawSelectedLetter(Canvas canvas) {
    // 计算选择的交互位移
    // 当Action_Down时, 气泡从右边界外向左移动, 反之气泡运动到右边界外
    float bubbleCx = getMeasuredWidth() + bubbleRadius - (waveWidth * 2.0f + bubbleRadius * 2.0f) * animationProgress;

    // bubbleCx runs from getMeasuredWidth() + bubbleRadius at progress 0, where the circle lies
    // wholly past the right edge, to getMeasuredWidth() − bubbleRadius − 2 × waveWidth at progress
    // 1; with a width of 200, a radius of 72 and a waveWidth of 60 it moves from 272 to 8.
    bubblePaint.setStyle(Paint.Style.FILL);
    bubblePaint.setColor(bubbleColor);
    canvas.drawCircle(bubbleCx, touchY, bubbleRadius, bubblePaint);

    // The letter appears only near full progress and while a letter is selected, so a DOWN shows
    // an empty bubble until a MOVE or the end of the grow animation picks one.
    if (animationProgress >= 0.9f && currentIndex != -1) {
      String letter = letters.get(currentIndex);

      // getTextBaseline sets textPaint to hoverTextSize before measuring, so the baseline centers
      // hover-size text on touchY.
      float baseLine = getTextBaseline(touchY, textPaint, hoverTextSize);
      textPaint.setColor(hoverTextColor);
      textPaint.setTextSize(hoverTextSize);
      textPaint.setTextAlign(Paint.Align.CENTER);

      if (letter.equals("*")) {
        // fires
        Bitmap fires = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_fire_select);
        // The selected icon is 1.5 × iconSize and is offset by 3/4 of iconSize to center it on the
        // bubble: 36 px gives a 54 px icon placed 27 px up and left of the center.
        Bitmap fires2 = scaleBitmap(fires, iconSize * 3 / 2, iconSize * 3 / 2);
        canvas.drawBitmap(fires2, bubbleCx - iconSize * 3 / 4, touchY - iconSize * 3 / 4, textPaint);
      } else {
        canvas.drawText(letter, bubbleCx, baseLine, textPaint);
      }

    }

  }

  /**
   * Draws the highlighted letter in its row of the column: the touched row while currentIndex is
   * set, otherwise lastIndex with a small bubbleColor circle of selectedBubbleRadius behind it.
   */
  private void drawCurrentLetter(Canvas canvas) {
    textPaint.setColor(selectedTextColor);
    textPaint.setTextSize(selectedTextSize);
    textPaint.setTextAlign(Paint.Align.CENTER);

    // 计算元素的高度
    float height = (bounds.bottom - bounds.top - verticalPadding * 2) / letters.size();
    if (currentIndex != -1) {
      // 计算在绘制图形上的起始Y轴位置
      float startTop = bounds.top + verticalPadding + currentIndex * height;
      float diffY = height / 2; // 中间偏移
      float baseLine = getTextBaseline(startTop + diffY, textPaint, textSize);

      // 计算水平方向居中
      float centerX = bounds.left + (bounds.right - bounds.left) / 2;
      if (currentIndex < letters.size() && letters.get(currentIndex).equals("*")) {
        // fires
        Bitmap fires = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_fire_select);
        Bitmap fires2 = scaleBitmap(fires, iconSize, iconSize);
        canvas.drawBitmap(fires2, centerX - iconSize / 2,
                bounds.top + verticalPadding + height * currentIndex + diffY - iconSize / 2
                , textPaint);
      } else {
        canvas.drawText(letters.get(currentIndex), centerX, baseLine, textPaint);
      }

    } else {
      // 使用上次的高亮索引值
      // 计算在绘制图形上的起始Y轴位置
      float startTop = bounds.top + verticalPadding + lastIndex * height;
      float diffY = height / 2; // 中间偏移
      float baseLine = getTextBaseline(startTop + diffY, textPaint, textSize);

      float centerX = bounds.left + (bounds.right - bounds.left) / 2;

      bubblePaint.setStyle(Paint.Style.FILL);
      bubblePaint.setColor(bubbleColor);

      // The idle circle is centered on the row, the same point the text and icon center on.
      canvas.drawCircle(centerX, bounds.top + verticalPadding + lastIndex * height + diffY,
              selectedBubbleRadius, bubblePaint);

      if (lastIndex < letters.size() && letters.get(lastIndex).equals("*")) {
        // fires
        Bitmap fires = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_fire_select);
        Bitmap fires2 = scaleBitmap(fires, iconSize, iconSize);
        canvas.drawBitmap(fires2, centerX - iconSize / 2,
                bounds.top + verticalPadding + height * lastIndex + diffY - iconSize / 2, textPaint);
      } else {
        canvas.drawText(letters.get(lastIndex), centerX, baseLine, textPaint);
      }

    }

  }

  /**
   * @brief 绘制贝塞尔曲线背景
   * @usage 执行动画加强显示效果
   */
  private void drawWave(Canvas canvas) {
    //重置贝塞尔路径
    wavePath.reset();

    //起始点
    Point startPoint = new Point(getMeasuredWidth(), touchY - waveWidth * 3);
    // The closed shape spans 6 × waveWidth vertically along the right edge, from touchY − 3w to
    // touchY + 3w. Three quadratic curves bulge it left by amounts scaled by animationProgress, so
    // at progress 0 every point has x = getMeasuredWidth() and nothing shows.
    wavePath.moveTo(startPoint.x, startPoint.y);
    //控制点1
    Point controlPoint1 = new Point(getMeasuredWidth(), touchY - waveWidth * 2);
    //中央结束点
    Point midPoint = new Point((int) (getMeasuredWidth() - waveWidth * Math.cos(QUARTER_PI) *
            animationProgress), (int) (controlPoint1.y + waveWidth * Math.sin(QUARTER_PI)));
    // The first curve ends near x = W − w·cos45°·progress and y = touchY − 2w + w·sin45°; with w =
    // 60 and progress 1 that is about W − 42 and touchY − 78.
    wavePath.quadTo(controlPoint1.x, controlPoint1.y, midPoint.x, midPoint.y);
    // The middle control point pulls furthest, 1.8 × waveWidth (108 px at w = 60) to the left at
    // touchY, which gives the peak of the bulge.
    controlPoint1 = new Point((int) (getMeasuredWidth() - waveWidth * 1.8f * animationProgress),
            touchY);
    //控制点2
    Point controlPoint2 = new Point(controlPoint1.x, touchY + waveWidth * 2);
    // Mirrors the first end point below touchY at controlPoint2.y − w·cos45°, about touchY + 78
    // for w = 60.
    midPoint = new Point(midPoint.x, (int) (controlPoint2.y - waveWidth * Math.cos(QUARTER_PI)));
    wavePath.quadTo(controlPoint1.x, controlPoint1.y, midPoint.x, midPoint.y);
    controlPoint1 = new Point(getMeasuredWidth(), touchY + waveWidth * 2);
    midPoint = new Point(getMeasuredWidth(), touchY + waveWidth * 3);
    // The last curve returns to the right edge at touchY + 3w, and close() joins it straight back
    // up to the start.
    wavePath.quadTo(controlPoint1.x, controlPoint1.y, midPoint.x, midPoint.y);
    wavePath.close();
    bubblePaint.setStyle(Paint.Style.FILL);
    //画笔颜色,即贝塞尔图形背景色
    bubblePaint.setColor(waveColor);
    // Drawn after the letters and before the bubble, so the bubble sits on top of the wave.
    canvas.drawPath(wavePath, bubblePaint);
  }

  /**
   * @return 返回使指定画笔、指定字号的文字在 srcTop 处垂直居中时的基线位置
   */
  public static float getTextBaseline(float srcTop, TextPaint paint, int textSize) {
    // This changes the caller's paint too, so later drawText calls with this paint use textSize.
    paint.setTextSize(textSize);
    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
    float fontHeight = fontMetrics.bottom - fontMetrics.top;
    // With font metrics top −30 and bottom 8, fontHeight is 38 and the baseline is srcTop + 19 − 8
    // = srcTop + 11.
    float textBaseY = srcTop + fontHeight / 2 - fontMetrics.bottom;
    return textBaseY;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Bounds depend on the measured size, so they are recomputed on each measure pass; the RectF
    // is created once and reused.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (bounds == null) {
      bounds = new RectF();
    }

    // 计算绘制区域
    int left = getMeasuredWidth() - sideBarWidth - leftPadding;
    // The letter column is anchored to the right edge: a width of 200, a sideBarWidth of 66 and
    // both paddings at 18 px give left = 116 and right = 182. topPadding is used for both the top
    // and the bottom inset.
    int right = getMeasuredWidth() - rightPadding;
    int top = topPadding;
    int bottom = getMeasuredHeight() - topPadding;

    bounds.set(left, top, right, bottom);

  }

  /**
   * @brief 设置字母序列
   * @param letterResId 字母数组资源ID
   */
  public void setLetters(int letterResId) {
    // currentIndex is left as it is; lastIndex is reset to 0 only when it no longer fits the new
    // list.
    letters = Arrays.asList(getContext().getResources().getStringArray(letterResId));
    if (lastIndex >= letters.size()) {
      lastIndex = 0;
    }
    invalidate();
  }

  /**
   * @brief 注册切换字母监听回调
   */
  public void setOnLetterChangeListener(OnLetterChangeListener listener) {
    this.onLetterChangeListener = listener;
  }

  /**
   * @brief 注册触摸监听回调
   */
  public void setOnTouchListener(OnMotionTouchListener listener) {
    // This overloads, and does not override, View.setOnTouchListener; only an
    // OnMotionTouchListener reaches the callback in dispatchTouchEvent.
    this.onMotionTouchListener = listener;
  }

  /**
   * @brief 设置回显的字母，回显不会有泡泡效果，只有选择字母文字色变化
   */
  public void setSelect(String letter){
    // Marks the first matching entry as lastIndex without calling the letter listener; a letter
    // not in the list changes nothing, and the mark shows only while no touch selection is active.
    for (int i = 0; i < letters.size(); i++) {
      if (letters.get(i).equals(letter)) {
        lastIndex = i;
        invalidate();
        break;
      }
    }
  }

  /**
   * @brief 字母选择监听器接口
   */
  public interface OnLetterChangeListener {
    /**
     * Called from a drag, from the grow animation reaching 1, or from a release with nothing yet
     * selected; the argument is the list entry itself, which may be "*".
     */
    void onLetterChanged(String letter);
  }

  /**
   * @brief 触摸监听接口
   */
  public interface OnMotionTouchListener {
    /**
     * Receives every event that reaches dispatchTouchEvent, before the view handles or refuses it.
     */
    void onMotionEvent(MotionEvent event);
  }
}
