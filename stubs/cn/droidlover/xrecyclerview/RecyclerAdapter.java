/* Stand-in for XRecyclerView (cn.droidlover.xrecyclerview, not served by any registry): adapter base holding a context (a) and a data list (b). */
package cn.droidlover.xrecyclerview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /** context */
    protected Context a;
    /** data */
    protected List<T> b = new ArrayList<>();

    public RecyclerAdapter(Context context) {
        this.a = context;
    }

    public void setData(List<T> data) {
        b.clear();
        if (data != null) {
            b.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return b.size();
    }
}
