package unnamed

import com.jy.acc.sdk.bean.JyAccGameInfoBean
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.listener.OnLoadGameNodeDataCallBack
import com.jy.acc.sdk.listener.OnLoadGameZoneDataCallBack

/**
 * Hands a game node result to the app's OnLoadGameNodeDataCallBack; the node bean goes along as
 * the extra info.
 */
object CallbackHelper {

    @JvmStatic
    fun notifyGameNodeData(
        callback: OnLoadGameNodeDataCallBack,
        isSuccess: Boolean,
        code: Int?,
        cause: String?,
        nodeList: List<JyAccNodeBean.Node>? = null,
        jyAccNodeBean: JyAccNodeBean? = null
    ) {
        callback.loadGameNodeData(isSuccess, code, cause, nodeList, jyAccNodeBean)
    }

    /** A result without nodes (usually a failure). */
    @JvmStatic
    fun notifyCallback(callback: OnLoadGameNodeDataCallBack, accSuccess: Boolean, code: Int?, msg: String?) {
        callback.loadGameNodeData(accSuccess, code, msg, null, null)
    }

    /**
     * Set bits in defaultMask replace arguments with defaults, as PermissionCallbackHelper does:
     * 2 gives code 0, 4 gives "OK", 8 and 16 give null.
     */
    @JvmStatic
    fun notifyNodeList(
        callback: OnLoadGameNodeDataCallBack,
        isSuccess: Boolean,
        code: Int?,
        msg: String?,
        nodeList: List<JyAccNodeBean.Node>?,
        jyAccNodeBean: JyAccNodeBean?,
        defaultMask: Int
    ) {
        callback.loadGameNodeData(
            isSuccess,
            if (defaultMask and 2 != 0) 0 else code,
            if (defaultMask and 4 != 0) "OK" else msg,
            if (defaultMask and 8 != 0) null else nodeList,
            if (defaultMask and 16 != 0) null else jyAccNodeBean
        )
    }
}

/**
 * Hands a game zone result to the app's OnLoadGameZoneDataCallBack.
 */
object ZoneResultNotifier {

    @JvmStatic
    fun notifyGameZoneData(
        callback: OnLoadGameZoneDataCallBack,
        isSuccess: Boolean,
        code: Int?,
        msg: String?,
        gameZoneMap: Map<String, List<JyAccGameInfoBean.ZoneInfo>>? = null
    ) {
        callback.loadGameZoneData(isSuccess, code, msg, gameZoneMap)
    }
}
