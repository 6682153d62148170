package widget;

import com.android.puy.puymvpjava.dialogmanager.OnDismissCallback;
import com.android.puy.puymvpjava.dialogmanager.OnShowCallback;
import com.android.puy.puymvpjava.dialogmanager.PriorityDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * An XPopup popup that DialogManager can queue: the builder's settings are applied to the popup view
 * when it is set, and the popup's show and dismiss are reported to the manager's callbacks. A
 * dismiss by the popup itself (its buttons, Back) reports true; dismiss(result) reports result.
 */
public class PopupDialog implements PriorityDialog {

    private final XPopup.Builder builder;
    private BasePopupView popupView;
    private boolean priority;
    private OnShowCallback onShowCallback;
    private OnDismissCallback onDismissCallback;
    private boolean dismissResult = true;

    public PopupDialog(XPopup.Builder builder) {
        this.builder = builder;
        builder.setPopupCallback(new SimpleCallback() {
            @Override
            public void onShow(BasePopupView popupView) {
                if (onShowCallback != null) {
                    onShowCallback.onShow();
                }
            }

            @Override
            public void onDismiss(BasePopupView popupView) {
                boolean result = dismissResult;
                dismissResult = true;
                if (onDismissCallback != null) {
                    onDismissCallback.onDismissed(result);
                }
            }
        });
    }

    public PopupDialog(XPopup.Builder builder, boolean priority) {
        this(builder);
        this.priority = priority;
    }

    public void setPopupView(BasePopupView popupView) {
        this.popupView = builder.asCustom(popupView);
    }

    public BasePopupView getPopupView() {
        return popupView;
    }

    public void setPriority(boolean priority) {
        this.priority = priority;
    }

    @Override
    public void show() {
        if (popupView == null) {
            // Nothing to show: let the manager go on with the next dialog.
            if (onDismissCallback != null) {
                onDismissCallback.onDismissed(false);
            }
            return;
        }
        popupView.show();
    }

    @Override
    public void dismiss(boolean result) {
        if (popupView == null) {
            return;
        }
        dismissResult = result;
        popupView.dismiss();
    }

    @Override
    public boolean isPriority() {
        return priority;
    }

    @Override
    public void setOnShowCallback(OnShowCallback callback) {
        this.onShowCallback = callback;
    }

    @Override
    public void setOnDismissCallback(OnDismissCallback callback) {
        this.onDismissCallback = callback;
    }
}
