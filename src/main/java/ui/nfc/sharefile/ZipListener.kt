package ui.nfc.sharefile

/**
 * Callbacks of an unzip run, from start through progress to success or failure. storageFailed
 * gets the number of bytes the unzip needed.
 */
interface ZipListener {
    fun storageFailed(size: Long)
    fun zipFail()
    fun zipProgress(progress: Int)
    fun zipStart()
    fun zipSuccess()
}
