/*
 * Declares the view contract that binds this screen to NetworkSettingPresenter.
 */
package ui.setting4pro

import com.android.puy.puymvpjava.mvp.IView
import presents.NetworkSettingPresenter

interface VSettingLjb4proNetwork:IView<NetworkSettingPresenter>
