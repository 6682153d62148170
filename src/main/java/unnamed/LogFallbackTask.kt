/*
 * Moves the pending in-memory log lines of logger into a text file in the app cache directory. It
 * first clears stored log files when there are too many. It then needs an SDK instance with an
 * application and a config whose isLogCanUpload is true. Each outcome is reported only by println,
 * and only when isDebug is on. Any exception is caught and swallowed.
 */
package unnamed

import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.utils.AccLogManager
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter

class LogFallbackTask(
    val logger: AccLogManager
) : FunctionTypes.NoArgFunction {

    override fun invoke() {

        try {

            val existingLogs = AccLogManager.getLogFileList()

            // Five or more existing log files trigger clearLogFiles before anything is written. A
            // null list skips this step.
            if (existingLogs != null && existingLogs.size >= 5) {
                logger.clearLogFiles("onceAccLogFallIntoStorage")
            }


            // Reads the instance while holding the JYAccSDK monitor.
            val instance = synchronized(JYAccSDK) { JYAccSDK.instance }
            if (instance?.application != null) {

                val cfg = JYAccSDK.peekInstance()?.curAccConfig

                // A null config counts as upload off.
                if (cfg?.isLogCanUpload == true) {


                    // Flushes before the queue is drained.
                    logger.flushLogs()

                    // Copying and clearing happen under queueLock as one step, so no line is both
                    // written now and kept for a later pass. The finally block releases the lock
                    // even if the copy throws.
                    logger.queueLock.lock()

                    val curAccLogList = try {
                        val copy = ArrayList(logger.logQueue)
                        logger.logQueue.clear()
                        copy
                    } finally {
                        logger.queueLock.unlock()
                    }


                    if (curAccLogList.isEmpty()) {

                        val cfg = JYAccSDK.peekInstance()?.curAccConfig

                        if (cfg?.isDebug == true) {
                            println("=======onceAccLogFallIntoStorage====>curAccLogList is empty")
                        }

                    } else {


                        // The name combines the stripped prefix, the device UUID and the current
                        // sync time string. A missing SDK instance or application here throws, and
                        // the outer catch handles it.
                        val logFile = File(
                            "${JYAccSDK.peekInstance()!!.application!!.cacheDir}${File.separator}${
                                "@AccSdkLog@".replace("@", "")
                            }_${
                                JYAccSDK.peekInstance()?.getDeviceUuid()
                            }_${
                                JYAccSDK.peekInstance()?.curSyncDateTimeStr()
                            }.txt"
                        )


                        var writer: BufferedWriter? = null

                        try {

                            // Deleting first means the file holds only this batch.
                            if (logFile.exists()) {
                                logFile.delete()
                            }

                            writer = BufferedWriter(FileWriter(logFile))

                            // Each line is prefixed with the sync time in parentheses, and that
                            // time is read again for every line.
                            curAccLogList.forEach { line ->
                                writer.write("(${JYAccSDK.peekInstance()?.curSyncDateTimeStr()})$line")
                                writer.newLine()
                            }

                            writer.flush()

                            val cfg = JYAccSDK.peekInstance()?.curAccConfig

                            if (cfg?.isDebug == true) {
                                println(
                                    "=======onceAccLogFallIntoStorage====>curAccLogList once save success"
                                )
                            }

                        } catch (e: Exception) {

                            val cfg = JYAccSDK.peekInstance()?.curAccConfig

                            if (cfg?.isDebug == true) {
                                println(
                                    "=======onceAccLogFallIntoStorage====>存储日志异常:${
                                        e.message ?: e.toString()
                                    }"
                                )
                            }

                        } finally {


                            try {
                                // Closing happens whether or not the write succeeded. A failure to
                                // close is only printed.
                                writer?.close()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }

                    }

                } else {

                    val cfg = JYAccSDK.peekInstance()?.curAccConfig

                    if (cfg?.isDebug == true) {
                        println(
                            "=======onceAccLogFallIntoStorage====>upload switch is off"
                        )
                    }

                }

            } else {

                val cfg = JYAccSDK.peekInstance()?.curAccConfig

                if (cfg?.isDebug == true) {
                    println("=======onceAccLogFallIntoStorage====>application is null")
                }

            }

        } catch (e: Exception) {

            val cfg = JYAccSDK.peekInstance()?.curAccConfig

            if (cfg?.isDebug == true) {
                println(
                    "=======onceAccLogFallIntoStorage====>exception:${
                        e.message ?: e.toString()
                    }"
                )
            }

        }
    }
}
