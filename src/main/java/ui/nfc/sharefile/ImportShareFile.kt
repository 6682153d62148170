/*
 * Moves a shared file into the share directory under its buffered name. It then opens the
 * collection picker, passing the path, the file type and the import mode as extras. It stops
 * silently if the name is not a plain segment or the rename fails.
 */
package ui.nfc.sharefile

import com.blankj.utilcode.util.ActivityUtils
import java.io.File
import navigation.ActivityNavigator
import ui.nfc.selectCollection.PSelectCollection
import ui.nfc.selectCollection.SelectCollectionActivity

/**
 * 将分享文件重命名到分享目录后，跳转到 [SelectCollectionActivity] 让用户把文件导入到收藏。
 */
internal fun importShareFile(shareFile: File) {
    val utils = NfcFileUtils
    val sep = File.separator
    // Keeps the renamed file from landing outside the share directory.
    if (!isPlainFileName(utils.fileNameBuffer)) {
        return
    }

    val target = File("${utils.shareFileDirPath}$sep${utils.fileNameBuffer}")
    // renameTo reports failure by returning false, for example across file systems; the picker is
    // not opened then.
    if (!shareFile.renameTo(target)) {
        return
    }
    target.setLastModified(System.currentTimeMillis())

    // The path extra is rebuilt from the same buffers, so it matches the target's path.
    ActivityNavigator.from(ActivityUtils.getTopActivity())
        .target(SelectCollectionActivity::class.java)
        .extra("filePath", "${utils.shareFileDirPath}$sep${utils.fileNameBuffer}")
        .extra("fileType", utils.fileTypeBuffer)
        .extra("type", PSelectCollection.importFile)
        .start()
}

private fun isPlainFileName(name: String): Boolean =
    name != "." && name != ".." && File(name).name == name
