/*
 * Builds and drives a two-tab card that shows the user's bound game-platform account, with tab 0
 * and tab 1 each backed by its own cached UserIsBindInfoBean.Data. A host creates the manager with
 * a parent ViewGroup and picks a tab, either through updateBindState with isInit true or through a
 * tab click. It then calls refreshPlatformData, which draws the cached data at once and replaces
 * it with the network result when that arrives. updateTab restyles the card and calls renderData,
 * which draws only when the index it is given matches the tab stored in the tab layout's tag. The
 * companion object holds stateless helpers that start the bind web page, fetch another user's
 * details and open the per-platform profile screens, and the selected tab is persisted under the
 * Hawk key KeyPlatformTabIndex.
 */
package utils

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.ext.setVisible
import com.android.puy.puymvpjava.imageloader.ImageLoadApi
import com.android.puy.puymvpjava.imageloader.ImageLoader
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.net.requester.QyNetRequester
import branch.BranchSelector
import compose.utils.ComposeUtils
import events.MsgOperationEvent
import models.UserHostPlatformData
import models.UserIsBindInfoBean
import navigation.ActivityNavigator
import net.NetService
import org.greenrobot.eventbus.EventBus
import ui.WebViewActivity

/**
 * desc   : 我的页主机平台展示视图
 */
class PlatformCardManager(context: Activity, attachView: ViewGroup?) {

    /**
     * Kept so that companion helpers, messages and event tracking receive an Activity rather than
     * a plain Context; exposed through getActivity.
     */
    private val activity: Activity = context

    /**
     * Last data loaded for tab 0; set by a successful refresh or updateBindInfo, and cleared on
     * logout, on a failed tab-0 refresh and by clearPlatformData.
     */
    private var nintendoData: UserIsBindInfoBean.Data? = null
    /**
     * Same lifecycle as nintendoData, but for tab 1.
     */
    private var psnData: UserIsBindInfoBean.Data? = null

    /**
     * Because inflate gets a non-null root, the layout is added to attachView and attachView
     * itself is returned, so every findViewById in this class searches the whole parent, not only
     * the card.
     */
    private val rootView: View = if (attachView != null) {
        LayoutInflater.from(context).inflate(R.layout.layout_mine_platform_card, attachView)
    } else {
        // A null parent makes construction fail at once instead of leaving rootView unset.
        throw NullPointerException("PlatformCardManager Init Exception, attachView is Null!")
    }

    /**
     * Must stay below the rootView initializer: Kotlin runs property initializers and init blocks
     * in declaration order, so moving it up would make bindClickListeners read rootView before it
     * is assigned.
     */
    init {
        bindClickListeners()
    }

    /**
     * Wires each click target of the card once; every handler reads the current tab at click time,
     * so nothing needs rebinding when the tab changes.
     */
    private fun bindClickListeners() {
        rootView.findViewById<View>(R.id.platformTabNs).let { nsTab ->
            ViewClickUtils.bindSingleClick(nsTab) {
                // Tab clicks go straight to updateTab, which persists the index, restyles the card
                // and redraws from the cache without a network call.
                updateTab(0)
            }
        }

        rootView.findViewById<View>(R.id.platformTabPs).let { psTab ->
            ViewClickUtils.bindSingleClick(psTab) {
                updateTab(1)
            }
        }

        rootView.findViewById<View>(R.id.platformGoToBindT).let { goToBindT ->
            ViewClickUtils.bindSingleClick(goToBindT) {
                // Read before the login check so the bind page and the tracked event refer to the
                // same tab; before any tab is chosen this is -1, and startPlatformBind sends every
                // index other than 1 down its second path.
                val h = getCurrentTabIndex()
                // When checkLogin(false, true) returns false the click ends here, and nothing is
                // started or tracked.
                if (!AppUtils.helpers.checkLogin(false, true)) {
                    return@bindSingleClick
                }
                startPlatformBind(getActivity(), h)
                // Only index 1 picks the tab-1 event key; 0, -1 and any other index log the tab-0
                // key.
                val eventKey = if (1 == h) {
                    "applist_psnbindbt_click"
                } else {
                    "applist_nsbindbt_click"
                }
                AppUtils.helpers.trackEvent(getActivity(), eventKey)
            }
            AnimationHelperBridge.applyTouchFeedback(goToBindT, 100)
        }

        rootView.findViewById<View>(R.id.platformGoToReBindT).let { reBindT ->
            ViewClickUtils.bindSingleClick(reBindT) {
                // Same flow as the bind button, but this button sits in the re-bind row that
                // renderData shows for an expired binding (is_over_time == 1), so it tracks its
                // own event keys.
                val h = getCurrentTabIndex()
                if (!AppUtils.helpers.checkLogin(false, true)) {
                    return@bindSingleClick
                }
                startPlatformBind(getActivity(), h)
                val eventKey = if (1 == h) {
                    "applist_psnrebindbt_click"
                } else {
                    "applist_nsrebindbt_click"
                }
                AppUtils.helpers.trackEvent(getActivity(), eventKey)
            }
            AnimationHelperBridge.applyTouchFeedback(reBindT, 100)
        }

        // The content area's tag holds the Data that renderData drew last; the privacy area and
        // the user-info row forward their clicks here, so this handler is the card's single way
        // into a profile page.
        rootView.findViewById<View>(R.id.platformTotalContentLy).let { totalContentLy ->
            ViewClickUtils.bindSingleClick(totalContentLy) { view ->
                val platformData = BranchSelector.select(
                    { view.tag != null && view.tag is UserIsBindInfoBean.Data },
                    { view.tag as UserIsBindInfoBean.Data },
                    { null }
                )
                // A null or non-Data tag, meaning nothing has been drawn yet or the data was
                // cleared, makes the click do nothing and tracks no event.
                if (platformData != null) {
                    val h = getCurrentTabIndex()
                    // isFromCard true makes openProfilePage return early until first_pull equals
                    // 1, so a tap during the first pull opens nothing, although the event below is
                    // still tracked.
                    openProfilePage(getActivity(), h, false, true, platformData)
                    val eventKey = if (1 == h) {
                        "applist_psncard_click"
                    } else {
                        "applist_nscard_click"
                    }
                    AppUtils.helpers.trackEvent(getActivity(), eventKey)
                }
            }
        }

        rootView.findViewById<View>(R.id.platformPrivacyContentLy).let { privacyContentLy ->
            ViewClickUtils.bindSingleClick(privacyContentLy) {
                // performClick reuses the content-area handler and its tag, even while that view
                // is hidden and this privacy view is shown in its place.
                rootView.findViewById<View>(R.id.platformTotalContentLy).performClick()
            }
        }

        rootView.findViewById<View>(R.id.platformUserInfoRy).let { userInfoRy ->
            ViewClickUtils.bindSingleClick(userInfoRy) {
                // The user-info row forwards its click the same way, so its tap opens the same
                // profile page.
                rootView.findViewById<View>(R.id.platformTotalContentLy).performClick()
            }
        }

        rootView.findViewById<View>(R.id.platformInfoCopyImgV).let { copyImgV ->
            ViewClickUtils.bindSingleClick(copyImgV) {
                // The id view may show a shortened id ending in "...", so copying reads its tag
                // instead, which renderData sets to the full friend_code or psn_id.
                val platformInfoIdT = rootView.findViewById<View>(R.id.platformInfoIdT)
                AppUtils.helpers.showMessage(
                    if (CommonUtils.copyText(
                            getActivity(),
                            when {
                                // A missing or non-String tag passes null to CommonUtils.copyText,
                                // and the message shown then depends only on what copyText
                                // returns.
                                platformInfoIdT.tag != null && platformInfoIdT.tag is String -> {
                                    platformInfoIdT.tag as String
                                }

                                else -> null
                            }, false
                        )) {
                        // On success both tabs show the same friend_code_copied string; on failure
                        // a fixed text is shown.
                        getActivity().getString(R.string.friend_code_copied)
                    } else {
                        "复制失败,请重试"
                    }
                )
            }
        }
    }

