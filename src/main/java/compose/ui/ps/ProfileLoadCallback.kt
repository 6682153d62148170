package compose.ui.ps

import android.content.Context
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.net.requester.QyNetRequester
import models.UserPsnGameListBean
import utils.AppUtils
import utils.JsonUtil

/**
 * Result of the preview list (another user's two most recent games). The preview never pages, so
 * a result always ends the list. On failure next(null) clears the loading flag first; a failed
 * refresh marks the page failed, a failed load-more only shows a toast.
 */
internal class ProfileLoadCallback(
    private val context: Context,
    private val viewModel: PSProfileViewModel,
    private val next: (gotList: List<UserPsnGameListBean.Data?>?) -> Unit,
    private val isRefresh: Boolean
) : QyNetRequester.QyNetRequesterAllCallback<String> {

    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        val bean = JsonUtil.fromJson<UserPsnGameListBean>(data, UserPsnGameListBean::class.java)
        if (bean != null) {
            viewModel.loadFailed.value = false
            viewModel.noMoreData.value = true
            next.invoke(bean.data)
        } else {
            onLoadFailure()
        }
    }

    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
        onLoadFailure()
        return false
    }

    private fun onLoadFailure() {
        next(null)
        if (isRefresh) {
            viewModel.loadFailed.value = true
        } else {
            AppUtils.showToast(context.getString(R.string.error_network_tips))
        }
    }
}
