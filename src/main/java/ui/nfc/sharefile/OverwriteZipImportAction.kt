/*
 * Replaces a directory's contents with an unzipped archive. It empties targetDirFile, then has
 * NfcFileUtils.fileUnzip extract sourceFile into it, and does the follow-up work in the completion
 * callback. The callback shows a success toast after a delay, posts an InputNfcDataSuccess event
 * tagged as zip, opens FileManagerActivity and then FileManagerSecondActivity at targetDir, and
 * stores the import time.
 */
package ui.nfc.sharefile

import android.content.Context

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils

import com.qeeyou.apps.android.onlinetreasure.App

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import ui.nfc.event.InputNfcDataSuccess
import ui.nfc.fileManager.FileManagerActivity
import ui.nfc.fileManager.second.FileManagerSecondActivity

import widget.ToastHelper

import navigation.ActivityNavigator

class OverwriteZipImportAction(
    private val targetDirFile: File,
    private val sourceFile: File,
    private val targetDir: String,
) : () -> Unit {
    override fun invoke() {
        // Clears the existing contents first so old files do not mix with the extracted ones.
        FileUtils.deleteFilesInDir(
            targetDirFile
        )
        NfcFileUtils.fileUnzip(
            sourceFile,
            targetDirFile,
            ActivityUtils.getTopActivity()
        ) {
            // The toast is launched but not awaited, so the event, navigation and timestamp below
            // do not wait for its 500 ms delay.
            MainScope().launch {
                withContext(
                    Dispatchers.Main
                ) {
                    delay(
                        500L
                    )
                    val context: Context = App.getContext()
                    ToastHelper.getInstance().showShadeToast(
                        context,
                        "导入成功！",
                        2
                    )
                }
            }
            EventBus.getDefault().post(
                InputNfcDataSuccess(
                    targetDir,
                    NfcFileUtils.typeZip
                )
            )
            // There are two starts in a row: FileManagerActivity first, then
            // FileManagerSecondActivity at targetDir. Each uses whichever Activity is topmost at
            // the moment it runs.
            ActivityNavigator.from(
                ActivityUtils.getTopActivity()
            ).target(
                FileManagerActivity::class.java
            ).start()
            ActivityNavigator.from(
                ActivityUtils.getTopActivity()
            ).target(
                FileManagerSecondActivity::class.java
            ).putExtra(
                "path",
                targetDir
            ).start()
            NfcFileUtils.saveImportTime(
                targetDir,
                System.currentTimeMillis()
            )
        }
    }
}
