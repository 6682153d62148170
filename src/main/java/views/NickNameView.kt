/*
 * Empty MVP view contract bound to NicknamePresenter via its type parameter.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.NicknamePresenter

interface NickNameView : IView<NicknamePresenter> {


}
