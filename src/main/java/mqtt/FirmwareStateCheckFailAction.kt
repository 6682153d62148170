/*
 * Handles a failed firmware info lookup. With a non-empty feature flag, it shows a network-check
 * toast and runs block. Otherwise it silently continues with next.
 */
package mqtt

import com.dbflow5.StringUtils
import functions.NoArgFunction
import utils.AppUtils

/**
 * 获取固件信息错误时的操作
 * @param funcFlag 当前使用的功能标识
 * @param block 固件信息错误时，执行的操作
 * @param next 继续执行的下一步操作
 */
internal class FirmwareStateCheckFailAction(private val funcFlag: String?, private val block: NoArgFunction<Unit>?, private val next: NoArgFunction<Unit>?) :
    NoArgFunction<Unit> {
    override fun invoke() {
        if (!StringUtils.isNullOrEmpty(funcFlag)) {
            AppUtils.helpers.showToast("获取固件信息失败，请检查手机/联机宝网络后重试")
            block?.invoke()
        } else {
            next?.invoke()
        }
    }
}
