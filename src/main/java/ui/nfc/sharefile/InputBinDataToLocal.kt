/*
 * Copies a chosen .bin file into local storage on the IO dispatcher and reports the outcome. On
 * failure, an error dialog is shown and the source is kept. On success, the source is deleted, a
 * toast is shown and an InputNfcDataSuccess event is posted. FileManagerActivity is then opened at
 * the new path, and the import time is saved for targetDir.
 */
package ui.nfc.sharefile

import android.app.Activity
import com.blankj.utilcode.util.FileUtils
import com.qeeyou.apps.android.onlinetreasure.App
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import navigation.ActivityNavigator
import org.greenrobot.eventbus.EventBus
import ui.nfc.event.InputNfcDataSuccess
import ui.nfc.fileManager.FileManagerActivity
import utils.AppUtils
import widget.IOSAlertDialog
import widget.ToastHelper

/**
 * 导入bin文件到本地
 */
suspend fun importBinFile(sourceFile: File, targetFile: File, context: Activity, targetDir: String) {
    withContext(Dispatchers.IO) {
        val copied = FileUtils.copy(sourceFile, targetFile)
        AppUtils.log("NfcFileUtils copyFile:$copied")
        if (!copied) {
            withContext(Dispatchers.Main) {
                showImportErrorDialog(context)
            }
        } else {
            // The source is removed only after a successful copy, and the result of the delete is
            // not checked.
            FileUtils.delete(sourceFile)
            withContext(Dispatchers.Main) {
                showImportSuccessToast()
            }
            // Posting the event and starting the activity run on the IO dispatcher, after the
            // toast has been shown.
            EventBus.getDefault().post(
                InputNfcDataSuccess(
                    targetFile.path,
                    NfcFileUtils.typeBin
                )
            )
            ActivityNavigator.application(context).target(FileManagerActivity::class.java)
                .putExtra(
                    "jumpPath",
                    targetFile.path
                )
                .start()
            //保存导入时间
            NfcFileUtils.saveImportTime(targetDir, System.currentTimeMillis())

        }
    }
}

internal fun showImportErrorDialog(context: Activity) {
    IOSAlertDialog(context).build().reset().setCancelable(false)
        .setTitle("发生异常，请重新导入")
        .setPositiveButton("确定") { }
        .show()
}

internal fun showImportSuccessToast() {
    // This uses the application context, so no activity is needed.
    ToastHelper.getInstance().showShadeToast(
        App.getContext(),
        "导入成功！",
        2
    )
}
