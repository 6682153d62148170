package views

import com.android.puy.puymvpjava.mvp.IView
import presents.GameCommentPresenter

/**
 * Declares nothing beyond IView; it only binds the view to GameCommentPresenter.
 */
interface GameCommentView : IView<GameCommentPresenter>
