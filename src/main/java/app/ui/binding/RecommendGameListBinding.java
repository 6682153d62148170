/*
 * Binds the activity_recommend_game_list layout. inflate creates the layout and passes its root to
 * bind. bind looks up eight child views by id in a fixed order and builds the binding only once
 * all are found. The first missing id throws a NullPointerException naming it. The root
 * RelativeLayout is stored twice, privately for getRoot and as the public rootView field, so both
 * refer to one instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.qeeyou.apps.android.onlinetreasure.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RecommendGameListBinding implements ViewBinding {
    @NonNull private final RelativeLayout root;

    @NonNull public final ImageView headerImage;

    @NonNull public final LinearLayout contentLayout;

    /**
     * A RecyclerView found under listRv. Like the SmartRefreshLayout and TabLayout below, it is
     * only checked for presence and type.
     */
    @NonNull public final RecyclerView listView;

    /**
     * The same RelativeLayout as root, passed in as rootViewRoot from bind.
     */
    @NonNull public final RelativeLayout rootView;

    @NonNull public final SmartRefreshLayout refreshLayout;

    @NonNull public final TextView resultNumText;

    @NonNull public final TabLayout tabLayout;

    @NonNull public final TextView titleText;

    @NonNull public final ImageView topBgImage;

    /**
     * Private and called only from bind. Two ImageView and two TextView parameters share types, so
     * the argument order in bind must match this list exactly.
     */
    private RecommendGameListBinding(@NonNull final RelativeLayout root,
            @NonNull final ImageView headerImage, @NonNull final LinearLayout contentLayout,
            @NonNull final RecyclerView listView, @NonNull final RelativeLayout rootView,
            @NonNull final SmartRefreshLayout refreshLayout,
            @NonNull final TextView resultNumText,
            @NonNull final TabLayout tabLayout, @NonNull final TextView titleText,
            @NonNull final ImageView topBgImage) {
        this.root = root;
        this.headerImage = headerImage;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.resultNumText = resultNumText;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.topBgImage = topBgImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecommendGameListBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendGameListBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflates with attach false so the returned view is the layout root. A true
        // attachToParent then requires a non-null parent for addView.
        final View root = inflater.inflate(R.layout.activity_recommend_game_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendGameListBinding bind(@NonNull final View rootView) {
        // Reassigned before each lookup, so it names the missing view when the chain breaks.
        int id;
        id = R.id.headerIv;
        ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
        if (headerImage != null) {
            id = R.id.contentLyt;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = R.id.listRv;
                RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
                if (listView != null) {
                    // The cast comes after the third lookup. A root of another class throws a
                    // ClassCastException here, so refreshLyt and the later ids are never checked
                    // in that case.
                    RelativeLayout rootViewRoot = (RelativeLayout) rootView;
                    id = R.id.refreshLyt;
                    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                    if (refreshLayout != null) {
                        id = R.id.resultNumInfoT;
                        TextView resultNumText = ViewBindings.findChildViewById(rootView, id);
                        if (resultNumText != null) {
                            id = R.id.tabLyt;
                            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                            if (tabLayout != null) {
                                id = R.id.titleTv;
                                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    id = R.id.topBgIv;
                                    ImageView topBgImage = ViewBindings.findChildViewById(rootView, id);
                                    if (topBgImage != null) {

                                        // (RelativeLayout) rootView and rootViewRoot are the same
                                        // reference, filling both root and rootView.
                                        return new RecommendGameListBinding(
                                                (RelativeLayout) rootView,
                                                headerImage,
                                                contentLayout,
                                                listView,
                                                rootViewRoot,
                                                refreshLayout,
                                                resultNumText,
                                                tabLayout,
                                                titleText,
                                                topBgImage);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if everything up to tabLyt is found but titleTv is missing, the message
        // ends with :id/titleTv.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
