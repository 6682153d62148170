/*
 * Supplies a new SupervisorJob on each call, so a failing child coroutine does not cancel its
 * siblings.
 */
package ui.nfc.sharefile

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/**
 * NfcFileUtils 中 job 的初始化块，每次调用都创建一个新的 [CompletableJob]。
 */
internal object NfcFileUtilsJob : () -> CompletableJob {
    override fun invoke(): CompletableJob {
        return SupervisorJob()
    }
}
