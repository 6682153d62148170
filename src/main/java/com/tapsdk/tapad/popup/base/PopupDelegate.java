/*
 * Defines the contract that lets popup code drive a delegate. It shows and dismisses the delegate,
 * and hands it its popup and view holder. The nested callback interfaces are the listener types
 * that PopupBuilder stores. Only ViewLongClickListener returns a value, a boolean. ResultListener
 * receives a single string.
 */
package com.tapsdk.tapad.popup.base;

import android.app.Activity;
import android.view.View;

import com.tapsdk.tapad.popup.core.Popup;
import com.tapsdk.tapad.popup.core.view.ViewHolder;

public interface PopupDelegate {
    void show();

    void setViewHolder(ViewHolder viewHolder);

    void setPopup(Popup<?> popup);

    void dismiss();

    interface DismissListener {
        void onDismiss(PopupDelegate popup);
    }

    interface ShowListener {
        void onShow(PopupDelegate popup);
    }

    interface ResultListener {
        void onResult(String data);
    }

    interface ActivityListener {
        void onAttach(Activity context);
    }

    interface ViewListener {
        void onViewReady(ViewHolder viewHolder);
    }

    interface ViewClickListener {
        void onClick(PopupDelegate popup, View v, ViewHolder viewHolder);
    }

    /**
     * The boolean result is handed back to whatever dispatches the long click.
     */
    interface ViewLongClickListener {
        boolean onLongClick(PopupDelegate popup, View v, ViewHolder viewHolder);
    }

    interface ActionListener {
        void onAction();
    }
}
