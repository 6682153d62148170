/*
 * Turns latency-test hop results into JSON node lists and passes them, with params, to
 * SingleZoneNodeChooser.buildAccParams. The main area becomes a flat array; each other area
 * becomes an object holding its area and a multiLink array. Both are capped by nodeLimit, read at
 * invoke time. The third argument is not used.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccMultiLinkHopResBean
import com.jy.acc.sdk.utils.AccLogManager
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

internal class MultiLinkDelayParamAssembler(
    private val nodeLimit: Ref.IntRef,
    private val reporter: SingleZoneNodeChooser,
    private val params: JSONObject
) : Function3<JyAccMultiLinkHopResBean?, ArrayList<JyAccMultiLinkHopResBean?>?, ArrayList<*>?, Unit> {
    override fun invoke(
        mainAreaNodes: JyAccMultiLinkHopResBean?,
        otherAreaNodes: ArrayList<JyAccMultiLinkHopResBean?>?,
        modeOfOperation: ArrayList<*>?
    ): Unit {
        val logManager = AccLogManager.getInstance()
        logManager.writeLog(
            LogMessageBuilder.startLogMessage(logManager, "handleDelayDetectParamAssembleSet==>multiLinkNum:")
                .append(nodeLimit.element).append("-->mainArea:").append(mainAreaNodes?.area)
                .append("-->otherAreaNum:").append(otherAreaNodes?.size).toString(),
            false
        )
        /*************主区域信息组装*****************/
        var mainAreaNodeInfoJsonArrObj: JSONArray? = null
        // Stays null when there is no main area or its node list is null. It is an empty array
        // when no node converts.
        val mainNodes = mainAreaNodes?.nodes
        if (mainNodes != null) {
            mainAreaNodeInfoJsonArrObj = JSONArray()
            for (nodeBean in mainNodes) {
                if (null == nodeBean) {
                    continue
                }
                // Nodes that are null or fail conversion are skipped and do not count toward the
                // limit. The limit check runs after conversion: with a limit of 2 and five
                // convertible nodes, the third one triggers break and two are kept. A limit of 0
                // or less keeps none.
                val nodeInfoObj: JSONObject = nodeBean.convertToLibNodeJsonObject() ?: continue
                if (mainAreaNodeInfoJsonArrObj.length() >= nodeLimit.element) {
                    break
                }
                mainAreaNodeInfoJsonArrObj.put(nodeInfoObj)
            }
        }
        /*************其他服务区信息组装*****************/
        val otherAreaNodeInfoJsonArrObj: JSONArray? = if (otherAreaNodes?.isNotEmpty() == true) {
            var localJsonArrObj: JSONArray? = null
            for (nodeBean in otherAreaNodes) {
                if (nodeBean?.nodes?.isNotEmpty() == true) {
                    val areaNodesObj = JSONObject()
                    areaNodesObj.put("area", nodeBean!!.area)
                    val areaNodeArrInfoObj = JSONArray()
                    for (itemNodeInfo in nodeBean.nodes!!) {
                        if (null == itemNodeInfo) {
                            continue
                        }
                        val itemNodeInfoObj: JSONObject =
                            itemNodeInfo.convertToLibNodeJsonObject() ?: continue

                        if (areaNodeArrInfoObj.length() >= nodeLimit.element) {
                            break
                        }
                        areaNodeArrInfoObj.put(itemNodeInfoObj)
                    }
                    areaNodesObj.put("multiLink", areaNodeArrInfoObj)
                    if (localJsonArrObj == null) {
                        localJsonArrObj = JSONArray()
                    }
                    localJsonArrObj.put(areaNodesObj)
                }
            }
            localJsonArrObj
        } else {
            null
        }
        reporter.buildAccParams(
            params, multiLinkPathArrJArr = mainAreaNodeInfoJsonArrObj,
            multiAreaLinkJArr = otherAreaNodeInfoJsonArrObj
        )
    }
}
