/*
 * Dismiss listener for popups that does nothing when a popup closes.
 */
package ir.dalrotor.activities

import razerdp.basepopup.BasePopupWindow

class PopupDismissListener : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
    }
}
