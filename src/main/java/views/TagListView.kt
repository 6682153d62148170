/*
 * MVP view contract for DiscountSearchPresenter that reports paged load results, refreshes a
 * nullable tag list and toggles the search history.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.DiscountSearchPresenter
import java.util.ArrayList

interface TagListView : IView<DiscountSearchPresenter> {

    fun onLoadDataFailure(isRefresh: Boolean)

    fun onLoadDataCompleted(isRefresh: Boolean, isHaveMoreData: Boolean)

    fun refreshTag(list: ArrayList<String>?)

    fun showHistory(show: Boolean)
}
