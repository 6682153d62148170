package ui.nfc.sharefile

import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 分享文件弹窗中导入文件的回调：启动协程执行 [importShareFile]
 * （重命名文件 → 跳转 SelectCollectionActivity）。
 *
 * @property shareFile 要导入的 [File] 引用（由弹窗展示时捕获）
 */
internal class ImportShareFileAction(private val shareFile: File) : () -> Unit {
    override fun invoke() {
        // Each click passes a fresh MainScope with importShareFile as the block.
        MainScope().launch(block = {
            importShareFile(shareFile)
        })
    }
}
