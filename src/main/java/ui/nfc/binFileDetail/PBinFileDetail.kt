/*
 * Deletes one stored NFC bin file, or writes it to the currently bound device over MQTT. Both
 * actions read filePath, and writing also sends textDirName, so the caller sets these fields
 * before calling either method. Writing is a chain of three requests on the same topic, each sent
 * from the previous reply's callback: a dump query, then a clean, then an add that carries the
 * Base64 file content. Each reply handler moves to the main thread before it touches dialogs or
 * toasts.
 */
package ui.nfc.binFileDetail

import android.app.Activity
import com.android.puy.puymvpjava.mvp.g_2
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.rxlife.coroutine.RxLifeScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mqtt.DeviceManager
import mqtt.MqttCallBack
import mqtt.MqttDataProcessing
import org.greenrobot.eventbus.EventBus
import ui.nfc.dialog.OpenNfcSwitchDialog
import ui.nfc.dialog.WriteDataDialog
import ui.nfc.event.LastWrittenEvent
import ui.nfc.event.RefreshFileEvent
import ui.nfc.model.NfcSetMode
import ui.nfc.model.NfcSetModel
import ui.nfc.model.NfcSetModeResult
import ui.nfc.model.NfcSetModelResult
import ui.nfc.sharefile.NfcFileUtils
import utils.AppUtils
import utils.CommonDialog
import utils.ViewUtils
import widget.IOSAlertDialog
import widget.ToastHelper

/**
 * Holds the selected file's path and directory name and runs the delete and write actions on them.
 * It keeps no other state, so every call to writeData starts a fresh request chain.
 */
class PBinFileDetail : g_2<VBinFileDetail>() {

    /**
     * Path of the bin file both methods work on. It stays empty until the caller sets it, and
     * neither method checks it before use.
     */
    var filePath = ""
    /**
     * Passed as the name of the NfcSetModel in the add request. writeData sends whatever value is
     * here, including an empty one.
     */
    var textDirName = ""



    /**
     * Removes the file at filePath. On success it tells the rest of the app and closes the screen;
     * on failure it only shows a toast.
     */
    fun deleteFile(context: Activity) {
        if (FileUtils.delete(filePath)) {
            ToastHelper.getInstance().showShadeToast(context, "删除成功！", 2)
            // Posted before finish(), so subscribers to RefreshFileEvent hear about the removal
            // before this activity goes away.
            EventBus.getDefault().post(RefreshFileEvent())
            context.finish()
        } else {
            // The screen stays open on failure, so the user can try again.
            ToastHelper.getInstance().showShadeToast(context, "删除失败！", 2)
        }
    }

