/*
 * Brings a file shared into the app through a SEND or VIEW intent into a fixed private cache file,
 * then imports it into the amiibo data folders according to its lowercased extension.
 * readFileForShare copies the stream on the IO dispatcher, fills fileTypeBuffer and
 * fileNameBuffer, and sets hasParseShareFile last. A later call to parseShareFile consumes that
 * flag once and routes the cached file. A .bin file goes to a share dialog, a zip or "move" file
 * is unzipped into a collection folder, and an image is copied into the default collection. Import
 * times are kept as a path-to-millis JSON map in Hawk, and coroutines run as children of one Job
 * on the main dispatcher.
 */
package ui.nfc.sharefile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.documentfile.provider.DocumentFile
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.BasePopupView
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.TreeMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.nfc.dialog.FileSameDialog
import ui.nfc.dialog.ImportProgressDialog
import utils.AppUtils
import widget.IOSAlertDialog

// NFC共享文件 处理工具
object NfcFileUtils : CoroutineScope {
    /**
     * Parent of every coroutine launched through this object, created on first use of
     * coroutineContext.
     */
    val job: Job by lazy { Job() }

    /**
     * Progress dialog shown by parseShareFile. Branches that dismiss it set it back to null so the
     * next parse can show a new one.
     */
    var readFileDialog: ImportProgressDialog? = null

    // 解析共享文件
    var hasParseShareFile = false

    /**
     * The positive buttons of the alert dialogs built here call dismiss on this view if it is set.
     */
    var basePopupView: BasePopupView? = null

    /**
     * Gates both the progress dialog in parseShareFile and the toast after an image import.
     */
    var showReadFileDialog: Boolean = false

    // 文件目录默认名称
    val defaultDirName: String = "默认合集"

    // 分享的原始文件路径
    var shareFilePath: String =
        "${App.getContext().filesDir.path}${File.separator}shareFiles${File.separator}shareFile"

    // 分享的原始文件目录路径
    var shareFileDirPath: String =
        "${App.getContext().filesDir.path}${File.separator}shareFiles"

    // amiibo数据目录
    var amiiboFileDirPath: String =
        "${App.getContext().filesDir.path}${File.separator}nfcFiles${File.separator}amiibo"

    // amiibo默认数据目录
    var amiiboDefaultDirPath: String =
        "${App.getContext().filesDir.path}${File.separator}nfcFiles${File.separator}amiibo${File.separator}$defaultDirName"

    // 文件类型 未知
    val typeUnknown: String = ".unknown"

    // 文件类型 bin
    val typeBin: String = ".bin"

    // 文件类型 zip
    val typeZip: String = ".zip"

    // 文件类型 jpg
    val typeJpg: String = ".jpg"

    // 文件类型 png
    val typePng: String = ".png"

    // 文件类型 待处理
    val typeMove: String = "move"

    // 临时缓存文件 分享的文件类型 方便在协程里面获取静态变量
    var fileTypeBuffer: String = ""

    // 临时缓存文件 分享的文件名 方便在协程里面获取静态变量
    var fileNameBuffer: String = ""

    /**
     * Main dispatcher plus job, so a bare launch starts on the main thread and blocking work must
     * switch to Dispatchers.IO explicitly.
     */
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main

