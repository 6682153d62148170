package utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 无数据/请求异常/网络错误提示视图：图片、提示文字和底部按钮竖直排列，盖在被包裹的内容之上。
 * 由 {@link NoDataViewHelper} 创建和配置；尺寸参数单位为 dp，文字大小单位为 sp。
 */
public class CommonNoDataView extends FrameLayout {

    /** 提示视图显示或隐藏时回调 */
    public interface OnShowListener {
        void onShow(boolean isShow);
    }

    private final LinearLayout container;
    private final ImageView hintPic;
    private final TextView hintText;
    private final LinearLayout bottomBtnLayout;
    private OnShowListener onShowListener;
    /** 当前最后一个底部按钮的点击监听，提示视图可点击时整个视图点击也交给它 */
    private View.OnClickListener bottomBtnListener;
    /** 被包裹或替换的原内容，提示显示时隐藏 */
    private View contentView;

    public CommonNoDataView(Context context) {
        super(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        hintPic = new ImageView(context);
        hintPic.setVisibility(GONE);
        container.addView(hintPic, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        hintText = new TextView(context);
        hintText.setGravity(Gravity.CENTER);
        container.addView(hintText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        bottomBtnLayout = new LinearLayout(context);
        bottomBtnLayout.setOrientation(LinearLayout.VERTICAL);
        bottomBtnLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        container.addView(bottomBtnLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setVisibility(GONE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** 整个提示视图的背景色 */
    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    /** 图片、文字和按钮所在容器的背景色 */
    public void setContainerBgColor(int color) {
        container.setBackgroundColor(color);
    }

    /**
     * @param verticalMargins 文字的上边距[, 下边距]
     * @param leftMargin      文字左边距
     * @param rightMargin     文字右边距
     * @param containerTop    内容距视图顶部的距离
     * @param textBgColor     文字背景色
     */
    public void setHintText(String text, Integer[] verticalMargins, int leftMargin, int rightMargin, int containerTop, int textBgColor) {
        hintText.setText(text);
        hintText.setBackgroundColor(textBgColor);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) hintText.getLayoutParams();
        lp.leftMargin = dp(leftMargin);
        lp.rightMargin = dp(rightMargin);
        lp.topMargin = verticalMargins != null && verticalMargins.length > 0 ? dp(verticalMargins[0]) : 0;
        lp.bottomMargin = verticalMargins != null && verticalMargins.length > 1 ? dp(verticalMargins[1]) : 0;
        hintText.setLayoutParams(lp);
        container.setPadding(0, dp(containerTop), 0, 0);
    }

    public void setHintTextStyle(int textSizeSp, int textColor, boolean bold) {
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        hintText.setTextColor(textColor);
        hintText.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public String getHintMsg() {
        CharSequence text = hintText.getText();
        return text == null ? null : text.toString();
    }

    public void setHintPicRes(int resId, int width, int height, int topMargin) {
        setHintPic(resId == 0 ? null : getResources().getDrawable(resId, getContext().getTheme()), width, height, topMargin);
    }

    /** 无图片时隐藏图片位置 */
    public void setHintPic(Drawable drawable, int width, int height, int topMargin) {
        hintPic.setImageDrawable(drawable);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) hintPic.getLayoutParams();
        lp.width = dp(width);
        lp.height = dp(height);
        lp.topMargin = dp(topMargin);
        hintPic.setLayoutParams(lp);
        hintPic.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    /** 在文字下方加一个按钮（可加多个，依次排列） */
    public void setBottomBtn(String text, int textColor, Drawable background, int width, int height, int textSizeSp, View.OnClickListener listener) {
        TextView btn = new TextView(getContext());
        btn.setText(text);
        btn.setTextColor(textColor);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        btn.setGravity(Gravity.CENTER);
        btn.setBackground(background);
        btn.setOnClickListener(listener);
        btn.setTag(listener);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(width), dp(height));
        lp.topMargin = dp(15);
        bottomBtnLayout.addView(btn, lp);
        bottomBtnListener = listener;
    }

    /** 移除第 index 个底部按钮，index 为 -1 时全部移除 */
    public void removeBottomBtn(int index) {
        if (index < 0) {
            bottomBtnLayout.removeAllViews();
            bottomBtnListener = null;
        } else if (index < bottomBtnLayout.getChildCount()) {
            bottomBtnLayout.removeViewAt(index);
            int count = bottomBtnLayout.getChildCount();
            bottomBtnListener = count > 0 ? (View.OnClickListener) bottomBtnLayout.getChildAt(count - 1).getTag() : null;
        }
    }

    public void setOnShowListener(OnShowListener listener) {
        onShowListener = listener;
    }

    /**
     * 显示提示
     *
     * @param clickable 为 true 时点击整个提示视图等同点击底部按钮
     */
    public void show(boolean clickable, String hintMsg) {
        hintText.setText(hintMsg);
        if (clickable) {
            setOnClickListener(v -> {
                if (bottomBtnListener != null) bottomBtnListener.onClick(v);
            });
        } else {
            setOnClickListener(null);
            setClickable(true);
        }
        setVisibility(VISIBLE);
        if (contentView != null) contentView.setVisibility(INVISIBLE);
        if (onShowListener != null) onShowListener.onShow(true);
    }

    public void hide() {
        setVisibility(GONE);
        if (contentView != null) contentView.setVisibility(VISIBLE);
        if (onShowListener != null) onShowListener.onShow(false);
    }

    /** 返回包含 content 和本提示视图的新布局（提示视图盖在 content 之上，默认隐藏） */
    public View wrapView(View content) {
        FrameLayout wrapper = new FrameLayout(getContext());
        if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
        wrapper.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        wrapper.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        contentView = content;
        return wrapper;
    }

    /**
     * 在 replaceParentView 中原 replaceView 的位置放入包含 replaceView 和本提示视图的布局
     *
     * @param rootView 界面根视图
     */
    public void replaceView(View rootView, View replaceView, View replaceParentView, ViewGroup.LayoutParams lp) {
        if (!(replaceParentView instanceof ViewGroup)) return;
        ViewGroup parent = (ViewGroup) replaceParentView;
        int index = parent.indexOfChild(replaceView);
        if (index < 0) index = parent.getChildCount();
        parent.removeView(replaceView);
        parent.addView(wrapView(replaceView), index, lp);
    }
}
