/*
 * Handles the callbacks of an unzip into collectionDir and tidies what was extracted. Progress,
 * storage and failure callbacks log, then post UI work through a new MainScope, which runs it on
 * the main thread; a failed unzip also deletes the directory. On success, if no .bin file exists
 * anywhere under the directory, the directory is deleted. Otherwise other file types are deleted,
 * same-named files are cut to one copy, subdirectory contents are moved up to the root, and
 * success is invoked. zipSuccessDone then runs on the dialog in both success branches.
 */
package ui.nfc.sharefile

import android.content.Context
import functions.NoArgFunction
import com.blankj.utilcode.util.FileUtils
import java.io.File
import java.io.FileFilter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ui.nfc.dialog.ImportProgressDialog
import utils.AppUtils

/**
 * collectionDir is the directory scanned on success, and it is the one deleted on failure or when
 * no .bin is found.
 */
class FileUnzipListener(
    private val collectionDir: File,
    private val success: NoArgFunction<Unit>,
    private val context: Context,
    private val importProgressDialog: ImportProgressDialog
) : ZipListener {
    override fun storageFailed(size: Long) {
        AppUtils.log("NfcFileUtils storageFailed $size")
        MainScope().launch {
            showStorageFailed(importProgressDialog)
        }
    }

    override fun zipFail() {
        AppUtils.log("NfcFileUtils zipFail")
        MainScope().launch {
            showZipFailed(context)
        }
        // FileUtils.delete removes the directory together with its contents, and its result is
        // not checked here.
        FileUtils.delete(collectionDir)
        MainScope().launch {
            // Inside these launches, a call with arguments resolves to the top-level function of
            // that name, not to this listener's no-argument override.
            zipFail(importProgressDialog)
        }
    }

    override fun zipProgress(progress: Int) {
        AppUtils.log("NfcFileUtils zipProgress $progress")
        MainScope().launch {
            zipProgress(importProgressDialog, progress)
        }
    }

    override fun zipStart() {
        AppUtils.log("NfcFileUtils zipStart")
    }

    override fun zipSuccess() {
        AppUtils.log("NfcFileUtils zipSuccess")
        // The search is recursive (true), so a .bin inside any subdirectory counts.
        val binFiles = FileUtils.listFilesInDirWithFilter(
            collectionDir,
            FileFilter { it?.name?.endsWith(NfcFileUtils.typeBin) == true },
            true
        )
        // With no .bin at all, the directory is removed and success is never invoked.
        if (binFiles.isEmpty()) {
            FileUtils.delete(collectionDir)
            MainScope().launch {
                zipSuccess(context)
            }
        } else {
            val files = FileUtils.listFilesInDir(collectionDir, true)

            //文件根目录重复文件,保留一个,其他的删除
            val duplicateNameList = arrayListOf<List<File>>()
            files.forEach { outerFile ->
                if (outerFile.isFile) {
                    // The timestamp is set before the type check, so files deleted a few lines
                    // below are touched too.
                    outerFile.setLastModified(System.currentTimeMillis())
                    if (outerFile.name.endsWith(NfcFileUtils.typeBin) || outerFile.name.endsWith(NfcFileUtils.typePng) || outerFile.name.endsWith(
                            NfcFileUtils.typeJpg
                        )
                    ) {
                        val duplicateList = files.filter { innerFile ->
                            innerFile.name == outerFile.name
                        }
                        //有重复的
                        if (duplicateList.size > 1) {
                            // This check stops the same group from being added again when the loop
                            // reaches the group's second member.
                            var contains = false
                            duplicateNameList.forEach {
                                if (it.any { innerFile -> innerFile.name == outerFile.name }) {
                                    contains = true
                                }
                            }
                            if (!contains) {
                                duplicateNameList.add(duplicateList)
                            }
                        }
                    } else {
                        // Files that are not .bin, .png or .jpg go to FileUtils.delete.
                        FileUtils.delete(outerFile)
                    }
                }
            }
            if (duplicateNameList.isNotEmpty()) {
                duplicateNameList.forEach {
                    it.forEachIndexed { index, file ->
                        if (index != 0) {
                            FileUtils.delete(file)
                        }
                    }
                }
            }
            //子目录中的文件移到根目录,再删除子目录
            val final = FileUtils.listFilesInDir(collectionDir, true)
            final.forEach { file ->
                if (file.isDirectory) {
                    val list =
                        FileUtils.listFilesInDir(file.path, true)
                    list.forEach {
                        // Each target is the root plus the file's bare name, which is why
                        // same-named copies were reduced to one first.
                        FileUtils.move(it.path, collectionDir.path + File.separator + it.name)
                    }
                    FileUtils.delete(file)
                }
            }
            success.invoke()
        }
        MainScope().launch {
            zipSuccessDone(importProgressDialog)
        }
    }
}
