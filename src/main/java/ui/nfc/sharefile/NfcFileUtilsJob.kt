package ui.nfc.sharefile

import kotlinx.coroutines.c0_2
import kotlinx.coroutines.r3_2

/**
 * NfcFileUtils 中 job 的初始化块，每次调用都创建一个新的 [c0_2]。
 */
internal object NfcFileUtilsJob : () -> c0_2 {
    /**
     * Called as the initializer for the job; no state is kept between calls.
     */
    override fun invoke(): c0_2 {
        return r3_2.c()
    }
}
