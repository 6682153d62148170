/*
 * Builds the NFC file search list from the .bin files under path and marks which of them the
 * device wrote last. getFiles scans path recursively, pairs each bin file with a same-named image,
 * deletes images left unpaired, sorts the entries and stores them in data. search filters only
 * that stored data, so it returns nothing until getFiles has run with a non-empty path.
 * lastWriteRefresh works on an adapter's items instead: it asks the current device over MQTT for a
 * dump and flags items whose name and encoded content match an entry reported as last added.
 */
package ui.nfc.search

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.rxlife.coroutine.RxLifeScope
import java.io.File
import java.text.Collator
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mqtt.DeviceManager
import mqtt.MqttCallBack
import mqtt.MqttDataProcessing
import ui.nfc.fileManager.bean.FileBinBean
import ui.nfc.model.NfcSetModelResult
import ui.nfc.model.NfcSetMode
import ui.nfc.sharefile.NfcFileUtils
import utils.AppUtils
import utils.JsonUtil.toJson
import viewmodel.BaseViewModel

class NfcFileSearchViewModel : BaseViewModel() {
    /**
     * Root folder for the scan; while it is empty, getFiles returns an empty list and leaves data
     * unchanged.
     */
    var path: String = ""
    var parentName: String = ""

    /**
     * Holds the result of the last getFiles call with a non-empty path, replaced as a whole, and
     * is the only source search reads from.
     */
    var data: MutableList<FileBinBean> = mutableListOf()

    /**
     * Scales by powers of 1024, using whole KB but one decimal for MB and GB: 1536 gives 1KB and
     * 1572864 gives 1.5MB. Negative input returns a text message instead of a size.
     */
    private fun byte2FitMemorySize(byteNum: Long): String {
        return if (byteNum < 0) {
            "shouldn't be less than zero!"
        } else if (byteNum < 1024) {
            String.format(Locale.getDefault(), "%dB", byteNum)
        } else if (byteNum < 1048576) {
            String.format(Locale.getDefault(), "%dKB", byteNum / 1024)
        } else if (byteNum < 1073741824) {
            String.format(Locale.getDefault(), "%.1fMB", byteNum.toDouble() / 1048576)
        } else {
            String.format(Locale.getDefault(), "%.1fGB", byteNum.toDouble() / 1073741824)
        }
    }

    private fun getFileSize(file: File?): String {
        // A null file is looked up by an empty path, and a length of -1 becomes an empty size
        // string.
        val l: Long = FileUtils.getFileLength(file?.absolutePath ?: "")
        return if (l != -1L) byte2FitMemorySize(l) else ""
    }

    fun getFiles(): MutableList<FileBinBean> {
        if (path.isEmpty()) {
            return mutableListOf()
        }
        val arrayList = arrayListOf<FileBinBean>()
        val listByIsDir = FileUtils.listFilesInDirWithFilter(path, { file ->
            return@listFilesInDirWithFilter file.name.endsWith(NfcFileUtils.typeBin)
        }, true)
        // Images are listed once, up front, so both the pairing below and the deletion pass work
        // from the same snapshot.
        val jpgPngFiles = FileUtils.listFilesInDirWithFilter(path, { f1 ->
            return@listFilesInDirWithFilter f1.name.endsWith(NfcFileUtils.typeJpg) || f1.name.endsWith(NfcFileUtils.typePng)
        }, true)
        listByIsDir?.forEach { file ->
            run {
                // The image must share the bin file's name with the extension swapped, such as
                // a.bin with a.jpg or a.png. A match in the bin's own folder wins, else the first
                // match in the recursive listing.
                val matches =
                    jpgPngFiles?.filter { f1 -> f1.name == file.name.replace(NfcFileUtils.typeBin, NfcFileUtils.typeJpg) || f1.name == file.name.replace(NfcFileUtils.typeBin, NfcFileUtils.typePng) }
                val mFirstJpgOrPngFile = matches?.firstOrNull { it.parent == file.parent } ?: matches?.firstOrNull()
                arrayList.add(
                    FileBinBean(
                        file.path,
                        file.name,
                        TimeUtils.millis2String(file.lastModified(), "yyyy-MM-dd"),
                        getFileSize(file),
                        mFirstJpgOrPngFile?.path ?: ""
                    )
                )
            }
        }

        // delete images that no bin file refers to
        val mBinFiles = arrayList.filter { it.imagePath.isNotEmpty() }
        // An image survives only if some bin entry picked it, so this deletes files on disk on
        // every call. Each bin picks the same-named image in its own folder, else the first one
        // found in any subfolder; every other image is deleted.
        jpgPngFiles?.forEach {
            if (mBinFiles.firstOrNull { f -> f.imagePath == it.path } == null) {
                FileUtils.delete(it)
            }
        }
        // IDENTICAL strength keeps names apart even when they differ only in case or accents, so
        // such names still get a fixed order.
        val collator = Collator.getInstance(Locale.CHINESE).apply { strength = Collator.IDENTICAL }
        arrayList.sortWith { s, t ->
            collator.compare(
                s.name,
                t.name
            )
        }
        // Stored before returning so that later search calls filter this exact listing.
        this.data = arrayList
        return arrayList
    }

