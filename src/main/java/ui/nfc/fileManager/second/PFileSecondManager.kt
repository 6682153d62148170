/*
 * Builds the file list for one folder of NFC dump files and moves or deletes the files the user
 * selects. The files getter scans path for bin files, pairs each with an image of the same name,
 * deletes images with no bin, and returns the beans sorted by name. lastWriteRefresh asks the
 * current device over MQTT for its dump list and flags the adapter rows that match it by name and
 * content. delete and moveFile work on the selected beans, and both post RefreshFileEvent so the
 * list can be built again. path must be set before files is read.
 */
package ui.nfc.fileManager.second

import android.content.Context

import com.android.puy.puymvpjava.mvp.BasePresenter
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.rxlife.coroutine.RxLifeScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.File
import java.text.Collator
import java.util.Locale

import mqtt.DeviceManager
import mqtt.MqttCallBack
import mqtt.MqttDataProcessing

import org.greenrobot.eventbus.EventBus

import ui.nfc.dialog.DeleteFileDialog
import ui.nfc.dialog.FileSameDialog
import ui.nfc.event.RefreshFileEvent
import ui.nfc.fileManager.bean.FileBinBean
import ui.nfc.model.NfcSetMode
import ui.nfc.model.NfcSetModelResult
import ui.nfc.sharefile.NfcFileUtils

import utils.AppUtils
import utils.JsonUtil

import widget.ToastHelper

class PFileSecondManager : BasePresenter<VFileSecondManager?>() {
    var path = ""
    var selectAll = false
    var select = false
    /**
     * Bytes are shown as whole B below 1024 and as KB cut down to a whole number below one MiB, so
     * 1536 gives "1KB". MB and GB get one decimal, so 5,000,000 gives "4.8MB". A negative count
     * returns a message string rather than a size.
     */
    private fun byte2FitMemorySize(byteNum: Long): String {
        return when {
            byteNum < 0 -> "shouldn't be less than zero!"
            byteNum < 1024 -> String.format(Locale.getDefault(), "%dB", byteNum.toInt())
            byteNum < 1024 * 1024 -> String.format(
                Locale.getDefault(),
                "%dKB",
                (byteNum.toDouble() / 1024).toInt()
            )
            byteNum < 1024 * 1024 * 1024 -> String.format(
                Locale.getDefault(),
                "%.1fMB",
                byteNum.toDouble() / (1024 * 1024)
            )
            else -> String.format(
                Locale.getDefault(),
                "%.1fGB",
                byteNum.toDouble() / (1024 * 1024 * 1024)
            )
        }
    }

    /**
     * A null file becomes an empty path. A length of -1 means FileUtils could not read it and
     * gives an empty size string.
     */
    private fun getFileSize(file: File?): String {
        val length = FileUtils.getFileLength(file?.absolutePath ?: "")
        return if (length != -1L) {
            byte2FitMemorySize(length)
        } else ""
    }

    /**
     * Each read scans the disk again, searching subfolders too, and deletes image files from disk,
     * so reading this property is not free of side effects. An empty path returns an empty list
     * without touching the disk.
     */
    val files: MutableList<FileBinBean>
        get() {
            if (path.isEmpty()) {
                return ArrayList()
            }
            val beans: MutableList<FileBinBean> = ArrayList()
            // The match uses contains, not endsWith, so the extension text anywhere in a name lets
            // the file through.
            val files1 = FileUtils.listFilesInDirWithFilter(path, { file1: File -> file1.name.contains(NfcFileUtils.typeBin) }, true)
            val imageFiles = FileUtils.listFilesInDirWithFilter(path, { file1: File -> file1.name.contains(NfcFileUtils.typeJpg) || file1.name.contains(NfcFileUtils.typePng) },true)
            if (files1 != null) {
                for (file1 in files1) {
                    var imageFile: File? = null
                    if (imageFiles != null) {
                        for (file in imageFiles) {
                            // A bin file pairs with the image whose name is its own name with the
                            // bin extension swapped for jpg or png; one in the bin's own folder
                            // wins, else the first image found.
                            if (file.name == file1.name.replace(NfcFileUtils.typeBin, NfcFileUtils.typeJpg) || file.name == file1.name.replace(NfcFileUtils.typeBin, NfcFileUtils.typePng)) {
                                if (imageFile == null || file.parent == file1.parent) imageFile = file
                                // An image in the bin's own folder can't be beaten, so the search
                                // stops there. Otherwise it keeps looking and holds the first
                                // match found.
                                if (file.parent == file1.parent) break
                            }
                        }
                    }
                    // The date is the bin's last-modified time as yyyy-MM-dd. An unpaired bin gets
                    // an empty imagePath.
                    beans.add(FileBinBean(file1.path, file1.name, TimeUtils.millis2String(file1.lastModified(), "yyyy-MM-dd"), getFileSize(file1), if (imageFile == null) "" else imageFile.path))
                }
            }
            val listFli = beans.filter {
                it.imagePath.isNotEmpty()
            }
            // Any jpg or png that no bin claimed is deleted here, and this includes images in
            // subfolders of path.
            if (imageFiles != null) {
                for (file in imageFiles) {
                    val isContents = listFli.any { it.imagePath == file.path }
                    if (!isContents) {
                        FileUtils.delete(file)
                    }
                }
            }

            // Collator strength IDENTICAL means names that differ only in case or accents still
            // get a fixed order.
            val collator = Collator.getInstance(Locale.CHINESE)
            collator.strength = Collator.IDENTICAL // 设置比较的强度为IDENTICAL(相同)，按完整的unicode字符值比较。
            beans.sortWith { o1, o2 -> collator.compare(o1.name, o2.name) }
            return beans
        }