    /**
     * 读取分享的文件
     */
    fun readFileForShare(context: Activity, intent: Intent) {
        // Any other intent action is ignored and leaves hasParseShareFile unchanged.
        if (Intent.ACTION_SEND == intent.action || Intent.ACTION_VIEW == intent.action) {
            val uri: Uri?

            if (Intent.ACTION_VIEW == intent.action) {
                // VIEW intents carry the content uri as their data.
                uri = intent.data
            } else {
                // SEND intents carry it in EXTRA_STREAM instead.
                uri = intent.getParcelableExtra(Intent.EXTRA_STREAM)
            }

            // getFileRealNameFromUri returns null for a null uri, so this log can run before the
            // null check.
            AppUtils.logLongMessage("NfcFileUtils uri $uri ${getFileRealNameFromUri(context, uri)}")

            if (null != uri) {
                AppUtils.logLongMessage("NfcFileUtils 执行文件缓存操作")
                // Starts on Main and moves the stream copy to IO so the UI thread is not blocked
                // by provider reads or disk writes.
                launch {
                    withContext(Dispatchers.IO) {
                        // A null stream writes nothing and never sets hasParseShareFile, so
                        // parseShareFile then skips any import.
                        val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
                        if (null == inputStream) {
                            // 文件没法访问
                        } else {
                            // The parent folder must exist, or opening the FileOutputStream below
                            // would fail.
                            val dir = File(shareFileDirPath)

                            if (!dir.exists())
                                dir.mkdirs()

                            // 创建(复制)文件收发的文件
                            val create = File(shareFilePath)

                            // FileOutputStream truncates an existing shareFile, so each new share
                            // replaces the previous cached file. Only one pending share exists at
                            // a time.
                            val outputStream: OutputStream = FileOutputStream(create)
                            try {

                            // Copies in 1024-byte chunks.
                            val data = ByteArray(1024)

                            // 读取文件

                            while (true) {
                                // read returns the number of bytes filled, which can be fewer than
                                // 1024. Only that count is written below.
                                val read = inputStream.read(data)

                                // -1 marks end of stream.
                                if (-1 == read) {
                                    break
                                }

                                // 写入文件
                                outputStream.write(data, 0, read)
                            }

                            // Pushes buffered bytes to disk before the streams are closed in
                            // finally.
                            outputStream.flush()
                            } finally {
                            outputStream.close()

                            inputStream.close()
                            }

                            // 拆分文件名与文件类型
                            val fileName = getFileRealNameFromUri(context, uri)?.lowercase() ?: ""

                            // Resets both buffers so a previous share's type cannot carry over
                            // when the new name has no dot.
                            fileTypeBuffer = ""
                            fileNameBuffer = fileName

                            if (fileName.contains(".")) {
                                // The last dot splits the name, so "pack.v2.zip" gives type ".zip"
                                // and name "pack.v2". The name was lowercased first, so ".ZIP"
                                // also matches typeZip. A name without a dot keeps the whole name
                                // and an empty type.
                                fileTypeBuffer = fileName.substring(fileName.lastIndexOf("."), fileName.length)
                                fileNameBuffer = fileName.substring(0, fileName.lastIndexOf("."))
                            }

                            // No extension, for example "readme" or a null display name, becomes
                            // ".unknown", which parseShareFile sends to its error branch.
                            if ("" == fileTypeBuffer) {
                                fileTypeBuffer = typeUnknown
                            }

                            // A name containing both markers overrides any extension. For example,
                            // "x【已过滤加密数据】.zip" gets type "move" and name "x【已过滤加密数据】".
                            if (fileNameBuffer.contains("加密") && fileNameBuffer.contains("过")) {
                                fileTypeBuffer = typeMove
                            }

                            AppUtils.logLongMessage("NfcFileUtils 相当于缓存了属性\n$fileTypeBuffer\n$fileNameBuffer")
                            // Set only after the file is written and both buffers are filled, so
                            // parseShareFile never sees the flag with half-set state.
                            hasParseShareFile = true
                        }
                    }
                }
            }
        }
    }

