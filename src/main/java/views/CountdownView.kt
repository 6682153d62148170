/*
 * MVP view contract for AdCountdownPresenter: shows remaining time, advances, hides its button.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.AdCountdownPresenter

interface CountdownView : IView<AdCountdownPresenter> {

    fun refreshTime(time: Long)

    fun next()

    fun hideButton()
}
