package ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 可以设置item间的横纵间距
 */

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount; // 列数
    private int spacing; // item间的间隔大小
    private boolean includeEdge; // item边缘是否包含间距

    //传递给 GridSpacingItemDecoration 的构造函数中的第三个参数 includeEdge 是用来控制是否在边缘也应用间距的一个布尔值参数。它决定了网格布局的最外侧边缘处是否应该包含间距。
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        // spanCount must be positive; with 0, position % spanCount throws ArithmeticException.
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    //outRect表示要应用到item视图上的偏移量，即item视图与其周围容器之间的边距。
    //view表示item视图本身，parent表示包含item视图的RecyclerView，state表示RecyclerView的当前状态。
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //第二个参数view表示item视图本身
        int position = parent.getChildAdapterPosition(view); // item position
        // The column comes from the position alone, so every item is treated as one span wide.
        int column = position % spanCount; // item column //从0开始

        if (includeEdge) {
            // Multiplying before dividing keeps integer precision. With spanCount 3 and spacing
            // 30: lefts are 30/20/10 and rights are 10/20/30, so every inner gap is 10+20 = 30.
            outRect.left = spacing - column * spacing / spanCount; // 适用spacing
            outRect.right = (column + 1) * spacing / spanCount; // 适用spacing

            //第一行加顶部间距
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            // Every row gets bottom spacing; only the first row also gets top spacing.
            outRect.bottom = spacing; // item bottom
        } else {
            // Without edges, for spanCount 3 and spacing 30: lefts are 0/10/20 and rights are
            // 20/10/0, so inner gaps are still 30 and the outer sides are 0.
            outRect.left = column * spacing / spanCount; // item left
            outRect.right = spacing - (column + 1) * spacing / spanCount; // item right
            //第一行加顶部间距
            if (position < spanCount) {
                outRect.top = spacing; // item top
            }
            outRect.bottom = spacing; // item bottom
        }
    }
}
