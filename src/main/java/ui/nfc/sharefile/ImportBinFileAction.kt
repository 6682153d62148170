/*
 * Copies a bin file into place on a coroutine started from the main scope. If the copy succeeds,
 * it deletes the source, shows a success toast, posts an InputNfcDataSuccess event tagged as bin,
 * opens FileManagerActivity and records the import time for targetDir. If the copy fails, it shows
 * the error dialog on the main thread and skips all of those steps.
 */
package ui.nfc.sharefile

import android.app.Activity

import com.blankj.utilcode.util.FileUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import ui.nfc.event.InputNfcDataSuccess
import ui.nfc.fileManager.FileManagerActivity

import utils.AppUtils

import navigation.ActivityNavigator

/**
 * Runs the bin import: passes sourceFile and targetFile to FileUtils.copy, then on a true result reports
 * success and opens the file manager at targetFile.
 */
class ImportBinFileAction(
    private val sourceFile: File,
    private val targetFile: File,
    private val context: Activity,
    private val targetDir: String,
) : () -> Unit {
    override fun invoke() {
        // Each call creates a new MainScope, so invoke returns at once while the copy runs in the
        // background.
        MainScope().launch {
            // Copying, notifying and navigating all run on the IO dispatcher
            withContext(
                Dispatchers.IO
            ) {
                val copied = FileUtils.copy(
                    sourceFile,
                    targetFile
                )
                AppUtils.v(
                    "NfcFileUtils copyFile:$copied"
                )
                // return@withContext leaves only the IO block, and the coroutine then ends, so the
                // source file is kept and nothing is posted.
                if (!copied) {
                    withContext(
                        Dispatchers.Main
                    ) {
                        showImportErrorDialog(context)
                    }
                    return@withContext
                }
                // This runs only after a true copy result, and its own result is ignored.
                FileUtils.delete(
                    sourceFile
                )
                withContext(
                    Dispatchers.Main
                ) {
                    showImportSuccessToast()
                }
                // The event is posted from the IO thread and carries the copied file's path, not
                // targetDir.
                EventBus.getDefault().post(
                    InputNfcDataSuccess(
                        targetFile.path,
                        NfcFileUtils.typeBin
                    )
                )
                ActivityNavigator.from(
                    context
                ).target(
                    FileManagerActivity::class.java
                ).putExtra(
                    "jumpPath",
                    targetFile.path
                ).start()
                // The timestamp is keyed by targetDir, not by the copied file's path.
                NfcFileUtils.saveImportTime(
                    targetDir,
                    System.currentTimeMillis()
                )
            }
        }
    }
}
