/*
 * Walks the user through a SteamOS plugin setup and device binding as one wizard driven by a
 * stored BindStatus. Every status change goes through setBindStatus, which records the status and
 * redraws the screen for it: the step tabs, the pager page, the indicator dots, the title and the
 * previous/next buttons. The button and tab handlers read that stored status to choose the next
 * one. The seven pager fragments back the install steps, while the check and bind states swap the
 * pager for the lySteamDeck panel. Searches and binding are passed to the presenter p, and leaving
 * the screen goes through a confirmation dialog that stops all UDP searches before finishing.
 */
package ui

import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.android.puy.puymvpjava.mvp.XActivity
import com.cy.necessaryview.shapeview.RecShapeTextView
import com.lihang.ShadowLayout
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import mqtt.model.DeviceUdpModel
import mqtt.udp.UdpUtils
import presents.BindSteamDeckPresenter
import ui.fragments.SteamDeckStepFragment
import utils.CommonDialog
import utils.CommonUtils
import utils.ViewUtils
import utils.bindSingleClickDefault
import views.BindStatusDisplayView
import widget.IndicatorViewLayout
import widget.RotationImageView

/**
 * Implements BindStatusDisplayView, so setBindStatus, setTypeName and setWifiName can be called
 * through that interface as well as from the click handlers in this class.
 */
public class BindSteamDeckActivity : XActivity<BindSteamDeckPresenter>(), BindStatusDisplayView {

    /**
     * Current wizard status. setBindStatus writes it first, and the previous, next and third-tab
     * click handlers read it to decide the transition.
     */
    private var status = BindSteamDeckPresenter.BindStatus.INIT
    /**
     * Status that tapping the first top tab applies.
     */
    private var lastStepOneStatus = BindSteamDeckPresenter.BindStatus.INIT
    /**
     * Status that tapping the second top tab applies, which is the first of the two plugin-install
     * pages.
     */
    private var lastStepTwoStatus = BindSteamDeckPresenter.BindStatus.INSTALL_ING
    /**
     * Status that tapping the third top tab applies. That handler starts a search before applying
     * it unless a check is already running.
     */
    private var lastStepThreeStatus = BindSteamDeckPresenter.BindStatus.CHECK_STATUS_ING

    /**
     * Lazily built list of seven step fragments, each told which layout to inflate through the
     * "layoutId" argument. Positions are fixed: setBindStatus selects page 0 for INIT through page
     * 6 for INSTALL_OK, so reordering or inserting a page would show the wrong layout for every
     * later status.
     */
    val mItemFragments: List<SteamDeckStepFragment> by lazy {
        listOf(
            SteamDeckStepFragment().apply { arguments = Bundle().apply { putInt("layoutId",R.layout.fragment_steam_deck_login) } },
            SteamDeckStepFragment().apply { arguments = Bundle().apply { putInt("layoutId",R.layout.fragment_steam_deck_wifi) } },
            SteamDeckStepFragment().apply { arguments = Bundle().apply { putInt("layoutId",R.layout.fragment_steam_deck_one) } },
            SteamDeckStepFragment().apply { arguments = Bundle().apply { putInt("layoutId",R.layout.fragment_steam_deck_two) } },
            SteamDeckStepFragment().apply { arguments = Bundle().apply { putInt("layoutId",R.layout.fragment_steam_deck_three) } },
            SteamDeckStepFragment().apply { arguments = Bundle().apply { putInt("layoutId",R.layout.fragment_steam_deck_four) } },
            SteamDeckStepFragment().apply { arguments = Bundle().apply { putInt("layoutId",R.layout.fragment_steam_deck_five) } }
        )
    }

