/*
 * A centered popup that shows a title and a description passed in by the caller. The description's
 * text view scrolls when the text is longer than its visible area.
 */
package widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.qeeyou.apps.android.onlinetreasure.R

/**
 * @Description 成就列表项详情弹窗
 */
class CenterPopupForTrophyDesc(
    context: Context,
    private var titleStr: String,
    private val descStr: String
) : CenterPopupView(context) {

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        val titleT = findViewById<TextView>(R.id.titleT)
        titleT.text = titleStr
        val descT = findViewById<TextView>(R.id.descT)
        descT.movementMethod = ScrollingMovementMethod.getInstance()
        descT.text = descStr
    }

    override fun getImplLayoutId() = R.layout.dialog_trophy_desc

}
