/*
 * When invoked, it serializes the given game info through the shared AccHelper and saves the
 * string under two keys in the state store.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccInfoContext

// 保存当前加速成功的游戏信息
class AccOkStateUpdate(private val stateStore: AccControllerStore, private val accInfo: JyAccInfoContext?) :
    () -> Unit {
    override fun invoke() {
        // The helper is created on first use, so the non-null assertion below holds.
        if (AccHelper.instance == null) {
            AccHelper.instance = AccHelper()
        }
        val helper = AccHelper.instance!!
        val str = helper.serializeInfo(accInfo)
        stateStore.putString("curAccOkGameInfo", "curPureAccOkGameInfo", str)
    }
}
