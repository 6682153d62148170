/*
 * Shows a chain of link segments between host, Ljb, router, cloud and area icons. Each segment is
 * an AccConnectionStatusProgress set green for a working link and red for a failed one.
 * Construction inflates the layout into this LinearLayout, keeps the four segment views and binds
 * a tap popup with a fixed label to four icons. The area icon's label comes later through
 * areaPopup or setAreaPopup. setLinkStatus updates every segment at once, while the four single
 * setters each update one.
 */
package widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lxj.xpopup.XPopup
import com.qeeyou.apps.android.onlinetreasure.R
import utils.AppUtils
import utils.bindSingleClick
import widget.AccConnectionStatusProgress.ProgressStatus

/**
 * 联机宝连接状态视图控件
 *
 * @param context
 * @param attrs
 */
class LjbConnectionStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in inflateViews during construction, so the status setters can be used once the
     * constructor returns.
     */
    private lateinit var progressHostComputerToLjb: AccConnectionStatusProgress
    private lateinit var progressLjbToRouter: AccConnectionStatusProgress
    private lateinit var progressRouterToCloud: AccConnectionStatusProgress
    private lateinit var progressCloudToArea: AccConnectionStatusProgress
    private var mainView: View? = null
    private var mContext: Context? = null

    init {
        inflateViews(context)
    }

    /**
     * 点击绑定
     * @param attachV View
     * @param label String?
     */
    private fun showAttachPopup(attachV: View?, label: String?) {
        // Nothing is bound when the icon is null; on tap, a bubble popup shows the label, falling
        // back to "Unknown" for null, and a click event is then tracked.
        attachV?.bindSingleClick(onClick = {
            XPopup.Builder(context)
                .S(false)
                .e0(true)
                .Z(true)
                .F(it)
                .f0(true)
                .V(false)
                .S(false)
                .asCustom(CustomBubbleAttachPopup(context, label ?: "Unknown"))
                .show()
            AppUtils.trackEvent(context,
                "accdetail_sketchmap_click")
        })
    }

    @SuppressLint("MissingInflatedId")
    private fun inflateViews(context: Context) {
        this.mContext = context
        // With attachToRoot true, inflate returns the root, so mainView is this view itself and
        // the lookups below search its inflated children.
        mainView =
            LayoutInflater.from(context).inflate(R.layout.layout_ljb_connection_status_view, this, true)
        progressHostComputerToLjb = mainView!!.findViewById(R.id.progress_host_computer_to_ljb)
        progressLjbToRouter = mainView!!.findViewById(R.id.progress_ljb_to_router)
        progressRouterToCloud = mainView!!.findViewById(R.id.progress_router_to_cloud)
        progressCloudToArea = mainView!!.findViewById(R.id.progress_cloud_to_area)
        // Each fixed label is bound once here; the area icon is left to setAreaPopup because its
        // name is supplied later.
        showAttachPopup(mainView!!.findViewById(R.id.iconHostImgV),
            "主机")
        showAttachPopup(mainView!!.findViewById(R.id.iconLjbImgV),
            "联机宝")
        showAttachPopup(mainView!!.findViewById(R.id.iconRouterImgV),
            "光猫/路由器")
        showAttachPopup(mainView!!.findViewById(R.id.iconCloudImgV),
            "示例节点云")
    }

    /**
     * 设置连接状态
     * @param linkSuccessOne Boolean 主机-LJB
     * @param linkSuccessTwo Boolean LJB-路由器
     * @param linkSuccessThree Boolean 路由器-云
     * @param linkSuccessFour Boolean 云-战区
     */
    fun setLinkStatus(
        linkSuccessOne: Boolean,
        linkSuccessTwo: Boolean,
        linkSuccessThree: Boolean,
        linkSuccessFour: Boolean,
    ) {
        // Segments are set in chain order from the host outward; each flag maps true to GREEN and
        // false to RED independently of the others.
        setLjbToHostComputer(linkSuccessOne)
        setLjbToRouter(linkSuccessTwo)
        setRouterToCloud(linkSuccessThree)
        setCloudToArea(linkSuccessFour)
    }

    /**
     * 设置地区图标的弹窗
     */
    /** The area name shown in the area icon's popup; set from a screen as areaPopup = name. */
    @set:JvmName("assignAreaPopup")
    var areaPopup: String? = null
        set(value) {
            // The JvmName on the setter keeps it from clashing on the JVM with
            // setAreaPopup(String?), which would otherwise have the same name and signature.
            field = value
            setAreaPopup(value)
        }

    /**
     * Calling this directly binds the popup but leaves the areaPopup field unchanged, so reading
     * the property only reflects names assigned through it.
     */
    fun setAreaPopup(areaName: String?) {
        showAttachPopup(mainView?.findViewById(R.id.iconAreaImgV), areaName)
    }

    /**
     * 云服务 到 地区（状态）之间。
     */
    fun setCloudToArea(linkSuccess: Boolean) {
        // Each single-segment setter touches only its own progress view, so a partial update
        // leaves the other segments as they were.
        progressCloudToArea.setProgressStatus(if (linkSuccess) ProgressStatus.GREEN else ProgressStatus.RED)
    }

    /**
     * 主机 到 LJB（状态）之间。
     */
    fun setLjbToHostComputer(linkSuccess: Boolean) {
        progressHostComputerToLjb.setProgressStatus(if (linkSuccess) ProgressStatus.GREEN else ProgressStatus.RED)
    }

    /**
     * LJB 到 路由器（状态）之间。
     */
    fun setLjbToRouter(linkSuccess: Boolean) {
        progressLjbToRouter.setProgressStatus(if (linkSuccess) ProgressStatus.GREEN else ProgressStatus.RED)
    }

    /**
     * 路由器 到 云服务（状态）之间。
     */
    fun setRouterToCloud(linkSuccess: Boolean) {
        progressRouterToCloud.setProgressStatus(if (linkSuccess) ProgressStatus.GREEN else ProgressStatus.RED)
    }
}
