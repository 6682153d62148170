/*
 * Hosts two channel pages, 2.4G and 5G/Game, in a pager with tabs, under one button that both
 * pages share. The pages do not own the button, so they post enable and text events tagged with
 * their band. The activity applies an event only when its band is showing and caches the value per
 * band, then restores it when the page changes. When the button is clicked after a timed-out scan
 * it rescans; otherwise it asks for confirmation and then posts a send event. Only the page of the
 * shown band handles that event.
 */
package ui.setting4pro.wifi

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.android.puy.puymvpjava.mvp.XFragmentationActivity
import com.qeeyou.apps.android.onlinetreasure.R
import listener.OnTabSelectListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.setting4pro.wifi.bean.WlanConfGetBean
import ui.setting4pro.wifi.event.WifiSignal4ProButtonEvent
import ui.setting4pro.wifi.event.WifiSignal4ProButtonMsgEvent
import utils.bindSingleClickDefault
import widget.IOSAlertDialog
import widget.NoScrollViewPager
import widget.SlidingTabLayout

/**
 * Wi-Fi信号 (4Pro)
 */

class WifiSignal4proActivity : XFragmentationActivity<PWifiSignal4pro>(), VWifiSignal4pro {

    /**
     * Last enable state reported for each band, kept even while that band's page is hidden.
     */
    private var buttonEnable24G = false
    private var buttonEnable5G = false

    /**
     * Same order as mFragments: index 0 is 2.4G and index 1 is 5G/Game, which is what the position
     * checks rely on.
     */
    private val titles = ArrayList<String>(2)
    private val mFragments = ArrayList<Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.activity_wifi_signal_4pro
    }

    override fun newP(): PWifiSignal4pro {
        return PWifiSignal4pro()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    fun getTitles(): ArrayList<String> {
        return titles
    }

    /**
     * The argument keys must match the ones WifiSignal4proFragment.initView reads: ParamBase holds
     * the band and ParamData holds the game flag.
     */
    private fun getFragment(is24G: Boolean, isGameWifi: Boolean): Fragment {
        // 创建Fragment
        val fragment: Fragment = WifiSignal4proFragment()
        // 新建Bundle对象
        val args = Bundle()
        // 往Bundle中存放数据
        args.putBoolean("ParamBase", is24G)
        args.putBoolean("ParamData", isGameWifi)
        // 将数据保存到Fragment中
        fragment.arguments = args
        return fragment
    }

    private fun initView() {
        // With no extra the screen opens on the 2.4G page, because this value chooses the starting
        // item later on.
        p?.is24G = intent.getBooleanExtra("is24G", true)
        p?.isGameWifi = intent.getBooleanExtra("isGameWifi", false)
        // 关闭
        findViewById<LinearLayout>(R.id.ly_close).setOnClickListener {
            finish()
        }
        // View Pager 适配器
        titles.add("2.4G")
        titles.add("5G/Game")
        mFragments.add(getFragment(true, false))
        // The first page is always plain 2.4G; only the second page takes the game flag from the
        // intent.
        mFragments.add(getFragment(false, p?.isGameWifi == true))
        val mAdapter: FragmentAdapter = FragmentAdapter(supportFragmentManager)
        findViewById<NoScrollViewPager>(R.id.view_pager).setAdapter(mAdapter)
        findViewById<NoScrollViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Position 0 is 2.4G and any other position is 5G. The cached state of that band
                // is then reapplied. The text is replaced only if that band has reported one, so
                // otherwise the button keeps its current label.
                p.is24G = position <= 0
                if (p.is24G) {
                    setButtonEnable(buttonEnable24G)
                    if (buttonMsg25G.isNotEmpty()) {
                        setButtonText(buttonMsg25G)
                    }
                } else {
                    setButtonEnable(buttonEnable5G)
                    if (buttonMsg5G.isNotEmpty()) {
                        setButtonText(buttonMsg5G)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(findViewById<NoScrollViewPager>(R.id.view_pager))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // The tab callback only updates the band flag; restoring the button is left to
                // onPageSelected.
                p.is24G = position <= 0
            }

            override fun onTabReselect(position: Int) {
            }

        })
        findViewById<NoScrollViewPager>(R.id.view_pager).setCurrentItem(if (p?.is24G == true) 0 else 1)
        // Example: a scan failed, so timeOut is true, and a click rescans. Once no failure has
        // been seen, a click opens a dialog warning that a channel switch briefly cuts the
        // device's network, and confirming it posts the send event for the band that is showing.
        findViewById<Button>(R.id.button).bindSingleClickDefault {
            if (p.timeOut) {
                p.getWifiList()
            } else {
                IOSAlertDialog(context).build()
                    .reset()
                    .setMessage("切换信道会导致设备网络中断一小会儿")
                    .setCancelable(false)
                    .setPositiveButton("确定") {
                        p.sendData()
                    }
                    .setNegativeButton("取消", R.color.black, null)
                    .show()
            }
        }
        // The reply, WlanConfGetBean, triggers getWifiList in onWlanConfGetModel, so the beacon
        // scan always follows the config fetch. Asked once the pager has made its two pages
        // (their first layout): a page made after the scan reply never gets it.
        findViewById<NoScrollViewPager>(R.id.view_pager).post { p.getWifiSettingInfo() }
    }

    /**
     * Serves the fragments prebuilt in initView; the page count and titles come from mFragments
     * and titles.
     */
    inner class FragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getPageTitle(position: Int): String {
            return titles[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }

    /**
     * Last text reported for each band. Empty means nothing has been reported yet, and
     * onPageSelected then leaves the label unchanged.
     */
    private var buttonMsg25G = ""
    private var buttonMsg5G = ""

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, com.puy.updateapp.R.color.white)
        initView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWlanConfGetModel(event: WlanConfGetBean) {
        // Every config reply starts a new beacon scan.
        p.getWifiList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWifiSignal4ProButtonEvent(event: WifiSignal4ProButtonEvent) {
        // Example: the 5G page is showing and the 2.4G page reports enable=true. The button is
        // left alone, buttonEnable24G becomes true, and switching to page 0 enables the button.
        if (event.is24G == p.is24G) {
            setButtonEnable(event.enable)
        }
        if (event.is24G) {
            buttonEnable24G = event.enable
        } else {
            buttonEnable5G = event.enable
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWifiSignal4ProButtonMsgEvent(event: WifiSignal4ProButtonMsgEvent) {
        // Same rule as the enable event: apply the text only for the band that is showing, and
        // always cache it for that band.
        if (event.is24G == p.is24G) {
            setButtonText(event.msg)
        }
        if (event.is24G) {
            buttonMsg25G = event.msg
        } else {
            buttonMsg5G = event.msg
        }
    }

    /**
     * The enabled state and the background drawable are changed together so that the look matches
     * whether the button can be clicked.
     */
    override fun setButtonEnable(enable: Boolean) {
        findViewById<Button>(R.id.button).isEnabled = enable
        if (enable) {
            findViewById<Button>(R.id.button).setBackgroundResource(R.drawable.button_8_bg)
        } else {
            findViewById<Button>(R.id.button).setBackgroundResource(R.drawable.button_8_not_click_bg)
        }
    }

    override fun setButtonText(msg: String) {
        findViewById<Button>(R.id.button).text = msg
    }

}
