/*
 * Returns the icon_radio_unselect drawable id each time it is invoked, for use as a function
 * value.
 */
package widget

import com.qeeyou.apps.android.onlinetreasure.R

internal object RadioUnselectIconSupplier : () -> Int {
    override fun invoke() = R.drawable.icon_radio_unselect
}
