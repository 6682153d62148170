/*
 * Bottom popup for entering a hidden Wi-Fi network: a home page holds name, password, auth,
 * encryption and band rows, and a list page beside it slides in to pick one of those options.
 * onCreate fills the three option lists from splist (the defaults come from def, otherwise the
 * first entry) and wires the row taps. One shared adapter shows whichever list type names: 1 for
 * auth, 2 for enc, 3 for mode. Picking an item updates the home labels, keeps auth and enc either
 * both "none" or both not, then slides back through resetToHome and animatePages. The confirm
 * button validates the fields and passes the label texts to callBack before dismissing.
 */
package widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import interfaces.BackPressedListener
import models.NetworkWwanScanModel
import utils.AppUtils
import utils.ChineseCharFilter
import utils.EmojiInputFilter
import utils.SoftInputUtils
import utils.bindSingleClick

/**
 * callBack receives the ssid, the auth and enc label texts, the password, and band as "24G" or
 * "5G". It runs only after every check in the confirm handler passes.
 */
class HideNetworkWifiBottomPopup(
    context: Context,
    val splist: NetworkWwanScanModel.Splist,
    private val callBack: (ssid:String,auth:String,enc:String,pwd:String,band:String) -> Unit
) : BottomPopupView(context) {

    /**
     * Which list the list page shows: 1 for auth, 2 for enc, 3 for mode. The row taps set it, and
     * the item click handler reads it to decide which label to update.
     */
    var type = 1
    val screenWidth = AppUtils.getScreenWidth(context)
    /**
     * Option text meaning an open network. Whenever auth or enc becomes this value, the other is
     * forced to it too and the password row is hidden.
     */
    val none = "none"
    /**
     * Default auth, replaced by the "auth" entry of splist.def. It marks the initial auth row and
     * restores the auth label when an encryption other than none is picked while auth is none.
     */
    var auth = "mixed"
    /**
     * Default encryption, replaced by the "enc" entry of splist.def. It restores the enc label
     * when an auth other than none is picked while enc is none.
     */
    var enc = "tkipccmp"
    private var adapter: BaseQuickAdapter<HideNetworkWifiModel, BaseViewHolder>? = null
    /**
     * Option rows for each list. Their select flags carry over between visits, because the same
     * list is handed to the adapter each time its row is opened.
     */
    var dataCer : MutableList<HideNetworkWifiModel> = mutableListOf()
    var dataEnc : MutableList<HideNetworkWifiModel> = mutableListOf()
    var dataMode : MutableList<HideNetworkWifiModel> = mutableListOf()

    override fun getImplLayoutId(): Int {
        return R.layout.view_hide_network_wifi_pop
    }
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate() {
        SoftInputUtils.setSoftInputVisible(findViewById(R.id.wifiName), false)
        // Home page and list page each take one screen width, side by side
        val layoutParams = findViewById<LinearLayout>(R.id.lyHome).layoutParams
        layoutParams.width = screenWidth
        findViewById<LinearLayout>(R.id.lyHome).layoutParams = layoutParams
        val layoutParams1 = findViewById<RecyclerView>(R.id.recyclerView).layoutParams
        layoutParams1.width = screenWidth
        findViewById<RecyclerView>(R.id.recyclerView).layoutParams = layoutParams1
        val layoutParams2 = findViewById<LinearLayout>(R.id.lyContext).layoutParams
        // Twice the screen width, so the row can hold both one-screen-wide pages next to each
        // other.
        layoutParams2.width = screenWidth * 2
        findViewById<LinearLayout>(R.id.lyContext).layoutParams = layoutParams2
        findViewById<TextView>(R.id.textCancel).setOnClickListener {
            dismiss()
        }
        findViewById<RelativeLayout>(R.id.relBack).setOnClickListener {
            resetToHome()
        }
        findViewById<EditText>(R.id.passWord)
            .filters = arrayOf(EmojiInputFilter(), ChineseCharFilter())
        findViewById<TextView>(R.id.textEnter).setOnClickListener { view ->
            val string = findViewById<EditText>(R.id.wifiName).text.toString()
            // An empty name is rejected before getTextLength is consulted. Both name checks show
            // the same toast.
            if (string.isEmpty()){
                ToastHelper.getInstance().showToast(context, "名称长度1到32个数字、字母或1到21个汉字",2)
                return@setOnClickListener
            }
            if (AppUtils.getTextLength(string) !in (1..32)){
                ToastHelper.getInstance().showToast(context, "名称长度1到32个数字、字母或1到21个汉字",2)
                return@setOnClickListener
            }
            // The password must be 8 to 128 characters unless the auth label is none. For example,
            // a 6-character password with any other auth is rejected, while any password passes
            // when auth is none.
            val pwdText = findViewById<EditText>(R.id.passWord).text.toString()
            if ( findViewById<TextView>(R.id.textCer).text.toString() != none
                && pwdText.length !in 8..128){
                ToastHelper.getInstance().showToast(context, "密码长度8到128个数字、字母",2)
                return@setOnClickListener
            }
            callBack(
                string,
                findViewById<TextView>(R.id.textCer).text.toString(),
                findViewById<TextView>(R.id.textEnc).text.toString(),
                pwdText,
                when(findViewById<TextView>(R.id.textMode).text.toString()){
                    "2.4G" -> "24G"
                    else -> "5G"
                }
            )
            dismiss()
        }
        // Reset before reading def, so a missing entry falls back to these defaults.
        auth = "mixed"
        enc = "tkipccmp"
        // Only the "auth" and "enc" keys of def are used. The labels set here may be overwritten
        // by the checks below.
        for (entry in splist.def ?: mapOf()){
            val key = entry.key
            val value = entry.value
            if (key == "auth"){
                auth = value
                findViewById<TextView>(R.id.textCer).text = auth
            }
            if (key == "enc"){
                enc = value
                findViewById<TextView>(R.id.textEnc).text = enc
            }
        }
        for (value in splist.auth ?: listOf()){
            if (value == auth ){
                dataCer.add(HideNetworkWifiModel(value, true))
            }else dataCer.add(HideNetworkWifiModel(value, false))
        }
        // If the default auth is not among the offered values, the first one is selected and shown
        // instead. With an empty list, the label keeps its previous text.
        if (dataCer.isNotEmpty() && !dataCer.any { it.select }){
            dataCer[0].select = true
            findViewById<TextView>(R.id.textCer).text = dataCer[0].nameText
        }
        for (value in splist.enc ?: listOf()) {
            if (value == enc) {
                dataEnc.add(HideNetworkWifiModel(value, true))
            }else dataEnc.add(HideNetworkWifiModel(value, false))
        }
        if (dataEnc.isNotEmpty() && !dataEnc.any { it.select }){
            dataEnc[0].select = true
            findViewById<TextView>(R.id.textEnc).text = dataEnc[0].nameText
        }
        // auth and enc must be none together: if either ended up none, both labels and both lists
        // switch to none and the password row is hidden. Only rows whose text is none get marked,
        // so a list lacking that option ends with nothing selected.
        if (findViewById<TextView>(R.id.textCer).text.toString() == none
            || findViewById<TextView>(R.id.textEnc).text.toString() == none){
            findViewById<LinearLayout>(R.id.lyPassword).visibility = View.INVISIBLE
            dataCer.forEach { it.select = it.nameText == none }
            dataEnc.forEach { it.select = it.nameText == none }
            findViewById<TextView>(R.id.textCer).text = none
            findViewById<TextView>(R.id.textEnc).text = none
        }
        for (value in splist.mode ?: listOf()) {
            // Only "24G" starts selected. With no modes, a single "24G" row is added. The arrow
            // shows, and the row opens, only when there are at least two choices.
            dataMode.add(HideNetworkWifiModel(value, value == "24G"))
        }
        if (dataMode.isEmpty()) dataMode.add(HideNetworkWifiModel("24G", true))
        if (dataMode.size >= 2){
            findViewById<ImageView>(R.id.arrow).visibility = View.VISIBLE
        }else findViewById<ImageView>(R.id.arrow).visibility = View.INVISIBLE
        findViewById<RecyclerView>(R.id.recyclerView)
            .layoutManager = LinearLayoutManager(context)
        adapter = HideNetworkWifiAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Marks the tapped row as the only selected one in the list on screen, updates the home
        // labels according to type, then slides back.
        adapter?.setOnItemClickListener{ r,view,p->

            r.data.forEach { (it as HideNetworkWifiModel).select = false }
            (r.data[p] as HideNetworkWifiModel).select = true
            r.notifyDataSetChanged()
            val itemList = r.data[p] as HideNetworkWifiModel
            if (type==1){
                findViewById<TextView>(R.id.textCer).text = itemList.nameText
                // Choosing none for auth forces enc to none. Choosing anything else while enc is
                // none restores enc to its default; for example, when def had no enc, picking a
                // non-none auth after none sets enc back to "tkipccmp".
                if (itemList.nameText == none){
                    dataEnc.forEach { it.select = it.nameText == none }
                    findViewById<TextView>(R.id.textEnc).text = itemList.nameText
                    findViewById<LinearLayout>(R.id.lyPassword).visibility = View.INVISIBLE
                }else{
                    findViewById<LinearLayout>(R.id.lyPassword).visibility = View.VISIBLE
                    if (findViewById<TextView>(R.id.textEnc).text.toString() == none){
                        dataEnc.forEach { it.select = it.nameText == enc }
                        findViewById<TextView>(R.id.textEnc).text = enc
                    }
                }
            }else if (type == 2){
                findViewById<TextView>(R.id.textEnc).text = itemList.nameText
                // Mirror of the auth case: none for enc forces auth to none, and a real encryption
                // picked while auth is none restores auth.
                if (itemList.nameText == none){
                    dataCer.forEach { it.select = it.nameText == none }
                    findViewById<TextView>(R.id.textCer).text = itemList.nameText
                    findViewById<LinearLayout>(R.id.lyPassword).visibility = View.INVISIBLE
                }else{
                    findViewById<LinearLayout>(R.id.lyPassword).visibility = View.VISIBLE
                    if (findViewById<TextView>(R.id.textCer).text.toString() == none){
                        dataCer.forEach { it.select = it.nameText == auth }
                        findViewById<TextView>(R.id.textCer).text = auth
                    }
                }
            }else if (type == 3){
                // The list stores "24G" but the label shows "2.4G", matching the adapter's
                // display. The confirm handler reverses this mapping.
                findViewById<TextView>(R.id.textMode).text = when(itemList.nameText){
                    "24G" -> "2.4G"
                    else -> itemList.nameText
                }
            }
            resetToHome()
        }
        findViewById<ImageView>(R.id.imageBack).bindSingleClick {
            resetToHome()
        }
        // Each option row hides the cancel bar, shows the back bar, loads its list into the shared
        // adapter and sets type before sliding to the list page.
        findViewById<LinearLayout>(R.id.lyCer).bindSingleClick {
            findViewById<LinearLayout>(R.id.lyCancel).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.relBack).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textBackTitle).text = "认证方式"
            adapter?.setNewData(dataCer)
            type = 1
            animatePages(false)
        }
        findViewById<LinearLayout>(R.id.lyEnc).bindSingleClick {
            findViewById<LinearLayout>(R.id.lyCancel).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.relBack).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textBackTitle).text = "加密方式"
            adapter?.setNewData(dataEnc)
            type = 2
            animatePages(false)
        }
        // Opens only when there is more than one band to choose from, matching the arrow's
        // visibility.
        findViewById<LinearLayout>(R.id.lyMode).bindSingleClick {
            if (dataMode.size >= 2){
                findViewById<LinearLayout>(R.id.lyCancel).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.relBack).visibility = View.VISIBLE
                findViewById<TextView>(R.id.textBackTitle).text = "网络频段"
                adapter?.setNewData(dataMode)
                type = 3
                animatePages(false)
            }
        }
        // A back press while the list page is showing (relBack visible) returns to the home page
        // and consumes the event. On the home page it returns false.
        popupInfo.p = object : BackPressedListener {
            override fun onBackPressed(popupView: BasePopupView?) : Boolean{
                return if (findViewById<RelativeLayout>(R.id.relBack).visibility == View.GONE){
                    false
                }else{
                    resetToHome()
                    true
                }
            }
        }
    }


    /**
     * Restores the home header and slides both pages back to translation 0.
     */
    private fun resetToHome(){
        findViewById<LinearLayout>(R.id.lyCancel).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.relBack).visibility = View.GONE
        animatePages(true)
    }

    /**
     * Springs the translationX of both pages together: to 0 to show the home page, or to minus one
     * screen width to reveal the list. Both use stiffness 200, damping ratio 0.75 and a start
     * velocity of 500.
     */
    private fun animatePages(isListToHome: Boolean) {
        val homeView = findViewById<LinearLayout>(R.id.lyHome)
        val listView = findViewById<RecyclerView>(R.id.recyclerView)

        val property = DynamicAnimation.TRANSLATION_X
        val startVelocity = 500f
        val stiffness = 200f
        val dampingRatio = 0.75f

        // 配置主页动画
        SpringAnimation(homeView, property, if (isListToHome) 0f else -screenWidth.toFloat()).apply {
            spring?.stiffness = stiffness
            spring?.dampingRatio = dampingRatio
            setStartVelocity(startVelocity)
            start()
        }

        // 配置列表页动画
        SpringAnimation(listView, property, if (isListToHome) 0f else -screenWidth.toFloat()).apply {
            spring?.stiffness = stiffness
            spring?.dampingRatio = dampingRatio
            setStartVelocity(startVelocity)
            start()
        }
    }

    /**
     * Each row shows the option name, with "24G" displayed as "2.4G", plus a check image shown
     * only for the selected row.
     */
    class HideNetworkWifiAdapter :
        BaseQuickAdapter<HideNetworkWifiModel, BaseViewHolder>(
            R.layout.view_hide_network_wifi_item) {

        override fun convert(helper: BaseViewHolder, item: HideNetworkWifiModel) {
            helper.setText(R.id.textName,when(item.nameText){
                "24G" -> "2.4G"
                else -> item.nameText
            })
            helper.setVisible(R.id.imageSelect,item.select)

        }
    }
}
