/*
 * Binds one Wi-Fi signal item: an image, a SeekBar showing the signal, and a signal text inside a
 * LinearLayout root. bind looks up the three children in order and returns a full binding, or
 * throws with the first missing ID. The inflate overloads build the item from item_wifi_signal
 * before calling bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.R;

public final class WifiSignalItemBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout root;
    
    @NonNull
    public final ImageView image;
    
    @NonNull
    public final SeekBar signalBar;
    
    @NonNull
    public final TextView signalText;
    
    private WifiSignalItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
            @NonNull SeekBar signalBar, @NonNull TextView signalText) {
        this.root = rootView;
        this.image = image;
        this.signalBar = signalBar;
        this.signalText = signalText;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
    
    /**
     * Suppose signal_bar is missing: the image lookup has already passed, id becomes the
     * signal_bar ID, and textSignal is skipped. The message then names signal_bar only. The root
     * cast runs last, after all three views are found.
     */
    @NonNull
    public static WifiSignalItemBinding bind(@NonNull View rootView) {
        int id;
        // The image ID is read from the imported R class. The SeekBar and text IDs, and the
        // layout, use the app's R class by full name.
        ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
        if (image == null) {
            id = R.id.image;
        } else {
            SeekBar signalBar = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.signal_bar);
            if (signalBar == null) {
                id = com.qeeyou.apps.android.onlinetreasure.R.id.signal_bar;
            } else {
                TextView signalText = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.textSignal);
                if (signalText == null) {
                    id = com.qeeyou.apps.android.onlinetreasure.R.id.textSignal;
                } else {
                    return new WifiSignalItemBinding((LinearLayout) rootView, image, signalBar, signalText);
                }
            }
        }
    
        // Converts the numeric ID into its resource name so the exception identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    public static WifiSignalItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static WifiSignalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only supplies layout params. The root is added
        // afterwards when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.item_wifi_signal, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return WifiSignalItemBinding.bind(root);
    }
}
