/*
 * Shows a centered popup that confirms a game download before it starts. The body text has a
 * tappable phrase that opens the report page. Below it the popup shows the file name, version and
 * size from gameDownloadBean, using a placeholder for any value that is missing. The download
 * button opens downloadAddress through CommonUtils.openLinkWithToken and then closes the popup.
 */
package widget

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import models.GameDownloadBean
import utils.AppUtils
import utils.CommonUtils
import utils.singleClick

class CenterPopupForDownloadHint(
    val activity: Activity,
    private val gameDownloadBean: GameDownloadBean,
    private val downloadAddress: String,
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_download_app_hint
    }
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        val contentT=findViewById<TextView>(R.id.contentT)
        val filaNameT=findViewById<TextView>(R.id.filaNameT)
        val fileVerT=findViewById<TextView>(R.id.fileVerT)
        val fileSizeT=findViewById<TextView>(R.id.fileSizeT)
        val contentText= activity.getString(R.string.text_dialog_download_info_content)
        // The report phrase in the content text is highlighted and opens the report page
        val stringWithSpan=  SpannableString(contentText)
        // The span's range is located by searching for the phrase "点击举报" in the string resource.
        // The end index is the start plus the four characters of that phrase.
        stringWithSpan.setSpan(object : ClickableSpan(){
            override fun onClick(widget: View) {
                AppUtils.openReportPage(activity)

            }


        }, contentText.indexOf("点击举报"),contentText.indexOf("点击举报")+4,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // This color span covers the same four characters as the clickable span, so the link text
        // is highlighted.
        stringWithSpan.setSpan(ForegroundColorSpan(Color.parseColor("#0089FF")), contentText.indexOf("点击举报"),contentText.indexOf("点击举报")+4,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        contentT.setText(stringWithSpan)
        // A ClickableSpan does not react to taps unless the TextView uses LinkMovementMethod.
        contentT.movementMethod = LinkMovementMethod.getInstance()

        // A null download_detail or a null or empty field shows "暂无". The else branch runs only
        // when the value is non-empty, which also means download_detail is non-null at the !!.
        filaNameT.text="文件名:${if(gameDownloadBean.download_detail?.cn_name.isNullOrEmpty()) "暂无" else gameDownloadBean.download_detail!!.cn_name}"
        fileVerT.text="版本号:${if(gameDownloadBean.download_detail?.game_version.isNullOrEmpty()) "暂无" else gameDownloadBean.download_detail!!.game_version}"
        fileSizeT.text="文件大小:${if(gameDownloadBean.download_detail?.game_file_size.isNullOrEmpty()) "暂无" else gameDownloadBean.download_detail!!.game_file_size}"

        findViewById<View>(R.id.downloadBtn).singleClick {
            downloadAddress
            // The link is opened from the app's current activity rather than from the activity
            // passed to this popup.
            CommonUtils.openLinkWithToken(App.getInstance().getCurrentActivity(),downloadAddress)
            dismiss()
        }
    }
}