    /**
     * Nothing is sent when there is no current device. The reply callback switches to the main
     * thread before it touches the adapter, because it calls notifyItemChanged.
     */
    fun lastWriteRefresh(adapter: BaseQuickAdapter<FileBinBean, BaseViewHolder>?, ) {
        val send = NfcSetMode("dump")
        val ljbDeviceBean = DeviceManager.getCurLjbDeviceBean()
        if (ljbDeviceBean != null) {
            ljbDeviceBean.sendMessage(
                MqttDataProcessing.MqttTopicEnum.TOPIC_NFC_WRITE_SET.topic, false, null,
                JsonUtil.toJson(send), false, null,
                object : MqttCallBack {
                    override fun result(success: Boolean, value: String?) {
                        RxLifeScope().launch({
                            withContext(Dispatchers.Main) {
                                if (success) {
                                    AppUtils.helpers.printLog("nfc dump data success:$value")
                                    // The reply counts only when ret is 0 and act echoes "dump". A
                                    // null value or bad JSON throws, and the error handler below
                                    // catches it.
                                    val resultBean = Gson().fromJson(value, NfcSetModelResult::class.java)
                                    if (resultBean.ret != null && resultBean.ret == 0 && resultBean.act == "dump") {
                                        val list = resultBean.list
                                        if (list != null && list.isNotEmpty()) {
                                            //刷新清除其他状态
                                            adapter?.data?.forEachIndexed { index, it ->
                                                if (it.lastInputFile) {
                                                    it.lastInputFile = false
                                                    adapter?.notifyItemChanged(index)
                                                }
                                            }
                                            list.forEach {
                                                if (it.islastadd == true) {
                                                    //标记最近添加的文件
                                                    adapter?.data?.forEachIndexed { index, fl ->
                                                        val text =
                                                            NfcFileUtils.encodeBase64File(fl.path)
                                                        if (fl.name == it.name && text == it.bin) {
                                                            fl.lastInputFile = true
                                                            adapter?.notifyItemChanged(index)
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }, {
                            // Failures are only logged, and the adapter is left as it was.
                            AppUtils.helpers.printLog(it.message)
                        }, {}, {})
                    }
                })
        }
    }

    /**
     * An empty selection shows a toast and opens no dialog. The files are deleted only inside the
     * dialog's second callback.
     */
    fun delete(context: Context, fileBinBeans: List<FileBinBean>) {
        if (fileBinBeans.isEmpty()) {
            ToastHelper.getInstance().showShadeToast(context, "请选择文件", 2)
            return
        }
        DeleteFileDialog.show(context, fileBinBeans.size, {
        }, {
            // Only the bin file at each bean's path is deleted, not its paired image. That image
            // becomes an orphan, and the next files read deletes it.
            var i = 0
            fileBinBeans.forEach { if (FileUtils.delete(it.path)) i++ }
            // The refresh event is posted after every deletion attempt, so a partial failure also
            // refreshes the list.
            if (fileBinBeans.size == i) {
                ToastHelper.getInstance().showShadeToast(context, "删除成功！", 2)
                EventBus.getDefault().post(RefreshFileEvent())
            } else {
                ToastHelper.getInstance().showShadeToast(context, "删除失败！", 2)
                EventBus.getDefault().post(RefreshFileEvent())
            }
        })
    }

    /**
     * The bin and its paired image go into targetDir under their own names. A bean counts as moved
     * only when both moves succeed, and a bean without an image counts its image move as
     * successful. Example: with three beans where one image move fails, i ends at 2 and the
     * failure toast shows.
     */
    private fun runMoveFile(fileBinBeans: List<FileBinBean>, targetDir: String, context: Context) {
        var i = 0
        fileBinBeans.forEach {
            val move1 = FileUtils.move(it.path, targetDir + File.separator + it.name)
            val move2 = if (it.imagePath.isNotEmpty())
                FileUtils.move(it.imagePath, targetDir + File.separator + File(it.imagePath).name) else true
            if (move1&&move2) i++
        }

        if (fileBinBeans.size == i) {
            ToastHelper.getInstance().showShadeToast(context, "移动成功！", 2)
            EventBus.getDefault().post(RefreshFileEvent())
        } else {
            ToastHelper.getInstance().showShadeToast(context, "移动失败！", 2)
            EventBus.getDefault().post(RefreshFileEvent())
        }
    }

    /**
     * An empty selection shows a toast. When the target listing is null, the move runs straight
     * away with no clash check.
     */
    fun moveFile(context: Context, fileBinBeans: List<FileBinBean>, targetDir: String) {
        if (fileBinBeans.isEmpty()) {
            ToastHelper.getInstance().showShadeToast(context, "请选择文件", 2)
            return
        }
        // The target is listed with subfolders, so a file of the same name anywhere below
        // targetDir counts as a clash.
        FileUtils.listFilesInDir(targetDir, true)?.let {
            for (f in fileBinBeans) {
                val file = it.firstOrNull { s -> s.name == f.name }
                if (file != null) {
                    // One dialog covers the whole selection. If the user confirms, every bean is
                    // moved, not just the one that clashed.
                    FileSameDialog.show(
                        context,
                        NfcFileUtils.typeMove, {}
                    ) {
                        //确定覆盖
                        runMoveFile(fileBinBeans,targetDir, context)
                    }
                    // Returning here stops the unchecked move below from running as well, so the
                    // move happens only when the user confirms.
                    return
                }
            }
        }
        runMoveFile(fileBinBeans,targetDir, context)
    }
}
