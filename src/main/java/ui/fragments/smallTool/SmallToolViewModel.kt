/*
 * Builds the list behind the toolbox screen: two fixed acceleration entries followed by the tools
 * fetched from the server. getCustomizeList requests the tool list and passes the result, or an
 * empty list on any failure, to setData. setData marks each server tool as clicked or not, posts
 * an unread-count event and gives the combined list to the adapter. initAdapter has to run first,
 * because setData writes to the adapter it creates; while the adapter is still null the list is
 * dropped. getGameDiscountNum is a separate request whose result goes back through a callback.
 */
package ui.fragments.smallTool

import adapter.SmallToolAdapter
import android.annotation.SuppressLint
import android.app.Activity
import com.orhanobut.hawk.Hawk
import com.qy.net.requester.QyNetRequester
import events.MsgOperationEvent
import models.BeanAppEventForAction
import models.CustomizeLisBean
import models.GameDiscountNumModel
import navigation.ActivityNavigator
import net.NetService
import org.greenrobot.eventbus.EventBus
import ui.smallTool.AppAccelerateListActivity
import utils.AppHelper
import utils.AppUtils
import utils.CommonUtils
import utils.JsonUtil
import utils.PlatformCardManager
import utils.TimeUtils
import viewmodel.BaseViewModel
import java.util.Date

class SmallToolViewModel : BaseViewModel() {
    private var adapter: SmallToolAdapter? = null
    /**
     * Assigned from outside; initData does nothing with it while it is null.
     */
    var platformCardManager: PlatformCardManager? = null

