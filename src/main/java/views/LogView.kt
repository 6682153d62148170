/*
 * Empty MVP view contract bound to LogUploadPresenter through its type parameter.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.LogUploadPresenter

interface LogView : IView<LogUploadPresenter> {


}
