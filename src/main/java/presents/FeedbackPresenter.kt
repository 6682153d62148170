/*
 * Lets the user choose at most one platform and submit the name of a game to accelerate.
 * setupAdapter fills deviceList according to locked, so locked must be set before that call. When
 * locked, the list holds only a preselected "switch" and taps are ignored; otherwise nine
 * unselected platforms toggle as a single selection. applyFeedback checks the text length and
 * emptiness, then posts a form whose platform field is read from the selection when the request is
 * built. Success or failure is reported with a toast.
 */
package presents

import adapter.FeedbackDeviceAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.android.puy.puymvpjava.mvp.BasePresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qy.net.requester.QyNetRequester
import java.util.Locale
import kotlinx.coroutines.Job
import models.FeedbackDeviceModel
import net.NetService
import utils.NickNameUtils
import utils.toUserFriendlyError
import views.InfoView
import widget.ToastHelper

/**
 * 游戏加速申请列表选择
 */
class FeedbackPresenter : BasePresenter<InfoView>() {

    /**
     * Cancelled in detachV if set.
     */
    var applyJob: Job? = null

    /**
     * 选择平台列表
     */
    lateinit var adapter: FeedbackDeviceAdapter
    /**
     * Shared by the adapter and FeedbackApplyRequest, which looks up the selected type here.
     */
    val deviceList: MutableList<FeedbackDeviceModel> = ArrayList()

    // 锁定
    var locked = false

    /**
     * 初始化适配器
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setupAdapter(): FeedbackDeviceAdapter {
        // Entries are appended to deviceList, so the list's contents come from each call made.
        if (locked) {
            deviceList.add(FeedbackDeviceModel("switch", true))
        } else {
            deviceList.add(FeedbackDeviceModel("ps", false))
            deviceList.add(FeedbackDeviceModel("xbox", false))
            deviceList.add(FeedbackDeviceModel("switch", false))
            deviceList.add(FeedbackDeviceModel("oculus", false))
            deviceList.add(FeedbackDeviceModel("steamdeck", false))
            deviceList.add(FeedbackDeviceModel("android", false))
            deviceList.add(FeedbackDeviceModel("ios", false))
            deviceList.add(FeedbackDeviceModel("pc", false))
            deviceList.add(FeedbackDeviceModel("mac", false))
        }
        adapter = FeedbackDeviceAdapter()
        adapter.setNewData(deviceList)
        adapter.setOnItemClickListener { baseAdapter, view, i ->
            onDeviceClick(baseAdapter, view, i)
        }
        return adapter
    }

    /**
     * 设备点击
     */
    private fun onDeviceClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // While locked, the preset "switch" selection cannot be changed.
        if (locked) {
            // 锁定
            return
        }
        // Read before clearing, so tapping the selected item deselects it. Tapping "xbox" while it
        // is selected leaves nothing selected; tapping "ps" then selects only "ps".
        val isSelect = deviceList[i].select
        for (device in deviceList) {
            // 重置选中
            device.select = false
        }
        // 选择状态
        deviceList[i].select = !isSelect
        adapter.notifyDataSetChanged()
    }

    /**
     * Cancels the pending job before the base class detaches the view.
     */
    override fun detachV() {
        applyJob?.cancel(null)
        super.detachV()
    }

    /**
     * 游戏反馈
     */
    fun applyFeedback(activity: Activity, applyContent: String) {
        // Length is measured with NickNameUtils.getCharLength and checked before emptiness.
        if (NickNameUtils.getCharLength(applyContent) > 40) {
            // 游戏名称超出字数限制
            ToastHelper.getInstance().showToast(activity, "超出字数限制，请删减后再提交", 2)
            return
        }
        if (applyContent.isEmpty()) {
            // 请输入游戏
            ToastHelper.getInstance().showToast(activity, "请输入想加速的游戏名称", 2)
            return
        }
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            FeedbackApplyRequest(applyContent, this),
            "提交中...", null, null, true,
            null,
            null,
            FeedbackApplyCallback(activity)
        )
    }

    /**
     * 反馈
     */
    private class FeedbackApplyRequest(
        private val applyContent: String,
        private val presenter: FeedbackPresenter
    ) :
        QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
            // If nothing is selected, game_plat_name is sent as an empty string.
            val selectItem = presenter.deviceList.find { it.select }
            return retrofitService.postForm(
                "/api/common_bll/v1/new_game_apply",
                mapOf(
                    "apply_content" to applyContent,
                    "client_type" to "ljb_android".uppercase(Locale.ROOT),
                    "is_allow_tell" to "1",
                    "game_plat_name" to (selectItem?.type ?: "")
                )
            )
        }
    }

    private class FeedbackApplyCallback(private val activity: Activity) :
        QyNetRequester.QyNetRequesterAllCallback<String> {
        override fun onSuccess(data: String?, reqFlagParam: Any?) {
            ToastHelper.getInstance().showToast(activity, "提交成功", 2)
        }

        override fun onFailure(
            errCode: Int,
            errMsg: String?,
            httpCode: Int,
            reqFlagParam: Any?
        ): Boolean {
            // Falls back to "提交失败" when no error message is given.
            ToastHelper.getInstance()
                .showToast(
                    activity, errMsg?.toUserFriendlyError() ?: "提交失败",
                    2
                )
            return false
        }
    }

}
