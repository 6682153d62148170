/*
 * Runs the steps that follow a finished zip import. It shows a success toast, posts an
 * InputNfcDataSuccess event tagged as zip for targetDir, opens FileManagerActivity and then
 * FileManagerSecondActivity at targetDir, and records the import time. It repeats the callback
 * work of OverwriteZipImportAction, but with no toast delay and no clearing or unzipping.
 */
package ui.nfc.sharefile

import android.content.Context

import com.blankj.utilcode.util.ActivityUtils

import com.qeeyou.apps.android.onlinetreasure.App

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import ui.nfc.event.InputNfcDataSuccess
import ui.nfc.fileManager.FileManagerActivity
import ui.nfc.fileManager.second.FileManagerSecondActivity

import widget.ToastHelper

import navigation.ActivityNavigator

class ZipImportSuccessAction(
    private val targetDir: String,
) : () -> Unit {
    override fun invoke() {
        // The toast is launched but not awaited, so the event and navigation below can run before
        // it shows.
        MainScope().launch {
            withContext(
                Dispatchers.Main
            ) {
                val context: Context = App.getContext()
                ToastHelper.getInstance().showShadeToast(context, "导入成功！", 2)
            }
        }
        EventBus.getDefault().post(
            InputNfcDataSuccess(
                targetDir,
                NfcFileUtils.typeZip
            )
        )
        ActivityNavigator.from(
            ActivityUtils.getTopActivity()
        ).target(
            FileManagerActivity::class.java
        ).start()
        // The second screen starts after the first and uses whichever Activity is topmost at that
        // time.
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
