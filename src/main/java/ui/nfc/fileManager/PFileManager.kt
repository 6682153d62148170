package ui.nfc.fileManager

import android.content.Context
import android.content.Intent
import com.android.puy.puymvpjava.mvp.BasePresenter
import java.io.File
import ui.nfc.fileManager.second.FileManagerSecondActivity
import ui.nfc.selectCollection.PSelectCollection
import ui.nfc.selectCollection.bean.SelectFileBean
import ui.nfc.sharefile.NfcFileUtils

/**
 * Presenter for the collection grid: makes sure the default collection exists, lists the
 * collections and opens the one holding a just-imported file.
 */
class PFileManager : BasePresenter<VFileManager>() {

    val fileData: MutableList<SelectFileBean>
        get() = PSelectCollection.collectionList()

    fun createDefaultCollection() {
        val defaultDir = File(NfcFileUtils.amiiboDefaultDirPath)
        if (!defaultDir.exists()) {
            defaultDir.mkdirs()
        }
    }

    /**
     * Opens the collection that holds the file at path; that screen then opens the file itself.
     */
    fun jumpPath(context: Context, path: String) {
        val parent = File(path).parent ?: return
        context.startActivity(
            Intent(context, FileManagerSecondActivity::class.java)
                .putExtra("path", parent)
                .putExtra("jumpPath", path)
        )
    }
}
