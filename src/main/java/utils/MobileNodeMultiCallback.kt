/*
 * Handles the multi-zone node response, whose nodes map is keyed by zone. The "gl" entry holds the
 * main-node candidates, and every other key is an extra game zone. The gl nodes are converted and
 * speed-tested; once a main node is chosen, manager.mobileMultiZonePingTestCheck goes through the
 * other zones from index 0 and fills a list through SurplusSubZoneCallback. Its completion block
 * then starts acceleration with the main node and that list. Every error path reports
 * node_list_data_error with code 4, shows a toast and closes the loading dialog.
 */
package utils

import android.app.Activity
import com.qy.net.requester.QyNetRequester
import models.AccConfigModel
import models.Dev
import models.MobileAcctDetailBean
import models.MobileNodeListBean
import models.MobileNodeMultiBean
import utils.ViewUtils
import widget.ToastHelper

internal class MobileNodeMultiCallback constructor(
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
        val mobileNodeMultiBean = JsonUtil.fromJson(result, MobileNodeMultiBean::class.java)
        helpers.logLongMessage("===============>buildMobileSendData mobileNodeMultiBean:$mobileNodeMultiBean")
        // The early return keeps a null or empty map away from the gl lookup below.
        if (mobileNodeMultiBean?.nodes.isNullOrEmpty()) {
            manager.reportAccError(dev, "node_list_data_error", 4)
            ToastHelper.getInstance().showToast(activity, "获取节点为空", 2)
            ViewUtils.dismissLoadingDialog()
            return
        }

        if (mobileNodeMultiBean?.nodes?.containsKey("gl") == true) {
            // Keeping only the gl entry's value and flattening gives just the gl node list, with a
            // null value treated as empty. For example, {gl: null, z1: [a]} gives an empty list
            // and the main-node-empty toast.
            val glNodes = mobileNodeMultiBean.nodes
                .mapValues { entry ->
                    if (entry.key == "gl") entry.value.orEmpty() else emptyList()
                }
                .values
                .flatten()
            if (glNodes.isEmpty()) {
                manager.reportAccError(dev, "node_list_data_error", 4)
                ToastHelper.getInstance().showToast(activity, "主节点数据为空", 2)
                ViewUtils.dismissLoadingDialog()
            } else {
                // Each node is converted with convertNodeBeanToMobileNodeBean so the single-list
                // speed test can be reused. Null elements stay null in the list.
                val nodeBeans:MutableList<MobileNodeListBean.Node?> = glNodes.map { node:MobileNodeMultiBean.Node? ->
                    node?.convertNodeBeanToMobileNodeBean()}.toMutableList()
                //选择主节点
                SpeedTestManager.getInstanceLazy().speedTestMobileNodes(nodeBeans, true) { success, _, _, _, _, _, node, _ ->
                    val surplusSubZoneNodeList = mutableListOf<AccConfigModel.AccAreaBean>()
                    helpers.logLongMessage("===============>buildMobileSendData 选择主节点 $success ==> $node")
                    // A non-null node is required because it is captured and used for
                    // startMobileAcc inside the later completion block.
                    if (success && node!= null) {
                        // Holds every zone except gl, possibly none. Its keys, taken in the
                        // filtered map's order, are the sequence handed to the zone check.
                        val moreGameZoneNodes = mobileNodeMultiBean.nodes.filter { entry ->
                            entry.key != "gl"
                        }
                        // surplusSubZoneNodeList is created fresh in each speed-test callback and
                        // filled through SurplusSubZoneCallback. The completion block then reads
                        // whatever zone nodes were collected by then.
                        manager.mobileMultiZonePingTestCheck(
                            moreGameZoneNodes,
                            moreGameZoneNodes.keys.toList(),
                            0, SurplusSubZoneCallback(surplusSubZoneNodeList)
                        ) {
                            helpers.logLongMessage("===============>多区服选择最终结果==>surplusSubZoneNodeList:$surplusSubZoneNodeList")
                            val tempList = mutableListOf<String>()
                            node.support_protocol?.split(",")?.let {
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
                                detail,
                                surplusSubZoneNodeList
                            )
                            // The dialog is closed only when the zone check completes, so it stays
                            // open throughout that check.
                            ViewUtils.dismissLoadingDialog()
                        }
                    } else {
                        helpers.logLongMessage("===============>buildMobileSendData 获取主节点延迟失败")
                        ToastHelper.getInstance().showToast(activity, "获取主节点延迟失败", 2)
                        ViewUtils.dismissLoadingDialog()
                    }
                }
                // This report depends only on the gl node list being non-empty, not on the
                // speed-test or zone results. The page is attached only when it is non-null.
                manager.reportAccError(
                    dev,
                    "node_list_data_succ",
                    arg = page?.let {
                        mapOf("page" to it)
                    }
                )
            }
        } else {
            // This path is reached when the map is non-empty but has no gl key, for example when
            // it holds only sub-zone entries.
            manager.reportAccError(dev, "node_list_data_error", 4)
            ToastHelper.getInstance().showToast(activity, "主节点为空", 2)
            ViewUtils.dismissLoadingDialog()
        }
    }

    override fun onFailure(code: Int, msg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
        manager.reportAccError(dev, "node_list_data_error", 4)
        ToastHelper.getInstance().showToast(activity, "获取节点失败", 2)
        ViewUtils.dismissLoadingDialog()
        return false
    }
}