    /**
     * Checks for a bound device, a live connection and firmware support, in that order. It then
     * runs the dump, clean and add request chain, showing a loading dialog and then a
     * write-progress dialog along the way.
     */
    fun writeData(context: Activity) {
        // The tap is reported before any check, so rejected attempts are counted too.
        AppUtils.helpers.reportEvent(context, "writeBTN_NFC_tap")
        // With no bound device, a blocking dialog is shown and nothing is sent.
        if (!DeviceManager.hasBindDevices() ){
            IOSAlertDialog(context).build().reset()
                .setCancelable(false)
                .setTitle("请绑定联机宝X1 PRO\n后继续")
                .setPositiveButton("确定") { }
                .show()
            return
        }
        // The current device must be reachable. Otherwise the same kind of blocking dialog is
        // shown and the method returns before any request goes out.
        if (!DeviceManager.isLjbConnected(context, DeviceManager.getCurLjbDeviceBean(), false))  {
            IOSAlertDialog(context).build().reset()
                .setCancelable(false)
                .setTitle("当前联机宝已断开网络，请检查网络连接")
                .setPositiveButton("确定") { }
                .show()
            return
        }

        // The first lambda is empty, so that outcome does nothing here. All of the write logic
        // lives in the second lambda.
        DeviceManager.checkFirmwareHighOrLowVerStateThenShowDialog(
            "nfc_support",
            DeviceManager.getCurLjbDeviceBean(),
            {},
            {
                val file = File(filePath)
                // The size is read here but only checked after the dump reply arrives, so an
                // oversized file still triggers the first request.
                val fileSize = FileUtils.getFileLength(file.absolutePath)


                // This loading dialog covers the dump query and is dismissed as soon as that reply
                // arrives, whether it succeeded or not.
                ViewUtils.showLoadingDialog(context, 0L, null)
               // Query the NFC switch state first, then clean the device data and write the bin file
               DeviceManager.getCurLjbDeviceBean()?.sendMessage(
                   MqttDataProcessing.MqttTopicEnum.TOPIC_NFC_WRITE_SET.topic,
                   false,
                   3,
                   Gson().toJson(NfcSetMode("dump")),
                   false,
                   null,
                   object :
                       MqttCallBack {
                       // Reply to the dump query. It picks one of three outcomes: prompt to switch
                       // NFC on, reject the size, or go on with clean and add.
                       override fun result(success: Boolean, result: String?) {
                           AppUtils.helpers.logLongMessage("获取nfc开关状态 $success $result")
                           // The dismissal is posted to the UI thread because this callback
                           // changes dialogs directly.
                           context.runOnUiThread {
                               ViewUtils.dismissLoadingDialog()
                           }
                           if (success) {
                               val nfcSetModelResult =
                                   Gson().fromJson(
                                       result,
                                       NfcSetModelResult::class.java
                                   )

                               // Both conditions must hold to show the switch prompt. For example,
                               // act "dump" with wifi_close 1 falls through to the size check, and
                               // so does any other act value.
                               if (nfcSetModelResult.act == "dump" &&
                                   nfcSetModelResult.wifi_close == 0
                               ) {
                                   context.runOnUiThread {
                                       CommonDialog.show(
                                           OpenNfcSwitchDialog(
                                               context
                                           )
                                       )
                                   }
                               } else if (fileSize > 2048L) {
                                   // The limit is strict: a 2048-byte file goes on to be written,
                                   // while a 2049-byte file gets this dialog and nothing more is
                                   // sent.
                                   context.runOnUiThread {
                                       IOSAlertDialog(context).build().reset()
                                           .setCancelable(false)
                                           .setTitle("写入的bin文件不能超过2KB")
                                           .setPositiveButton("确定") { }
                                           .show()
                                   }
                               } else context.runOnUiThread {
                                   // This progress dialog stays up until the add reply, or a
                                   // failed clean reply, dismisses it. On every outcome below,
                                   // this one instance is the one closed.
                                   val writeDataDialog =
                                       WriteDataDialog.show(
                                           context
                                       )

                                   val name = file.name
                                   // The whole file is read and Base64-encoded here on the UI
                                   // thread, before the clean request is sent.
                                   val encodeBase64 =
                                       NfcFileUtils.encodeBase64File(filePath)

                                   // The add request is built now, but it is sent only after the
                                   // clean reply confirms success. The closures below capture it.
                                   val nfcSetModel = NfcSetModel().apply {
                                       this.name = textDirName
                                       this.act = "add"
                                       this.list = listOf(
                                           NfcSetModel.NfcBinFile(
                                               name,
                                               encodeBase64
                                           )
                                       )
                                   }

                                   // The clean request goes first, so the add only runs once the
                                   // device has confirmed the clean.
                                   val cleanData = NfcSetMode("clean")

                                   AppUtils.helpers.logLongMessage("writeData nfcSetModel:$nfcSetModel")
                                   DeviceManager.getCurLjbDeviceBean()
                                       ?.sendMessage(
                                           MqttDataProcessing.MqttTopicEnum.TOPIC_NFC_WRITE_SET.topic,
                                           false,
                                           3,
                                           Gson().toJson(cleanData),
                                           false,
                                           null,
                                           object :
                                               MqttCallBack {
                                               override fun result(
                                                   success: Boolean,
                                                   result: String?
                                               ) {
                                                   // RxLifeScope runs the handler on the main
                                                   // dispatcher. If parsing or UI code throws, the
                                                   // second lambda only logs the message, and the
                                                   // progress dialog is left as it is.
                                                   RxLifeScope().launch({
                                                       withContext(
                                                           Dispatchers.Main
                                                       ) {
                                                           ViewUtils.dismissLoadingDialog()

                                                           if (success) {
                                                               AppUtils.helpers.logLongMessage(
                                                                   "nfc cleanData success:$result"
                                                               )
                                                               val cleanModelResult =
                                                                   Gson().fromJson(
                                                                       result,
                                                                       NfcSetModeResult::class.java
                                                                   )

                                                               // Both fields must match. For example, ret 0 with
                                                               // act "dump" is treated as a failure and ends the
                                                               // chain with a toast.
                                                               if (cleanModelResult.ret == 0 && cleanModelResult.act == "clean") {

                                                                   // The third and last request carries the file
                                                                   // content built above. Its reply decides whether the
                                                                   // write succeeded.
                                                                   DeviceManager.getCurLjbDeviceBean()
                                                                       ?.sendMessage(
                                                                           MqttDataProcessing.MqttTopicEnum.TOPIC_NFC_WRITE_SET.topic,
                                                                           false,
                                                                           3,
                                                                           Gson().toJson(
                                                                               nfcSetModel
                                                                           ),
                                                                           false,
                                                                           null,
                                                                           object :
                                                                               MqttCallBack {
                                                                               override fun result(
                                                                                   success: Boolean,
                                                                                   result: String?
                                                                               ) {
                                                                                   // Same pattern as the clean reply: the handler runs
                                                                                   // on the main dispatcher, and any exception is only
                                                                                   // logged.
                                                                                   RxLifeScope().launch({
                                                                                       withContext(
                                                                                           Dispatchers.Main
                                                                                       ) {
                                                                                           if (success) {
                                                                                               AppUtils.helpers.logLongMessage(
                                                                                                   "nfc writeData success:$result"
                                                                                               )
                                                                                               val modelResult =
                                                                                                   Gson().fromJson(
                                                                                                       result,
                                                                                                       NfcSetModelResult::class.java
                                                                                                   )
                                                                                               // Success needs ret 0 and act "add". Anything else,
                                                                                               // such as ret 1, shows the failure toast instead.
                                                                                               if (modelResult.ret == 0 && modelResult.act == "add") {
                                                                                                   writeDataDialog.dismiss()
                                                                                                   ToastHelper.getInstance()
                                                                                                       .showShadeToast(
                                                                                                           context,
                                                                                                           "写入成功！",
                                                                                                           2
                                                                                                       )
                                                                                                   // LastWrittenEvent is posted only after the device
                                                                                                   // confirms the add, so subscribers never see it for
                                                                                                   // a failed or rejected write.
                                                                                                   EventBus.getDefault()
                                                                                                       .post(
                                                                                                           LastWrittenEvent()
                                                                                                       )
                                                                                               } else {
                                                                                                   writeDataDialog.dismiss()
                                                                                                   ToastHelper.getInstance()
                                                                                                       .showShadeToast(
                                                                                                           context,
                                                                                                           "写入失败！",
                                                                                                           2
                                                                                                       )
                                                                                               }
                                                                                           } else {
                                                                                               // When the add reply itself reports failure, no
                                                                                               // toast is shown; the handler only logs it and
                                                                                               // closes the progress dialog.
                                                                                               AppUtils.helpers.logLongMessage(
                                                                                                   "nfc writeData fail:"
                                                                                               )
                                                                                               writeDataDialog.dismiss()
                                                                                           }
                                                                                       }
                                                                                   }, {
                                                                                       AppUtils.helpers.logLongMessage(
                                                                                           it.message
                                                                                       )
                                                                                   }, {}, {})
                                                                               }
                                                                           })
                                                               } else {
                                                                   // A clean reply that does not match ends the chain
                                                                   // here, so the add request is never sent.
                                                                   writeDataDialog.dismiss()
                                                                   ToastHelper.getInstance()
                                                                       .showShadeToast(
                                                                           context,
                                                                           "写入失败！",
                                                                           2
                                                                       )
                                                               }
                                                           } else {
                                                               // When the clean reply reports failure, the handler
                                                               // logs it and closes the dialog without a toast,
                                                               // just like the add failure branch.
                                                               AppUtils.helpers.logLongMessage(
                                                                   "nfc cleanData fail:"
                                                               )
                                                               writeDataDialog.dismiss()
                                                           }
                                                       }
                                                   }, {
                                                       // Exceptions in the clean handler are only logged.
                                                       // This leaves the progress dialog open if the
                                                       // failure happened before its dismiss call.
                                                       AppUtils.helpers.logLongMessage(it.message)
                                                   }, {}, {})
                                               }
                                           })
                               }
                           } else {
                               // If the dump query fails, the same disconnected-network dialog as
                               // the earlier check is shown, and the clean and add requests are
                               // never sent.
                               context.runOnUiThread {
                                   ViewUtils.dismissLoadingDialog()
                                   IOSAlertDialog(context).build().reset()
                                       .setCancelable(false)
                                       .setTitle("当前联机宝已断开网络，请检查网络连接")
                                       .setPositiveButton("确定") { }
                                       .show()
                               }
                           }
                       }
                   })

            })
    }

}