    /**
     * Close and system back both end up here. The dialog's left-button (退出) listener stops all UDP
     * searches before finish(), so no search keeps running after this screen closes.
     */
    private fun backPressed() {
        CommonDialog.show(
            CommonDialog(
                content = SpannableString(""),
                message = "现在退出将无法完成插件安装，下次要重来一遍哦~",
                leftBtnStr = "退出",
                rightBtnStr = "继续安装",
                messageTextSize = 16f,
                leftBtnClickListener = View.OnClickListener { v: View? ->
                    //取消UDP搜索
                    UdpUtils.stopAllUdp()
                    finish()
                }
            )
        )
    }

    /**
     * Underlines exactly one of the three top step tabs by giving its line view the accent colour
     * and clearing the other two. A step outside 1..3 matches no branch and leaves the lines as
     * they were. For example, INSTALL_ING passes 2, so lineStepTwo is coloured while lines one and
     * three get a null background.
     */
    private fun changeTopStep(step : Int){
        when (step) {
            1 -> {
                findViewById<View>(R.id.lineStepOne).setBackgroundResource(R.color.color_0089FF)
                findViewById<View>(R.id.lineStepTwo).setBackground(null)
                findViewById<View>(R.id.lineStepThree).setBackground(null)
            }
            2 -> {
                findViewById<View>(R.id.lineStepOne).setBackground(null)
                findViewById<View>(R.id.lineStepTwo).setBackgroundResource(R.color.color_0089FF)
                findViewById<View>(R.id.lineStepThree).setBackground(null)
            }
            3 -> {
                findViewById<View>(R.id.lineStepOne).setBackground(null)
                findViewById<View>(R.id.lineStepTwo).setBackground(null)
                findViewById<View>(R.id.lineStepThree).setBackgroundResource(R.color.color_0089FF)
            }
        }
    }

