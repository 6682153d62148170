/*
 * Empty MVP view contract whose type parameter binds it to AdvertiseViewPresenterBase.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.AdvertiseViewPresenterBase

interface AdvertiseView : IView<AdvertiseViewPresenterBase>
