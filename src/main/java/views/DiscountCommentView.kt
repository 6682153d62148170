/*
 * Empty MVP view contract bound to DiscountCommentPresenter through its type parameter.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.DiscountCommentPresenter

interface DiscountCommentView : IView<DiscountCommentPresenter> {


}
