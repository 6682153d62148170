package unnamed

import functions.NoArgFunction
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

internal class ToolInvalidateTask(
    private val finished: AtomicBoolean,
    private val toolHolder: RefineManager,
    private val resultHolder: Ref.ObjectRef<Any?>,
    private val errorRef: AtomicReference<Throwable?>,
    private val retryCount: Int,
    private val timeoutMillis: Long,
    private val toolFile: File,
    private val cancelled: AtomicBoolean,
    private val toolDir: File,
    private val toolConfig: FileInfo?
) : NoArgFunction<Any> {
    /**
     * Named arguments map each field to a differently named parameter, for example retryCount to
     * wakeNetwork and timeoutMillis to retryInterval. Keep this mapping when editing. Retry is
     * always off.
     */
    override fun invoke(): Unit = RefineManager.finishDownload(
        finished = finished,
        logRef = toolHolder,
        latch = resultHolder,
        request = errorRef,
        wakeNetwork = retryCount,
        retryInterval = timeoutMillis,
        targetFile = toolFile,
        wakeScreen = cancelled,
        systemTask = toolDir,
        bean = toolConfig,
        needRetry = false,
        reason = "tool invalidated",
    )
}