    fun lastWriteRefresh(adapter: BaseQuickAdapter<FileBinBean, BaseViewHolder>?) {
        val mReqParams = NfcSetMode(act = "dump")

        // When there is no current device, nothing is sent and the callback never runs.
        DeviceManager.getCurLjbDeviceBean()?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_NFC_WRITE_SET.topic, false, null, toJson(mReqParams), false, null, object : MqttCallBack {
            override fun result(success: Boolean, byteBufStr: String?) {
                RxLifeScope().launch({
                    // The adapter's items and notifyItemChanged are touched only inside this
                    // block, which runs on the main thread.
                    withContext(Dispatchers.Main) {
                        if (success) {
                            AppUtils.helpers.log("nfc dump data success:$byteBufStr")
                            val response = Gson().fromJson(byteBufStr, NfcSetModelResult::class.java)
                            // Only a reply with ret 0 for the dump action changes any flag; every
                            // other reply is logged and ignored.
                            if (response.ret == 0 && response.act == "dump") {
                                val mList = response.list
                                if (!mList.isNullOrEmpty()) {
                                    // Clears every old mark first, so afterwards only items
                                    // matching the latest islastadd entries stay marked. An empty
                                    // or missing list skips this, leaving old marks in place.
                                    adapter?.data?.withIndex()?.forEach {
                                        if (it.value.lastInputFile) {
                                            it.value.lastInputFile = false
                                            adapter.notifyItemChanged(it.index)
                                        }
                                    }
                                    mList.forEach { listBean ->
                                        if (listBean.islastadd == true) {
                                            adapter?.data?.withIndex()?.forEach {
                                                // encoded content of the local bin file
                                                val md5 = NfcFileUtils.encodeBase64File(it.value.path)
                                                // Both the name and the encoded content must match,
                                                // so a renamed copy or an edited file with the same
                                                // name stays unmarked.
                                                if (it.value.name == listBean.name && md5 == listBean.bin) {
                                                    // mark the file that was written last
                                                    it.value.lastInputFile = true
                                                    adapter?.notifyItemChanged(it.index)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }, {
                    // Failures inside the launched block, including a reply that cannot be parsed,
                    // end up here and are only logged.
                    AppUtils.helpers.log(it.message)
                }, {
                }, {
                })
            }

        })
    }

    fun search(searchKey: String): MutableList<FileBinBean> {
        val mRet = mutableListOf<FileBinBean>()
        data.forEach {
            // Matching ignores case, and contains already covers every endsWith match. An empty
            // key matches every entry, and the returned list holds the same bean objects as data.
            if (it.name.endsWith(searchKey, true) || it.name.contains(searchKey, true)) {
                mRet.add(it)
            }
        }
        return mRet
    }
}
