/*
 * Holds typed references to the views of the view_net_check_bottom_pop layout so callers can reach
 * them without repeated lookups. The two inflate overloads build the layout with a LayoutInflater
 * and hand its root to bind, which also accepts a view tree inflated elsewhere. bind looks up
 * twenty-four child views by ID in a fixed order and casts each to its expected class. Only when
 * all are present does it pass them, with the root, to the private constructor; the first absent
 * view stops the search with a NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;
import widget.RotationImageView;

/**
 * Final and created only through bind, so every instance has every public field set to a view
 * found in the same tree as root.
 */
public final class NetCheckBottomPopBinding implements ViewBinding {
    /**
     * Declared as the layout's own root class rather than View, which lets getRoot return a
     * RecShapeLinearLayout; a root view of any other class makes bind throw ClassCastException.
     */
    @NonNull
    private final RecShapeLinearLayout root;
    @NonNull
    public final TextView checkEmptyText;
    @NonNull
    public final TextView checkHintText;
    @NonNull
    public final LinearLayout checkResultLayout;
    @NonNull
    public final RecShapeTextView closeCheckText;
    /**
     * lan1, lan2, lan3 and wan each contribute the same four references: a RecShapeRelativeLayout
     * container, a speed-max text, a speed-value text and a label text, found by IDs that share
     * the group's prefix.
     */
    @NonNull
    public final RecShapeRelativeLayout lan1Layout;
    @NonNull
    public final TextView lan1SpeedMaxText;
    @NonNull
    public final TextView lan1SpeedValText;
    @NonNull
    public final TextView lan1Text;
    @NonNull
    public final RecShapeRelativeLayout lan2Layout;
    @NonNull
    public final TextView lan2SpeedMaxText;
    @NonNull
    public final TextView lan2SpeedValText;
    @NonNull
    public final TextView lan2Text;
    @NonNull
    public final RecShapeRelativeLayout lan3Layout;
    @NonNull
    public final TextView lan3SpeedMaxText;
    @NonNull
    public final TextView lan3SpeedValText;
    @NonNull
    public final TextView lan3Text;
    @NonNull
    public final TextView ljbTypeText;
    @NonNull
    public final RelativeLayout loadingCheckLayout;
    @NonNull
    public final RotationImageView loadingRotationImage;
    @NonNull
    public final RecShapeTextView reCheckText;
    @NonNull
    public final RecShapeRelativeLayout wanLayout;
    @NonNull
    public final TextView wanSpeedMaxText;
    @NonNull
    public final TextView wanSpeedValText;
    @NonNull
    public final TextView wanText;

    /**
     * Private so that bind, which checks every reference for null first, is the only way in;
     * parameter order matches both the field order and the argument list in bind, so adding a view
     * means changing all three together.
     */
    private NetCheckBottomPopBinding(@NonNull RecShapeLinearLayout root,
            @NonNull TextView checkEmptyText, @NonNull TextView checkHintText,
            @NonNull LinearLayout checkResultLayout, @NonNull RecShapeTextView closeCheckText,
            @NonNull RecShapeRelativeLayout lan1Layout, @NonNull TextView lan1SpeedMaxText,
            @NonNull TextView lan1SpeedValText, @NonNull TextView lan1Text,
            @NonNull RecShapeRelativeLayout lan2Layout, @NonNull TextView lan2SpeedMaxText,
            @NonNull TextView lan2SpeedValText, @NonNull TextView lan2Text,
            @NonNull RecShapeRelativeLayout lan3Layout, @NonNull TextView lan3SpeedMaxText,
            @NonNull TextView lan3SpeedValText, @NonNull TextView lan3Text,
            @NonNull TextView ljbTypeText, @NonNull RelativeLayout loadingCheckLayout,
            @NonNull RotationImageView loadingRotationImage, @NonNull RecShapeTextView reCheckText,
            @NonNull RecShapeRelativeLayout wanLayout, @NonNull TextView wanSpeedMaxText,
            @NonNull TextView wanSpeedValText, @NonNull TextView wanText) {
        // Plain assignment with no checks: the non-null guarantee comes entirely from the lookups
        // in bind.
        this.root = root;
        this.checkEmptyText = checkEmptyText;
        this.checkHintText = checkHintText;
        this.checkResultLayout = checkResultLayout;
        this.closeCheckText = closeCheckText;
        this.lan1Layout = lan1Layout;
        this.lan1SpeedMaxText = lan1SpeedMaxText;
        this.lan1SpeedValText = lan1SpeedValText;
        this.lan1Text = lan1Text;
        this.lan2Layout = lan2Layout;
        this.lan2SpeedMaxText = lan2SpeedMaxText;
        this.lan2SpeedValText = lan2SpeedValText;
        this.lan2Text = lan2Text;
        this.lan3Layout = lan3Layout;
        this.lan3SpeedMaxText = lan3SpeedMaxText;
        this.lan3SpeedValText = lan3SpeedValText;
        this.lan3Text = lan3Text;
        this.ljbTypeText = ljbTypeText;
        this.loadingCheckLayout = loadingCheckLayout;
        this.loadingRotationImage = loadingRotationImage;
        this.reCheckText = reCheckText;
        this.wanLayout = wanLayout;
        this.wanSpeedMaxText = wanSpeedMaxText;
        this.wanSpeedValText = wanSpeedValText;
        this.wanText = wanText;
    }

