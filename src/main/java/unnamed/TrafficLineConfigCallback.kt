/*
 * Runs when the acceleration config arrives: stores it on the step, then sends three separate
 * requests (up node, traffic line, split flow), each with its own callback built from the same
 * step and session.
 */
package unnamed

import org.json.JSONObject

/**
 * Stores the acceleration config and starts the up-node, traffic-line and split-flow requests.
 */
internal class TrafficLineConfigCallback(
    private val controller: NodeSelectionStep,
    private val session: AccSessionController
) : (JSONObject?) -> Unit {
    override fun invoke(cfg: JSONObject?) {
        // cfg may be null; it is stored as it is and all three requests still go out.
        controller.accJson = cfg
        // up node info
        var url: String =
            session.accStatus.config.baseDomain +
                (controller.upNodeUrlPath?: "/api/accelerate-bff/v1/acct/path/up_node")
        // A null selected node or a null product type becomes an empty string, so the params maps
        // never hold null.
        var selectedNodeId =
            controller.selectedNode?.node_id?.toString() ?: ""
        var productType =
            session.getProductAccType(false)?.toString() ?: ""
        // Here the domain is prefixed into url, using the fixed up_node path when upNodeUrlPath is
        // null; the other two requests pass the domain as baseUrl instead.
        RequestHelper.sendWithListener(
            JyAccNetworkRequest(
                url = url,
                params = mapOf(
                    "line_node_id" to selectedNodeId,
                    "client_type" to productType,
                ),
                isSelfLoadingShow = false,
            ),
            UpNodeCallback(controller, session)
        )

        // traffic line config
        var gameNo =
            session.accInfoContext?.accGameInfo?.id?.toString() ?: ""
        // The product type is read again for each request rather than reused, so
        // getProductAccType(false) is called three times in all.
        productType = session.getProductAccType(false)?.toString() ?: ""
        RequestHelper.sendWithListener(
            JyAccNetworkRequest(
                baseUrl = session.accStatus.config.baseDomain,
                url = "/api/accelerate-bff/v1/config/traffic_line",
                params = mapOf(
                    "app_no" to gameNo,
                    "client_type" to productType,
                ),
                isSelfLoadingShow = false,
            ),
            TrafficLineCallback(controller, session)
        )

        // split flow config
        gameNo =
            session.accInfoContext?.accGameInfo?.id?.toString() ?: ""
        productType = session.getProductAccType(false)?.toString() ?: ""
        // Same params as the traffic-line request; only the path and FlowCallback differ.
        RequestHelper.sendWithListener(
            JyAccNetworkRequest(
                baseUrl = session.accStatus.config.baseDomain,
                url = "/api/accelerate-bff/v1/config/split_flow",
                params = mapOf(
                    "app_no" to gameNo,
                    "client_type" to productType,
                ),
                isSelfLoadingShow = false,
            ),
            FlowCallback(controller, session)
        )
    }
}
