/*
 * Shows a centered popup that lists host devices as selectable rows and returns the MACs the user
 * picks. The field selectedMacs is the shared state: a tap on a row adds or removes that row's MAC
 * and then rebuilds the whole list, so each row's radio icon and the confirm button's color are
 * always redrawn from that list. onCreate wires up the buttons and does the first render. The
 * confirm button passes selectedMacs to the callback and closes the popup, but only when at least
 * one MAC is selected.
 */
package widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import entity.HostDeviceEntity
import mqtt.DeviceBean
import utils.AccManager
import utils.AppUtils
import utils.CommonUtils
import utils.ShapeDrawableHelper
import utils.singleClick

@SuppressLint("ViewConstructor")
class CenterPopupForCancelCommonly(
    context: Context,
    private val curLjbDevBean: DeviceBean?,
    private val deviceDevList:List<HostDeviceEntity>,
    private val callback: (selDevMacs:List<String>) -> Unit,
) : CenterPopupView(context) {
    /**
     * MACs in the order they were tapped, with no duplicates, because a second tap removes a MAC
     * instead of adding it again. Rows whose MAC is null never add anything here.
     */
    private val selectedMacs=ArrayList<String>()

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_hint_cancel_commonly
    }
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        val deviceListLy=findViewById<LinearLayout>(R.id.deviceListLy)

        renderDeviceList(deviceListLy)
        // Only shows the limit taken from AccManager.getMaxAccCount(); the text reads "at most N
        // common devices can be set at the same time".
        findViewById<TextView>(R.id.deviceNumHintT).text="同时最多可设置${AccManager.getMaxAccCount()}台常用设备"
        findViewById<TextView>(R.id.settingT).singleClick {
            // With nothing selected, confirm does nothing and the popup stays open. This matches
            // the disabled-looking color set in renderDeviceList.
            if(selectedMacs.isEmpty()){
                return@singleClick
            }
            callback.invoke(selectedMacs)
            dismiss()
        }
        findViewById<View>(R.id.closeT).singleClick {
            dismiss()
        }
    }

    /**
     * Throws away and rebuilds every row from deviceDevList each time it runs. It runs once from
     * onCreate and again after every row tap, so the views never hold selection state of their
     * own.
     */
    private fun renderDeviceList(

        deviceListLy:LinearLayout, ) {

        val settingT=findViewById<TextView>(R.id.settingT)
        // Recolored on every render, so the button switches color as soon as the first MAC is
        // selected or the last one is cleared.
        settingT.setTextColor(Color.parseColor(if(selectedMacs.isEmpty()) "#B2B2B2" else "#1677FF"))
        // Clears the previous rows so that rendering again does not append a second copy of the
        // list.
        deviceListLy.removeAllViews()
        deviceDevList.forEachIndexed { index,item ->

            val itemLy=RelativeLayout(context).apply {
                val padding=AppUtils.dpToPx(10f,context)
                setPadding(padding,padding,padding,padding)
                ShapeDrawableHelper.applyShapeBackground(context,this,backgroundLevel1 = Color.parseColor("#F9FAFA"), radius = 8f)
                // Tapping an item toggles its selection and redraws the list
                setOnClickListener {
                    // A device without a MAC is still listed but cannot be selected.
                    if(item?.mac==null){
                        return@setOnClickListener
                    }
                    // Toggle example: tapping A gives [A], then tapping B gives [A, B], then
                    // tapping A again gives [B]; the list is rendered again after each tap.
                    if(selectedMacs.contains(item.mac!!)){
                        selectedMacs.remove(item.mac!!)
                    }else{
                        selectedMacs.add(item.mac!!)
                    }
                    renderDeviceList(deviceListLy)
                }
            }

            val selected=ImageView(context).apply {
                // Generated ids let the sibling views below refer to this one in their END_OF and
                // BELOW rules. Each render assigns new ids.
                id=CommonUtils.nextSequence()
                var selectedIcon= if(item?.mac!=null && selectedMacs.contains(item.mac!!)){
                    R.drawable.icon_radio_circle_selected
                }else{
                    R.drawable.icon_radio_unselect
                }
                setImageResource(selectedIcon)
                val layoutParams = RelativeLayout.LayoutParams(AppUtils.dpToPx(18f, context), AppUtils.dpToPx(18f, context))

                // Row layout: the radio icon sits at the start, the brand icon is placed after it,
                // the name follows the brand icon, and the type text goes under the name.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                itemLy.addView(this,layoutParams)


            }

            val brandView=ImageView(context).apply {
                id=CommonUtils.nextSequence()
                val layoutParams = RelativeLayout.LayoutParams(AppUtils.dpToPx(38f, context), AppUtils.dpToPx(38f, context))
                layoutParams.addRule(RelativeLayout.END_OF,selected.id)
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                layoutParams.marginStart=AppUtils.dpToPx(10f, context)
                itemLy.addView(this,layoutParams)
                // The device entity draws its own icon into this view.
                item?.originDev?.showDeviceIcon(this)

            }
            val deviceNameT=TextView(context).apply {
                id=CommonUtils.nextSequence()
                // The name is resolved against curLjbDevBean, which may be null.
                text=item?.originDev!!.getDeviceName(curLjbDevBean)
                textSize=16f
                setTextColor(Color.parseColor("#333333"))
                setSingleLine()
                ellipsize= TextUtils.TruncateAt.END
                paint?.isFakeBoldText = true
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.addRule(RelativeLayout.END_OF,brandView.id)
                layoutParams.topMargin=AppUtils.dpToPx(2f, context)
                layoutParams.marginStart=AppUtils.dpToPx(10f, context)
                itemLy.addView(this,layoutParams)


            }
            TextView(context).apply {
                id=CommonUtils.nextSequence()
                // The second line shows the name of the devType enum constant.
                text=item?.originDev!!.devType.name
                textSize=10f
                setTextColor(Color.parseColor("#888888"))
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.addRule(RelativeLayout.END_OF,brandView.id)
                layoutParams.addRule(RelativeLayout.BELOW,deviceNameT.id)
                layoutParams.topMargin=AppUtils.dpToPx(2f, context)
                layoutParams.marginStart=AppUtils.dpToPx(11f, context)
                itemLy.addView(this,layoutParams)


            }
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The first row has no top margin, and each later row is pushed down 2dp. Every row
            // gets 14dp side margins.
            if(index>0){
                layoutParams.topMargin=AppUtils.dpToPx(2f, context)
            }
            layoutParams.leftMargin=AppUtils.dpToPx(14f,context)
            layoutParams.rightMargin=AppUtils.dpToPx(14f,context)
            deviceListLy.addView(itemLy,layoutParams)
        }
    }

}
