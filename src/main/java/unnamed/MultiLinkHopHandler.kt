/*
 * Handles a multi-link hop result. Empty data becomes a failure whose code and message depend on
 * an error_code field in the raw response. Otherwise the first region is the selection, and other
 * areas that still carry nodes become backups. For ZoneNodeType.GetShowZoneNodes, the chain and
 * extras are cached on the controller under zoneKey before onSuccess runs. Both list types are the
 * same bean class under an import alias.
 */
package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccMultiLinkHopResBean
import com.jy.acc.sdk.bean.JyAccMultiLinkHopResBean as JyAccZoneNodeResBean
import com.jy.acc.sdk.pipeline.ZoneNodeType
import app.acc.domain.ResultCode as AccErrorCode
import org.json.JSONObject

internal class MultiLinkHopHandler(
    private val onFailure: (
        (
        Int?, String?,
        String?,
    ) -> Unit)?,
    private val stateHolder: SingleZoneNodeChooser,
    private val mode: ZoneNodeType,
    private val zoneKey: String,
    private val onSuccess: (
        JyAccMultiLinkHopResBean?,
        ArrayList<JyAccMultiLinkHopResBean?>?,
        ArrayList<JyAccZoneNodeResBean?>?,
    ) -> Unit,
    private val withExtras: Boolean?
) : (ArrayList<JyAccMultiLinkHopResBean?>?, ArrayList<JyAccZoneNodeResBean?>?, String?) -> Unit {

    override fun invoke(
        data: ArrayList<JyAccMultiLinkHopResBean?>?,
        extras: ArrayList<JyAccZoneNodeResBean?>?,
        responseJson: String?,
    ) {
        if (data.isNullOrEmpty()) {
            var isNodeBannedError = false
            // Blank or unparsable JSON yields null, leaving the flag false. {"error_code":-6}
            // selects GameNodeBannedFail and msg_node_banned_fail; any other value selects
            // GameMultiLinkDataNull.
            val errorCode = responseJson?.takeIf { it.isNotBlank() }?.let { raw ->
                try {
                    JSONObject(raw)
                } catch (e: Exception) {
                    JsonUtils.checkMissingTypeParameter(e)
                    e.printStackTrace()
                    null
                }
            }?.also { jsonObject ->
                isNodeBannedError =
                    jsonObject.has("error_code") && -6 == jsonObject.optInt("error_code")
            }
            onFailure?.invoke(
                if (isNodeBannedError) AccErrorCode.GameNodeBannedFail.value else AccErrorCode.GameMultiLinkDataNull.value,
                stateHolder.accUtility.application?.getString(if (isNodeBannedError) R.string.msg_node_banned_fail else R.string.msg_multi_link_data_null),
                "MultiLinkHopPathsErr:$responseJson",
            )
            return
        }

        val selected = data.firstOrNull()
        // Backup regions are the other areas that still carry nodes
        val localRegionBackups = if (selected != null && data.size > 1) {
            val respData = data // data
            val firstRegion = selected // firstRegion
            // Drops every entry sharing the first region's area, including the first itself, and
            // every entry without nodes. For example, areas A, B, A, C with C's nodes null give
            // backups [B]; an empty result becomes null.
            val backups = respData.filterNot { it?.area == firstRegion.area }.mapNotNull {
                if (it?.nodes == null) {
                    null
                } else {
                    it
                }
            }.takeIf { it.isNotEmpty() }?.let { ArrayList<JyAccMultiLinkHopResBean?>(it) }
            backups
        } else {
            null
        }

        if (mode == ZoneNodeType.GetShowZoneNodes) {
            val regionChain = ArrayList<JyAccMultiLinkHopResBean?>().apply {
                add(selected)
                localRegionBackups?.takeIf { it.isNotEmpty() }?.let(::addAll)
            }
            val accUtility = stateHolder.accUtility
            // Maps are created on first use, and a later result for the same zoneKey replaces the
            // stored chain and extras.
            if (accUtility.zoneNodeMap == null) {
                accUtility.zoneNodeMap = HashMap()
            }
            accUtility.zoneNodeMap?.put(zoneKey, regionChain)
            if (accUtility.zoneExtraMap == null) {
                accUtility.zoneExtraMap = HashMap()
            }
            accUtility.zoneExtraMap?.put(zoneKey, extras)
        }

        // Extras reach onSuccess only when withExtras is exactly true, though they are cached
        // above regardless.
        onSuccess(selected, localRegionBackups, if (withExtras == true) extras else null)
    }

}
