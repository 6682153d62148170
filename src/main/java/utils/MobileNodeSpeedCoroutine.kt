/*
 * Sends one mobile node and an optional delay from the model to an optional callback on the main
 * dispatcher.
 */
package utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import models.MobileNodeListBean
import models.ResultNodeDelayModel

class MobileNodeSpeedCoroutine(
    private val callback: ((Boolean,String,String,Int?,String, Float?,MobileNodeListBean.Node, List<String>?) -> Unit)?,
    private val node: MobileNodeListBean.Node,private val model: ResultNodeDelayModel.DataBean.NodeDelayModel?) {
    suspend fun execute() {
        // 在主线程中调用回调
        withContext(Dispatchers.Main) {
            // Null strings become empty; the delay is null if the model or its delay is; the list
            // argument is always null.
            callback?.invoke(true,node.name ?: "",node.sip ?: "",node.udping_port,node.support_protocol ?: "",model?.delay?.toFloat(),node,null)
        }
    }
}
