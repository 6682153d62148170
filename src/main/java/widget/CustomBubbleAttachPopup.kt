/*
 * Shows hintInfo in a bubble popup attached to another view, using the view_ljb_attach_bubble
 * layout. onCreate calls several base-class methods, passing sizes from XPopupUtils.p and two ARGB
 * colours, and then puts the hint into showHintT.
 */
package widget

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.qeeyou.apps.android.onlinetreasure.R

class CustomBubbleAttachPopup(context: Context, private val hintInfo: String) : BubbleAttachPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.view_ljb_attach_bubble
    }

    override fun onCreate() {
        super.onCreate()
        k(XPopupUtils.p(context, 2f).toInt())
        j(Color.parseColor("#E645484A"))
        m(XPopupUtils.p(context, 3f).toInt())
        l(Color.parseColor("#29000000"))
        i(XPopupUtils.p(context, 8f).toInt())
        g(XPopupUtils.p(context, 4f).toInt())
        h(XPopupUtils.p(context, 1f).toInt())

        // This runs after super.onCreate, so the popup layout is already inflated and showHintT
        // can be found.
        findViewById<TextView>(R.id.showHintT).apply {
            this.setText(hintInfo)
        }
    }
}
