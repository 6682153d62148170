/*
 * Adapts a network response handler to a callback that takes a code, a message and a game list,
 * and calls it once per response or error.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccAllGameListBean

class AllGameListLoader(
    private val callback: (Int, String, List<JyAccAllGameListBean.GamePackage>?) -> Unit,
) : ResponseHandler {
    override fun onResponse(response: String) {
        // A failed parse, a missing list and an empty list all end in the 4004 call with a null
        // list; onError always uses 4005.
        JsonUtils.fromJson(response, JyAccAllGameListBean::class.java, null)?.game_package_list
            ?.takeIf { g -> g.isNotEmpty() }
            ?.let { res -> callback(0, "OK", res) }
            ?: callback(
                4004,
                "loadAllGameList empty",
                null,
            )
    }

    override fun onError(type: Int, errorCode: Int, msg: String): Boolean {
        callback(
            4005,
            "loadAllGameList err=>($errorCode)$msg",
            null,
        )
        return false
    }
}
