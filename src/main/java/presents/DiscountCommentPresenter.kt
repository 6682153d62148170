/*
 * Presenter that only keeps a discount comment's data and retained draft text for its view, and
 * sends no requests.
 */
package presents

import com.android.puy.puymvpjava.mvp.BasePresenter
import models.DiscountCommentList
import views.DiscountCommentView

class DiscountCommentPresenter : BasePresenter<DiscountCommentView>() {
    /**
     * 评论的数据
     */
    var commentData: DiscountCommentList.Data? = null
    
    /**
     * 留存的评论文本
     */
    var commentText = ""
}
