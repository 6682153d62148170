/*
 * Lays out RecyclerView items in a single row or column and, when spacing allows, lets scrolling
 * wrap from the last item back to the first and the reverse. onLayoutChildren places items from
 * position 0 edge to edge until the viewport is passed, then records whether the content
 * overflowed and the average item length. Each scroll call first lets fillHorizontal or
 * fillVertical add at most one item at the edge being revealed, then shifts all children, then
 * recycles those that left the viewport on the other side. isExceedRange exposes the overflow
 * result to MarqueeRecyclerView.
 */
package widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import utils.Log;
import utils.ViewUtils;

/**
 * 循环滚动的LayoutManager，支持垂直、水平方向；
 * 间距：大于0为固定间距，等于0时根据平均Item尺寸自动计算间距，小于0时不循环。
 */
public class LooperLayoutManager extends RecyclerView.LayoutManager {

    private boolean isVertical = true;
    /**
     * Set by each full layout; stays false until the first onLayoutChildren that has items.
     */
    private boolean exceedRange = false;

    /**
     * Average item length from the last layout; only the one along the scroll axis is updated, and
     * it is read only when fixedSpacing is 0.
     */
    private int averageItemWidth = 0;
    private int averageItemHeight = 0;
    /**
     * The default, -1, means no wrap-around until setFixedSpacing changes it.
     */
    private int fixedSpacing = -1;
    /**
     * Converted to px and subtracted from the average item length when fixedSpacing is 0.
     */
    private float defaultSpacingDp = 50;

    @Override
    public boolean canScrollHorizontally() {
        // Exactly one axis scrolls, chosen by isVertical.
        return !isVertical;
    }

    @Override
    public boolean canScrollVertically() {
        return isVertical;
    }

    public void setSpacingDp(float defaultSpacing){
        this.defaultSpacingDp = defaultSpacing;
    }

    public void setFixedSpacing(int spacing){
        this.fixedSpacing = spacing;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Takes effect at the next layout and scroll; children already placed keep their positions.
     */
    public void setVertical(boolean isVertical) {
        this.isVertical = isVertical;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() <= 0)
            return;
        // Pre-layout passes are skipped, so no predictive item animations are laid out.
        if (state.isPreLayout()) {
            return;
        }

        //将视图分离放入scrap缓存中，以准备重新对view进行排版
        detachAndScrapAttachedViews(recycler);
        View itemView;
        int left = 0, top = 0;
        int right, bottom;
        // The item that first crosses the far edge is still laid out; the loop stops right after
        // it, so at most one item reaches past the viewport.
        for (int i = 0; i < getItemCount(); i++) {
            itemView = recycler.getViewForPosition(i);
            addView(itemView);
            measureChildWithMargins(itemView, 0, 0);
            int width = getDecoratedMeasuredWidth(itemView);
            int height = getDecoratedMeasuredHeight(itemView);
            // Initial layout puts items edge to edge at x or y 0 with no gap; the spacing rule
            // only applies to items added while scrolling.
            if(isVertical){
                right = width;
                bottom = top + height;
                layoutDecorated(itemView, left, top, right, bottom);
                top += height;
            }else {
                right = left + width;
                bottom = height;
                layoutDecorated(itemView, left, top, right, bottom);
                left += width;
            }

            if (isVertical && top > getHeight()){
                break;
            }else if (!isVertical && left > getWidth()){
                break;
            }
        }
        // Content exactly as long as the viewport does not count as exceeding it. The average
        // divides the laid-out length by the number of items laid out. For example, 4 items
        // reaching 1200 px gives 300.
        if (isVertical){
            exceedRange = top > getHeight();
            // getChildCount() is at least 1 here because the loop always adds the item at position
            // 0.
            averageItemHeight = top / getChildCount();
        }else {
            exceedRange = left > getWidth();
            averageItemWidth = left / getChildCount();
        }

        Log.INSTANCE.log("==LooperLayoutManager=final=>actualLength:"+(isVertical?top:left) + " getWidth:"+getWidth() + " getHeight:"+ getHeight() + " averageItemWidth:"+averageItemWidth+" averageItemHeight:"+averageItemHeight + " isExceedRange:"+exceedRange);

    }

