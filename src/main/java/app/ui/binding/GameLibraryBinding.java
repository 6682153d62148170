/*
 * Binds the game library screen, whose LinearLayout root holds two included layouts and a
 * ViewPager. For each include, bind finds the include's root view by ID and wraps it with that
 * layout's own binding. Callers therefore reach the notice bar and title bar children through
 * nested binding objects rather than flat fields. As in the other bindings, the first missing
 * lookup ends bind with an exception naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameLibraryBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout root;
    
    @NonNull
    public final HarmonyNoticeBarBinding hotspotNotice;
    
    @NonNull
    public final ViewCommonTitleBarBinding titleBar;
    
    @NonNull
    public final ViewPager pager;
    
    private GameLibraryBinding(@NonNull LinearLayout rootView,
            @NonNull HarmonyNoticeBarBinding hotspotNotice,
            @NonNull ViewCommonTitleBarBinding titleBar, @NonNull ViewPager pager) {
        this.root = rootView;
        this.hotspotNotice = hotspotNotice;
        this.titleBar = titleBar;
        this.pager = pager;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
    
    /**
     * The include roots are found as plain Views and passed to their nested bind methods at once,
     * before the next lookup. If a required view inside an include is missing, that nested bind
     * throws its own exception, and this method never reaches its own error path.
     */
    @NonNull
    public static GameLibraryBinding bind(@NonNull View rootView) {
        int id;
        View hotspotNotice = ViewBindings.findChildViewById(rootView, R.id.hotspotHarmonyNoticeV);
        if (hotspotNotice == null) {
            id = R.id.hotspotHarmonyNoticeV;
        } else {
            HarmonyNoticeBarBinding bindHotspotNotice = HarmonyNoticeBarBinding.bind(hotspotNotice);
            View titleBar = ViewBindings.findChildViewById(rootView, R.id.titleBarV);
            if (titleBar == null) {
                id = R.id.titleBarV;
            } else {
                ViewCommonTitleBarBinding bindTitleBar = ViewCommonTitleBarBinding.bind(titleBar);
                ViewPager pager = ViewBindings.findChildViewById(rootView, R.id.pager);
                if (pager == null) {
                    id = R.id.pager;
                } else {
                    return new GameLibraryBinding((LinearLayout) rootView, bindHotspotNotice, bindTitleBar, pager);
                }
            }
        }
    
        // Only the three IDs searched directly here can reach this point: the two include roots
        // and the pager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    public static GameLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static GameLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent, because the root is added with addView
        // after inflating rather than by the inflater.
        View root = inflater.inflate(R.layout.activity_game_library, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return GameLibraryBinding.bind(root);
    }
}
