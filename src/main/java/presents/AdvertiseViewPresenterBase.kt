/*
 * Ties BasePresenter to AdvertiseBaseView, adding no behaviour of its own.
 */
package presents

import com.android.puy.puymvpjava.mvp.BasePresenter

import views.AdvertiseBaseView

class AdvertiseViewPresenterBase : BasePresenter<AdvertiseBaseView>() {}
