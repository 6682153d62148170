/*
 * Wraps an optional popup listener so the dialog library can call it, passing every callback
 * straight through. The one added step is on dismiss: the wrapper first removes its key from the
 * shared `CommonDialog.dialogs()` registry. A wrapper with no listener still does that cleanup.
 */
package utils

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback as PopupCallback

class CommonDialogListenerWrapper(private val listener: PopupListenerAdapter?, private val key: String?) : PopupCallback {
    override fun beforeDismiss(popupView: BasePopupView?) {
        listener?.beforeDismiss(popupView)
    }

    override fun beforeShow(popupView: BasePopupView?) {
        listener?.beforeShow(popupView)
    }

    override fun onBackPressed(popupView: BasePopupView?): Boolean {
        // With no listener set this returns false, so the back press is left to the popup's
        // default handling.
        return listener?.onBackPressed(popupView) ?: false
    }

    override fun onClickOutside(popupView: BasePopupView?) {
        listener?.onClickOutside(popupView)
    }

    override fun onCreated(popupView: BasePopupView?) {
        listener?.onCreated(popupView)
    }

    override fun onDismiss(popupView: BasePopupView?) {
        // Removal happens before the listener is told and does not depend on a listener being
        // present, so the registry entry is cleared even for a bare wrapper; a null key skips it.
        key?.let {
            CommonDialog.dialogs().remove(it)
        }
        listener?.onDismiss(popupView)
    }

    override fun onDrag(popupView: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean) {
        listener?.onDrag(popupView, value, percent, upOrLeft)
    }

    override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {
        listener?.onKeyBoardStateChanged(popupView, height)
    }

    override fun onShow(popupView: BasePopupView?) {
        listener?.onShow(popupView)
    }
}