    @SuppressLint("NotifyDataSetChanged")
    fun initAdapter(context: Activity): SmallToolAdapter? {

        adapter = SmallToolAdapter().apply {
            setOnItemClickListener { baseQuickAdapter, _, i ->
                if (!CommonUtils.isFastClick()) {
                    // Every row is cast to Tool, so the two fixed entries also report an event
                    // built from their titles.
                    AppHelper.reportAppEvent(BeanAppEventForAction("discover_page_toolbox_${(baseQuickAdapter.data[i] as CustomizeLisBean.Tool).title}"))
                    // Dispatch is by position, not by id: setData always puts the app and web
                    // acceleration entries at positions 0 and 1.
                    when (i) {
                        0 -> {
                            ActivityNavigator.from(context)
                                .to(AppAccelerateListActivity::class.java)
                                .putExtra("ParamFlag", 1).start()
                            AppUtils.trackClick(context, "toollist_appacc_click")
                        }
                        1 -> {
                            ActivityNavigator.from(context)
                                .to(AppAccelerateListActivity::class.java)
                                .putExtra("ParamFlag", 2).start()
                            AppUtils.trackClick(context, "toollist_webacc_click")
                        }
                        else -> {
                            val item = baseQuickAdapter.data[i] as CustomizeLisBean.Tool
                            // setData checks AppUtils.isToolSaved for each id when the list is
                            // rebuilt.
                            AppUtils.addToolId(item.id)
                            item.clicked = true;
                            // The whole list is refreshed so the changed clicked state is drawn;
                            // this call is why the lint warning is suppressed on the method.
                            baseQuickAdapter.notifyDataSetChanged();
                            // A failing redirect is caught and only printed, so a bad redirect
                            // type or URL does not end the click handler with an exception.
                            try {
                                AppUtils.redirectByTypeSwapped(
                                    context,
                                    item.redirect_type,
                                    item.redirect_url,
                                    null
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
        return adapter
    }

    /**
     * When the user is not logged in the card manager's data is cleared first; the bind-state
     * update runs in both cases.
     */
    override fun initData() {

        if (!AppUtils.isLoggedIn()) {
            platformCardManager?.clearData()
        }
        platformCardManager?.updateBindState(true, false);
    }


    fun getCustomizeList() {
        QyNetRequester.instance.execNetApiRequest(
            NetService::class.java,
            qyNetRequesterProvideMethod = { it.get("/api/common_bll/v1/tool/customize/list", emptyMap()) },
            isSelfLoadingShow = false,
            curNetRequesterResultCallback = object :
                QyNetRequester.QyNetRequesterAllCallback<String?> {
                override fun onSuccess(
                    data: String?,
                    reqFlagParam: Any?
                ) {
                    val bean = JsonUtil.fromJson(data, CustomizeLisBean::class.java)
                    // A null bean, null tools or an empty list all become an empty list, so the
                    // screen still shows the two fixed entries.
                    setData(if (bean?.tools.isNullOrEmpty()) arrayListOf() else bean!!.tools)
                }
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    httpCode: Int,
                    reqFlagParam: Any?
                ): Boolean {
                    // On failure only the two fixed entries are shown.
                    setData(arrayListOf())
                    return false
                }

            })
    }

    /**
     * The parsed model, which may be null, is handed to callBack; error toasts are turned off for
     * this request.
     */
    fun getGameDiscountNum(callBack: (GameDiscountNumModel?) -> Unit) {
        QyNetRequester.instance.execNetApiRequest(
            NetService::class.java,
            qyNetRequesterProvideMethod = { it.get("/api/common_bll/v2/game_store/game_count", emptyMap()) },
            isSelfLoadingShow = false,
            isToastErrMsg = false,
            curNetRequesterResultCallback = object :
                QyNetRequester.QyNetRequesterAllCallback<String?> {
                override fun onSuccess(
                    data: String?,
                    reqFlagParam: Any?
                ) {
                    callBack.invoke(JsonUtil.fromJson(data, GameDiscountNumModel::class.java))
                }

                // A failed request calls back with null, so the caller can load again later.
                override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                    callBack.invoke(null)
                    return false
                }
            })
    }

    /**
     * Rebuilds the adapter's data from the server tools and sets each tool's clicked flag before
     * it is shown.
     */
    fun setData(tool: List<CustomizeLisBean.Tool>){
        val clone: MutableList<CustomizeLisBean.Tool> = ArrayList()
        // The fixed entries are created again on every call with clicked false, so clicking them
        // does not carry over to the next rebuild.
        clone.add(
            CustomizeLisBean.Tool(
                "1",
                -1,
                "1",
                0,
                "1",
                "主机App加速",
                enable = true,
                clicked = false
            )
        )
        clone.add(
            CustomizeLisBean.Tool(
                "2",
                -2,
                "2",
                0,
                "2",
                "官方网页加速",
                enable = true,
                clicked = false
            )
        )

        val ids: MutableList<Int> = ArrayList()
        for (value in tool) {
            ids.add(value.id)
            // A saved tool counts as clicked and skips the age check below.
            value.clicked = AppUtils.isToolSaved(value.id)
            if (value.clicked) continue
            // The first-seen time is kept per tool id in Hawk; the default of 0 means the tool has
            // not been seen before.
            val storedToolTime = Hawk.get("tool_first_time_${value.id}", 0L)
            val currentTimeMillis = System.currentTimeMillis()
            // On the first sighting the time is stored and the tool stays unclicked.
            if (storedToolTime <= 0) {
                Hawk.put("tool_first_time_${value.id}", currentTimeMillis)
            } else {
                val numOfDays = TimeUtils.daysBetween(Date(storedToolTime), Date(currentTimeMillis))
                // For example, a tool first seen five days ago gets 5 from daysBetween, which is
                // greater than 3, so it is marked clicked; at exactly 3 it stays unclicked.
                if (numOfDays > 3L) {                            //超过三天
                    value.clicked = true
                }
            }
        }
        // Posted after every tool's clicked flag is set but before the adapter receives the new
        // list.
        EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgNoReadNumForToolsUpdate))
        // The server tools follow the two fixed entries, which keeps the positions the click
        // handler expects.
        clone.addAll(tool)
        adapter?.setNewInstance(clone)
    }
}
