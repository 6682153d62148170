/*
 * ImageView click handler that ignores the clicked view and opens the PS portal streaming dialog
 * with false.
 */
package ui.ljbBoxAccDetails

import android.widget.ImageView
import utils.DialogManager

object ImageViewClickListener : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        DialogManager.instance.showPsPortalStreaming(false)
    }
}