    /**
     * Overrides ViewBinding.getRoot with a narrower return type, which Java allows for overriding
     * methods, so callers get the layout's own class without a cast.
     */
    @Override
    @NonNull
    public RecShapeLinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment; the caller must add getRoot() to a hierarchy
     * itself.
     */
    @NonNull
    public static NetCheckBottomPopBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has nothing to build layout parameters from, so the
        // root's layout_ attributes from the XML are not turned into layout parameters.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent so the root gets layout parameters from it, and optionally attaches
     * it; attachToParent true with a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static NetCheckBottomPopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to LayoutInflater, because with true it would return parent instead
        // of the inflated root, and bind needs the layout root both to find views and to cast it
        // to RecShapeLinearLayout.
        View root = inflater.inflate(R.layout.view_net_check_bottom_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the view is added, so a missing view throws only once the root is
        // already inside parent.
        return bind(root);
    }

    /**
     * Public and static, so it works on any view tree matching this layout; lookups run in a fixed
     * order and stop at the first missing view.
     */
    @NonNull
    public static NetCheckBottomPopBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so when the nested checks fall through
        // it names the first view that was not found.
        int id;
        // Each ID is stored before its lookup, not after, which is what makes the error message
        // point at the failing view.
        id = R.id.checkEmptyT;
        // A null result is treated as the view being absent; a view that exists under this ID but
        // has a class other than the cast type throws ClassCastException here instead of the
        // NullPointerException below.
        TextView checkEmptyText = (TextView) ViewFinder.findDescendantById(rootView, R.id.checkEmptyT);
        // Each check nests the next lookup, so execution reaches the constructor only when all
        // twenty-four are non-null; any null drops out through the closing braces to the throw.
        if (checkEmptyText != null) {
            id = R.id.checkHintT;
            TextView checkHintText = (TextView) ViewFinder.findDescendantById(rootView, R.id.checkHintT);
            if (checkHintText != null) {
                id = R.id.checkResultLy;
                // Example: if checkEmptyT and checkHintT are found but checkResultLy is not, id
                // equals R.id.checkResultLy here, this test fails, and the exception names
                // checkResultLy.
                LinearLayout checkResultLayout = (LinearLayout) ViewFinder.findDescendantById(rootView, R.id.checkResultLy);
                if (checkResultLayout != null) {
                    id = R.id.closeCheckT;
                    // Cast to RecShapeTextView, not TextView, so a plain TextView under this ID
                    // fails the cast; the same holds for reCheckT.
                    RecShapeTextView closeCheckText = (RecShapeTextView) ViewFinder.findDescendantById(rootView, R.id.closeCheckT);
                    if (closeCheckText != null) {
                        id = R.id.lan1Ly;
                        // Each container lookup starts a group whose three text lookups follow
                        // before the next group; the order only decides which ID is reported when
                        // several are missing.
                        RecShapeRelativeLayout lan1Layout = (RecShapeRelativeLayout) ViewFinder.findDescendantById(rootView, R.id.lan1Ly);
                        if (lan1Layout != null) {
                            id = R.id.lan1SpeedMaxT;
                            TextView lan1SpeedMaxText = (TextView) ViewFinder.findDescendantById(rootView, R.id.lan1SpeedMaxT);
                            if (lan1SpeedMaxText != null) {
                                id = R.id.lan1SpeedValT;
                                TextView lan1SpeedValText = (TextView) ViewFinder.findDescendantById(rootView, R.id.lan1SpeedValT);
                                if (lan1SpeedValText != null) {
                                    id = R.id.lan1T;
                                    TextView lan1Text = (TextView) ViewFinder.findDescendantById(rootView, R.id.lan1T);
                                    if (lan1Text != null) {
                                        id = R.id.lan2Ly;
                                        RecShapeRelativeLayout lan2Layout = (RecShapeRelativeLayout) ViewFinder.findDescendantById(rootView, R.id.lan2Ly);
                                        if (lan2Layout != null) {
                                            id = R.id.lan2SpeedMaxT;
                                            TextView lan2SpeedMaxText = (TextView) ViewFinder.findDescendantById(rootView, R.id.lan2SpeedMaxT);
                                            if (lan2SpeedMaxText != null) {
                                                id = R.id.lan2SpeedValT;
                                                TextView lan2SpeedValText = (TextView) ViewFinder.findDescendantById(rootView, R.id.lan2SpeedValT);
                                                if (lan2SpeedValText != null) {
                                                    id = R.id.lan2T;
                                                    TextView lan2Text = (TextView) ViewFinder.findDescendantById(rootView, R.id.lan2T);
                                                    if (lan2Text != null) {
                                                        id = R.id.lan3Ly;
                                                        RecShapeRelativeLayout lan3Layout = (RecShapeRelativeLayout) ViewFinder.findDescendantById(rootView, R.id.lan3Ly);
                                                        if (lan3Layout != null) {
                                                            id = R.id.lan3SpeedMaxT;
                                                            TextView lan3SpeedMaxText = (TextView) ViewFinder.findDescendantById(rootView, R.id.lan3SpeedMaxT);
                                                            if (lan3SpeedMaxText != null) {
                                                                id = R.id.lan3SpeedValT;
                                                                TextView lan3SpeedValText = (TextView) ViewFinder.findDescendantById(rootView, R.id.lan3SpeedValT);
                                                                if (lan3SpeedValText != null) {
                                                                    id = R.id.lan3T;
                                                                    TextView lan3Text = (TextView) ViewFinder.findDescendantById(rootView, R.id.lan3T);
                                                                    if (lan3Text != null) {
                                                                        id = R.id.ljbTypeT;
                                                                        TextView ljbTypeText = (TextView) ViewFinder.findDescendantById(rootView, R.id.ljbTypeT);
                                                                        if (ljbTypeText != null) {
                                                                            id = R.id.loadingCheckRy;
                                                                            // Only references are collected; bind changes
                                                                            // neither the visibility nor the state of this or
                                                                            // any other view, leaving that to the caller.
                                                                            RelativeLayout loadingCheckLayout = (RelativeLayout) ViewFinder.findDescendantById(rootView, R.id.loadingCheckRy);
                                                                            if (loadingCheckLayout != null) {
                                                                                id = R.id.loadingRotationImgV;
                                                                                // Fails with ClassCastException if
                                                                                // loadingRotationImgV is any class that isn't
                                                                                // RotationImageView or a subclass of it.
                                                                                RotationImageView loadingRotationImage = (RotationImageView) ViewFinder.findDescendantById(rootView, R.id.loadingRotationImgV);
                                                                                if (loadingRotationImage != null) {
                                                                                    id = R.id.reCheckT;
                                                                                    RecShapeTextView reCheckText = (RecShapeTextView) ViewFinder.findDescendantById(rootView, R.id.reCheckT);
                                                                                    if (reCheckText != null) {
                                                                                        id = R.id.wanLy;
                                                                                        RecShapeRelativeLayout wanLayout = (RecShapeRelativeLayout) ViewFinder.findDescendantById(rootView, R.id.wanLy);
                                                                                        if (wanLayout != null) {
                                                                                            id = R.id.wanSpeedMaxT;
                                                                                            TextView wanSpeedMaxText = (TextView) ViewFinder.findDescendantById(rootView, R.id.wanSpeedMaxT);
                                                                                            if (wanSpeedMaxText != null) {
                                                                                                id = R.id.wanSpeedValT;
                                                                                                TextView wanSpeedValText = (TextView) ViewFinder.findDescendantById(rootView, R.id.wanSpeedValT);
                                                                                                if (wanSpeedValText != null) {
                                                                                                    id = R.id.wanT;
                                                                                                    TextView wanText = (TextView) ViewFinder.findDescendantById(rootView, R.id.wanT);
                                                                                                    // Last check; reaching the inside means every lookup
                                                                                                    // succeeded, and id is left at R.id.wanT but no
                                                                                                    // longer used.
                                                                                                    if (wanText != null) {
                                                                                                        // rootView is cast here rather than at the top, so a
                                                                                                        // root of the wrong class is detected only after all
                                                                                                        // children were found.
                                                                                                        return new NetCheckBottomPopBinding((RecShapeLinearLayout) rootView,
                                                                                                                checkEmptyText, checkHintText, checkResultLayout, closeCheckText, lan1Layout, lan1SpeedMaxText, lan1SpeedValText, lan1Text, lan2Layout, lan2SpeedMaxText, lan2SpeedValText, lan2Text, lan3Layout, lan3SpeedMaxText, lan3SpeedValText, lan3Text, ljbTypeText, loadingCheckLayout, loadingRotationImage, reCheckText, wanLayout, wanSpeedMaxText, wanSpeedValText, wanText);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the stored ID into
        // its full package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so bind and inflate need no throws clause and the
        // error reaches whoever inflated the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
