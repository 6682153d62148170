/*
 * Builds and shows a centred alert dialog from an inflated layout with a title, a message and up
 * to two buttons. build() must run first: it inflates the views and creates the Dialog, and every
 * setter returns without effect while the dialog is null. Setters fill the views and set the has*
 * flags; show() hands those flags to updateViews, which makes the matching views visible and picks
 * button backgrounds, then shows the dialog. A button click runs the caller's listener and then
 * dismisses.
 */
package widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.qeeyou.apps.android.onlinetreasure.R;

public class IOSAlertDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout contentLayout;
    private TextView titleView;
    private TextView messageView;
    private Button negativeButton;
    private Button positiveButton;
    private ImageView divider;
    /**
     * These flags record which parts a setter filled; updateViews reads them at show time and
     * reset clears them.
     */
    private boolean hasTitle = false;
    private boolean hasMessage = false;
    private boolean hasPositive = false;
    private boolean hasNegative = false;

    public IOSAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * The listener is optional; the dialog is dismissed after it runs, or straight away when it is
     * null.
     */
    private void handleNegativeClick(View.OnClickListener action,View v){
        if (action!=null) action.onClick(v);
        dismiss();
    }

    /**
     * Same order as the negative click: listener first, then dismiss.
     */
    private void handlePositiveClick(View.OnClickListener action, View v){
        if (action!=null) action.onClick(v);
        dismiss();
    }


    /**
     * Only ever turns views visible; hiding is left to reset() and hideTitle(), so parts shown for
     * an earlier show() stay visible unless reset() hides them.
     */
    private void updateViews() {
        if (dialog==null) return;
        // With neither title nor message, the title view is still shown, with empty text.
        if (!hasTitle && !hasMessage){
            titleView.setText("");
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasTitle) titleView.setVisibility(View.VISIBLE);
        if (hasMessage) messageView.setVisibility(View.VISIBLE);
        // With no button set, an empty positive button with the single-button background is shown,
        // and tapping it only dismisses.
        if (!hasPositive && !hasNegative){
            positiveButton.setText("");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alert_dialog_selector);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // Two buttons: positive takes the right-hand background, negative the left-hand one, and
        // the divider is shown.
        if (hasPositive && hasNegative){
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alert_dialog_right_selector);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alert_dialog_left_selector);
            divider.setVisibility(View.VISIBLE);
        }
        if (hasPositive && !hasNegative){
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alert_dialog_selector);
        }
        if (!hasPositive && hasNegative){
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alert_dialog_selector);
        }
    }

    public IOSAlertDialog build(){
        // Without a context nothing is built and dialog stays null, so later setters do nothing
        // and show() only shows a toast.
        if (context == null) return this;
        View view = LayoutInflater.from(context).inflate(R.layout.view_ios_style_alert_dialog, null);

        // 获取自定义Dialog布局中的控件
        contentLayout = view.findViewById(R.id.lLayout_bg);
        titleView = view.findViewById(R.id.txt_title);
        messageView = view.findViewById(R.id.txt_msg);
        negativeButton = view.findViewById(R.id.btn_neg);
        positiveButton = view.findViewById(R.id.btn_pos);
        divider = view.findViewById(R.id.img_line);
        reset();

        // On gaining focus, a decor view still measured at zero width or height is asked to lay
        // out again.
        dialog = new Dialog(context, R.style.AlertDialogStyle){
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                super.onWindowFocusChanged(hasFocus);
                final Window window = getWindow();
                if (hasFocus && window!=null){
                    final View decorView = window.getDecorView();
                    if (decorView.getHeight()==0 || decorView.getWidth()==0){
                        decorView.requestLayout();
                    }
                }
            }
        };
        // 定义Dialog布局和参数
        dialog.setContentView(view);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        // The content width is 85% of the default display width, so a 1080 px display gives (int)
        // 918.0 = 918 px; the height wraps content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (d.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(params);
        return this;
    }

    /** The same as build(), under the name some screens use. */
    public IOSAlertDialog builder(){
        return build();
    }

    /** No title line: only the message shows. */
    public IOSAlertDialog hideTitle(){
        // Clears the flag as well as hiding the view, so updateViews shows the title again only if
        // setTitle runs afterwards.
        if (dialog == null) return this;
        hasTitle = false;
        titleView.setVisibility(View.GONE);
        return this;
    }

    /** The same as setMessage. */
    public IOSAlertDialog setMsg(String message){
        return setMessage(message);
    }

    public void dismiss(){
        if (dialog!=null) dialog.dismiss();
    }

    public boolean isShowing(){
        // False before build() has created the dialog.
        return dialog==null?false:dialog.isShowing();
    }

    public IOSAlertDialog setCancelable(boolean cancelable){
        if (dialog == null) return this;
        // One flag controls both outside touches and the back key.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);
        return this;
    }

    public IOSAlertDialog reset(){
        // With no dialog yet, this returns without touching views or flags.
        if (dialog == null) return this;

        // Hides every part so a reused dialog starts empty; the next setters and show() turn back
        // on only what they mark.
        if (contentLayout!=null){
            titleView.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
            positiveButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        hasTitle = false;
        hasMessage = false;
        hasPositive = false;
        hasNegative = false;

        return this;
    }

    public IOSAlertDialog setMessage (String message){
        if (dialog == null) return this;
        hasMessage = true;
        // TextUtils.isEmpty covers null as well as "", so both leave the message view empty while
        // still marking the message as present.
        if (TextUtils.isEmpty(message)){
            messageView.setText("");
        }else{
            messageView.setText(message);
        }
        return this;
    }

    public IOSAlertDialog setNegativeButton (String text, int textColor, final View.OnClickListener action){
        if (dialog == null) return this;
        hasNegative = true;
        if ("".equals(text)){
            negativeButton.setText("");
        }else{
            negativeButton.setText(text);
        }
        // -1 selects the default colour resource; any other value goes to ColorUtils.getColor as a
        // colour resource id, not as an ARGB colour.
        if (textColor == -1){
            textColor = R.color.action_sheet_blue;
        }
        negativeButton.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(textColor));
        // Each call replaces this button's earlier click listener.
        negativeButton.setOnClickListener(v -> handleNegativeClick(action,v));
        return this;
    }

    public IOSAlertDialog setNegativeButton (String text, final View.OnClickListener action){
        return setNegativeButton(text, -1, action);
    }

    public IOSAlertDialog setPositiveButton (String text, int textColor, final View.OnClickListener action) {
        if (dialog == null) return this;
        hasPositive = true;
        if ("".equals(text)) {
            positiveButton.setText("");
        } else {
            positiveButton.setText(text);
        }
        if (textColor == -1){
            textColor = R.color.action_sheet_blue;
        }
        positiveButton.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(textColor));
        positiveButton.setOnClickListener(view -> handlePositiveClick(action,view));

        return this;
    }

    public IOSAlertDialog setPositiveButton(String text, final View.OnClickListener action) {
        return setPositiveButton(text, -1, action);
    }

    public IOSAlertDialog setTitle(String title) {
        if (dialog == null) return this;
        hasTitle = true;
        if (TextUtils.isEmpty(title)){
            // An empty or null title falls back to the fixed default text.
            titleView.setText("提示");
        }else {
            titleView.setText(title);
        }
        return this;
    }

    public void show(){
        if (dialog==null){
            ToastUtils.showShort("show failed, context is null");
            return;
        }
        updateViews();
        // A dialog that is already showing is dismissed first and then shown again.
        if (dialog.isShowing()){
            dialog.dismiss();
        }
        dialog.show();
    }
}
