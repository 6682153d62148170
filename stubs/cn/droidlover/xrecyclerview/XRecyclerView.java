/* Stand-in for XRecyclerView (cn.droidlover.xrecyclerview, not served by any registry): a RecyclerView whose XRecyclerAdapter (f_2) gets
 * header and footer views: o() adds a header, m() a footer, G() removes a footer. */
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    private final List<View> pendingHeaders = new ArrayList<>();
    private final List<View> pendingFooters = new ArrayList<>();

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof f_2) {
            for (View v : pendingHeaders) {
                ((f_2) adapter).addHeader(v);
            }
            for (View v : pendingFooters) {
                ((f_2) adapter).addFooter(v);
            }
        }
    }

    /** addHeaderView */
    public void o(View view) {
        if (!pendingHeaders.contains(view)) {
            pendingHeaders.add(view);
        }
        if (getAdapter() instanceof f_2) {
            ((f_2) getAdapter()).addHeader(view);
        }
    }

    /** addFootView */
    public void m(View view) {
        if (!pendingFooters.contains(view)) {
            pendingFooters.add(view);
        }
        if (getAdapter() instanceof f_2) {
            ((f_2) getAdapter()).addFooter(view);
        }
    }

    /** removeFootView */
    public void G(View view) {
        pendingFooters.remove(view);
        if (getAdapter() instanceof f_2) {
            ((f_2) getAdapter()).removeFooter(view);
        }
    }
}