    /**
     * An empty or null label hides that button entirely, which is how INIT hides the previous
     * button by passing an empty string. isEnable drives both buttons together and dims their
     * visible parts to 40% opacity when false. The next-button text is set even when the button is
     * hidden.
     */
    private fun setButton(previousButtonMsg: String?,nextButtonMsg: String?, isEnable : Boolean){
        ViewUtils.setViewsVisible(!previousButtonMsg.isNullOrEmpty(),findViewById<RecShapeTextView>(R.id.previousBtnT))
        ViewUtils.setViewsVisible(!nextButtonMsg.isNullOrEmpty(),findViewById<ShadowLayout>(R.id.nextButtonSly))
        findViewById<TextView>(R.id.nextButtonT).text = nextButtonMsg
        findViewById<RecShapeTextView>(R.id.previousBtnT).isEnabled = isEnable
        // This sets the inner TextView and the nextButtonSly layout that holds the click handler.
        findViewById<TextView>(R.id.nextButtonT).isEnabled = isEnable
        findViewById<ShadowLayout>(R.id.nextButtonSly).isEnabled = isEnable
        findViewById<RecShapeTextView>(R.id.previousBtnT).alpha = if (isEnable) 1.0f else 0.4f
        findViewById<TextView>(R.id.nextButtonT).alpha = if (isEnable) 1.0f else 0.4f
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_steam_deck
    }

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true,com.puy.updateapp.R.color.white)

        // Swiping is turned off so the visible page changes only through setBindStatus, which
        // keeps the page in step with the stored status.
        findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = false
        // createFragment hands back the prebuilt instances from mItemFragments, and the item count
        // follows the size of that list.
        findViewById<ViewPager2>(R.id.viewPager).adapter = object : FragmentStateAdapter(this@BindSteamDeckActivity) {
            override fun createFragment(position: Int) = mItemFragments[position]
            override fun getItemCount(): Int = mItemFragments.size
        }
        // Applied after the adapter is set, so the call that selects page 0 has pages to select
        // from.
        setBindStatus(BindSteamDeckPresenter.BindStatus.INIT)

        // 有设备信息
        intent.getParcelableExtra<DeviceUdpModel>("device")?.let {
            // The device from the launching intent is handed to the presenter before the Wi-Fi
            // name lookup and the device info display that follow. Without that extra, none of the
            // three calls run.
            p.setSelectedDevice(it)
            p.fetchWifiName(this@BindSteamDeckActivity)
            p.showDeviceInfo()
        }

        // The connection spinner is prepared once here. CHECK_STATUS_ING later calls start() on
        // it, and the OK and error states call stop().
        findViewById<RotationImageView>(R.id.imageConnectStatus).prepare(false,1000)

        findViewById<LinearLayout>(R.id.ly_close).bindSingleClickDefault { view ->backPressed() }
        // Each top tab applies its stored target status directly, so the user can jump between the
        // three sections without stepping through the pages in between.
        findViewById<LinearLayout>(R.id.topStepOne).bindSingleClickDefault {
            view -> setBindStatus(lastStepOneStatus)
        }
        findViewById<LinearLayout>(R.id.topStepTwo).bindSingleClickDefault { view ->
            setBindStatus(lastStepTwoStatus)
        }
        // Starts a new search only when no check is in progress, so repeated taps during
        // CHECK_STATUS_ING do not launch another one. The status is set to lastStepThreeStatus in
        // either case.
        findViewById<LinearLayout>(R.id.topStepThree).bindSingleClickDefault { view ->
            if(status != BindSteamDeckPresenter.BindStatus.CHECK_STATUS_ING){
                p.searchSteamDeck(context)
            }
            setBindStatus(lastStepThreeStatus)
        }
        // Steps back one status in the fixed install order, and both check outcomes return to
        // INSTALL_OK. INIT, CHECK_STATUS_ING and any unlisted status do nothing. For example, a
        // tap in INSTALL_TWO selects INSTALL_ONE, which shows page 1 with dot 1 of 5.
        findViewById<RecShapeTextView>(R.id.previousBtnT).bindSingleClickDefault { view ->
            when(status){
                BindSteamDeckPresenter.BindStatus.INSTALL_ONE -> {
                    setBindStatus(BindSteamDeckPresenter.BindStatus.INIT)
                }
                BindSteamDeckPresenter.BindStatus.INSTALL_TWO -> {
                    setBindStatus(BindSteamDeckPresenter.BindStatus.INSTALL_ONE)
                }
                BindSteamDeckPresenter.BindStatus.INSTALL_THREE -> {
                    setBindStatus(BindSteamDeckPresenter.BindStatus.INSTALL_TWO)
                }
                BindSteamDeckPresenter.BindStatus.INSTALL_FOUR -> {
                    setBindStatus(BindSteamDeckPresenter.BindStatus.INSTALL_THREE)
                }
                BindSteamDeckPresenter.BindStatus.INSTALL_ING -> {
                    setBindStatus(BindSteamDeckPresenter.BindStatus.INSTALL_FOUR)
                }
                BindSteamDeckPresenter.BindStatus.INSTALL_OK -> {
                    setBindStatus(BindSteamDeckPresenter.BindStatus.INSTALL_ING)
                }
                BindSteamDeckPresenter.BindStatus.CHECK_STATUS_OK -> {
                    setBindStatus(BindSteamDeckPresenter.BindStatus.INSTALL_OK)
                }
                BindSteamDeckPresenter.BindStatus.CHECK_STATUS_ERROR -> {
                    setBindStatus(BindSteamDeckPresenter.BindStatus.INSTALL_OK)
                }
                else -> {}
            }
        }
        // Advances one status through the install pages. From INSTALL_OK onward it calls the
        // presenter instead of changing the status itself, so this handler never moves the wizard
        // into the check or bind states.
        findViewById<ShadowLayout>(R.id.nextButtonSly).bindSingleClickDefault { view ->
            when(status){
                BindSteamDeckPresenter.BindStatus.INIT -> setBindStatus(BindSteamDeckPresenter.BindStatus.INSTALL_ONE)
                BindSteamDeckPresenter.BindStatus.INSTALL_ONE -> setBindStatus(BindSteamDeckPresenter.BindStatus.INSTALL_TWO)
                BindSteamDeckPresenter.BindStatus.INSTALL_TWO -> setBindStatus(BindSteamDeckPresenter.BindStatus.INSTALL_THREE)
                BindSteamDeckPresenter.BindStatus.INSTALL_THREE -> setBindStatus(BindSteamDeckPresenter.BindStatus.INSTALL_FOUR)
                BindSteamDeckPresenter.BindStatus.INSTALL_FOUR -> setBindStatus(BindSteamDeckPresenter.BindStatus.INSTALL_ING)
                BindSteamDeckPresenter.BindStatus.INSTALL_ING -> setBindStatus(BindSteamDeckPresenter.BindStatus.INSTALL_OK)
                BindSteamDeckPresenter.BindStatus.INSTALL_OK ->{
                    //开始搜索SteamOs
                    p.searchSteamDeck(context)
                }
                BindSteamDeckPresenter.BindStatus.CHECK_STATUS_OK -> {
                    //开始绑定
                    p.startBind(context)
                }
                BindSteamDeckPresenter.BindStatus.CHECK_STATUS_ERROR -> {
                    //重新检测
                    p.searchSteamDeck(context)
                }
                else -> {}
            }
        }
        // Opens a fixed tutorial page in the app's current activity.
        findViewById<TextView>(R.id.bindFailTutorial).bindSingleClickDefault {
            view ->
            CommonUtils.openWebPage(App.getInstance().getCurrentActivity(), "https://www.vendor.example/games/4629.html", "");
        }
    }

    /**
     * Does not call the superclass, so back never finishes the activity directly. The screen
     * closes only through the dialog's exit button.
     */
    override fun onBackPressed() {
        backPressed()
    }

    /**
     * The status is stored before any view work, so the click handlers see it even when it falls
     * into the empty else branch, which changes nothing on screen. INIT through INSTALL_FOUR show
     * pages 0 to 4 with five dots at index 0 to 4. The two install steps show pages 5 and 6 with
     * two dots. The three check states hide the pager and show the lySteamDeck panel under the
     * third tab.
     */
    override fun setBindStatus(status: BindSteamDeckPresenter.BindStatus) {
        this.status = status
        when(status){
            BindSteamDeckPresenter.BindStatus.INIT -> {
                setButton("","我已登录",true)
                ViewUtils.setViewsVisible(false,findViewById<View>(R.id.lySteamDeck))
                ViewUtils.setViewsVisible(true,findViewById<ViewPager2>(R.id.viewPager))
                //更改顶部
                changeTopStep(1)

                // Pages 0 and 1 are selected without animation, while the later pages use smooth
                // scrolling.
                findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(0,false)
                findViewById<TextView>(R.id.text_title).text = "安装SteamOS插件"
                findViewById<IndicatorViewLayout>(R.id.indicatorViewLayout).setDots(5,0)
            }
            BindSteamDeckPresenter.BindStatus.INSTALL_ONE -> {
                setButton("上一步","已是同一Wi-Fi",true)
                ViewUtils.setViewsVisible(false,findViewById<View>(R.id.lySteamDeck))
                ViewUtils.setViewsVisible(true,findViewById<ViewPager2>(R.id.viewPager))
                //更改顶部
                changeTopStep(1)
                findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1,false)
                findViewById<TextView>(R.id.text_title).text = "安装SteamOS插件"
                findViewById<IndicatorViewLayout>(R.id.indicatorViewLayout).setDots(5,1)
            }
            BindSteamDeckPresenter.BindStatus.INSTALL_TWO -> {
                setButton("上一步","已打开桌面模式",true)
                ViewUtils.setViewsVisible(false,findViewById<View>(R.id.lySteamDeck))
                ViewUtils.setViewsVisible(true,findViewById<ViewPager2>(R.id.viewPager))
                //更改顶部
                changeTopStep(1)
                findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(2,true)
                findViewById<TextView>(R.id.text_title).text = "安装SteamOS插件"
                findViewById<IndicatorViewLayout>(R.id.indicatorViewLayout).setDots(5,2)
            }
            BindSteamDeckPresenter.BindStatus.INSTALL_THREE -> {
                setButton("上一步","已设置密码",true)
                ViewUtils.setViewsVisible(false,findViewById<View>(R.id.lySteamDeck))
                ViewUtils.setViewsVisible(true,findViewById<ViewPager2>(R.id.viewPager))
                //更改顶部
                changeTopStep(1)
                findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(3,true)
                findViewById<TextView>(R.id.text_title).text = "安装SteamOS插件"
                findViewById<IndicatorViewLayout>(R.id.indicatorViewLayout).setDots(5,3)
            }
            BindSteamDeckPresenter.BindStatus.INSTALL_FOUR -> {
                setButton("上一步","已进入Konsole软件",true)
                ViewUtils.setViewsVisible(false,findViewById<View>(R.id.lySteamDeck))
                ViewUtils.setViewsVisible(true,findViewById<ViewPager2>(R.id.viewPager))
                //更改顶部
                changeTopStep(1)
                findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(4,true)
                findViewById<TextView>(R.id.text_title).text = "安装SteamOS插件"
                findViewById<IndicatorViewLayout>(R.id.indicatorViewLayout).setDots(5,4)
            }
            BindSteamDeckPresenter.BindStatus.INSTALL_ING -> {
                setButton("上一步","已输入正确",true)
                ViewUtils.setViewsVisible(false,findViewById<View>(R.id.lySteamDeck))
                ViewUtils.setViewsVisible(true,findViewById<ViewPager2>(R.id.viewPager))
                //更改顶部
                changeTopStep(2)
                findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(5,true)
                findViewById<TextView>(R.id.text_title).text = "安装SteamOS插件"
                // The indicator restarts as two dots here, so INSTALL_ING is dot 0 and INSTALL_OK
                // is dot 1.
                findViewById<IndicatorViewLayout>(R.id.indicatorViewLayout).setDots(2,0)
            }
            BindSteamDeckPresenter.BindStatus.INSTALL_OK -> {
                setButton("上一步","已安装成功",true)
                ViewUtils.setViewsVisible(false,findViewById<View>(R.id.lySteamDeck))
                ViewUtils.setViewsVisible(true,findViewById<ViewPager2>(R.id.viewPager))
                //更改顶部
                changeTopStep(2)
                findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(6,true)
                findViewById<TextView>(R.id.text_title).text = "安装SteamOS插件"
                findViewById<IndicatorViewLayout>(R.id.indicatorViewLayout).setDots(2,1)
            }
            BindSteamDeckPresenter.BindStatus.CHECK_STATUS_ING -> {
                // setButton disables both buttons while the check runs. The spinner starts, and
                // the type rows stay hidden until an OK or error status is applied.
                setButton("上一步","绑定 SteamOS",false)
                ViewUtils.setViewsVisible(true,findViewById<View>(R.id.lySteamDeck),findViewById<LinearLayout>(R.id.lyWifiName))
                ViewUtils.setViewsVisible(false,findViewById<ViewPager2>(R.id.viewPager),findViewById<TextView>(R.id.textWifiNoSame),findViewById<RotationImageView>(R.id.imageTypeStatus),findViewById<LinearLayout>(R.id.lyType),findViewById<LinearLayout>(R.id.lyTypeError))
                findViewById<RotationImageView>(R.id.imageConnectStatus).start()
                findViewById<RotationImageView>(R.id.imageConnectStatus).setImageResource(R.drawable.icon_bind_ing)
                changeTopStep(3)
                findViewById<TextView>(R.id.text_title).text = "绑定SteamOS插件"
                findViewById<IndicatorViewLayout>(R.id.indicatorViewLayout).setDots(2,0)

                findViewById<RecShapeTextView>(R.id.previousBtnT).isEnabled = false
                // The clickable nextButtonSly is also disabled here so taps on it are not handled
                // during the check.
                findViewById<ShadowLayout>(R.id.nextButtonSly).isEnabled = false
            }
            BindSteamDeckPresenter.BindStatus.CHECK_STATUS_OK -> {
                setButton("上一步","绑定 SteamOS",true)
                // Shows the Wi-Fi name and device type rows with success icons and stops the
                // spinner. The next button now triggers startBind.
                ViewUtils.setViewsVisible(true,findViewById<View>(R.id.lySteamDeck),findViewById<LinearLayout>(R.id.lyWifiName),findViewById<LinearLayout>(R.id.lyType),findViewById<RotationImageView>(R.id.imageTypeStatus))
                ViewUtils.setViewsVisible(false,findViewById<ViewPager2>(R.id.viewPager),findViewById<TextView>(R.id.textWifiNoSame))
                findViewById<RotationImageView>(R.id.imageConnectStatus).stop()
                findViewById<RotationImageView>(R.id.imageConnectStatus).setImageResource(R.drawable.icon_bind_ok)
                findViewById<RotationImageView>(R.id.imageTypeStatus).setImageResource(R.drawable.icon_bind_ok)
                changeTopStep(3)
                findViewById<TextView>(R.id.text_title).text = "绑定SteamOS插件"
                findViewById<IndicatorViewLayout>(R.id.indicatorViewLayout).setDots(2,1)

                // setButton has already enabled these. The explicit assignments mirror the
                // disabling done in CHECK_STATUS_ING.
                findViewById<RecShapeTextView>(R.id.previousBtnT).isEnabled = true
                findViewById<ShadowLayout>(R.id.nextButtonSly).isEnabled = true
            }
            BindSteamDeckPresenter.BindStatus.CHECK_STATUS_ERROR -> {
                setButton("上一步","重新检测",true)
                // The error layout swaps the Wi-Fi name and type rows for textWifiNoSame and
                // lyTypeError, stops both rotating images and marks them as failed. The next
                // button then runs a new search.
                ViewUtils.setViewsVisible(true,findViewById<View>(R.id.lySteamDeck),findViewById<TextView>(R.id.textWifiNoSame),findViewById<LinearLayout>(R.id.lyTypeError),findViewById<RotationImageView>(R.id.imageTypeStatus))
                ViewUtils.setViewsVisible(false,findViewById<ViewPager2>(R.id.viewPager),findViewById<LinearLayout>(R.id.lyWifiName),findViewById<LinearLayout>(R.id.lyType))
                findViewById<RotationImageView>(R.id.imageConnectStatus).stop()
                findViewById<RotationImageView>(R.id.imageConnectStatus).setImageResource(R.drawable.icon_bind_fail)
                findViewById<RotationImageView>(R.id.imageTypeStatus).stop()
                findViewById<RotationImageView>(R.id.imageTypeStatus).setImageResource(R.drawable.icon_bind_fail)
                changeTopStep(3)
                findViewById<TextView>(R.id.text_title).text = "绑定SteamOS插件"
                findViewById<IndicatorViewLayout>(R.id.indicatorViewLayout).setDots(2,1)

                findViewById<RecShapeTextView>(R.id.previousBtnT).isEnabled = true
                findViewById<ShadowLayout>(R.id.nextButtonSly).isEnabled = true
            }
            else -> {}
        }
    }

    /**
     * Creates the BindSteamDeckPresenter this activity is typed with, and the handlers reach it
     * through p.
     */
    override fun newP(): BindSteamDeckPresenter {
        return BindSteamDeckPresenter()
    }

    /**
     * Writes the device type name into the panel shown in the check states.
     */
    override fun setTypeName(name: String) {
        findViewById<TextView>(R.id.textSteamDeckName).text = name
    }

    /**
     * Shows the Wi-Fi name in lyWifiName, which is visible in CHECK_STATUS_ING and CHECK_STATUS_OK
     * and hidden on error.
     */
    override fun setWifiName(name: String) {
        findViewById<TextView>(R.id.wifiName).text = name
    }
}
