package unnamed

import com.jy.acc.sdk.utils.AccLogger

/**
 * Records an exception the engine caught and carried on from, in the SDK log.
 */
object ExceptionReporter {
    @JvmStatic
    fun report(e: Throwable?) {
        if (e == null) return
        AccLogger.instance.writeLog("=====exception====>${e.javaClass.name}:${e.message}\n${e.stackTraceToString()}", false)
    }
}

/** The split-flow parser's name for it. */
typealias CrashReporter = ExceptionReporter
