/* Stand-in for XPopup (com.lxj.xpopup, not served by any registry): title, message and cancel/confirm buttons.
 * With a bindLayoutId the layout is inflated and its views are found by the ids XPopup's layouts use
 * (tv_title, tv_content, tv_cancel, tv_confirm); otherwise the layout is built here. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

public class ConfirmPopupView extends CenterPopupView {
    protected final int bindLayoutId;
    protected CharSequence title;
    protected CharSequence content;
    protected CharSequence cancelText;
    protected CharSequence confirmText;
    protected boolean isHideCancel;
    protected OnConfirmListener confirmListener;
    protected OnCancelListener cancelListener;
    protected LinearLayout body;

    public ConfirmPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setButtons(CharSequence cancelText, CharSequence confirmText, boolean isHideCancel) {
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.isHideCancel = isHideCancel;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void addInnerContent() {
        if (bindLayoutId != 0) {
            super.addInnerContent();
        } else {
            setImplView(buildLayout());
        }
        View root = getPopupImplView();
        TextView tvTitle = find(root, "tv_title");
        TextView tvContent = find(root, "tv_content");
        TextView tvCancel = find(root, "tv_cancel");
        TextView tvConfirm = find(root, "tv_confirm");
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        if (tvContent != null) {
            tvContent.setText(content);
            tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        }
        if (tvCancel != null) {
            if (!TextUtils.isEmpty(cancelText)) {
                tvCancel.setText(cancelText);
            }
            tvCancel.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
            tvCancel.setOnClickListener(v -> {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            });
        }
        if (tvConfirm != null) {
            if (!TextUtils.isEmpty(confirmText)) {
                tvConfirm.setText(confirmText);
            }
            tvConfirm.setOnClickListener(v -> onConfirmClick());
        }
    }

    protected void onConfirmClick() {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        dismiss();
    }

    private TextView find(View root, String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View v = id == 0 || root == null ? null : root.findViewById(id);
        if (v == null && root != null) {
            v = root.findViewWithTag(idName);
        }
        return v instanceof TextView ? (TextView) v : null;
    }

    private View buildLayout() {
        Context c = getContext();
        int pad = XPopupUtils.p(c, 20);
        body = new LinearLayout(c);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad, pad, XPopupUtils.p(c, 8));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(XPopupUtils.p(c, 15));
        body.setBackground(bg);

        TextView tvTitle = text(c, "tv_title", 18, 0xFF333333);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setGravity(Gravity.CENTER);
        body.addView(tvTitle);
        TextView tvContent = text(c, "tv_content", 15, 0xFF666666);
        tvContent.setPadding(0, XPopupUtils.p(c, 12), 0, XPopupUtils.p(c, 12));
        body.addView(tvContent);

        LinearLayout buttons = new LinearLayout(c);
        buttons.setGravity(Gravity.END);
        TextView tvCancel = text(c, "tv_cancel", 15, 0xFF666666);
        tvCancel.setText(android.R.string.cancel);
        TextView tvConfirm = text(c, "tv_confirm", 15, 0xFF2999FF);
        tvConfirm.setText(android.R.string.ok);
        int bp = XPopupUtils.p(c, 12);
        tvCancel.setPadding(bp, bp, bp, bp);
        tvConfirm.setPadding(bp, bp, bp, bp);
        buttons.addView(tvCancel);
        buttons.addView(tvConfirm);
        addBeforeButtons(c, body);
        body.addView(buttons);
        return body;
    }

    /** Room for subclasses to add views above the buttons. */
    protected void addBeforeButtons(Context context, LinearLayout body) {
    }

    private static TextView text(Context c, String tag, float sp, int color) {
        TextView t = new TextView(c);
        t.setTag(tag);
        t.setTextSize(sp);
        t.setTextColor(color);
        return t;
    }
}
