/*
 * Builds multi-link hop node groups from a main area and other areas, then starts node handling on
 * the main group. The main group holds the user-selected node, or the first main-area node,
 * followed by further main-area nodes of the same group_no, capped at the account's multilink_num.
 * Each other area keeps up to the same number of its non-null nodes. After the groups are
 * dispatched as AccMultiLinkHopAreaInfos, NodeHandle.handleNodesFrom walks the main nodes from
 * index 0 with MultiLinkNodeAppender. MultiLinkHopDetectTask receives the same shared array, list
 * and refs, plus the backup areas and completionCallback. Missing paths or a missing main area go
 * to errorReporter.
 */
package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccMultiLinkHopResBean
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.utils.AccLogManager
import app.acc.domain.ReportKind
import app.acc.domain.ResultCode
import org.json.JSONArray
import kotlin.jvm.internal.Ref

internal class MultiLinkHopMultiZoneHandler(
    val session: AccSessionController,
    val errorReporter: ((Int?, String?, String?) -> Unit)?,
    val nodeScanner: NodeHandle,
    val completionCallback: ((JyAccNodeBean.Node?, JyAccNodeBean.Node?) -> Unit)?,
) : Function3<JyAccMultiLinkHopResBean?, ArrayList<JyAccMultiLinkHopResBean?>?, ArrayList<JyAccMultiLinkHopResBean?>?, Unit> {
    override fun invoke(
        mainAreaBean: JyAccMultiLinkHopResBean?,
        otherAreas: ArrayList<JyAccMultiLinkHopResBean?>?,
        backupAreas: ArrayList<JyAccMultiLinkHopResBean?>?,
    ) {
        // A missing or non-positive multilink_num becomes 1; e.g. null gives -1, then 1, so the
        // main group keeps just the main node.
        var multiLinkNum = session.accountDetail?.multilink_num ?: -1
        if (multiLinkNum <= 0) {
            multiLinkNum = 1
        }
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        AccLogManager.instance!!.writeLog(
            "execUnifiedApiForMultiLinkHopMultiZone==>multiLinkNum:$multiLinkNum-->mainArea:${mainAreaBean?.area}-->otherAreaNum:${otherAreas?.size}-->backupAreaListNum:${backupAreas?.size}",
            false
        )
        // Set before any validation, so it becomes null when there is no main area.
        session.sessionTag = mainAreaBean?.area
        val otherAreaNodeBeans = ArrayList<JyAccNodeBean>()
        val mainNodeBean: JyAccNodeBean?
        if (mainAreaBean != null) {
            mainNodeBean = JyAccNodeBean(
                node_list = ArrayList(),
                acct_object = JyAccNodeBean.AcctObject(mainAreaBean.area)
            )
            // The node picked by the user wins over the first node of the main area
            val mainNode = session.accInfoContext?.getAccSelectNode()
                ?: mainAreaBean.nodes?.firstOrNull()?.convertNodeBeanToQyAcctNodeBean()

            // A null mainNode also has null paths, so it is reported and returned here; the null
            // check that follows only narrows the type.
            if (mainNode?.paths.isNullOrEmpty()) {
                errorReporter?.invoke(
                    ResultCode.GameMultiLinkDataNull.code,
                    session.app?.getString(R.string.msg_multi_link_data_null),
                    "MultiLinkHopPathsRet:" + JsonUtils.toJson(mainNode, null)
                )
                return
            }
            if (mainNode == null) {
                return
            }

            mainNodeBean.node_list!!.add(mainNode)
            val groupNo = mainNode.group_no
            // With a selected node, every main-area node except the one whose id equals the
            // selected node_id is a candidate. Without one, index 0 is skipped because it already
            // is mainNode. Both branches keep only nodes of groupNo when it is set. E.g. nodes [A,
            // B, C], no selection: A is main, and B and C remain if their group_no matches.
            val candidateNodes: List<JyAccMultiLinkHopResBean.Node?>? =
                if (session.accInfoContext?.getAccSelectNode() != null) {
                    mainAreaBean.nodes?.filter {
                        it?.id != session.accInfoContext?.getAccSelectNode()?.node_id &&
                            (groupNo == null || it?.group_no == groupNo)
                    }
                } else {
                    val nodeSize = mainAreaBean.nodes?.size ?: 0
                    if (nodeSize > 1) {
                        mainAreaBean.nodes?.subList(1, nodeSize)?.filter {
                            groupNo == null || it?.group_no == groupNo
                        }
                    } else {
                        null
                    }
                }

            if (candidateNodes != null) {
                // Stops once the group reaches multiLinkNum; with multiLinkNum 2 the group is the
                // main node plus the first non-null candidate.
                for (candidate in candidateNodes) {
                    if (candidate != null) {
                        if (mainNodeBean.node_list!!.size < multiLinkNum) {
                            mainNodeBean.node_list!!.add(candidate.convertNodeBeanToQyAcctNodeBean())
                        } else {
                            break
                        }
                    }
                }
            }
            // Areas with null or empty node lists are dropped, and group_no is not applied to
            // other areas.
            otherAreas?.forEach { areaBean ->
                if (areaBean == null) {
                    return@forEach
                }
                val nodes = areaBean.nodes
                if (!nodes.isNullOrEmpty()) {
                    val areaNodeBean = JyAccNodeBean(
                        node_list = ArrayList(),
                        acct_object = JyAccNodeBean.AcctObject(areaBean.area)
                    )
                    for (areaNode in nodes) {
                        if (areaNode == null) {
                            continue
                        }
                        if (areaNodeBean.node_list!!.size >= multiLinkNum) {
                            break
                        }
                        areaNodeBean.node_list!!.add(areaNode.convertNodeBeanToQyAcctNodeBean())
                    }
                    otherAreaNodeBeans.add(areaNodeBean)
                }
            }
        } else {
            mainNodeBean = null
        }

        if (!mainNodeBean?.node_list.isNullOrEmpty()) {
            val firstNode = mainNodeBean?.node_list?.get(0)
            if (firstNode != null) {
                session.callbacks?.notifyAdditionalInfo?.invoke("QyAccModuleServiceImplCallProgressTag", 31)
                val areaNodeBeans = arrayListOf(mainNodeBean)
                if (otherAreaNodeBeans.isNotEmpty()) {
                    areaNodeBeans.addAll(otherAreaNodeBeans)
                }
                session.dispatchEvent(ReportKind.AccMultiLinkHopAreaInfos, areaNodeBeans, null)
                // Stores the current time in port_scan_dur just before node handling starts.
                session.accInfoContext?.getAccBootTimeConsuming()?.port_scan_dur = System.currentTimeMillis()
                val startTime = System.currentTimeMillis()
                val resultArray = JSONArray()
                val portResults = ArrayList<JyAccNodeBean.Node>()
                // The array, list and both refs go to both the appender and the detect task, so
                // the two work on one shared state.
                val firstRef = Ref.ObjectRef<Int?>()
                val secondRef = Ref.ObjectRef<String?>()
                NodeHandle.handleNodesFrom(
                    session,
                    mainNodeBean!!.node_list!!,
                    0,
                    MultiLinkNodeAppender(resultArray, portResults, firstRef, secondRef),
                    MultiLinkHopDetectTask(
                        resultArray,
                        session,
                        errorReporter,
                        firstRef,
                        secondRef,
                        backupAreas,
                        mainNodeBean,
                        otherAreaNodeBeans,
                        nodeScanner,
                        mainNodeBean,
                        portResults,
                        startTime,
                        completionCallback
                    )
                )
                // Returning here skips the main-area error below, which is reached only when there
                // is no main area.
                return
            }
        }
        errorReporter?.invoke(
            ResultCode.GameMultiLinkMainNull.code,
            session.app?.getString(R.string.msg_multi_link_main_null),
            "MultiLinkHopMainArea:" + JsonUtils.toJson(mainNodeBean, null)
        )
    }
}
