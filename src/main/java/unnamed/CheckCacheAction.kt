/*
 * Runs one deploy step: it stops if a newer deploy has replaced this one and fails if the file
 * metadata is missing. Otherwise it finishes at once when a manifest is cached for the file's md5,
 * and hands the file to download and deploy when none is.
 */
package unnamed

class CheckCacheAction(
    private val manager: RefineManager,
    private val requestId: Int,
    private val serial: Long,
    private val startTime: Long,
    private val fileEntry: Metadata?
) : () -> Unit {
    override fun invoke() {
        // This is checked first, so a superseded request ends before any cache lookup.
        if (!manager.isDeployCurrent(requestId, serial, "tool")) {
            RefineManager.logInfo(requestId, "deploy.superseded", "serial=$serial")
            manager.finishDeploy(requestId, false, startTime)
            return
        }
        val file = fileEntry?.file
        if (file == null) {
            RefineManager.logError(requestId, "check.metadata", "missing or invalid file metadata")
            manager.finishDeploy(requestId, false, startTime)
            return
        }
        if (manager.resolveManifest(requestId, file.md5) != null) {
            RefineManager.logInfo(requestId, "check.cache", "hit md5=${file.md5}")
            manager.finishDeploy(requestId, true, startTime)
        } else {
            RefineManager.logInfo(requestId, "check.cache", "miss md5=${file.md5}")
            manager.downloadAndDeploy(requestId, file, startTime)
        }
    }
}
