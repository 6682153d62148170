package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Letter headers of an A-Z sorted list: the first item of each letter gets a band above it with
 * the letter; the current letter's band stays pinned at the top while its items scroll.
 * Items whose letter is empty (a list header, say) get no band.
 */
public class LetterDecoration extends RecyclerView.ItemDecoration {

    public interface LetterProvider {
        String getLetter(int position);
    }

    private final LetterProvider letterProvider;
    private final int bandHeight;
    private final int textPaddingLeft;
    private final Paint bandPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public LetterDecoration(Context context, LetterProvider letterProvider) {
        this.letterProvider = letterProvider;
        float density = context.getResources().getDisplayMetrics().density;
        bandHeight = (int) (28 * density);
        textPaddingLeft = (int) (16 * density);
        bandPaint.setColor(Color.parseColor("#F5F6F7"));
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(13 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    private String letterAt(int position) {
        if (position < 0) {
            return "";
        }
        String letter = letterProvider.getLetter(position);
        return letter == null ? "" : letter;
    }

    private boolean isFirstOfGroup(int position) {
        String letter = letterAt(position);
        return !TextUtils.isEmpty(letter) && (position == 0 || !letter.equals(letterAt(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, isFirstOfGroup(position) ? bandHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isFirstOfGroup(position)) {
                int bottom = child.getTop();
                drawBand(c, left, right, bottom - bandHeight, letterAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String letter = letterAt(position);
        if (TextUtils.isEmpty(letter)) {
            return;
        }
        int top = parent.getPaddingTop();
        // The next group's band pushes the pinned band up as it arrives.
        if (first.getBottom() < top + bandHeight && isFirstOfGroup(position + 1)) {
            top = first.getBottom() - bandHeight;
        }
        drawBand(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, letter);
    }

    private void drawBand(Canvas c, int left, int right, int top, String letter) {
        c.drawRect(left, top, right, top + bandHeight, bandPaint);
        textPaint.getTextBounds(letter, 0, letter.length(), textBounds);
        float baseline = top + (bandHeight + textBounds.height()) / 2f;
        c.drawText(letter, left + textPaddingLeft, baseline, textPaint);
    }
}
