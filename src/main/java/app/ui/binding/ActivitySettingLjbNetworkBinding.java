/*
 * Binds the network settings layout. `inflate` builds the view tree from
 * `activity_setting_ljb_network`, and `bind` finds thirteen required child views by id, one after
 * another. If all are present, they are kept in final public fields next to the root. If any is
 * missing, no binding is returned and an exception names the first absent id. Callers show
 * `getRoot` and update the text and layout views through the fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * Instances exist only through `bind`, so a caller holding one can use every field without null
 * checks.
 */
public final class ActivitySettingLjbNetworkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView headerTxtV;

    /**
     * Container views sit beside the text views in the same flat set of fields; each is looked up
     * directly from the root, not through its parent container.
     */
    @NonNull
    public final LinearLayout lyCommonContent;

    @NonNull
    public final LinearLayout lyTitleBar;

    @NonNull
    public final TextView rightNetTxtV;

    @NonNull
    public final TextView rightSignalTxtV;

    @NonNull
    public final RelativeLayout rlWirelessRelay;

    @NonNull
    public final TextView textFirmware;

    @NonNull
    public final TextView txtQueryDetail;

    @NonNull
    public final RelativeLayout txtQueryLayout;

    @NonNull
    public final RelativeLayout txtSettingLayout;

    @NonNull
    public final TextView txtSettingTimeTxtV;

    @NonNull
    public final LinearLayout txtTestLayout;

    @NonNull
    public final TextView txtTestTime;

    /**
     * Private so that only `bind`, after every lookup has succeeded, can create a binding; the
     * fields are final and are never reassigned after this point.
     */
    private ActivitySettingLjbNetworkBinding(@NonNull LinearLayout rootView, @NonNull TextView headerTxtV,
            @NonNull LinearLayout lyCommonContent, @NonNull LinearLayout lyTitleBar,
            @NonNull TextView rightNetTxtV, @NonNull TextView rightSignalTxtV,
            @NonNull RelativeLayout rlWirelessRelay, @NonNull TextView textFirmware,
            @NonNull TextView txtQueryDetail, @NonNull RelativeLayout txtQueryLayout,
            @NonNull RelativeLayout txtSettingLayout, @NonNull TextView txtSettingTimeTxtV,
            @NonNull LinearLayout txtTestLayout, @NonNull TextView txtTestTime) {
        this.rootView = rootView;
        this.headerTxtV = headerTxtV;
        this.lyCommonContent = lyCommonContent;
        this.lyTitleBar = lyTitleBar;
        this.rightNetTxtV = rightNetTxtV;
        this.rightSignalTxtV = rightSignalTxtV;
        this.rlWirelessRelay = rlWirelessRelay;
        this.textFirmware = textFirmware;
        this.txtQueryDetail = txtQueryDetail;
        this.txtQueryLayout = txtQueryLayout;
        this.txtSettingLayout = txtSettingLayout;
        this.txtSettingTimeTxtV = txtSettingTimeTxtV;
        this.txtTestLayout = txtTestLayout;
        this.txtTestTime = txtTestTime;
    }

    /**
     * Returns the same `LinearLayout` that was passed to `bind`, typed narrowly so callers need no
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingLjbNetworkBinding bind(@NonNull View rootView) {
        // `id` always holds the id of the lookup in progress. When a lookup returns null, control
        // falls out of the nested ifs with `id` still naming that view.
        int id;
        id = R.id.headerTxtV;
        // The order of lookups only decides which missing view is reported. For example, if both
        // `text_firmware` and `txt_test_time` are absent, the error names `text_firmware`, because
        // it is checked first.
        TextView headerTxtV = ViewBindings.findChildViewById(rootView, R.id.headerTxtV);
        if (headerTxtV != null) {
            id = R.id.ly_common_content;
            LinearLayout lyCommonContent = ViewBindings.findChildViewById(rootView, R.id.ly_common_content);
            if (lyCommonContent != null) {
                id = R.id.ly_title_bar;
                LinearLayout lyTitleBar = ViewBindings.findChildViewById(rootView, R.id.ly_title_bar);
                if (lyTitleBar != null) {
                    id = R.id.right_net_txt_v;
                    TextView rightNetTxtV = ViewBindings.findChildViewById(rootView, R.id.right_net_txt_v);
                    if (rightNetTxtV != null) {
                        id = R.id.right_signal_txt_v;
                        TextView rightSignalTxtV = ViewBindings.findChildViewById(rootView, R.id.right_signal_txt_v);
                        if (rightSignalTxtV != null) {
                            id = R.id.rel_wireless_relay;
                            RelativeLayout rlWirelessRelay = ViewBindings.findChildViewById(rootView, R.id.rel_wireless_relay);
                            if (rlWirelessRelay != null) {
                                id = R.id.text_firmware;
                                TextView textFirmware = ViewBindings.findChildViewById(rootView, R.id.text_firmware);
                                if (textFirmware != null) {
                                    id = R.id.txt_query_detail;
                                    TextView txtQueryDetail = ViewBindings.findChildViewById(rootView, R.id.txt_query_detail);
                                    if (txtQueryDetail != null) {
                                        id = R.id.txt_query_layout;
                                        RelativeLayout txtQueryLayout = ViewBindings.findChildViewById(rootView, R.id.txt_query_layout);
                                        if (txtQueryLayout != null) {
                                            id = R.id.txt_setting_layout;
                                            RelativeLayout txtSettingLayout = ViewBindings.findChildViewById(rootView, R.id.txt_setting_layout);
                                            if (txtSettingLayout != null) {
                                                id = R.id.txt_setting_time_txt_v;
                                                TextView txtSettingTimeTxtV = ViewBindings.findChildViewById(rootView, R.id.txt_setting_time_txt_v);
                                                if (txtSettingTimeTxtV != null) {
                                                    id = R.id.txt_test_layout;
                                                    LinearLayout txtTestLayout = ViewBindings.findChildViewById(rootView, R.id.txt_test_layout);
                                                    if (txtTestLayout != null) {
                                                        id = R.id.txt_test_time;
                                                        TextView txtTestTime = ViewBindings.findChildViewById(rootView, R.id.txt_test_time);
                                                        if (txtTestTime != null) {
                                                            // This is reached only when all thirteen lookups are
                                                            // non-null. The root must be a `LinearLayout`, or
                                                            // the cast throws `ClassCastException`.
                                                            return new ActivitySettingLjbNetworkBinding((LinearLayout) rootView, headerTxtV, lyCommonContent, lyTitleBar, rightNetTxtV, rightSignalTxtV, rlWirelessRelay, textFirmware, txtQueryDetail, txtQueryLayout, txtSettingLayout, txtSettingTimeTxtV, txtTestLayout, txtTestTime);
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
        // `getResourceName` turns the stored numeric id back into its full resource name, so the
        // message shows a readable identifier rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means a layout that has lost a required view fails
        // at bind time, not later when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivitySettingLjbNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        // A convenience form with no parent and no attaching, so the root gets no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingLjbNetworkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that `inflate` returns the new root, not `parent`; `parent` is
        // still used to build the root's layout params.
        View root = inflater.inflate(R.layout.activity_setting_ljb_network, parent, false);
        // When attachToParent is true, `parent` must be non-null, or `addView` throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
