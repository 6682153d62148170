/*
 * A bottom-sheet picker that leads the user through province, then city, then district, and passes
 * the three chosen names to the join callback. The address tree is fetched once into cityAddress.
 * The size of titles records the current step, and addresses is refilled with the entries for each
 * level. Each refill goes through updateLetterIndex so the list is grouped by pinyin initial. A
 * hot-city grid can skip straight to the district step, and a location lookup, run on the dialog's
 * own coroutine job, fills in a tappable suggestion.
 */
package widget

import adapter.ReceivingAddressAdapter
import adapter.ReceivingAddressTitleAdapter
import adapter.HotCityAdapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.net.requester.QyNetRequester

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import me.shaohui.bottomdialog.a_2

import models.CityAddressModel
import models.HotCityModel
import models.ReceivingAddressModel
import models.ReceivingAddressTitleModel

import net.NetService

import utils.NickNameUtils
import utils.AppUtils

class ReceivingAddressBottomDialog(activity: Activity,
                                   join: (receiverProvince:String,receiverCity:String,receiverArea:String)->Unit): a_2(),CoroutineScope {
    /**
     * Coroutines from launch run on the main dispatcher under job, so cancelling job in q() also
     * stops the pending location request.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    var context: Activity = activity
    val joinAction: (receiverProvince:String,receiverCity:String,receiverArea:String)->Unit = join

    val job: Job by lazy { Job() }

    lateinit var buttonCancel: ImageView
    lateinit var lyCity: LinearLayout
    lateinit var ly_title: LinearLayout
    lateinit var ly_hot: LinearLayout
    lateinit var recyclerView:RecyclerView
    lateinit var recyclerView_title:RecyclerView
    lateinit var hot_recyclerView:RecyclerView
    lateinit var textCity: TextView
    /**
     * Stays null until loadAddressData succeeds; the hot-city and textCity handlers check it
     * before the !! uses in selectAddress.
     */
    var cityAddress:CityAddressModel?=null
    /**
     * The adapter is handed this same list, so click positions index straight into it; it is
     * cleared and refilled at every level.
     */
    var addresses: MutableList<ReceivingAddressModel> = ArrayList()
    /**
     * Acts as a breadcrumb: empty means a province is being chosen, size 2 a city, size 3 a
     * district. The last entry is an empty placeholder with show false for the level still
     * pending.
     */
    var titles: MutableList<ReceivingAddressTitleModel> = ArrayList()
    var hotCities: MutableList<HotCityModel> = ArrayList()
    lateinit var adapter:ReceivingAddressAdapter
    lateinit var adapterTitle:ReceivingAddressTitleAdapter
    lateinit var hotCityAdapter:HotCityAdapter
    /**
     * Only these uppercase initials get their show flag set in updateLetterIndex; entries with any
     * other initial keep their previous flag.
     */
    val letters=arrayListOf("A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z")

    override fun T(): Int {
        return R.layout.layout_receiving_address_dialog
    }

    /**
     * Sets up the main list, a 3-column breadcrumb grid and a 5-column hot-city grid. The main
     * list gets its adapter only in loadAddressData's success path, so address rows cannot be
     * tapped before cityAddress exists.
     */
    override fun O(v: View) {
        buttonCancel=v.findViewById(R.id.button_cancel)
        lyCity=v.findViewById(R.id.ly_city)
        ly_title=v.findViewById(R.id.ly_title)
        ly_hot=v.findViewById(R.id.ly_hot)
        textCity=v.findViewById(R.id.text_city)
        recyclerView=v.findViewById(com.android.puy.puymvpjava.R.id.recyclerView)
        recyclerView_title=v.findViewById(R.id.recyclerView_title)
        hot_recyclerView=v.findViewById(R.id.hot_recyclerView)
        recyclerView.layoutManager= LinearLayoutManager(context)
        recyclerView_title.layoutManager= GridLayoutManager(context,3)
        hot_recyclerView.layoutManager= GridLayoutManager(context,5)
        adapter= ReceivingAddressAdapter()
        adapterTitle= ReceivingAddressTitleAdapter()
        hotCityAdapter= HotCityAdapter()
        loadHotCities()
        hotCityAdapter.setNewData(hotCities)
        hot_recyclerView.adapter=hotCityAdapter
        recyclerView_title.adapter=adapterTitle
        adapter.setOnItemClickListener { _, _, position ->
            selectAddress(addresses[position].name)
        }
        // Every step that adds to titles also hides ly_hot, so this grid is reachable only while
        // titles is empty; it builds all three breadcrumb entries at once so the next pick lands
        // in the district branch.
        hotCityAdapter.setOnItemClickListener { _, _, position ->
            if(cityAddress!=null){
                hotCities[position].select=true
                hotCityAdapter.setNewData(hotCities)
                hotCityAdapter.notifyDataSetChanged()
                ly_title.visibility=View.VISIBLE
                lyCity.visibility=View.GONE
                ly_hot.visibility=View.GONE
                titles.add(ReceivingAddressTitleModel(hotCities[position].province,true))
                // The suffix is appended so the short hot-city name equals the full city name used
                // in the address tree.
                titles.add(ReceivingAddressTitleModel("${hotCities[position].name}市",true))
                titles.add(ReceivingAddressTitleModel("",false))
                adapterTitle.setNewData(titles)
                adapterTitle.notifyDataSetChanged()
                // Matching is by exact name; if the province or city is not found, the breadcrumb
                // still shows the pair but the list keeps its previous content.
                val provinceData=cityAddress!!.address.find { address -> address.name==titles[0].name }
                if (provinceData!=null) {
                    val cityData=provinceData.children.find {children->children.name==titles[1].name}
                    if(cityData!=null){
                        addresses.clear()
                        cityData.children.forEach {children->
                            addresses.add(ReceivingAddressModel(NickNameUtils.getPinYinFirstLetter(children.name).uppercase(),children.name))
                        }
                        updateLetterIndex()
                        adapter.setNewData(addresses)
                        adapter.notifyDataSetChanged()
                    }
                }
                recyclerView.scrollToPosition(0)
            }
        }
        // The located city name is fed in like a tapped row; at the province step it must be a
        // substring of a province name to match.
        textCity.setOnClickListener {
            if(cityAddress!=null) selectAddress(textCity.text.toString())
        }
        buttonCancel.setOnClickListener {
            q()
        }
        isCancelable = false
        // Called last because its success callback uses adapter and recyclerView, which must
        // already be assigned.
        loadAddressData()
    }

    /**
     * Branches on titles.size; titles grows in pairs or triples, so a size of 1 does not arise.
     */
    private fun selectAddress(name:String){
        if(titles.isEmpty()){//province
            ly_title.visibility=View.VISIBLE
            lyCity.visibility=View.GONE
            ly_hot.visibility=View.GONE
            // Partial match: the first province whose name contains the given text wins. If none
            // matches, titles stays empty and the next pick is again treated as a province.
            val data=cityAddress!!.address.firstOrNull {address -> address.name.contains(name)  }
            if (data!=null) {
                titles.add(ReceivingAddressTitleModel(data.name,true))
                titles.add(ReceivingAddressTitleModel("",false))
                addresses.clear()
                data.children.forEach {children->
                    addresses.add(ReceivingAddressModel(NickNameUtils.getPinYinFirstLetter(children.name).uppercase(),children.name))
                }
                updateLetterIndex()
                adapter.setNewData(addresses)
                adapter.notifyDataSetChanged()
            }
            adapterTitle.setNewData(titles)
            adapterTitle.notifyDataSetChanged()
            recyclerView.scrollToPosition(0)
        }else if(titles.size==2){//city
            ly_title.visibility=View.VISIBLE
            lyCity.visibility=View.GONE
            // The placeholder at index 1 is filled before the lookup below, which relies on
            // titles[0] holding the province chosen earlier.
            titles[1].name=name
            titles[1].show=true
            titles.add(ReceivingAddressTitleModel("",false))
            adapterTitle.setNewData(titles)
            adapterTitle.notifyDataSetChanged()
            val data=cityAddress!!.address.find {address -> address.name==titles[0].name }
            if (data!=null) {
                val children=data.children.find{children->children.name==name}
                if (children!=null){
                    addresses.clear()
                    children.children.forEach { area->
                        addresses.add(ReceivingAddressModel(NickNameUtils.getPinYinFirstLetter(area.name).uppercase(),area.name))
                    }
                    updateLetterIndex()
                    adapter.setNewData(addresses)
                    adapter.notifyDataSetChanged()
                }
            }
            recyclerView.scrollToPosition(0)
        }else if(titles.size==3){//area
            ly_title.visibility=View.VISIBLE
            lyCity.visibility=View.GONE
            // Final step: the district fills the last placeholder, the three names go to
            // joinAction, and q() is then called.
            titles[2].name=name
            titles[2].show=true
            adapterTitle.notifyDataSetChanged()
            joinAction.invoke(titles[0].name,titles[1].name,titles[2].name)
            q()
        }
    }

    // Sorts by initial letter and shows the letter only on the first entry of each group
    private fun updateLetterIndex(){
        // sortBy is stable, so entries sharing an initial keep their data order; e.g. initials B,
        // A, B become A, B, B with show true, true, false, so only the first of each group
        // displays its letter.
        addresses.sortBy { it.num }
        // Scans the whole list once per letter, 26 passes in all.
        letters.forEach {
            var isFirst=true
            addresses.forEach {address->
                if(it==address.num){
                    if(isFirst) {
                        isFirst=false
                        address.show=true
                    }else{
                        address.show=false
                    }
                }
            }
        }
    }

    /**
     * Each entry pairs a short city name with its province; the province must equal a top-level
     * name in the fetched data exactly for a hot-city pick to load districts.
     */
    private fun loadHotCities(){
        hotCities.add(HotCityModel("北京","北京市",false))
        hotCities.add(HotCityModel("广州","广东省",false))
        hotCities.add(HotCityModel("深圳","广东省",false))
        hotCities.add(HotCityModel("杭州","浙江省",false))
        hotCities.add(HotCityModel("南京","江苏省",false))
        hotCities.add(HotCityModel("天津","天津市",false))
        hotCities.add(HotCityModel("武汉","湖北省",false))
        hotCities.add(HotCityModel("成都","四川省",false))
    }

    @SuppressLint("DefaultLocale")
    private fun loadAddressData(){
        QyNetRequester.getInstance().execNetApiRequest(NetService::class.java, { it.getCityAddress() }, null,false,false ,true,null,null,object : QyNetRequester.QyNetRequesterAllCallback<String>{
            override fun onSuccess(data: String?, reqFlagParam: Any?) {
                // At this point addresses is still empty, so the loop below fills it with the
                // top-level provinces only.
                cityAddress= Gson().fromJson(data,CityAddressModel::class.java)
                cityAddress!!.address.forEach {
                    addresses.add(ReceivingAddressModel(NickNameUtils.getPinYinFirstLetter(it.name).uppercase(),it.name))
                }
                updateLetterIndex()
                adapter.setNewData(addresses)
                // The adapter is attached only now, after the data exists; the location lookup
                // starts after that.
                recyclerView.adapter=adapter
                getLocateInfo()
            }

            // Shows a toast and calls q(); any exception thrown by q() is swallowed.
            override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                AppUtils.showToast("城市数据加载失败，请重试！")
                try {
                    q()
                }catch (e:Exception){}
                return false
            }

        })
    }

    private fun getLocateInfo(){
        // The request runs inside this dialog's scope; a non-empty result replaces textCity's
        // text, which the textCity click handler then uses as input. Failures leave the text
        // unchanged.
        launch {
            QyNetRequester.getInstance().execNetApiRequest(NetService::class.java, { it.getLocateInfo() }, "https://node.example",
                null, null, null, null, null, false, false, false, null, null,
                object : QyNetRequester.QyNetRequesterAllCallback<String>{
                    override fun onSuccess(data: String?, reqFlagParam: Any?) {
                        if (!data.isNullOrEmpty()) {
                            textCity.text = data
                        }
                    }

                    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                        return false
                    }
                })
        }
    }

    /**
     * Cancels job before calling super.q(), so the location coroutine does not run on after this
     * call.
     */
    override fun q() {
        job.cancel()
        super.q()
    }
}
