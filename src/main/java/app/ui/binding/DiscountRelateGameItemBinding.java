/*
 * Binds one discount-related game item: a RecShapeLinearLayout root holding discount info and
 * price texts, a VIP-free row with its label, a logo view and a title. bind checks the six
 * children in order and either returns a fully populated binding or throws naming the first ID it
 * could not find. The inflate overloads inflate layout_discount_relate_game_item and hand the new
 * root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.CornersGifView;

public final class DiscountRelateGameItemBinding implements ViewBinding {
    
    /**
     * Typed as the shape layout because bind casts the root to it, and getRoot returns it with
     * that type.
     */
    @NonNull
    private final RecShapeLinearLayout root;
    
    @NonNull
    public final RecShapeTextView discountInfo;
    
    @NonNull
    public final TextView discountPrice;
    
    @NonNull
    public final LinearLayout vipFreeLayout;
    
    @NonNull
    public final CornersGifView logoImage;
    
    @NonNull
    public final TextView titleText;
    
    @NonNull
    public final TextView vipFreeText;
    
    private DiscountRelateGameItemBinding(@NonNull RecShapeLinearLayout rootView,
            @NonNull RecShapeTextView discountInfo, @NonNull TextView discountPrice,
            @NonNull LinearLayout vipFreeLayout, @NonNull CornersGifView logoImage,
            @NonNull TextView titleText, @NonNull TextView vipFreeText) {
        this.root = rootView;
        this.discountInfo = discountInfo;
        this.discountPrice = discountPrice;
        this.vipFreeLayout = vipFreeLayout;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.vipFreeText = vipFreeText;
    }
    
    @Override
    @NonNull
    public RecShapeLinearLayout getRoot() {
        return root;
    }
    
    /**
     * Each lookup runs only when all earlier ones succeeded. For example, if logoImgV is absent,
     * the three lookups before it pass and id becomes R.id.logoImgV. titleT and vipFreeTv are then
     * never searched, and the method throws. The final cast fails if the root is not a
     * RecShapeLinearLayout.
     */
    @NonNull
    public static DiscountRelateGameItemBinding bind(@NonNull View rootView) {
        int id;
        RecShapeTextView discountInfo = ViewBindings.findChildViewById(rootView, R.id.discountInfoT);
        if (discountInfo == null) {
            id = R.id.discountInfoT;
        } else {
            TextView discountPrice = ViewBindings.findChildViewById(rootView, R.id.discountPriceT);
            if (discountPrice == null) {
                id = R.id.discountPriceT;
            } else {
                LinearLayout vipFreeLayout = ViewBindings.findChildViewById(rootView, R.id.discountVipFreeLyt);
                if (vipFreeLayout == null) {
                    id = R.id.discountVipFreeLyt;
                } else {
                    CornersGifView logoImage = ViewBindings.findChildViewById(rootView, R.id.logoImgV);
                    if (logoImage == null) {
                        id = R.id.logoImgV;
                    } else {
                        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleT);
                        if (titleText == null) {
                            id = R.id.titleT;
                        } else {
                            TextView vipFreeText = ViewBindings.findChildViewById(rootView, R.id.vipFreeTv);
                            if (vipFreeText == null) {
                                id = R.id.vipFreeTv;
                            } else {
                                return new DiscountRelateGameItemBinding((RecShapeLinearLayout) rootView, discountInfo, discountPrice, vipFreeLayout, logoImage, titleText, vipFreeText);
                            }
                        }
                    }
                }
            }
        }
    
        // Reached only through a failed lookup. The root's resources turn the numeric ID into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    public static DiscountRelateGameItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static DiscountRelateGameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only contributes layout params here. Attaching is a separate addView step
        // that runs when attachToParent is true, and that step requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_discount_relate_game_item, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return DiscountRelateGameItemBinding.bind(root);
    }
}
