package ui.nfc.selectCollection

import android.app.Activity
import com.android.puy.puymvpjava.mvp.BasePresenter
import com.blankj.utilcode.util.FileUtils
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import ui.nfc.dialog.FileSameDialog
import ui.nfc.event.MoveFileEvent
import ui.nfc.selectCollection.bean.SelectFileBean
import ui.nfc.sharefile.NfcFileUtils
import ui.nfc.sharefile.importBinFile
import widget.ToastHelper

/**
 * Presenter for choosing a collection: either the target of a shared bin file (importFile) or the
 * target of a move from FileManagerSecondActivity (moveFile).
 */
class PSelectCollection : BasePresenter<VSelectCollection>() {

    // importFile or moveFile, from the "type" extra
    var type = importFile

    // the shared file waiting to be imported
    var filePath = ""

    // in move mode, the name of the collection the files come from
    var currentDirName = ""

    // the collection chosen in the list
    var selectDirPath = ""

    fun createDefaultCollection() {
        val defaultDir = File(NfcFileUtils.amiiboDefaultDirPath)
        if (!defaultDir.exists()) {
            defaultDir.mkdirs()
        }
    }

    /**
     * In import mode the default collection starts selected, so the import button works at once.
     */
    fun getFileData(): MutableList<SelectFileBean> {
        val list = collectionList()
        if (type != moveFile) {
            list.firstOrNull { it.name == NfcFileUtils.defaultDirName }?.isSelect = true
        }
        return list
    }

    /**
     * The move itself is done by FileManagerSecondActivity, which holds the selection.
     */
    fun moveFile(context: Activity, path: String) {
        EventBus.getDefault().post(MoveFileEvent(path))
        context.finish()
    }

    fun inputData(context: Activity) {
        if (selectDirPath.isEmpty()) {
            ToastHelper.getInstance().showToast(context, "请选择合集", 2)
            return
        }
        val sourceFile = File(filePath)
        if (filePath.isEmpty() || !sourceFile.exists()) {
            ToastHelper.getInstance().showToast(context, "文件不存在，请重新分享", 2)
            return
        }
        // The shared copy is named after the buffered name, which may lack the extension; the
        // file lists only show names holding ".bin".
        val name = if (sourceFile.name.endsWith(NfcFileUtils.typeBin)) sourceFile.name
        else sourceFile.name + NfcFileUtils.typeBin
        val targetDir = selectDirPath
        val targetFile = File(targetDir, name)
        if (targetFile.exists()) {
            FileSameDialog.show(context, NfcFileUtils.typeBin, {}) {
                MainScope().launch { importBinFile(sourceFile, targetFile, context, targetDir) }
            }
        } else {
            MainScope().launch { importBinFile(sourceFile, targetFile, context, targetDir) }
        }
    }

    companion object {
        const val importFile = "importFile"
        const val moveFile = "moveFile"

        /**
         * The collections under the amiibo directory: the default one first, then the most
         * recently imported.
         */
        fun collectionList(): MutableList<SelectFileBean> {
            val importTime = NfcFileUtils.getImportTime()
            val dirs = File(NfcFileUtils.amiiboFileDirPath).listFiles { file -> file.isDirectory }
                ?: return ArrayList()
            val list = dirs.map { dir ->
                val binFiles = FileUtils.listFilesInDirWithFilter(
                    dir, { it.name.endsWith(NfcFileUtils.typeBin) }, true
                )
                SelectFileBean(dir.name, dir.path, binFiles.size, false, importTime[dir.path] ?: dir.lastModified())
            }.sortedWith(compareByDescending<SelectFileBean> { it.name == NfcFileUtils.defaultDirName }
                .thenByDescending { it.importTime })
            return list.toMutableList()
        }
    }
}
