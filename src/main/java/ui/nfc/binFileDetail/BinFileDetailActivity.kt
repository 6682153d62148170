/*
 * Shows the detail page for one file. It copies the launching intent's parent collection name and
 * file path into the presenter, then builds a web URL from a cleaned, URL-encoded file name and
 * the encoded collection name and hosts it in a WebFragment. The write and delete buttons pass the
 * work to the presenter, and delete asks for confirmation first.
 */
package ui.nfc.binFileDetail

import android.os.Bundle
import android.widget.LinearLayout
import com.android.puy.puymvpjava.mvp.XFragmentationActivity
import com.cy.necessaryview.shapeview.RecShapeLinearLayout
import com.lihang.ShadowLayout
import com.qeeyou.apps.android.onlinetreasure.R
import java.io.File
import java.net.URLEncoder
import ui.fragments.web.WebFragment
import ui.fragments.web.setUrl
import ui.nfc.dialog.DeleteFileDialog
import app.settings.AppConstants
import utils.trimWhitespace
import utils.bind

class BinFileDetailActivity : XFragmentationActivity<PBinFileDetail>(), VBinFileDetail {
    override fun newP(): PBinFileDetail = PBinFileDetail()

    override fun getLayoutId(): Int {
        return R.layout.activity_bin_file_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, com.puy.updateapp.R.color.white)
        // The collection name is set before the path block runs because the URL built there
        // encodes p.textDirName.
        intent.getStringExtra("parentName")?.let {
            p.textDirName=it
        }
        // Without a "path" extra no fragment is added, but the close, write and delete buttons are
        // still wired below.
        intent.getStringExtra("path")?.let {
            p.filePath=it
            //根据路径获取文件名
            val fileName = File(it).name
            //去掉空格 标点
            val name = (
                fileName.replace(" ", "")
                .replace("！", "")
                .replace("：", "")
                .replace("？", "")
                .replace(".bin", "")
            ).trimWhitespace()

            // 将普通字符串转换为URL编码的字符串
            // The name is UTF-8 URL-encoded so spaces and non-ASCII characters survive as a query
            // value, e.g. "My File！.bin" becomes "MyFile" before trimming, then is encoded.
            val encodedUrl = URLEncoder.encode(name, "UTF-8")

            // The encoded name is joined to the getFileDetailUrl string with no separator, and the
            // encoded collection name follows as a second query value.
            val url = AppConstants.getFileDetailUrl() + encodedUrl +"&collection="+URLEncoder.encode(p.textDirName, "UTF-8")
            val showFragment = WebFragment().setUrl(url)
            // The fragment is added to the R.id.fragment container and shown in a single committed
            // transaction.
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fragment, showFragment)
                show(showFragment)
            }.commit()
        }
        findViewById<LinearLayout>(R.id.ly_close).setOnClickListener { finish() }
        findViewById<ShadowLayout>(R.id.writeDataButton).bind {
            p.writeData(context)
        }
        findViewById<RecShapeLinearLayout>(R.id.deleteFile).bind {
            // Passing 0 selects the single-file message in DeleteFileDialog; cancel does nothing,
            // and only confirm calls the presenter's deleteFile.
            DeleteFileDialog.show(context,
                0,
                {

                },{
                    p.deleteFile(context)
                }
            )
        }
    }
}