    public boolean isExceedRange(){
        return exceedRange;
    }


    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // In vertical mode the call goes to the base class, which scrolls nothing.
        if (isVertical) return super.scrollHorizontallyBy(dx, recycler, state);

        int realOffset = dx;

        // Filling runs before the shift so the item revealed by this step is already placed when
        // the children move.
        realOffset = fillHorizontal(realOffset, recycler, state);

        // A 0 from fill means an unwrapped end was reached; returning 0 tells RecyclerView nothing
        // was scrolled.
        if (realOffset == 0)return 0;

        //完成实际的位移
        offsetChildrenHorizontal(realOffset * -1);

        // Recycling runs after the shift so it judges children at their new positions.
        recycleHorizontal(dx,recycler, state);

        return realOffset;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (!isVertical) return super.scrollVerticallyBy(dy, recycler, state);

        int realOffset = dy;

        realOffset = fillVertical(realOffset, recycler, state);

        if (realOffset == 0)
            return 0;

        //完成实际的位移
        offsetChildrenVertical(realOffset * -1);

        recycleVertical(dy,recycler, state);

        return realOffset;
    }


    /**
     * Returns dx unchanged or 0; the distance is never cut to what remains, so at an unwrapped end
     * the whole step is refused. At most one view is added per call.
     */
    private int fillHorizontal(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int realOffset = dx;
        View itemView;
        if (dx > 0) {//需要在末尾填充
            View lastView = getChildAt(getChildCount() - 1);
            if (lastView == null) return 0;

            int lastPos = getPosition(lastView);

            //最后一个View需要显示时，需要添加view
            if (lastView.getRight() - dx < getWidth()) {
                // Past the last position the next one wraps to 0 when fixedSpacing is 0 or more;
                // with a negative value the scroll is refused.
                int nextPos = lastPos == getItemCount() - 1?-1:lastPos + 1;
                if (nextPos==-1){
                    if(fixedSpacing>=0){
                        nextPos = 0;
                    }else {
                        return 0;
                    }
                }
                itemView = recycler.getViewForPosition(nextPos);
            } else {
                return realOffset;
            }

            addView(itemView);
            measureChildWithMargins(itemView, 0, 0);
            int width = getDecoratedMeasuredWidth(itemView);
            int height = getDecoratedMeasuredHeight(itemView);

            // With fixedSpacing 0 the gap is the average item width minus defaultSpacingDp in px:
            // an average of 300 and 50 dp converting to 100 px give a 200 px gap; any other
            // fixedSpacing is used directly.
            int spacing = fixedSpacing == 0?averageItemWidth-ViewUtils.INSTANCE.dpToPx(itemView.getContext(),defaultSpacingDp):fixedSpacing;

            // Placed spacing px right of the last child, with its top at 0.
            layoutDecorated(itemView,
                    lastView.getRight() + spacing,
                    0,
                    lastView.getRight() + width + spacing,
                    height);

        }else {//需要在开头填充
            //第一条View
            View firstView = getChildAt(0);
            if (firstView == null) return 0;

            int firstPosition = getPosition(firstView);

            //第一条item需要显示,添加view
            if (firstView.getLeft() - dx >= 0) {
                int nextPos  = firstPosition == 0?-1:firstPosition - 1;
                if (nextPos==-1){
                    if(fixedSpacing>=0){
                        // Before position 0 the previous item wraps to the last one, under the
                        // same fixedSpacing rule as at the end.
                        nextPos =  getItemCount() - 1;
                    }else {
                        return 0;
                    }
                }
                itemView = recycler.getViewForPosition(nextPos);
            } else {
                return realOffset;
            }
            //把view添加到第一个索引
            addView(itemView,0);

            measureChildWithMargins(itemView, 0, 0);
            int width = getDecoratedMeasuredWidth(itemView);
            int height = getDecoratedMeasuredHeight(itemView);

            int spacing = fixedSpacing == 0?averageItemWidth-ViewUtils.INSTANCE.dpToPx(itemView.getContext(),defaultSpacingDp):fixedSpacing;

            // Its right edge sits spacing px left of the first child.
            layoutDecorated(itemView,
                    firstView.getLeft()-width-spacing,
                    0,
                    firstView.getLeft()-spacing,
                    height);

        }
        return realOffset;
    }

    /**
     * Mirrors fillHorizontal along the y axis, using top and bottom edges, getHeight() and
     * averageItemHeight.
     */
    private int fillVertical(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int realOffset = dy;
        View itemView;
        if (dy > 0) {//需要在末尾填充
            View lastView = getChildAt(getChildCount() - 1);
            if (lastView == null) return 0;

            int lastPos = getPosition(lastView);

            //最后一个View需要显示时，需要添加view
            if (lastView.getBottom() - dy < getHeight()) {
                int nextPos = lastPos == getItemCount() - 1?-1:lastPos + 1;
                if (nextPos==-1){
                    if(fixedSpacing>=0){
                        nextPos = 0;
                    }else {
                        return 0;
                    }
                }
                itemView = recycler.getViewForPosition(nextPos);
            } else {
                return realOffset;
            }

            addView(itemView);
            measureChildWithMargins(itemView, 0, 0);
            int width = getDecoratedMeasuredWidth(itemView);
            int height = getDecoratedMeasuredHeight(itemView);

            int spacing = fixedSpacing == 0?averageItemHeight-ViewUtils.INSTANCE.dpToPx(itemView.getContext(),defaultSpacingDp):fixedSpacing;

            layoutDecorated(itemView,
                    0,
                    lastView.getBottom() + spacing,
                    width,
                    lastView.getBottom() + height + spacing);
        }else {//需要在开头填充
            //第一条View
            View firstView = getChildAt(0);
            if (firstView == null) return 0;

            int firstPosition = getPosition(firstView);

            //第一条item需要显示,添加view
            if (firstView.getTop() - dy >= 0) {
                int nextPos  = firstPosition == 0?-1:firstPosition - 1;
                if (nextPos==-1){
                    if(fixedSpacing>=0){
                        nextPos =  getItemCount() - 1;
                    }else {
                        return 0;
                    }
                }
                itemView = recycler.getViewForPosition(nextPos);
            } else {
                return realOffset;
            }
            //把view添加到第一个索引
            addView(itemView,0);

            measureChildWithMargins(itemView, 0, 0);
            int width = getDecoratedMeasuredWidth(itemView);
            int height = getDecoratedMeasuredHeight(itemView);

            int spacing = fixedSpacing == 0?averageItemHeight-ViewUtils.INSTANCE.dpToPx(itemView.getContext(),defaultSpacingDp):fixedSpacing;

            layoutDecorated(itemView,
                    0,
                    firstView.getTop()-height-spacing,
                    width,
                    firstView.getTop()-spacing);
        }
        return realOffset;
    }

    private void recycleHorizontal(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Walks from the last index down so removing a child does not shift the indexes still to
        // be visited.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != null){
                // Scrolling forward drops only children wholly off the leading edge (right below
                // 0); scrolling back drops only those wholly past the far edge.
                if (dx>0){
                    if (child.getRight()< 0){
                        removeAndRecycleView(child, recycler);
                    }
                }else if (child.getLeft()> getWidth()){
                    removeAndRecycleView(child, recycler);
                }
            }
        }
    }

    private void recycleVertical(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same rule as recycleHorizontal, with bottom below 0 and top past getHeight().
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != null){
                if (dy >0){
                    if (child.getBottom()< 0){
                        removeAndRecycleView(child, recycler);
                    }
                }else if (child.getTop() > getHeight()){
                    removeAndRecycleView(child, recycler);
                }
            }
        }
    }
}
