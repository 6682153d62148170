/*
 * Binds a message news list item: label and title texts, a rounded description image, a relative
 * content block and an unread badge text. Unlike the other children, the content layout is not
 * searched for. bind reuses the root LinearLayout for it, so getRoot and contentLayout return the
 * same object. Any missing searched child stops bind with an exception naming its ID.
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

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class MsgNewsItemBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout root;
    
    @NonNull
    public final TextView label;
    
    @NonNull
    public final RoundedImageView descImage;
    
    @NonNull
    public final LinearLayout contentLayout;
    
    @NonNull
    public final RelativeLayout relContent;
    
    @NonNull
    public final TextView titleText;
    
    @NonNull
    public final RecShapeTextView unreadText;
    
    private MsgNewsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
            @NonNull RoundedImageView descImage, @NonNull LinearLayout contentLayout,
            @NonNull RelativeLayout relContent, @NonNull TextView titleText,
            @NonNull RecShapeTextView unreadText) {
        this.root = rootView;
        this.label = label;
        this.descImage = descImage;
        this.contentLayout = contentLayout;
        this.relContent = relContent;
        this.titleText = titleText;
        this.unreadText = unreadText;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
    
    /**
     * Searches label, descImgV, rel_content, titleT and unreadT in that order, and reports only
     * the first one absent. The root cast happens midway, once the description image is found. A
     * root that is not a LinearLayout therefore throws ClassCastException before rel_content is
     * looked up.
     */
    @NonNull
    public static MsgNewsItemBinding bind(@NonNull View rootView) {
        int id;
        TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
        if (label == null) {
            id = R.id.label;
        } else {
            RoundedImageView descImage = ViewBindings.findChildViewById(rootView, R.id.descImgV);
            if (descImage == null) {
                id = R.id.descImgV;
            } else {
                // The root view also serves as the content layout
                LinearLayout contentLayout = (LinearLayout) rootView;
                // findChildViewById searches only below the root, so a lookup like this could
                // never return the root itself.
                RelativeLayout relContent = ViewBindings.findChildViewById(rootView, R.id.rel_content);
                if (relContent == null) {
                    id = R.id.rel_content;
                } else {
                    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleT);
                    if (titleText == null) {
                        id = R.id.titleT;
                    } else {
                        RecShapeTextView unreadText = ViewBindings.findChildViewById(rootView, R.id.unreadT);
                        if (unreadText == null) {
                            id = R.id.unreadT;
                        } else {
                            // The same object is passed twice: once as the root and once as the
                            // content layout field.
                            return new MsgNewsItemBinding(contentLayout, label, descImage, contentLayout, relContent, titleText, unreadText);
                        }
                    }
                }
            }
        }
    
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    public static MsgNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static MsgNewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root; it is added afterwards, and only when
        // attachToParent is true. In that case the parent must be non-null.
        View root = inflater.inflate(R.layout.item_msg_news, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return MsgNewsItemBinding.bind(root);
    }
}
