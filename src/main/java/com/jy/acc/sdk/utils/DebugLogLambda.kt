/*
 * A (String) -> Unit log sink that writes each string to the logger only while the SDK config's
 * library log level is DEBUG.
 */
package com.jy.acc.sdk.utils

import com.jy.acc.sdk.JYAccSDK

class DebugLogLambda(private val logger: AccLogger) : (String) -> Unit {
    override fun invoke(str: String) {
        val sdk =
            synchronized(JYAccSDK.Companion) {
                JYAccSDK.instance
            }

        val libraryLogLevel = sdk?.curAccConfig?.accLibraryLogLevel
        if (libraryLogLevel == JyAccConfig.JyAccLibraryLogLevel.DEBUG) {
            logger.writeLog(str, true)
        }
    }
}
