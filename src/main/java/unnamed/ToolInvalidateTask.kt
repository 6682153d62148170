package unnamed

import functions.NoArgFunction
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

class ToolInvalidateTask(
    private val finished: AtomicBoolean,
    private val toolHolder: RefineManager,
    private val resultHolder: Ref.ObjectRef<Runnable>,
    private val errorRef: AtomicReference<StateHolder?>,
    private val retryCount: Int,
    private val timeoutMillis: Long,
    private val toolFile: File,
    private val cancelled: AtomicBoolean,
    private val toolDir: File,
    private val toolConfig: FileInfo
) : NoArgFunction<Any> {
    /**
     * Each field goes to the finishDownload parameter at the same position (retryCount is the game
     * id, timeoutMillis the epoch). The download always ends as failed.
     */
    override fun invoke(): Unit = RefineManager.finishDownload(
        done = finished,
        manager = toolHolder,
        timeout = resultHolder,
        downloadCall = errorRef,
        gameId = retryCount,
        epoch = timeoutMillis,
        downloadFolder = toolFile,
        oversized = cancelled,
        zipFile = toolDir,
        info = toolConfig,
        success = false,
        error = "tool invalidated",
    )
}
