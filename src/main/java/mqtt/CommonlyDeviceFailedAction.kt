/*
 * Failure toast for the same toggle: a negative index reports a failed add, otherwise a failed
 * removal.
 */
package mqtt

import utils.AppUtils

class CommonlyDeviceFailedAction(private val commonlyIndex: Int) : () -> Unit {
    override fun invoke() {
        AppUtils.helpers.showToast("${if (commonlyIndex < 0) "添加" else "取消"}失败，检查网络后重试")
    }
}
