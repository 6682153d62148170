package ui.nfc.sharefile

import com.blankj.utilcode.util.FileUtils
import java.io.File

/**
 * 分享文件弹窗中删除文件的回调。
 *
 * @property shareFile 要删除的 [File] 引用（由弹窗展示时捕获）
 */
internal class DeleteShareFileAction(private val shareFile: File) : () -> Unit {
    /**
     * Deletes the file captured when the dialog was built, not one rebuilt from the buffers.
     */
    override fun invoke() {
        FileUtils.delete(shareFile)
    }
}
