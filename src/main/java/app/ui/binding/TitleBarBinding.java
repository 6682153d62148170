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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * Binding for layout_title_bar, the title bar included (id titleBarV) by the Wi-Fi 4pro settings,
 * speed-up guide, Steam live and bind pages. The screens name the same views differently: back,
 * backIcon and backImgV are the one back icon; titleText, titleTv and titleT the one title;
 * rightV and titleBarEnd the one right-hand container, which holds rightText.
 */
public final class TitleBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The root itself: an include's id replaces the root's own id, so it is not looked up.
     */
    @NonNull
    public final RelativeLayout titleBarRy;

    @NonNull
    public final ImageView backImgV;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final TextView titleT;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final LinearLayout titleBarEnd;

    @NonNull
    public final LinearLayout rightV;

    @NonNull
    public final TextView rightText;

    private TitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImgV,
            @NonNull TextView titleT, @NonNull LinearLayout titleBarEnd,
            @NonNull TextView rightText) {
        this.rootView = rootView;
        this.titleBarRy = rootView;
        this.backImgV = backImgV;
        this.back = backImgV;
        this.backIcon = backImgV;
        this.titleT = titleT;
        this.titleText = titleT;
        this.titleTv = titleT;
        this.titleBarEnd = titleBarEnd;
        this.rightV = titleBarEnd;
        this.rightText = rightText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.backImgV;
            ImageView backImgV = ViewBindings.findChildViewById(rootView, id);
            if (backImgV == null) {
                break missingId;
            }
            id = R.id.titleT;
            TextView titleT = ViewBindings.findChildViewById(rootView, id);
            if (titleT == null) {
                break missingId;
            }
            id = R.id.titleBarEnd;
            LinearLayout titleBarEnd = ViewBindings.findChildViewById(rootView, id);
            if (titleBarEnd == null) {
                break missingId;
            }
            id = R.id.rightText;
            TextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }
            return new TitleBarBinding((RelativeLayout) rootView, backImgV, titleT, titleBarEnd,
                    rightText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
