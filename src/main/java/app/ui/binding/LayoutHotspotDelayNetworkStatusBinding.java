/*
 * Binds the hotspot delay and network status panel, a ScrollView that holds four included info
 * items, a hotspot error area with a progress view, a P2P streaming area with an animation and a
 * list, and a tool list inside a MultiStateView. bind walks fourteen lookups in a fixed order, and
 * each of the four includes is wrapped in an AccInfoItemBinding right after it is found. The first
 * null lookup ends the walk, and its id becomes the name in a NullPointerException. The root
 * appears twice, as rootView and as scrollView, because bind casts it instead of searching for it.
 * Both inflate overloads reach bind only after the layout is created detached.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.kennyc.view.MultiStateView;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widget.HotSpotProgress;

public final class LayoutHotspotDelayNetworkStatusBinding implements ViewBinding {

    @NonNull
    private final ScrollView rootView;

    /**
     * The four accInfo fields share the AccInfoItemBinding type. Each one is built from a
     * different included view: R.id.accInfoDelay, R.id.accInfoLossPacket, R.id.accInfoP2pDelay and
     * R.id.accInfoType.
     */
    @NonNull
    public final AccInfoItemBinding accInfoDelay;

    @NonNull
    public final AccInfoItemBinding accInfoLossPacket;

    @NonNull
    public final AccInfoItemBinding accInfoP2pDelay;

    @NonNull
    public final AccInfoItemBinding accInfoType;

    /**
     * Holds the same ScrollView as rootView, filled from the cast root rather than from a child
     * lookup.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView hotspotNetErrHintT;

    @NonNull
    public final TextView hotspotNetErrViewT;

    @NonNull
    public final LinearLayout hotspotNetErrorLayout;

    @NonNull
    public final HotSpotProgress hotspotNetProgress;

    @NonNull
    public final LinearLayout p2pStreamAreaLayout;

    /**
     * Found under R.id.p2pStreamOnRy; p2pStreamOnAnim comes from R.id.p2pStreamOnV and
     * p2pStreamingList from R.id.p2pStreamingRcy.
     */
    @NonNull
    public final RecShapeRelativeLayout p2pStreamOnRelative;

    @NonNull
    public final LottieAnimationView p2pStreamOnAnim;

    @NonNull
    public final RecyclerView p2pStreamingList;

    @NonNull
    public final RecyclerView toolList;

    /**
     * A MultiStateView found under R.id.toolListWrapper. It is looked up separately from toolList,
     * so both must exist in the layout.
     */
    @NonNull
    public final MultiStateView toolListWrapper;

    /**
     * Looked up under R.id.tvToolTitle, whose name does not follow the field name.
     */
    @NonNull
    public final TextView toolTitleT;

    /**
     * The parameter order matches the field order. The first and sixth arguments are both the root
     * ScrollView.
     */
    private LayoutHotspotDelayNetworkStatusBinding(@NonNull ScrollView rootView,
            @NonNull AccInfoItemBinding accInfoDelay,
            @NonNull AccInfoItemBinding accInfoLossPacket,
            @NonNull AccInfoItemBinding accInfoP2pDelay, @NonNull AccInfoItemBinding accInfoType,
            @NonNull ScrollView scrollView, @NonNull TextView hotspotNetErrHintT,
            @NonNull TextView hotspotNetErrViewT, @NonNull LinearLayout hotspotNetErrorLayout,
            @NonNull HotSpotProgress hotspotNetProgress,
            @NonNull LinearLayout p2pStreamAreaLayout,
            @NonNull RecShapeRelativeLayout p2pStreamOnRelative,
            @NonNull LottieAnimationView p2pStreamOnAnim, @NonNull RecyclerView p2pStreamingList,
            @NonNull RecyclerView toolList, @NonNull MultiStateView toolListWrapper,
            @NonNull TextView toolTitleT) {
        this.rootView = rootView;
        this.accInfoDelay = accInfoDelay;
        this.accInfoLossPacket = accInfoLossPacket;
        this.accInfoP2pDelay = accInfoP2pDelay;
        this.accInfoType = accInfoType;
        this.scrollView = scrollView;
        this.hotspotNetErrHintT = hotspotNetErrHintT;
        this.hotspotNetErrViewT = hotspotNetErrViewT;
        this.hotspotNetErrorLayout = hotspotNetErrorLayout;
        this.hotspotNetProgress = hotspotNetProgress;
        this.p2pStreamAreaLayout = p2pStreamAreaLayout;
        this.p2pStreamOnRelative = p2pStreamOnRelative;
        this.p2pStreamOnAnim = p2pStreamOnAnim;
        this.p2pStreamingList = p2pStreamingList;
        this.toolList = toolList;
        this.toolListWrapper = toolListWrapper;
        this.toolTitleT = toolTitleT;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHotspotDelayNetworkStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false, so parent only supplies layout parameters.
     * It is attached afterwards by parent.addView when attachToParent is true, which requires a
     * non-null parent.
     */
    @NonNull
    public static LayoutHotspotDelayNetworkStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_hotspot_delay_network_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHotspotDelayNetworkStatusBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so when any lookup returns null the block is left
        // with id naming that view. For example, if everything up to p2pStreamingRcy is found but
        // toolList is absent, id equals R.id.toolList and that resource name ends the message.
        // Views later in the order are never searched in that case.
        missingId: {
            id = R.id.accInfoDelay;
            View accInfoDelay = ViewBindings.findChildViewById(rootView, R.id.accInfoDelay);
            if (accInfoDelay != null) {
                // Each include is wrapped as soon as it is found, before the next lookup. The four
                // AccInfoItemBinding objects are therefore created in the order delay, loss
                // packet, P2P delay, type, and a missing later view discards the ones already
                // made.
                AccInfoItemBinding binding_accInfoDelay = AccInfoItemBinding.bind(accInfoDelay);
                id = R.id.accInfoLossPacket;
                View accInfoLossPacket = ViewBindings.findChildViewById(rootView, R.id.accInfoLossPacket);
                if (accInfoLossPacket != null) {
                    AccInfoItemBinding binding_accInfoLossPacket = AccInfoItemBinding.bind(accInfoLossPacket);
                    id = R.id.accInfoP2pDelay;
                    View accInfoP2pDelay = ViewBindings.findChildViewById(rootView, R.id.accInfoP2pDelay);
                    if (accInfoP2pDelay != null) {
                        AccInfoItemBinding binding_accInfoP2pDelay = AccInfoItemBinding.bind(accInfoP2pDelay);
                        id = R.id.accInfoType;
                        View accInfoType = ViewBindings.findChildViewById(rootView, R.id.accInfoType);
                        if (accInfoType != null) {
                            AccInfoItemBinding binding_accInfoType = AccInfoItemBinding.bind(accInfoType);
                            // The root cast comes after the four includes are bound. A root that
                            // is not a ScrollView fails with a ClassCastException only when all
                            // four includes exist.
                            ScrollView scrollView = (ScrollView) rootView;

                            id = R.id.hotspotNetErrHintT;
                            TextView hotspotNetErrHintT = ViewBindings.findChildViewById(rootView, R.id.hotspotNetErrHintT);
                            if (hotspotNetErrHintT != null) {
                                id = R.id.hotspotNetErrViewT;
                                TextView hotspotNetErrViewT = ViewBindings.findChildViewById(rootView, R.id.hotspotNetErrViewT);
                                if (hotspotNetErrViewT != null) {
                                    id = R.id.hotspotNetErrorLy;
                                    LinearLayout hotspotNetErrorLayout = ViewBindings.findChildViewById(rootView, R.id.hotspotNetErrorLy);
                                    if (hotspotNetErrorLayout != null) {
                                        id = R.id.hotspotNetProgressV;
                                        HotSpotProgress hotspotNetProgress = ViewBindings.findChildViewById(rootView, R.id.hotspotNetProgressV);
                                        if (hotspotNetProgress != null) {
                                            id = R.id.p2pStreamAreaLy;
                                            LinearLayout p2pStreamAreaLayout = ViewBindings.findChildViewById(rootView, R.id.p2pStreamAreaLy);
                                            if (p2pStreamAreaLayout != null) {
                                                id = R.id.p2pStreamOnRy;
                                                RecShapeRelativeLayout p2pStreamOnRelative = ViewBindings.findChildViewById(rootView, R.id.p2pStreamOnRy);
                                                if (p2pStreamOnRelative != null) {
                                                    id = R.id.p2pStreamOnV;
                                                    LottieAnimationView p2pStreamOnAnim = ViewBindings.findChildViewById(rootView, R.id.p2pStreamOnV);
                                                    if (p2pStreamOnAnim != null) {
                                                        id = R.id.p2pStreamingRcy;
                                                        RecyclerView p2pStreamingList = ViewBindings.findChildViewById(rootView, R.id.p2pStreamingRcy);
                                                        if (p2pStreamingList != null) {
                                                            id = R.id.toolList;
                                                            RecyclerView toolList = ViewBindings.findChildViewById(rootView, R.id.toolList);
                                                            if (toolList != null) {
                                                                id = R.id.toolListWrapper;
                                                                MultiStateView toolListWrapper = ViewBindings.findChildViewById(rootView, R.id.toolListWrapper);
                                                                if (toolListWrapper != null) {
                                                                    // The field is named toolTitleT, but the id searched
                                                                    // is R.id.tvToolTitle, so a missing title is
                                                                    // reported under that id's name.
                                                                    id = R.id.tvToolTitle;
                                                                    TextView toolTitleT = ViewBindings.findChildViewById(rootView, R.id.tvToolTitle);
                                                                    if (toolTitleT != null) {
                                                                        // scrollView is passed twice, once as the root and
                                                                        // once as the scrollView field. The four include
                                                                        // bindings follow in the same order as the fields.
                                                                        return new LayoutHotspotDelayNetworkStatusBinding(scrollView, binding_accInfoDelay, binding_accInfoLossPacket, binding_accInfoP2pDelay, binding_accInfoType, scrollView, hotspotNetErrHintT, hotspotNetErrViewT, hotspotNetErrorLayout, hotspotNetProgress, p2pStreamAreaLayout, p2pStreamOnRelative, p2pStreamOnAnim, p2pStreamingList, toolList, toolListWrapper, toolTitleT);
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
            break missingId;
        }
        // getResourceName gives the package-qualified name of the last id tried. That name is what
        // a maintainer sees in the crash, for example the name ending in tvToolTitle when only the
        // tool title is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
