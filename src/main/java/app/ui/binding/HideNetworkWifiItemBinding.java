/*
 * Binds one hidden-network Wi-Fi list item: a LinearLayout root with a selection image and a name
 * text. bind finds the selection image first and then the name, and throws naming the first one
 * missing. inflate builds the item from view_hide_network_wifi_item and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HideNetworkWifiItemBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout root;
    
    @NonNull
    public final ImageView selectImage;
    
    @NonNull
    public final TextView wifiName;
    
    private HideNetworkWifiItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView selectImage, @NonNull TextView wifiName) {
        this.root = rootView;
        this.selectImage = selectImage;
        this.wifiName = wifiName;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
    
    /**
     * If imageSelect is missing, wifiName is never searched and the error names imageSelect alone.
     * The root cast runs only after both lookups succeed.
     */
    @NonNull
    public static HideNetworkWifiItemBinding bind(@NonNull View rootView) {
        int id;
        ImageView selectImage = ViewBindings.findChildViewById(rootView, R.id.imageSelect);
        if (selectImage == null) {
            id = R.id.imageSelect;
        } else {
            TextView wifiName = ViewBindings.findChildViewById(rootView, R.id.wifiName);
            if (wifiName == null) {
                id = R.id.wifiName;
            } else {
                return new HideNetworkWifiItemBinding((LinearLayout) rootView, selectImage, wifiName);
            }
        }
    
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    public static HideNetworkWifiItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static HideNetworkWifiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only supplies layout params. When attachToParent is
        // true, the root is added with addView, and the parent must not be null.
        View root = inflater.inflate(R.layout.view_hide_network_wifi_item, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return HideNetworkWifiItemBinding.bind(root);
    }
}
