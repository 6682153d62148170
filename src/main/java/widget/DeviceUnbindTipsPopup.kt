/*
 * Centred popup that lists the given device names and closes when the confirm button is tapped.
 * onCreate labels the button with the sure string, then builds a vertical RecyclerView backed by
 * the list. getMaxWidth limits how wide the popup can be.
 */
package widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.cy.necessaryview.shapeview.RecShapeTextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.qeeyou.apps.android.onlinetreasure.R

class DeviceUnbindTipsPopup(context: Context, val devices: MutableList<String>) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_device_unbind_hint
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<RecShapeTextView>(R.id.centerBtn).let {
            it.setOnClickListener { dismiss() }
            it.text = StringUtils.getString(R.string.sure)
        }

        // This id comes from another module's R class, so the dialog layout has to declare a view
        // with that id.
        findViewById<RecyclerView>(com.android.puy.puymvpjava.R.id.recyclerView).let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            val adapter = DeviceUnbindTipsAdapter()
            recyclerView.adapter = adapter
            // The adapter receives the devices list itself, so changes made to it later through
            // the adapter and changes made by the caller affect the same list.
            adapter.setNewInstance(devices)
            recyclerView.adapter = adapter
        }

    }

    override fun getMaxWidth(): Int {
        // When popupInfo.j is 0, the limit is 80% of XPopupUtils.t(context), for example 864 from
        // 1080; otherwise j is used as it is.
        return if (popupInfo.j == 0) {
            (XPopupUtils.t(context) * 0.8f).toInt()
        } else popupInfo.j
    }
}
