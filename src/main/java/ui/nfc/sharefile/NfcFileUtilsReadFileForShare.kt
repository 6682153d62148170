/*
 * Copies the content behind a shared Uri into a fixed cache file on the IO dispatcher, records the
 * derived file name and extension on NfcFileUtils, and posts a ParseShareFileEvent so subscribers
 * can parse it. The name comes from getFileRealNameFromUri or else the last path segment. If the
 * name gives no extension, the MIME type may supply one. The fields showReadFileDialog,
 * hasParseShareFile, fileTypeBuffer and fileNameBuffer are shared state. On any exception
 * hasParseShareFile is cleared and the dialog is dismissed on the main thread.
 */
package ui.nfc.sharefile

import android.app.Activity
import android.net.Uri
import navigation.ActivityNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import ui.MainActivity
import ui.nfc.event.ParseShareFileEvent
import utils.AppUtils
import java.io.File
import java.io.FileOutputStream

/**
 * 处理读取分享代码文件数据操作
 */
suspend fun NfcFileUtils.readFileForShare(context: Activity, uri: Uri) {
    withContext(Dispatchers.IO) {
        try {
            showReadFileDialog = true
            //确保分面操作需要的文件夹存在
            val shareFileDir = File(shareFileDirPath)
            if (!shareFileDir.exists()) {
                shareFileDir.mkdirs()
            }
            //读取文件名称
            var fileType = typeUnknown
            var fileName = getFileRealNameFromUri(context, uri)
            if (fileName == null) {
                // Fallback to the last path segment, e.g. a path "/a/b/report.zip" gives
                // "report.zip".
                fileName = uri.path!!.substring(uri.path!!.lastIndexOf("/") + 1)
            }
            // The extension keeps its dot and is taken from the last one, so "data.tar.gz" gives
            // ".gz"; a name without a dot leaves typeUnknown.
            if (fileName.lastIndexOf(".") != -1) {
                fileType = fileName.substring(fileName.lastIndexOf("."))
            }
            AppUtils.logLongMessage("NfcFileUtils fileType:$fileType fileName:$fileName")

            val shareFile = File(shareFilePath)
            if (!shareFile.exists()) {
                shareFile.createNewFile()
            }
            val mimeType = context.contentResolver.getType(uri)
            // The MIME type is consulted only when the name itself yields no extension.
            if (fileType == typeUnknown) {
                if ("application/zip" == mimeType) {
                    fileType = typeZip
                    if (!fileName.endsWith(typeZip)) {
                        fileName = fileName + typeZip
                    }
                    AppUtils.logLongMessage("NfcFileUtils 转换 fileType:$fileType ")
                } else if ("application/octet-stream" == mimeType) {
                    fileType = typeBin
                    if (!fileName.endsWith(typeZip)) {
                        fileName = fileName + typeBin
                    }
                    AppUtils.logLongMessage("NfcFileUtils 转换 fileType:$fileType")
                }
            }

            AppUtils.logLongMessage("NfcFileUtils mimeType:$mimeType")
            val inputStream = context.contentResolver.openInputStream(uri)
            val fileOutputStream = FileOutputStream(shareFile)
            val buffer = ByteArray(1024)
            var len: Int
            //主页面已存在时，先跳转回主页面
            if (MainActivity.mainActivity != null) {
                // This navigation happens before the copy starts, and only when
                // MainActivity.mainActivity is non-null.
                ActivityNavigator.with(context).to(MainActivity::class.java).start()
            }
            try {
                // Only len bytes are written per pass because the last read can fill the 1024-byte
                // buffer partially.
                while (inputStream!!.read(buffer).also { len = it } != -1) {
                    fileOutputStream.write(buffer, 0, len)
                }
                fileOutputStream.flush()
            } finally {
                inputStream?.close()
                fileOutputStream.close()
            }
            AppUtils.logLongMessage("NfcFileUtils 执行文件缓存操作 完成")
            withContext(Dispatchers.Main) {
                dismissReadFileDialog()
            }
            // The buffers are set before the event is posted, so subscribers read the new name and
            // type.
            fileTypeBuffer = fileType
            fileNameBuffer = fileName
            hasParseShareFile = true
            showReadFileDialog = false
            EventBus.getDefault().post(ParseShareFileEvent())
        } catch (e: Exception) {
            e.printStackTrace()
            hasParseShareFile = false
            showReadFileDialog = false
            withContext(Dispatchers.Main) {
                dismissReadFileDialog()
            }
        }

    }
}
