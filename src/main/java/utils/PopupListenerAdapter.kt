/*
 * Implements every XPopup callback as a no-op, with onBackPressed returning false, so a subclass
 * overrides only the hooks it needs.
 */
package utils

import com.lxj.xpopup.core.BasePopupView

import com.lxj.xpopup.interfaces.XPopupCallback as PopupCallback

/**
 * Declared open so it can be subclassed, or extended by an anonymous object with a few overrides.
 */
open class PopupListenerAdapter : PopupCallback {
    override fun onCreated(popupView: BasePopupView?) = Unit

    override fun beforeShow(popupView: BasePopupView?) = Unit

    override fun onShow(popupView: BasePopupView?) = Unit

    override fun beforeDismiss(popupView: BasePopupView?) = Unit

    override fun onDismiss(popupView: BasePopupView?) = Unit

    override fun onBackPressed(popupView: BasePopupView?): Boolean = false

    override fun onClickOutside(popupView: BasePopupView?) = Unit

    override fun onDrag(
        popupView: BasePopupView?,
        value: Int,
        percent: Float,
        upOrLeft: Boolean,
    ) = Unit

    override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) = Unit
}
