/*
 * Binds the fragment_game_me_library layout, whose root is a MultiStateView holding a
 * RecyclerView; bind finds the list by id and throws a NullPointerException naming it if absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.kennyc.view.MultiStateView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class GameMeLibraryBinding implements ViewBinding {
    @NonNull
    private final MultiStateView rootView;

    @NonNull
    public final RecyclerView mainListRcy;

    @NonNull
    public final MultiStateView stateView;

    private GameMeLibraryBinding(@NonNull MultiStateView rootView,
            @NonNull RecyclerView mainListRcy, @NonNull MultiStateView stateView) {
        this.rootView = rootView;
        this.mainListRcy = mainListRcy;
        this.stateView = stateView;
    }

    @Override
    @NonNull
    public MultiStateView getRoot() {
        return rootView;
    }

    @NonNull
    public static GameMeLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameMeLibraryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned root is the layout's own; a true attachToParent then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_game_me_library, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameMeLibraryBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Only mainListRcy is looked up, so it is the only id this block can report.
        missingId: {
            id = R.id.mainListRcy;
            RecyclerView mainListRcy = ViewFinder.findDescendantById(rootView, id);
            if (mainListRcy == null) {
                break missingId;
            }

            // stateView is the root cast again, not a separate child: stateView and getRoot() are
            // the same object, and a root of any other type fails this cast.
            MultiStateView stateView = (MultiStateView) rootView;

            return new GameMeLibraryBinding((MultiStateView) rootView, mainListRcy, stateView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
