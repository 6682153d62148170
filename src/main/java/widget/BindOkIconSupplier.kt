/*
 * Returns the icon_bind_ok drawable id each time it is invoked, for use as a function value.
 */
package widget

import com.qeeyou.apps.android.onlinetreasure.R

internal object BindOkIconSupplier : () -> Int{
    override fun invoke()= R.drawable.icon_bind_ok
}
