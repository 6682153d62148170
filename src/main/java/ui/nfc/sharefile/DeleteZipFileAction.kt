package ui.nfc.sharefile

import com.blankj.utilcode.util.FileUtils
import java.io.File

/**
 * ZIP 文件弹窗中删除文件的回调。
 *
 * @property shareFile 要删除的 ZIP [File] 引用（由弹窗展示时捕获）
 */
internal class DeleteZipFileAction(private val shareFile: File) : () -> Unit {
    /**
     * Deletes the ZIP captured when the dialog was built, not one rebuilt from the buffers.
     */
    override fun invoke() {
        FileUtils.delete(shareFile)
    }
}