    /**
     * 读取共享文件
     */
    fun parseShareFile(context: Context) {

        // The progress dialog is shown on the top activity before the flag is checked, and only
        // when enabled and none is already open.
        if (showReadFileDialog && readFileDialog == null) {
            readFileDialog = ImportProgressDialog.show(
                ActivityUtils.getTopActivity(),
                "正在解析文件，请稍后"
            )
        }

        if (hasParseShareFile) {
            // Cleared at once so a repeated call, for example from a second resume, does not
            // import the same cached file twice.
            hasParseShareFile = false

            // The amiibo root must exist so canonical containment checks and unzip targets have a
            // real parent.
            val amiiboFileDir = File(amiiboFileDirPath)

            if (!amiiboFileDir.exists())
                amiiboFileDir.mkdirs()

            val shareFileTwo = File(shareFilePath)

            if (shareFileTwo.exists()) {
                launch {
                    withContext(Dispatchers.IO) {
                        // 如果是以.bin为结尾，则视为bin文件
                        if (typeBin == fileTypeBuffer) {
                            // Dialogs must be touched on Main, so the branch switches back before
                            // dismissing and handing over the file.
                            withContext(Dispatchers.Main) {
                                if (null != readFileDialog) {
                                    readFileDialog!!.dismiss()
                                    readFileDialog = null
                                }
                                showShareFileDialog(context, shareFileTwo)
                            }
                        } else if (typeZip.equals(fileTypeBuffer)) {

                            // The collection is named after the file name without extension, so
                            // "pack.v2.zip" unzips into amiibo/pack.v2.
                            val collectionDirPath = "${amiiboFileDirPath}${File.separator}${fileNameBuffer}"

                            // Rejects names that resolve outside the root. For example, "...zip"
                            // gives name "..", whose canonical path is the nfcFiles folder, and
                            // ".zip" gives name "", which resolves to the root itself.
                            if (isInsideDir(amiiboFileDirPath, collectionDirPath)) {
                                withContext(Dispatchers.Main) {
                                    // Runs on Main because it may show a FileSameDialog and the
                                    // unzip loading dialog.
                                    inputZipDataToLocal(shareFilePath, collectionDirPath)
                                }
                            } else {
                                // A rejected path only closes the progress dialog, with no
                                // message.
                                withContext(Dispatchers.Main) {
                                    if (null != readFileDialog) {
                                        readFileDialog!!.dismiss()
                                        readFileDialog = null
                                    }
                                }
                            }

                        } else if (typeJpg.equals(fileTypeBuffer)
                            || typePng.equals(fileTypeBuffer)
                        ) {

                            // Images keep their extension and always go into the default
                            // collection.
                            val imageFilePath =
                                "${amiiboDefaultDirPath}${File.separator}${fileNameBuffer + fileTypeBuffer}"

                            if (isInsideDir(amiiboDefaultDirPath, imageFilePath)) {
                                // The replace listener returns false, so an image with the same
                                // name already in the default collection is kept rather than
                                // overwritten.
                                FileUtils.copy(shareFilePath,
                                    imageFilePath,
                                    object : FileUtils.OnReplaceListener {
                                        override fun onReplace(srcFile: File, destFile: File): Boolean {
                                            return false
                                        }
                                    }
                                )

                                if (showReadFileDialog) {
                                    ToastUtils.showShort("成功导入\n暂不支持将图片转换为nfc文件")
                                }

                                // Recorded under the image's destination path.
                                saveImportTime(
                                    imageFilePath,
                                    System.currentTimeMillis()
                                )
                                withContext(Dispatchers.Main) {
                                    if (null != readFileDialog) {
                                        readFileDialog!!.dismiss()
                                        readFileDialog = null
                                    }
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    if (null != readFileDialog) {
                                        readFileDialog!!.dismiss()
                                        readFileDialog = null
                                    }
                                }
                            }

                        } else if (typeMove.equals(fileTypeBuffer)) {
                            // Stripping the marker first means "默认合集【已过滤加密数据】" maps onto the
                            // default collection, which is refused here so it is not overwritten.
                            if (defaultDirName.equals(fileNameBuffer.replace("【已过滤加密数据】", ""))) {
                                // 存在默认合集文件
                                withContext(Dispatchers.Main) {
                                    IOSAlertDialog(context).build()
                                        .setCancelable(false)
                                        .setTitle("存在默认合集文件，请修改分享文件名称后，重新向设备发送")
                                        .setPositiveButton("确定")
                                        {
                                            basePopupView?.dismiss()
                                        }.show()
                                }
                            } else {
                                // Otherwise the marker-free name becomes a collection folder, and
                                // the cached file is unzipped into it like a zip whatever its real
                                // extension was.
                                val moveDirPath =
                                    "${amiiboFileDirPath}${File.separator}${fileNameBuffer.replace("【已过滤加密数据】", "")}"

                                // Same containment rule as the zip branch.
                                if (isInsideDir(amiiboFileDirPath, moveDirPath)) {
                                    withContext(Dispatchers.Main) {
                                        inputZipDataToLocal(
                                            shareFilePath,
                                            moveDirPath
                                        )
                                    }
                                } else {
                                    withContext(Dispatchers.Main) {
                                        if (null != readFileDialog) {
                                            readFileDialog!!.dismiss()
                                            readFileDialog = null
                                        }
                                    }
                                }
                            }
                        } else {
                            // 直接报错
                            withContext(Dispatchers.Main) {
                                // Unknown types, including ".unknown", just close the progress
                                // dialog with no message.
                                if (null != readFileDialog) {
                                    readFileDialog!!.dismiss()
                                    readFileDialog = null
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 目标路径是否位于指定目录之内
     */
    private fun isInsideDir(baseDirPath: String, targetPath: String): Boolean {
        // Canonical paths resolve ".." segments and symlinks before comparing.
        val basePath = File(baseDirPath).canonicalPath
        val target = File(targetPath).canonicalPath
        // Appending the separator stops a sibling prefix match. With base ".../amiibo", the target
        // ".../amiibo2/x" fails, and a target equal to the base also fails.
        return target.startsWith(basePath + File.separator)
    }

    /**
     * 字节文件内容读取到本地
     */
    fun inputBinDataToLocal(context: Activity, sourcePath: String, targetDir: String) {
        // Moves the source file into targetDir under the same name.
        val inputDataFile = File(sourcePath)

        val inputDataFileNew = File("${targetDir}${File.separator}${inputDataFile.name}")

        // 文件列表
        val binList =
            FileUtils.listFilesInDirWithFilter(targetDir, { it?.name?.endsWith(typeBin) ?: false }, true)

        // 为 true 表示目录中没有同名文件
        var isNewName = true

        // 查看是否有同名文件
        binList.forEach {
            // Duplicates are decided by file name only, not by content.
            if (it.name == inputDataFile.name) {
                isNewName = false
            }
        }

        if (isNewName) {
            launch {
                withContext(Dispatchers.IO) {
                    // With no duplicate, the move and the time record run on IO without asking.
                    FileUtils.move(inputDataFile, inputDataFileNew)

                    saveImportTime(
                        inputDataFileNew.path,
                        System.currentTimeMillis()
                    )
                }
            }
        }

        if (!isNewName) {
            // On a duplicate, the first callback does nothing and leaves the source where it is.
            // The second callback moves the file with replacement.
            FileSameDialog.show(context, typeBin,
                {
                },
                func@{
                    // Both values are fixed, so the branch below always runs, and onReplace
                    // returns true because ".bin" ends with ".bin", replacing the existing file.
                    val type = typeBin; val sameFileCheckBoxCheck = true
                    // This launch has no IO switch, so the move runs on the main thread.
                    launch {
                        if (sameFileCheckBoxCheck) {
                            FileUtils.move(
                                inputDataFile,
                                inputDataFileNew,
                                object : FileUtils.OnReplaceListener {
                                    override fun onReplace(srcFile: File, destFile: File): Boolean {
                                        return typeBin.endsWith(type)
                                    }
                                })

                            saveImportTime(
                                inputDataFileNew.path,
                                System.currentTimeMillis()
                            )
                        }
                    }
                })
        }
    }

    /**
     * zip文件内容读取到本地
     *
     * @param sourceZipFilePath 要导入到本地的源zip文件路径
     * @param zipCollectionDirPath 在amiibo数据根目录下的合集目录路径
     */
    internal fun inputZipDataToLocal(sourceZipFilePath: String, zipCollectionDirPath: String) {
        val zipFile = File(sourceZipFilePath)
        // 获取解压后的名字
        val collectionDir = File(zipCollectionDirPath)

        // A new collection is created and unzipped directly. On success the collection path is
        // toasted.
        if (!collectionDir.exists()) {
            collectionDir.mkdirs()
            fileUnzip(
                zipFile,
                collectionDir,
                ActivityUtils.getTopActivity(),
                {
                    ToastUtils.showShort(zipCollectionDirPath)
                })
        } else {
            // An existing collection asks before overwriting. The first callback leaves both the
            // folder and the cached zip untouched.
            AppUtils.logLongMessage("NfcFileUtils collectionDir 相同")
            // 弹出是否覆盖对话框
            FileSameDialog.show(
                ActivityUtils.getTopActivity(),
                typeZip,
                {
                },
                func@{
                    // The old folder is deleted first so files from the earlier import are not
                    // mixed with the new archive's contents.
                    FileUtils.delete(collectionDir)
                    collectionDir.mkdirs()
                    fileUnzip(
                        zipFile,
                        collectionDir,
                        ActivityUtils.getTopActivity(),
                        {
                            ToastUtils.showShort(zipCollectionDirPath)
                        })
                })
        }
    }

    /**
     * Shows a loading dialog and reports results only through the listener. Each callback
     * relaunches on Main through this object's scope before touching dialogs, whatever thread
     * calls it.
     */
    internal fun fileUnzip(
        sourceZipFilePath: File,
        targetDir: File,
        context: Context,
        success: () -> Unit
    ) {

        // loading
        val loading = ImportProgressDialog.show(context, null)

        UnZipMainThread(
            sourceZipFilePath.path,
            targetDir.path,
            object : UnZipMainThread.UnZipListener {
                // The loading dialog is dismissed before the caller's success action runs.
                override fun zipSuccess() {
                    launch {
                        withContext(Dispatchers.Main) {
                            loading.dismiss()
                            success()
                        }
                    }
                }

                // Failure shows a non-cancelable alert asking the user to import again.
                override fun zipFail() {
                    launch {
                        withContext(Dispatchers.Main) {
                            loading.dismiss()
                            IOSAlertDialog(context).build()
                                .reset()
                                .setCancelable(false)
                                .setTitle("发生异常，请重新导入")
                                .setPositiveButton("确定")
                                {
                                    basePopupView?.dismiss()
                                }.show()
                        }
                    }
                }

                // A storage failure only closes the loading dialog, with no message.
                override fun storageFailed() {
                    launch {
                        withContext(Dispatchers.Main) {
                            loading.dismiss()
                        }
                    }
                }
            }
        ).start()
    }

    /**
     * 获取uri文件名
     */
    fun getFileRealNameFromUri(context: Context?, fileUri: Uri?): String? {
        // Returns null when either argument is null, so callers fall back to "".
        if (context == null || fileUri == null) return null
        // DocumentFile reads the provider's display name, which can differ from the last path
        // segment of a content uri. getName can still return null.
        val documentFile: DocumentFile? = DocumentFile.fromSingleUri(context, fileUri)
        // 这个才是真实的名字
        return documentFile?.getName()
    }

    /**
     * 保存导入文件的导入时间
     */
    fun saveImportTime(dirPath: String, importTime: Long) {
        // 获得历史导入时间
        val importTimeHistory = getImportTime()

        // Aliases the loaded TreeMap, so entries serialize sorted by path. Saving the same path
        // again keeps only the newest time.
        val map: MutableMap<String, Long> = importTimeHistory

        // 存入当前导入的文件路径
        map[dirPath] = importTime

        // 存入到map map-json put
        Hawk.put(
            "NfcSaveImportTime",
            Gson().toJson(map)
        )
    }

    /**
     * 获得导入时间
     */
    fun getImportTime(): TreeMap<String, Long> {
        // get map-json
        val importTime = Hawk.get(
            "NfcSaveImportTime",
            ""
        )

        // 获得历史导入时间
        var importTimeHistory: TreeMap<String, Long>? =
            Gson().fromJson(importTime, object : TypeToken<TreeMap<String, Long>>() {}.type)

        // Gson returns null for the empty default string, so the first call ever yields an empty
        // map rather than null.
        if (null == importTimeHistory) {
            importTimeHistory = TreeMap()
        }

        return importTimeHistory
    }

    /**
     * 编码文件
     *
     * @param path 文件路径
     * @return 返回的内容
     */
    fun encodeBase64File(path: String): String? {
        val file = File(path)

        val inputFile = FileInputStream(file)

        // The buffer is sized to the whole file, so the file is held in memory at once.
        val buffer = ByteArray(file.length().toInt())

        try {
            inputFile.read(buffer)
        } finally {
            inputFile.close()
        }

        // Flag 2 is Base64.NO_WRAP, so the result is a single line with no line breaks.
        return Base64.encodeToString(buffer, 2)
    }

}
