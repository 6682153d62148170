package unnamed

import app.acc.domain.UploadMessage
import com.jy.acc.sdk.utils.AccLogger
import java.io.File

/**
 * Result of one log file upload started by AccLogger.uploadLogFile: reports it through
 * curlProcess, gives the sent file back its own name and moves on to the next file.
 */
class UploadCallback(
    private val reportFile: File,
    private val curlProcess: (message: UploadMessage, curTaskFilePath: String?) -> Unit,
    private val logger: AccLogger,
    private val index: Int,
    private val logFileList: List<File>,
    private val taskClientId: String?,
    private val curFile: File
) : ResponseHandler {

    override fun onResponse(response: String?) {
        restoreName()
        curlProcess.invoke(UploadMessage.UploadLogSuccess, curFile.absolutePath)
        logger.uploadLogFile(index + 1, logFileList, taskClientId, curlProcess)
    }

    override fun onError(errorCode: Int, statusCode: Int, errorMsg: String?): Boolean {
        restoreName()
        val uploadMessage = UploadMessage.UploadLogFailure
        uploadMessage.curMsg = "Log upload failed ($errorCode/$statusCode): ${errorMsg ?: ""}"
        curlProcess.invoke(uploadMessage, curFile.absolutePath)
        logger.uploadLogFile(index + 1, logFileList, taskClientId, curlProcess)
        return false
    }

    // A file sent under the task client id prefix is renamed back, so later uploads find it.
    private fun restoreName() {
        if (reportFile != curFile && reportFile.exists() && !curFile.exists()) {
            reportFile.renameTo(curFile)
        }
    }
}
