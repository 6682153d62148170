package utils

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.qy.net.requester.QyNetRequester
import models.MsgNotifyInfoBean
import net.NetService

/**
 * 首页最新消息浮窗：显示最新一条未读、未删除的通知，点击打开详情，可关闭
 */
class MsgFloatManager private constructor() {

    /**
     * isShow 为 true 时拉取通知并在 container 中显示最新一条；为 false 时移除浮窗
     */
    fun showLatestMsg(activity: Activity?, isShow: Boolean, container: ViewGroup?) {
        container ?: return
        if (!isShow || activity == null) {
            container.removeAllViews()
            return
        }
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java, ClientNotificationsProvider(),
            loadingMsgStr = null, isSelfLoadingShow = false, isToastErrMsg = false,
            curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterCallback<String> {
                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    val latest = latestUnread(JsonUtil.fromJson(data, MsgNotifyInfoBean::class.java))
                    if (activity.isFinishing || activity.isDestroyed) return
                    if (latest == null) {
                        container.removeAllViews()
                    } else {
                        render(activity, container, latest)
                    }
                }
            }
        )
    }

    private fun latestUnread(bean: MsgNotifyInfoBean?): MsgNotifyInfoBean.MsgNotifyItemBean.NotifyData? {
        val all = bean?.notification_list.orEmpty().flatMap { item ->
            item.notify_data_list.orEmpty().filter { data ->
                if (item.notify_content_type == "INFO") {
                    !AppUtils.isNotifyNewsRead(data.id) && !AppUtils.isNotifyNewsDeleted(data.id)
                } else {
                    !AppUtils.isNotifyMsgRead(data.id) && !AppUtils.isNotifyMsgDeleted(data.id)
                }
            }
        }
        return all.maxByOrNull { it.notify_date ?: "" }
    }

    private fun render(activity: Activity, container: ViewGroup, data: MsgNotifyInfoBean.MsgNotifyItemBean.NotifyData) {
        container.removeAllViews()
        val pad = AppUtils.dpToPx(10f, activity)
        val textView = TextView(activity).apply {
            text = data.notify_title ?: data.notify_summary ?: ""
            setTextColor(Color.parseColor("#FF333333"))
            textSize = 13f
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER_VERTICAL
            setPadding(pad, pad / 2, pad, pad / 2)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = AppUtils.dpToPx(16f, activity).toFloat()
            }
        }
        textView.bindSingleClick {
            container.removeAllViews()
            val id = data.id ?: return@bindSingleClick
            if (data.notify_content_type == "INFO") AppUtils.addNotifyNewsReadId(id) else AppUtils.addNotifyMsgReadId(id)
            when (data.redirect_type) {
                1, 2, 3 -> AppUtils.redirectByTypeSwapped(activity, data.redirect_type, data.redirect_url, data.notify_title)
                else -> AppUtils.openNotifyDetail(activity, id, true)
            }
            AppUtils.refreshNotifyList()
        }
        container.addView(
            textView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    companion object {
        val instance: MsgFloatManager by lazy { MsgFloatManager() }
    }
}
