/*
 * MVP view contract for TrophyDetailPresenter that reports paged loads, either as a failure or as
 * a completion with a more-data flag and a nullable detail bean.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import models.UserPsnGameDetailBean
import presents.TrophyDetailPresenter

interface GameDetailView : IView<TrophyDetailPresenter> {

    fun onLoadDataFailure(isRefresh: Boolean)

    fun onLoadDataCompleted(isRefresh: Boolean, isHaveMoreData: Boolean, psnGameDetailBean: UserPsnGameDetailBean?)
}
