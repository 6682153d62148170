/*
 * Extracts the shared ZIP data into a folder under the amiibo directory. The folder is named after
 * the buffered file name with ".zip" removed. Names that are not a single plain path segment are
 * skipped.
 */
package ui.nfc.sharefile

import java.io.File

/**
 * 将 `NfcFileUtils.shareFilePath` 处的 ZIP 数据导入到 `NfcFileUtils.amiiboFileDirPath`
 * 下的同名文件夹（去掉 `.zip` 后缀）。
 */
internal object ExtractZipAction : () -> Unit {
    override fun invoke() {
        val utils = NfcFileUtils
        // replace removes every ".zip" in the name, not only the suffix, so "a.zip.zip" becomes
        // "a".
        val dirName = utils.fileNameBuffer.replace(".zip", "")
        if (!isPlainFileName(dirName)) {
            return
        }
        utils.inputZipDataToLocal(
            utils.shareFilePath,
            "${utils.amiiboFileDirPath}${File.separator}$dirName"
        )
    }
}

/**
 * Rejects "." and "..", and any name containing a separator; for example "x/../y" has name "y",
 * which differs from the input.
 */
private fun isPlainFileName(name: String): Boolean =
    name != "." && name != ".." && File(name).name == name
