/*
 * Binds a node list item layout whose FrameLayout root holds a flag image, a node name in a
 * RollTextView, node and game delay texts in their own row, and a selection image. bind searches
 * seven children in a fixed order: flagImgV, gameDelayT, itemMainLy, nodeDelayT, nodeGameDelayLy,
 * nodeNameT and selectImgV. It reports the first missing one by resource name in a
 * NullPointerException. itemFrame is the root itself, cast rather than found, so it is the same
 * object that getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

import widget.RollTextView;

public final class ItemNodeGameNodeBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView flagImg;

    @NonNull
    public final TextView gameDelayT;

    /**
     * Holds the same FrameLayout as rootView. bind passes the casted root into both constructor
     * slots.
     */
    @NonNull
    public final FrameLayout itemFrame;

    @NonNull
    public final LinearLayout itemMainLayout;

    @NonNull
    public final TextView nodeDelayT;

    @NonNull
    public final LinearLayout nodeGameDelayLayout;

    @NonNull
    public final RollTextView nodeNameT;

    @NonNull
    public final ImageView selectImg;

    /**
     * The parameters follow the field order. The first and fourth are both the root frame.
     */
    private ItemNodeGameNodeBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView flagImg, @NonNull TextView gameDelayT,
            @NonNull FrameLayout itemFrame, @NonNull LinearLayout itemMainLayout,
            @NonNull TextView nodeDelayT, @NonNull LinearLayout nodeGameDelayLayout,
            @NonNull RollTextView nodeNameT, @NonNull ImageView selectImg) {
        this.rootView = rootView;
        this.flagImg = flagImg;
        this.gameDelayT = gameDelayT;
        this.itemFrame = itemFrame;
        this.itemMainLayout = itemMainLayout;
        this.nodeDelayT = nodeDelayT;
        this.nodeGameDelayLayout = nodeGameDelayLayout;
        this.nodeNameT = nodeNameT;
        this.selectImg = selectImg;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNodeGameNodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated without attaching, and added to parent only when attachToParent is
     * true. A true flag with a null parent cannot be used, since addView is called on parent.
     */
    @NonNull
    public static ItemNodeGameNodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_node_game_node, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNodeGameNodeBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id is set to the id being sought, so the thrown message always names
        // the first absent view. For example, if all views but selectImgV exist, six lookups
        // succeed and the message names R.id.selectImgV.
        missingId: {
            id = R.id.flagImgV;
            ImageView flagImg = ViewBindings.findChildViewById(rootView, R.id.flagImgV);
            if (flagImg != null) {
                id = R.id.gameDelayT;
                TextView gameDelayT = ViewBindings.findChildViewById(rootView, R.id.gameDelayT);
                if (gameDelayT != null) {
                    // The root cast sits after the flag and game delay lookups. A
                    // ClassCastException from a non-FrameLayout root is therefore reached only
                    // when those two views exist.
                    FrameLayout itemFrame = (FrameLayout) rootView;

                    id = R.id.itemMainLy;
                    LinearLayout itemMainLayout = ViewBindings.findChildViewById(rootView, R.id.itemMainLy);
                    if (itemMainLayout != null) {
                        id = R.id.nodeDelayT;
                        TextView nodeDelayT = ViewBindings.findChildViewById(rootView, R.id.nodeDelayT);
                        if (nodeDelayT != null) {
                            id = R.id.nodeGameDelayLy;
                            LinearLayout nodeGameDelayLayout = ViewBindings.findChildViewById(rootView, R.id.nodeGameDelayLy);
                            if (nodeGameDelayLayout != null) {
                                id = R.id.nodeNameT;
                                RollTextView nodeNameT = ViewBindings.findChildViewById(rootView, R.id.nodeNameT);
                                if (nodeNameT != null) {
                                    id = R.id.selectImgV;
                                    ImageView selectImg = ViewBindings.findChildViewById(rootView, R.id.selectImgV);
                                    if (selectImg != null) {
                                        // itemFrame is passed both as the root and as the
                                        // itemFrame field.
                                        return new ItemNodeGameNodeBinding(itemFrame, flagImg,
                                                gameDelayT, itemFrame, itemMainLayout, nodeDelayT,
                                                nodeGameDelayLayout, nodeNameT, selectImg);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