    /**
     * Switches the card's look to tab 0 or tab 1 and redraws it from that tab's cache; the two
     * branches mirror each other, so a change in one usually needs the matching change in the
     * other.
     */
    private fun updateTab(tabIndex: Int) {
        // Views are looked up on every call instead of being kept in fields; because rootView is
        // the whole parent, findViewById returns the first view with each id found there.
        val tabLayout = rootView.findViewById<View>(R.id.platformTabLy)
        val mainLy = rootView.findViewById<View>(R.id.platformMainFy)
        val ckLayout = rootView.findViewById<View>(R.id.platformInfoLy)
        val mainInfoLy = rootView.findViewById<View>(R.id.platformMainInfoLy)
        val nsTabLayout = rootView.findViewById<View>(R.id.platformTabNs)
        val nsTabImgV = rootView.findViewById<ImageView>(R.id.platformTabNsImgV)
        val nsTabT = rootView.findViewById<TextView>(R.id.platformTabNsT)
        val psTabLayout = rootView.findViewById<View>(R.id.platformTabPs)
        val psTabImgV = rootView.findViewById<ImageView>(R.id.platformTabPsImgV)
        val psTabT = rootView.findViewById<TextView>(R.id.platformTabPsT)
        val goToBindT = rootView.findViewById<View>(R.id.platformGoToBindT)
        val goToReBindT = rootView.findViewById<View>(R.id.platformGoToReBindT)
        val platformHintBindImgV = rootView.findViewById<ImageView>(R.id.platformHintBindImgV)
        val platformReBindImgV = rootView.findViewById<ImageView>(R.id.platformReBindImgV)
        val platformHintBindTitleT = rootView.findViewById<TextView>(R.id.platformHintBindTitleT)
        val platformHintBindDescT = rootView.findViewById<TextView>(R.id.platformHintBindDescT)
        val infoPsVipImgV = rootView.findViewById<View>(R.id.platformInfoPsVipImgV)
        val privacyContentDescT = rootView.findViewById<TextView>(R.id.platformPrivacyContentDescT)
        val nsGameTimeCly = rootView.findViewById<View>(R.id.platformInfoNsGameTimeCly)
        val nsJoinTimeCly = rootView.findViewById<View>(R.id.platformInfoNsJoinTimeCly)
        val psAverageCly = rootView.findViewById<View>(R.id.platformInfoPsAverageCly)
        val ratePerCly = rootView.findViewById<View>(R.id.platformInfoPsRatePerCly)

        // Uses getCurrentTabIndex rather than tabIndex; the two are equal here because each branch
        // stores tabIndex in the tag before calling this, which is what lets renderData pass its
        // tab check.
        fun showInfoByPlatform(data: UserIsBindInfoBean.Data?) {
            renderData(getCurrentTabIndex(), data)
        }

        when (tabIndex) {
            0 -> {
                // Persisting here lets updateBindState(true, …) restore the same tab later; the
                // branch for index 2 neither persists nor changes the tag, so the previous tab
                // stays current.
                Hawk.put("KeyPlatformTabIndex", tabIndex)
                // The tag on platformTabLy is the only record of the selected tab;
                // getCurrentTabIndex and renderData read it back.
                tabLayout.tag = tabIndex
                ShapeDrawableHelper.applyShapeBackground(
                    getActivity(), mainLy, null, Color.parseColor("#D33242"),
                    null, null, null, null, 12f, null, null, null,
                    null, null, null, null, null,
                    null, null, null, null, null, null,
                    null, null, null, null
                )
                ckLayout.setBackgroundColor(Color.parseColor("#EC384A"))
                ShapeDrawableHelper.applyShapeBackground(
                    getActivity(), mainInfoLy, null, null, null, null, null, null,
                    8f, null, Color.TRANSPARENT, null, null, null, Color.parseColor("#E6FAD0D5"),
                    Color.parseColor("#E6FDF0F2"), Color.parseColor("#E6FDF0F2"), null, null, null, null, null,
                    null, null, null, null, null
                )
                // The selected tab gets the focus background, focus icon and white text, while the
                // other tab gets a transparent background, the blur icon and dimmed text.
                nsTabLayout.background = ResourcesCompat.getDrawable(
                    getActivity().resources,
                    R.drawable.icon_platform_top_left, null
                )
                nsTabImgV.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        getActivity().resources, R.drawable.icon_platform_ns_focus,
                        null
                    )
                )
                nsTabT.setTextColor(Color.WHITE)

                psTabLayout.setBackgroundColor(Color.TRANSPARENT)
                psTabImgV.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        getActivity().resources, R.drawable.icon_platform_ps_blur,
                        null
                    )
                )
                psTabT.setTextColor(Color.parseColor("#66FFFFFF"))

                ShapeDrawableHelper.applyShapeBackground(
                    getActivity(), goToBindT, null, Color.parseColor("#EC384A"),
                    null, null, null, null, 12f, null, null, null,
                    null, null, null, null, null,
                    null, null, null, null, null, null,
                    null, null, null, null
                )
                ShapeDrawableHelper.applyShapeBackground(
                    getActivity(), goToReBindT, null, Color.parseColor("#EC384A"),
                    null, null, null, null, 12f, null, null, null,
                    null, null, null, null, null,
                    null, null, null, null, null, null,
                    null, null, null, null
                )
                platformHintBindImgV.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        getActivity().resources,
                        R.drawable.icon_platform_ns_logo, null
                    )
                )
                platformReBindImgV.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        getActivity().resources,
                        R.drawable.icon_platform_ns_logo, null
                    )
                )
                platformHintBindTitleT.text = "绑定Nintendo账号"
                platformHintBindDescT.text = "查看游戏数据和游戏价值"
                // Tab 0 hides the VIP badge and the tab-1 stat rows and shows the game-time and
                // join-time rows; the tab-1 branch does the reverse.
                setVisible(infoPsVipImgV, false)

                privacyContentDescT.text = "需要在Nintendo隐私设置中开启展示权限"
                setVisible(psAverageCly, false)
                setVisible(ratePerCly, false)
                setVisible(nsGameTimeCly, true)
                setVisible(nsJoinTimeCly, true)

                // 基础数据加载视图
                showInfoByPlatform(nintendoData)
            }

            // Mirror of the tab-0 branch, using the tab-1 colours, drawables, texts and stat rows.
            1 -> {
                Hawk.put("KeyPlatformTabIndex", tabIndex)
                tabLayout.tag = tabIndex
                ShapeDrawableHelper.applyShapeBackground(
                    getActivity(), mainLy, null, Color.parseColor("#0877D5"),
                    null, null, null, null, 12f, null, null, null,
                    null, null, null, null, null,
                    null, null, null, null, null, null,
                    null, null, null, null
                )
                ckLayout.setBackgroundColor(Color.parseColor("#0A85EE"))
                ShapeDrawableHelper.applyShapeBackground(
                    getActivity(), mainInfoLy, null, null, null, null, null, null,
                    8f, null, Color.TRANSPARENT, null, null, null, Color.parseColor("#E6CEE6FB"),
                    Color.parseColor("#E6E6F3FD"), Color.parseColor("#E6E6F3FD"), null, null, null,
                    null, null, null, null, null, null, null
                )

                ShapeDrawableHelper.applyShapeBackground(
                    getActivity(), goToBindT, null, Color.parseColor("#0089FF"),
                    null, null, null, null, 12f, null, null, null,
                    null, null, null, null, null,
                    null, null, null, null, null, null,
                    null, null, null, null
                )
                ShapeDrawableHelper.applyShapeBackground(
                    getActivity(), goToReBindT, null, Color.parseColor("#0089FF"),
                    null, null, null, null, 12f, null, null, null,
                    null, null, null, null, null,
                    null, null, null, null, null, null,
                    null, null, null, null
                )
                psTabLayout.background = ResourcesCompat.getDrawable(
                    getActivity().resources,
                    R.drawable.icon_platform_top_center, null
                )
                psTabImgV.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        getActivity().resources, R.drawable.icon_platform_ps_focus,
                        null
                    )
                )
                psTabT.setTextColor(Color.WHITE)

                nsTabLayout.setBackgroundColor(Color.TRANSPARENT)
                nsTabImgV.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        getActivity().resources, R.drawable.icon_platform_ns_blur,
                        null
                    )
                )
                nsTabT.setTextColor(Color.parseColor("#66FFFFFF"))

                platformHintBindImgV.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        getActivity().resources,
                        R.drawable.icon_platform_ps_logo, null
                    )
                )
                platformReBindImgV.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        getActivity().resources,
                        R.drawable.icon_platform_ps_logo, null
                    )
                )
                platformHintBindTitleT.text = "绑定PSN"
                platformHintBindDescT.text = "绑定您的账号，查看游戏和成就"
                // This only makes the badge visible by default; renderData hides it again unless
                // plus equals 1.
                setVisible(infoPsVipImgV, true)
                privacyContentDescT.text = "需要在PSN隐私设置中开启展示权限"
                setVisible(psAverageCly, true)
                setVisible(ratePerCly, true)
                setVisible(nsGameTimeCly, false)
                setVisible(nsJoinTimeCly, false)

                // 基础数据加载视图
                showInfoByPlatform(psnData)
            }

            // Index 2 only shows a message: the tag, the Hawk value and every view stay as they
            // were.
            2 -> {
                AppUtils.helpers.showMessage("该平台暂不支持,请检查")
            }

            else -> Unit
        }
    }

    /**
     * 获取当前选中主机平台tab下标
     * @return 当前选中平台tab下标，-1 则无
     */
    fun getCurrentTabIndex(): Int {
        // The safe cast returns -1 both before any tab is chosen, when the tag is null, and when
        // the tag holds something other than an Int.
        return (rootView.findViewById<View>(R.id.platformTabLy).tag as? Int) ?: -1
    }

    /**
     * 获取Activity
     * @return 上下文Activity
     */
    fun getActivity(): Activity {
        return activity
    }

    /**
     * 刷新主机平台展示数据
     * @param: context : Activity 当前上下文Activity
     * @param: curSelectPlatformIndex : 当前选中Tab下标
     * @param: finishCallback : 更新刷新完成后回调
     * @Return: Unit
     */
    fun refreshPlatformData(
        context: Activity,
        curSelectPlatformIndex: Int? = -1,
        finishCallback: ((Boolean, Int) -> Unit)? = null, // 请求是否成功, 平台下标
    ) {
        // When logged out, both caches are dropped, the card is redrawn as unbound and no request
        // is made, so finishCallback is never called on this path.
        if (!AppUtils.helpers.isLoggedIn()) {
            nintendoData = null
            psnData = null
            renderData(curSelectPlatformIndex, null)
            return
        } else {
            // Draws the tab's cached data at once so the card shows something while the request
            // runs; any other index draws the card as unbound.
            when (curSelectPlatformIndex) {
                0 -> {
                    renderData(curSelectPlatformIndex, nintendoData)
                }

                1 -> {
                    renderData(curSelectPlatformIndex, psnData)
                }

                else -> {
                    renderData(curSelectPlatformIndex, null)
                }
            }
        }

        // The index is fixed here so both callbacks store and draw against the requested tab even
        // if the user switches tabs meanwhile; renderData then draws only if that tab is still
        // current, while the cache is updated either way.
        val index = curSelectPlatformIndex!!
        // Index 0 hits the tab-0 endpoint and every other index the tab-1 endpoint (see
        // requestPlatformUpdate); showLoading keeps its default of false.
        requestPlatformUpdate(
            index,
            { temp ->
                when (index) {
                    0 -> {
                        // The raw response string is parsed into Data; if parsing yields null, the
                        // cache becomes null and the card is drawn as unbound.
                        nintendoData = JsonUtil.fromJson(temp, UserIsBindInfoBean.Data::class.java)
                        renderData(index, nintendoData)
                    }

                    1 -> {
                        psnData = JsonUtil.fromJson(temp, UserIsBindInfoBean.Data::class.java)
                        renderData(index, psnData)
                    }

                    else -> {
                        renderData(index, null)
                    }
                }
                // Reports success with the index even when parsing produced null or the index was
                // neither 0 nor 1.
                finishCallback?.invoke(true, index)
            },
            {
                // A failed request empties that tab's cache, so the card shows the bind prompt
                // instead of stale data; indices other than 0 and 1 leave both caches alone.
                when (index) {
                    0 -> {
                        nintendoData = null
                    }

                    1 -> {
                        psnData = null
                    }
                }
                renderData(index, null)
                // The card is already redrawn as unbound by the time the callback hears false for
                // this index.
                finishCallback?.invoke(false, index)
            }
        )
    }

    /**
     * 渲染基础数据视图
     * @param: curSelectPlatformIndex : Int? 当前选中平台Tab下标
     * @param: userIsBindInfoData : UserIsBindInfoBean.Data? 对应平台展示数据
     */
    fun renderData(curSelectPlatformIndex: Int? = -1, userIsBindInfoData: UserIsBindInfoBean.Data?) {
        // Example: with tab 1 selected, a late result for index 0 gets here with 0 != 1 and is
        // skipped; a null, -1 or mismatched index draws nothing at all.
        val currentTabIndex = getCurrentTabIndex()
        if (null != curSelectPlatformIndex && -1 != curSelectPlatformIndex && curSelectPlatformIndex == currentTabIndex) {
            val platformTotalContentLy = rootView.findViewById<View>(R.id.platformTotalContentLy)
            val platformReBindLy = rootView.findViewById<View>(R.id.platformReBindLy)
            val platformUserInfoRy = rootView.findViewById<View>(R.id.platformUserInfoRy)
            val platformTotalInfoLy = rootView.findViewById<View>(R.id.platformTotalInfoLy)
            val platformMainBorderLy = rootView.findViewById<View>(R.id.platformMainBorderLy)

            val platformInfoNameT = rootView.findViewById<TextView>(R.id.platformInfoNameT)
            val platformInfoFaceImgV = rootView.findViewById<ImageView>(R.id.platformInfoFaceImgV)
            val platformInfoPsVipImgV = rootView.findViewById<View>(R.id.platformInfoPsVipImgV)
            val platformInfoIdT = rootView.findViewById<TextView>(R.id.platformInfoIdT)
            val platformInfoCopyImgV = rootView.findViewById<View>(R.id.platformInfoCopyImgV)
            val platformInfoMoneyCl = rootView.findViewById<View>(R.id.platformInfoMoneyCl)
            val platformInfoIdLy = rootView.findViewById<View>(R.id.platformInfoIdLy)
            val platformInfoNameLy = rootView.findViewById<LinearLayout>(R.id.platformInfoNameLy)

            val platformLoadingContentLy =
                rootView.findViewById<View>(R.id.platformLoadingContentLy) // 首拉查询中视图
            val platformPrivacyContentLy =
                rootView.findViewById<View>(R.id.platformPrivacyContentLy) // 隐私设置提示View
            val platformInfoGameNumT = rootView.findViewById<TextView>(R.id.platformInfoGameNumT)
            val platformInfoNsGameTimeT = rootView.findViewById<TextView>(R.id.platformInfoNsGameTimeT)
            val platformInfoNsJoinTimeT = rootView.findViewById<TextView>(R.id.platformInfoNsJoinTimeT)
            val yuanMoneyT = rootView.findViewById<TextView>(R.id.yuanMoneyT)
            val platformInfoMoneyT = rootView.findViewById<TextView>(R.id.platformInfoMoneyT)
            val platformInfoPsAverageT = rootView.findViewById<TextView>(R.id.platformInfoPsAverageT)
            val platformInfoPsRatePerT = rootView.findViewById<TextView>(R.id.platformInfoPsRatePerT)
            val privacyContentTitleT = rootView.findViewById<TextView>(R.id.platformPrivacyContentTitleT)
            val privacyContentDescT = rootView.findViewById<TextView>(R.id.platformPrivacyContentDescT)

            // Stored for the content-area click handler; a null value turns profile opening off.
            platformTotalContentLy.tag = userIsBindInfoData
            // isInit false only toggles between the bound and unbound layouts without switching
            // tabs; for null data this leaves the bind prompt showing, and everything below is
            // skipped.
            updateBindState(false, userIsBindInfoData != null)
            if (userIsBindInfoData != null) {
                // An expired binding (is_over_time == 1) shows the re-bind row and hides the user
                // row and stats; null or any other value does the opposite, overriding what
                // updateBindState just set.
                AppUtils.helpers.setViewsShowOrGone(1 == userIsBindInfoData.is_over_time, platformReBindLy)
                AppUtils.helpers.setViewsShowOrGone(
                    null == userIsBindInfoData.is_over_time || 1 != userIsBindInfoData.is_over_time,
                    platformUserInfoRy, platformTotalInfoLy
                )

                // Example: is_over_time 1 gives a 33f radius, the same as the unbound state, while
                // null or 0 gives 0f.
                AppUtils.helpers.setBorderRadius(
                    getActivity(), platformMainBorderLy, null,
                    if (null == userIsBindInfoData.is_over_time || 1 != userIsBindInfoData.is_over_time) {
                        0f
                    } else {
                        33f
                    }
                )
            }

            // After the lines above, the stats layout is visible only for a binding that has not
            // expired, so expired data leaves the name, id and stats untouched. Example for the
            // nickname: if getByteLength reports 24 (more than 18), the name is cut by
            // truncateByWidth(…, 18) and "..." is appended; 18 or less is shown unchanged.
            if (userIsBindInfoData != null && View.VISIBLE == platformTotalInfoLy.visibility) {
                // 设置用户信息
                platformInfoNameT.text = BranchSelector.select(
                    { AppUtils.helpers.getByteLength(userIsBindInfoData.nickname) > 18 },
                    { AppUtils.helpers.truncateByWidth(userIsBindInfoData.nickname, 18) + "..." },
                    { userIsBindInfoData.nickname }
                )

                // Re-reads the tab, which renderData has already checked against
                // curSelectPlatformIndex, so it equals that index here.
                when (getCurrentTabIndex()) {
                    0 -> {
                        platformInfoFaceImgV.setImageResource(R.drawable.icon_platofrm_ns_logo)
                        AppUtils.helpers.setViewsShowOrGone(false, platformInfoPsVipImgV, platformInfoMoneyCl)
                        // The friend code is shortened by the same rule as the nickname, while the
                        // full value goes into the tag for copying.
                        platformInfoIdT.text = BranchSelector.select(
                            { AppUtils.helpers.getByteLength(userIsBindInfoData.friend_code) > 18 },
                            { AppUtils.helpers.truncateByWidth(userIsBindInfoData.friend_code, 18) + "..." },
                            { userIsBindInfoData.friend_code }
                        )
                        platformInfoIdT.tag = userIsBindInfoData.friend_code
                    }

                    1 -> {
                        // Tab 1 loads the account icon through ImageLoader, with icon_replace as
                        // both placeholder and error image; tab 0 uses a fixed drawable instead.
                        ImageLoader.get().display(
                            platformInfoFaceImgV,
                            userIsBindInfoData.psn_icon,
                            ImageLoadApi.ImageOptions(R.drawable.icon_replace, R.drawable.icon_replace)
                                .scaleType(ImageView.ScaleType.FIT_XY)
                        )
                        // The VIP badge shows only when plus is exactly 1; the value row is always
                        // shown for tab 1 and always hidden for tab 0.
                        AppUtils.helpers.setViewsShowOrGone(
                            null != userIsBindInfoData.plus && 1 == userIsBindInfoData.plus,
                            platformInfoPsVipImgV
                        )
                        AppUtils.helpers.setViewsShowOrGone(true, platformInfoMoneyCl)

                        platformInfoIdT.text = BranchSelector.select(
                            { AppUtils.helpers.getByteLength(userIsBindInfoData.psn_id) > 18 },
                            { AppUtils.helpers.truncateByWidth(userIsBindInfoData.psn_id, 18) + "..." },
                            { userIsBindInfoData.psn_id }
                        )
                        platformInfoIdT.tag = userIsBindInfoData.psn_id
                    }

                    else -> Unit
                }

                // Hides the id row when the chosen id text is blank, and aligns the name to the
                // bottom only when an id sits under it, otherwise centring it vertically.
                AppUtils.helpers.setViewsShowOrGone(platformInfoIdT.text.toString().isNotBlank(), platformInfoIdLy)
                platformInfoNameLy.gravity = if (platformInfoIdT.text.toString()
                        .isNotBlank()
                ) Gravity.BOTTOM else Gravity.CENTER_VERTICAL

                // Until first_pull equals 1 (null and 0 included), only the loading view shows and
                // both the stats and privacy views are hidden; openProfilePage blocks card taps
                // during the same phase.
                if (null == userIsBindInfoData.first_pull || 1 != userIsBindInfoData.first_pull) {
                    // 数据首次拉取未完成,展示查询中视图
                    AppUtils.helpers.setViewsShowOrGone(true, platformLoadingContentLy)
                    AppUtils.helpers.setViewsShowOrGone(false, platformTotalContentLy, platformPrivacyContentLy)
                } else {
                    AppUtils.helpers.setViewsShowOrGone(false, platformLoadingContentLy)

                    when (getCurrentTabIndex()) {
                        0 -> {
                            AppUtils.helpers.setViewsShowOrGone(true, platformTotalContentLy)
                            AppUtils.helpers.setViewsShowOrGone(false, platformPrivacyContentLy)
                            platformInfoGameNumT.text = userIsBindInfoData.game_num.toString()
                            // Example: a play_duration of null or 0 shows "0", while 12.5 shows
                            // "12.5" through the Float's toString.
                            platformInfoNsGameTimeT.text = if ((userIsBindInfoData.play_duration
                                    ?: 0f) > 0f
                            ) userIsBindInfoData.play_duration.toString() else "0"
                            platformInfoNsJoinTimeT.text = userIsBindInfoData.join_days.toString()
                        }

                        1 -> {
                            // Tab 1 shows stats only when trophy_status is 1; null or any other
                            // value shows the privacy prompt instead, whose description updateTab
                            // set.
                            AppUtils.helpers.setViewsShowOrGone(
                                null != userIsBindInfoData.trophy_status && 1 == userIsBindInfoData.trophy_status,
                                platformTotalContentLy
                            )
                            AppUtils.helpers.setViewsShowOrGone(
                                null == userIsBindInfoData.trophy_status || 1 != userIsBindInfoData.trophy_status,
                                platformPrivacyContentLy
                            )

                            // A null total_value is treated as -1, so both null and negative
                            // values show the loading text and hide the currency label; 0 or more
                            // is shown as it is.
                            if ((userIsBindInfoData.total_value ?: -1L) < 0L) {
                                platformInfoMoneyT.text = "获取中..."
                                AppUtils.helpers.setViewsShowOrGone(false, yuanMoneyT)
                            } else {
                                platformInfoMoneyT.text = userIsBindInfoData.total_value.toString()
                                AppUtils.helpers.setViewsShowOrGone(true, yuanMoneyT)
                            }

                            platformInfoGameNumT.text = userIsBindInfoData.game_num.toString()
                            // toInt truncates toward zero, so an avg_progress of 87.9 shows "87",
                            // and null shows an empty string; platinum_rate below follows the same
                            // rule.
                            platformInfoPsAverageT.text = userIsBindInfoData.avg_progress?.toInt()?.toString() ?: ""
                            platformInfoPsRatePerT.text = userIsBindInfoData.platinum_rate?.toInt()?.toString() ?: ""
                        }

                        else -> {
                            // Any current tab other than 0 or 1 hides the stats and reuses the
                            // privacy view to show a mismatch notice.
                            AppUtils.helpers.setViewsShowOrGone(false, platformTotalContentLy)
                            AppUtils.helpers.setViewsShowOrGone(true, platformPrivacyContentLy)
                            privacyContentTitleT.text = "数据平台标识无法匹配"
                            privacyContentDescT.text = "请确认数据平台标识是否正确"
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新视图绑定状态
     * @param isInit : 是否初始化,为true时按缓存的tab下标切换tab
     * @param isAlreadyBind : 是否已绑定
     */
    fun updateBindState(isInit: Boolean, isAlreadyBind: Boolean) {
        val platformHintBindLy = rootView.findViewById<View>(R.id.platformHintBindLy)
        val platformUserInfoRy = rootView.findViewById<View>(R.id.platformUserInfoRy)
        val platformReBindLy = rootView.findViewById<View>(R.id.platformReBindLy)
        val platformTotalInfoLy = rootView.findViewById<View>(R.id.platformTotalInfoLy)
        val platformMainBorderLy = rootView.findViewById<View>(R.id.platformMainBorderLy)

        // Unbound shows only the bind prompt, while bound shows the user row, the re-bind row and
        // the stats together; renderData then narrows these by is_over_time.
        AppUtils.helpers.setViewsShowOrGone(!isAlreadyBind, platformHintBindLy)
        AppUtils.helpers.setViewsShowOrGone(isAlreadyBind, platformUserInfoRy, platformReBindLy, platformTotalInfoLy)

        // Unbound uses a 33f radius and bound uses 0f, the same values renderData picks for
        // expired and non-expired data.
        AppUtils.helpers.setBorderRadius(getActivity(), platformMainBorderLy, null, if (isAlreadyBind) 0f else 33f)

        if (isInit) {
            // Restores the last persisted tab, defaulting to 0 on first use; updateTab then draws
            // whatever is cached for it, so data given to updateBindInfo before this call shows
            // immediately.
            updateTab(Hawk.get("KeyPlatformTabIndex", 0))
        }
    }

    /**
     * 清空缓存的平台数据
     */
    fun clearPlatformData() {
        // Only drops the caches; the views keep showing the old data until the next renderData or
        // updateTab.
        nintendoData = null
        psnData = null
    }

    /** 同 [clearPlatformData] */
    fun clearData() = clearPlatformData()

    /** 当前选中平台tab下标（同 [getCurrentTabIndex]） */
    val currentTabIndex: Int @JvmName("currentTabIndexValue") get() = getCurrentTabIndex()

    /** 缓存某个平台的绑定信息（0:ns, 1:ps），由之后的 [refreshCard] 先画出 */
    fun updateBindInfo(curSelectPlatformIndex: Int, data: UserIsBindInfoBean.Data?) {
        // Indices other than 0 and 1 are ignored; nothing is drawn here, and the cached value
        // appears on the next refresh or tab switch.
        when (curSelectPlatformIndex) {
            0 -> nintendoData = data
            1 -> psnData = data
        }
    }

    /** 同 [refreshPlatformData] */
    fun refreshCard(context: Activity, curSelectPlatformIndex: Int? = -1) = refreshPlatformData(context, curSelectPlatformIndex)

    /** 查询绑定信息（同 [refreshPlatformData]），finishCallback 为 (是否成功, 平台下标) */
    fun queryBindInfo(context: Activity, curSelectPlatformIndex: Int?, finishCallback: ((Boolean, Int) -> Unit)? = null) =
        refreshPlatformData(context, curSelectPlatformIndex, finishCallback)

    /**
     * Stateless helpers used by the card and callable from other screens that bind, load or
     * preview a platform profile.
     */
    companion object {

        /**
         * 获取平台名称
         * @param curSelectPlatformIndex : 平台下标 0:ns .1:ps
         */
        private fun platformName(curSelectPlatformIndex: Int): String {
            // Supplies the name used in bind messages and the web page title; indices other than 0
            // and 1 give an empty string.
            return when (curSelectPlatformIndex) {
                0 -> "Nintendo"
                1 -> "Sony"
                else -> ""
            }
        }

        /**
         * 跳转对应平台主页
         * @param context : Activity
         * @param curSelectPlatformIndex : 平台下标 0:ns .1:ps
         * @param isPreview : 是否预览他人
         * @param isFromCard : 是否从平台视图里跳转
         * @param userIsBindInfoData : 平台对应数据
         * @param previewUserId : 预览他人的ID
         */
        fun openProfilePage(
            context: Activity,
            curSelectPlatformIndex: Int,
            isPreview: Boolean, isFromCard: Boolean,
            userIsBindInfoData: UserIsBindInfoBean.Data,
            previewUserId: String? = ""
        ) {
            // The first-pull gate applies only to card taps; previews and loads of the user's own
            // profile (isFromCard false) open even without first_pull.
            if (isFromCard && (null == userIsBindInfoData.first_pull || 1 != userIsBindInfoData.first_pull)) {
                return
            }
            // isFromCard is turned into fromPage, 0 for a card tap and 1 otherwise, and passed on
            // as ParamIndex.
            when (curSelectPlatformIndex) {
                0 -> {
                    enterNsProfile(
                        context, isPreview, userIsBindInfoData, previewUserId,
                        if (isFromCard) 0 else 1
                    )
                }

                1 -> {
                    enterPsProfile(
                        context, isPreview, userIsBindInfoData, previewUserId,
                        if (isFromCard) 0 else 1
                    )
                }

                else -> {
                    AppUtils.helpers.showMessage("标识异常,无法跳转")
                }
            }
        }

        /**
         * 获取用户对应平台详情
         * @param context : Activity
         * @param curSelectPlatformIndex : 平台下标 0:ns .1:ps
         * @param loadUserId : 指定用户ID,为空则自己
         * @param detailsRefreshCallback : 主页回调更新用户平台展示
         */
        fun loadPlatformDetail(
            context: Activity,
            curSelectPlatformIndex: Int,
            loadUserId: String?,
            detailsRefreshCallback: ((UserIsBindInfoBean.Data?) -> Unit)? = null,
        ) {
            // A non-blank loadUserId fetches that user's details for a preview; null, empty or
            // blank falls back to the current user's own platform endpoint.
            if (loadUserId?.isNotBlank() == true) {
                QyNetRequester.getInstance().execNetApiRequest(
                    NetService::class.java,
                    getApiService(loadUserId), "https://rs.example/", null, null, null, null, null,
                    detailsRefreshCallback == null, false, true, null,
                    QyNetRequester.getInstance().getQyNetInitConfig().commonNetRequesterStateListener?.let {
                        // Wrapped only when a common state listener is configured, otherwise no
                        // listener is passed; the wrapper withholds the finish event when a
                        // refresh callback is given.
                        getNetRequesterStateListener(it, detailsRefreshCallback)
                    },
                    object : QyNetRequester.QyNetRequesterAllCallback<String> {
                        override fun onSuccess(data: String?, reqFlagParam: Any?) {
                            // Both result handlers move to the UI thread before they show
                            // messages, start activities or call the caller back.
                            context.runOnUiThread {
                                handleDetailResponse(data, curSelectPlatformIndex, detailsRefreshCallback, context, loadUserId)
                            }
                        }

                        override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                            context.runOnUiThread {
                                notifyDetailFailure(detailsRefreshCallback)
                            }
                            return false
                        }
                    }
                )
            } else {
                // Own-user path: showLoading is true only when no callback is given, that is, when
                // the result opens the profile page directly.
                requestPlatformUpdate(
                    curSelectPlatformIndex,
                    { temp ->
                        val platformData = JsonUtil.fromJson(temp, UserIsBindInfoBean.Data::class.java)
                        // With a callback, the parsed data, possibly null, goes to the caller;
                        // without one, a non-null result opens the profile with isFromCard false,
                        // so the first_pull gate is skipped.
                        if (null != detailsRefreshCallback) {
                            detailsRefreshCallback.invoke(platformData)
                        } else if (null != platformData) {
                            openProfilePage(context, curSelectPlatformIndex, false, false, platformData)
                        } else {
                            AppUtils.helpers.showMessage("用户主机平台详情转换为空,请重试")
                        }
                    },
                    {
                        // On failure the callback gets null, or a busy-network message is shown
                        // when no callback is set.
                        if (null != detailsRefreshCallback) {
                            detailsRefreshCallback.invoke(null)
                        } else {
                            AppUtils.helpers.showMessage("网络繁忙，请稍后再试")
                        }
                    }, detailsRefreshCallback == null
                )
            }
        }

        // Shared failure outcome for the preview path: the callback gets null, or a message is
        // shown when there is no callback.
        private fun notifyDetailFailure(function: ((UserIsBindInfoBean.Data?) -> Unit)?) {
            when {
                null != function -> function(null)
                else -> AppUtils.helpers.showMessage("获取用户主机平台详情异常,请重试")
            }
        }

        // Turns the target-user detail response into one tab's Data, then hands it to the callback
        // or opens it as a preview.
        private fun handleDetailResponse(
            response: String?,
            curSelectPlatformIndex: Int,
            function: ((UserIsBindInfoBean.Data?) -> Unit)?,
            context: Activity,
            loadUserId: String?
        ) {
            when {
                // A null, empty or blank response counts as failure without any parsing.
                null == response || response.isBlank() -> {
                    if (null != function) {
                        function.invoke(null)
                    } else {
                        AppUtils.helpers.showMessage("获取用户主机平台详情为空,请重试")
                    }
                }

                else -> {
                    val previewBean = JsonUtil.fromJson(response, UserHostPlatformData::class.java)
                    // A parse failure (null bean) and a missing ljb_info both take the same null
                    // path below.
                    when (previewBean?.ljb_info != null) {
                        true -> {
                            val nsData = previewBean!!.ljb_info!!.ns_data
                            val psnData = previewBean.ljb_info!!.psn_data

                            // Only nickname and game_num depend on the index. Example: index 1
                            // with a psn_data.game_num of 40 gives 40, a missing psn_data gives 0,
                            // and an index other than 0 or 1 gives an empty nickname and 0 games.
                            val nickname = when (curSelectPlatformIndex) {
                                0 -> nsData?.nickname
                                1 -> psnData?.nickname
                                else -> ""
                            }

                            val totalGameNum = when (curSelectPlatformIndex) {
                                0 -> nsData?.game_num ?: 0
                                1 -> psnData?.game_num ?: 0
                                else -> 0
                            }

                            // All other fields are copied from both blocks whatever the index,
                            // with numbers converted to the Data field types (Float, String,
                            // Long); first_pull, is_over_time and trophy_status are not passed
                            // here.
                            val listBean = UserIsBindInfoBean.Data(
                                nickname = nickname,
                                game_num = totalGameNum,
                                join_days = nsData?.join_days,
                                play_duration = nsData?.play_duration?.toFloat(),
                                friend_code = nsData?.friend_code,
                                avg_progress = psnData?.avg_progress?.toFloat(),
                                bronze = psnData?.bronze?.toString(),
                                gold = psnData?.gold?.toString(),
                                level = psnData?.level?.toString(),
                                platinum = psnData?.platinum?.toString(),
                                platinum_rate = psnData?.platinum_rate?.toFloat(),
                                plus = psnData?.plus,
                                psn_icon = psnData?.psn_icon,
                                psn_id = psnData?.psn_id,
                                silver = psnData?.silver?.toString(),
                                total_value = psnData?.total_value?.toLong()
                            )

                            if (null != function) {
                                function.invoke(listBean)
                            } else {
                                // Opens the data as a preview (isPreview true) carrying
                                // loadUserId; isFromCard is false, so first_pull is not checked.
                                openProfilePage(context, curSelectPlatformIndex, true, false, listBean, loadUserId)
                            }
                        }

                        else -> {
                            if (null != function) {
                                function.invoke(null)
                            } else {
                                AppUtils.helpers.showMessage("用户主机平台详情转换为空,请重试")
                            }
                        }
                    }
                }
            }
        }

        /**
         * 跳转至对应平台绑定视图
         * @param context : Activity
         * @param curSelectPlatformIndex : 平台下标 0:ns .1:ps
         */
        fun startPlatformBind(context: Activity, curSelectPlatformIndex: Int) {
            // Only index 1 uses the login URL from system config; every other index asks the
            // server for a bind URL through getGameBindUserNsUrl.
            if (1 == curSelectPlatformIndex) {
                val webUrl = AppUtils.helpers.getSystemConfig("LJB_PSNBIND_SONYLOGINURL")
                // A null or blank config value stops here with a message and no navigation.
                if (null == webUrl || webUrl.isBlank()) {
                    AppUtils.helpers.showMessage("准备" + platformName(curSelectPlatformIndex) + "绑定数据异常,请重试!")
                } else {
                    AppUtils.helpers.showMessage("前往" + platformName(curSelectPlatformIndex) + "认证...", true)
                    // Passes isPsnBindOperation true and webBack false to WebViewActivity, started
                    // with FLAG_ACTIVITY_NEW_TASK.
                    ActivityNavigator
                        .from(context)
                        .to(WebViewActivity::class.java)
                        .putString("url", webUrl)
                        .putString("title", "登录 " + platformName(curSelectPlatformIndex))
                        .putBoolean("webBack", false)
                        .putBoolean("isPsnBindOperation", true)
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .start()
                }
            } else {
                // isFirstGet true shows a loading message and allows one retry if the request
                // fails.
                getGameBindUserNsUrl(context, platformName(curSelectPlatformIndex), true)
            }
        }

        /**
         * 平台数据更新
         * @param platformIndex 平台tab下标
         */
        private fun requestPlatformUpdate(
            platformIndex: Int,
            onSuccessCallback: (String?) -> Unit,
            onFailureCallback: () -> Unit,
            showLoading: Boolean = false
        ) {
            // Wraps the shared state listener so that loading, error and start events pass through
            // unchanged, while the finish event is forwarded only when showLoading is true.
            val qyNetRequester = QyNetRequester.getInstance()
            // With no common listener configured, listener stays null and the request runs without
            // state callbacks.
            val listener = qyNetRequester.getQyNetInitConfig().commonNetRequesterStateListener?.let {
                object : QyNetRequester.QyNetRequesterStateListener {
                    override fun onQyNetRequesterCustomLoading(
                        loadingMsgStr: String?,
                        requestUrl: String?,
                        reqFlagParam: Any?
                    ): Boolean {
                        return it.onQyNetRequesterCustomLoading(loadingMsgStr, requestUrl, reqFlagParam)
                    }

                    override fun onQyNetRequesterRequestErrMsg(
                        errorMsg: String?,
                        requestUrl: String?,
                        reqFlagParam: Any?
                    ): Boolean {
                        return it.onQyNetRequesterRequestErrMsg(errorMsg, requestUrl, reqFlagParam)
                    }

                    override fun onQyNetRequesterRequestFinish(requestUrl: String?, reqFlagParam: Any?) {
                        if (showLoading) {
                            it.onQyNetRequesterRequestFinish(requestUrl, reqFlagParam)
                        }
                    }

                    override fun onQyNetRequesterRequestStart(requestUrl: String?, reqFlagParam: Any?) {
                        it.onQyNetRequesterRequestStart(requestUrl, reqFlagParam)
                    }
                }
            }
            // Index 0 uses the bind_user endpoint; every other index, -1 included, uses the
            // manual_update endpoint.
            val url = if (platformIndex == 0) {
                "/api/common_bll/v1/game_store/switch/bind_user"
            } else {
                "/api/common_bll/v1/game_store/psn/manual_update"
            }

            // Sends a GET with no query parameters; the callbacks receive the raw response string,
            // which callers parse themselves.
            qyNetRequester.execNetApiRequest(
                NetService::class.java,
                object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                        return retrofitService.get(url, emptyMap())
                    }
                },
                null, showLoading, false, true, null, listener,
                object : QyNetRequester.QyNetRequesterAllCallback<String> {
                    override fun onSuccess(data: String?, reqFlagParam: Any?) {
                        // Runs the caller's success handler with the raw string, which may be
                        // null.
                        onSuccessCallback(data)
                    }

                    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                        onFailureCallback()
                        return false
                    }
                }
            )
        }

        /**
         * 获取绑定地址
         * @param context : Activity
         * @param webPageTitle : 标题
         * @param isFirstGet : 是否第一次获取
         */
        private fun getGameBindUserNsUrl(context: Activity, webPageTitle: String, isFirstGet: Boolean) {
            // Fetches a JSON object that describes the bind page; its url, btn_id, host,
            // proxy_host and proxy_port are forwarded to WebViewActivity.
            QyNetRequester.getInstance().execNetApiRequest(
                NetService::class.java,
                object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                        return retrofitService.get("/api/common_bll/v1/game_store/switch/bind_user/url", emptyMap())
                    }
                },
                if (isFirstGet) "准备" + webPageTitle + "绑定数据中..." else null, null, false,
                true, null, null,
                object : QyNetRequester.QyNetRequesterAllCallback<String> {
                    override fun onSuccess(data: String?, reqFlagParam: Any?) {
                        val bindUrlJsonObj = JsonUtil.parseJsonObject(data)
                        // A null object, a missing url key, or a url that is null or blank all
                        // count as failure.
                        if (null == bindUrlJsonObj || !bindUrlJsonObj.has("url") || bindUrlJsonObj.getString("url")
                                .isNullOrBlank()
                        ) {
                            // Posts a MsgOperationEvent of type MsgPlatformBindCallback carrying
                            // false and 0, so EventBus subscribers learn that the bind did not
                            // start.
                            EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgPlatformBindCallback, false, 0))
                            AppUtils.helpers.showMessage("准备" + webPageTitle + "绑定数据异常,请重试!")
                        } else {
                            // The success path shows a message with true as the second argument
                            // before opening the web page.
                            AppUtils.helpers.showMessage("前往" + webPageTitle + "认证...", true)
                            ActivityNavigator
                                .from(context)
                                .to(WebViewActivity::class.java)
                                .putString("url", bindUrlJsonObj.optString("url"))
                                .putString("title", "登录 " + webPageTitle)
                                .putBoolean("webBack", false)
                                .putString("webUrlNsBtnId", bindUrlJsonObj.optString("btn_id"))
                                .putString("webUrlNsHost", bindUrlJsonObj.optString("host"))
                                .putString("webUrlProxyHost", bindUrlJsonObj.optString("proxy_host"))
                                .putInt("webUrlProxyPort", bindUrlJsonObj.optInt("proxy_port"))
                                .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .start()
                        }
                    }

                    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                        if (isFirstGet) {
                            // The first failure retries once with isFirstGet false, which drops
                            // the loading message; a second failure posts the bind-failed event
                            // and shows a busy-network message, so at most two requests are made
                            // per bind tap.
                            getGameBindUserNsUrl(context, webPageTitle, false)
                        } else {
                            EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgPlatformBindCallback, false, 0))
                            AppUtils.helpers.showMessage("网络繁忙，请稍后再试")
                        }
                        return false
                    }
                }
            )
        }

        // Builds the request for another user's detail, sending userId as member_id.
        private fun getApiService(userId: String): QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
            return object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    return retrofitService.get(
                        "/api/recommend_service/user/v1/target_user_detail",
                        mapOf("member_id" to userId)
                    )
                }
            }
        }

        // Same pass-through as the listener in requestPlatformUpdate, except that the finish event
        // is forwarded only when there is no refresh callback.
        private fun getNetRequesterStateListener(
            it: QyNetRequester.QyNetRequesterStateListener,
            detailsRefreshCallback: ((UserIsBindInfoBean.Data?) -> Unit)?
        ): QyNetRequester.QyNetRequesterStateListener {
            return object : QyNetRequester.QyNetRequesterStateListener {
                override fun onQyNetRequesterCustomLoading(
                    loadingMsgStr: String?,
                    requestUrl: String?,
                    reqFlagParam: Any?
                ): Boolean {
                    return it.onQyNetRequesterCustomLoading(loadingMsgStr, requestUrl, reqFlagParam)
                }

                override fun onQyNetRequesterRequestErrMsg(
                    errorMsg: String?,
                    requestUrl: String?,
                    reqFlagParam: Any?
                ): Boolean {
                    return it.onQyNetRequesterRequestErrMsg(errorMsg, requestUrl, reqFlagParam)
                }

                override fun onQyNetRequesterRequestFinish(requestUrl: String?, reqFlagParam: Any?) {
                    if (null == detailsRefreshCallback) it.onQyNetRequesterRequestFinish(requestUrl, reqFlagParam)
                }

                override fun onQyNetRequesterRequestStart(requestUrl: String?, reqFlagParam: Any?) {
                    it.onQyNetRequesterRequestStart(requestUrl, reqFlagParam)
                }
            }
        }

        private fun enterNsProfile(
            context: Activity,
            isPreview: Boolean,
            userIsBindInfoData: UserIsBindInfoBean.Data,
            previewUserId: String?,
            fromPage: Int
        ) {
            // Both profile screens get the same keys: ParamFlag for preview, ParamBase for the
            // data (so Data must be Serializable), ParamData for the previewed user id and
            // ParamIndex for fromPage.
            val bundle = Bundle().apply {
                putBoolean("ParamFlag", isPreview)
                putSerializable("ParamBase", userIsBindInfoData)
                putString("ParamData", previewUserId)
                putInt("ParamIndex", fromPage)
            }
            // The only difference from enterPsProfile is the route name, NS_PROFILE here.
            ComposeUtils.startComposeActivity(context, "NS_PROFILE", bundle)
        }

        private fun enterPsProfile(
            context: Activity,
            isPreview: Boolean,
            userIsBindInfoData: UserIsBindInfoBean.Data,
            previewUserId: String?,
            fromPage: Int
        ) {
            val bundle = Bundle().apply {
                putBoolean("ParamFlag", isPreview)
                putSerializable("ParamBase", userIsBindInfoData)
                putString("ParamData", previewUserId)
                putInt("ParamIndex", fromPage)
            }
            // Opens the PS_PROFILE route with the same bundle layout as enterNsProfile.
            ComposeUtils.startComposeActivity(context, "PS_PROFILE", bundle)
        }
    }
}
