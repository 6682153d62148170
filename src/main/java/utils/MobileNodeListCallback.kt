/*
 * Handles the response of the mobile node list request. It parses the JSON into
 * MobileNodeListBean, speed-tests the returned nodes through SpeedTestManager, and passes the
 * chosen node and its protocols to manager.startMobileAcc. An empty list or a failed request
 * reports node_list_data_error with code 3, shows a toast and closes the loading dialog.
 */
package utils

import android.app.Activity
import com.qy.net.requester.QyNetRequester
import models.Dev
import models.MobileAcctDetailBean
import models.MobileNodeListBean
import utils.ViewUtils
import widget.ToastHelper

/**
 * 获取节点回调
 */
internal class MobileNodeListCallback constructor(
    private val manager: AccManager,
    private val dev: Dev?,
    private val activity: Activity,
    private val page: String?,
    private val gameName: String?,
    private val gameId: Int,
    private val mainGameId: Int,
    private val accType: String?,
    private val detail: MobileAcctDetailBean.GameAcctDetail?
) : QyNetRequester.QyNetRequesterAllCallback<String> {

    override fun onSuccess(result: String?, reqFlagParam: Any?) {
        val mobileNodeListBean = JsonUtil.fromJson(result, MobileNodeListBean::class.java)
        helpers.logLongMessage("===============>buildMobileSendData mobileNodeListBean:$mobileNodeListBean")
        // A null result, a parse that yields null, or an empty nodes list all take this error
        // path.
        if (mobileNodeListBean?.nodes.isNullOrEmpty()) {
            manager.reportAccError(dev, "node_list_data_error", 3)
            ToastHelper.getInstance().showToast(activity, "获取节点为空", 2)
            ViewUtils.dismissLoadingDialog()
        } else {
            //选择节点
            SpeedTestManager.getInstanceLazy().speedTestMobileNodes(
                mobileNodeListBean?.nodes,
                true
            ) { success, _, _, _, _, _, node, _ ->
                helpers.logLongMessage("===============>buildMobileSendData 选择节点 $success ==> $node")
                if (success) {
                    val tempList = mutableListOf<String>()
                    // support_protocol is a comma-separated string, so "tcp,udp" becomes two
                    // entries. A null node or null protocol leaves the list empty.
                    node?.support_protocol?.split(",")?.let {
                        tempList.addAll(it)
                    }
                    manager.startMobileAcc(
                        activity,
                        dev,
                        node,
                        gameName,
                        gameId,
                        mainGameId,
                        accType,
                        tempList,
                        detail
                    )
                } else {
                    ToastHelper.getInstance().showToast(activity, "获取节点延迟失败", 2)
                }
                // The dialog is closed inside the speed-test callback on both success and failure,
                // so it stays open while the nodes are being tested.
                ViewUtils.dismissLoadingDialog()
            }
            // The success report depends only on the node list being non-empty, not on the
            // speed-test result. The page is attached only when it is non-null.
            manager.reportAccError(
                dev,
                "node_list_data_succ",
                arg = page?.let {
                    mapOf("page" to it)
                }
            )
        }
    }

    override fun onFailure(code: Int, msg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
        // A failed request gets the same report code, toast and dialog handling as an empty list,
        // but with a different message.
        manager.reportAccError(dev, "node_list_data_error", 3)
        ToastHelper.getInstance().showToast(activity, "获取节点失败", 2)
        ViewUtils.dismissLoadingDialog()
        return false
    }
}
