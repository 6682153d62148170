/*
 * Shows the device's network modes as four rows and lets the user switch between them. On start it
 * passes any NetworkTypeGetBean from the intent to the presenter, then always asks the presenter
 * to fetch fresh data. Later NetworkTypeGetBean events for the current device also go to the
 * presenter. The first three rows edit the type and fields of the presenter's bean through a
 * dialog, send it through the presenter, and highlight that row. The fourth row opens a separate
 * wireless relay screen.
 */
package ui.setting4pro.network

import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.puy.puymvpjava.mvp.XActivity
import com.qeeyou.apps.android.onlinetreasure.R
import compose.utils.ComposeUtils
import models.NetworkTypeBean
import mqtt.DeviceManager
import mqtt.model.BaseMqttDataBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.setting4pro.network.bean.NetworkTypeGetBean
import widget.IOSAlertDialog

// 网络设置4pro界面
class NetworkSetting4proActivity : XActivity<PNetworkSetting4pro>(), VNetworkSetting4pro {

    override fun getLayoutId(): Int =R.layout.activity_network_setting4pro

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, com.puy.updateapp.R.color.white)
        initView()
        // The safe cast gives null when the extra is missing or of another type, so only a real
        // bean reaches setData.
        val data = intent.getSerializableExtra("data") as? NetworkTypeGetBean
        if (data != null) {
            p.setData(data)//设置数据
        }
        p.getData()//获取数据
    }

    private fun initView(){
        findViewById<LinearLayout>(R.id.ly_close).setOnClickListener { finish() }

        // The click handler's positions 0 to 3 map to these rows in this order, so reordering them
        // means changing both places.
        adapter.setNewInstance(
            mutableListOf<NetworkTypeBean>(
                NetworkTypeBean("动态IP上网（DHCP)", false),
                NetworkTypeBean("静态IP上网", false),
                NetworkTypeBean("宽带上网（PPPoE)", false),
                NetworkTypeBean("无线中继", false),
            )
        )
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager=LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recycler_view).adapter=adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            //点击了条目
            if(p?.networkTypeGetBean==null)return@setOnItemClickListener
            when(position){
                0->{//动态IP上网（DHCP)
                    // Each branch is gated on isLjbConnected; when it returns false the tap is
                    // ignored here.
                    if(DeviceManager.isLjbConnected( context, DeviceManager.setBothDeviceBean,null,true)){

                        //先弹窗提示，确定后再进行网络切换配置信息
                        p?.networkTypeGetBean?.apply {
                            // If the type is already "dhcp", no dialog is shown and nothing is
                            // sent.
                            if(type!="dhcp"){
                                IOSAlertDialog(context).build()
                                    .reset()
                                    .setTitle("确定要修改设置吗")
                                    .setCancelable(false)
                                    .setMessage("设置成功后，网络将断开一会儿，请稍等30秒后操作")
                                    .setPositiveButton("确认", R.color.color_FF007FFF, {
                                        // The type is written onto the presenter's bean before
                                        // sending. The row is highlighted at once, without waiting
                                        // for a reply.
                                        type="dhcp"
                                        p?.sendData(context,type!!)//设置
                                        selectItem(position)
                                    }).setNegativeButton(
                                        "取消",
                                        R.color.color_FF1A1A1A,
                                        null
                                    ).show()
                            }
                        }

                    }
                }
                1->{//静态IP上网
                    if(DeviceManager.isLjbConnected( context, DeviceManager.setBothDeviceBean,null,true)){
                        p?.networkTypeGetBean?.apply {
                            // Unlike DHCP, this dialog opens even when the type is already
                            // "staticip". Cancelling leaves the bean unchanged.
                            StaticIpDialog.show(this@NetworkSetting4proActivity,this,{
                                //取消

                            }) { ip, mask,gw,dns ->
                                p?.networkTypeGetBean?.apply {
                                    this.ip =ip
                                    this.mask =mask
                                    this.gw= gw
                                    this.dns= dns

                                    type="staticip"
                                    p?.sendData(context,type!!)//设置
                                    selectItem(position)
                                }
                            }
                        }

                    }
                }
                2->{//宽带上网（PPPoE)
                    //先弹窗提示，确定后再进行网络切换配置信息
                    if(DeviceManager.isLjbConnected( context, DeviceManager.setBothDeviceBean,null,true)){
                        p?.networkTypeGetBean?.apply {
                            PPPoEDialog.show(this@NetworkSetting4proActivity,false,this,{
                                //取消

                            }, { stringName ,stringPwd ->
                                p?.networkTypeGetBean?.apply {
                                    type="pppoe"
                                    // With no PPPoE block, a new one is built with its last two
                                    // fields null. Otherwise only the username and password change
                                    // and the other fields are kept.
                                    if(pppoe==null){
                                        pppoe= NetworkTypeGetBean.Pppoe(stringName, stringPwd, null, null)
                                    }else{
                                        pppoe?.apply {
                                            username=stringName
                                            password=stringPwd
                                        }
                                    }

                                    p?.sendData(context,type!!)//设置
                                    selectItem(position)
                                }
                            }) {
                            }
                        }
                    }
                }
                3->{//无线中继
                    if(DeviceManager.isLjbConnected( context, DeviceManager.setBothDeviceBean,null,true)){
                        // This row neither edits the bean nor changes the highlighted row.
                        ComposeUtils.startComposeActivity(context, "WIRELESS_RELAY")
                    }

                }
                else->{}

            }

        }

    }

    //选择条目
    override fun selectItem (position :Int){
        // Every row is cleared before one is set, so at most one row is highlighted. The position
        // must be 0 to 3, or data[position] throws.
        adapter.data.forEach {
            it.select=false
        }
        adapter.data[position].select=true
        adapter.notifyDataSetChanged()
    }


    override fun newP():  PNetworkSetting4pro{
        return PNetworkSetting4pro()
    }

    /**
     * This returns true so the base activity handles EventBus for this screen, which
     * onBaseMqttDataBean depends on.
     */
    override fun useEventBus(): Boolean =true

    /**
     * MAIN delivery makes setData and any view updates it triggers run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseMqttDataBean(data: BaseMqttDataBean) {
        // Messages for other devices are dropped. Other message types for this device are ignored.
        if(!data.isCurrentDevice(DeviceManager.setBothDeviceBean)) return
        else if(data is NetworkTypeGetBean){
            p?.setData(data)
        }
    }


    /**
     * The adapter is created with the instance, before initData runs, so initView can use it even
     * though it is declared last.
     */
    val adapter = NetworkType4proAdapter()
}
