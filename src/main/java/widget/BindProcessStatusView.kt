/*
 * A compound LinearLayout that inflates its own layout and shows the progress of a two-stage
 * check, Wi-Fi first and then router model, as two step icons, a rotating image, an info line and
 * a failure panel. setStatus switches these views between the five ProcessStep states, while
 * setWifiName and setRouterModel fill the label texts and getWifiName reads the name back by
 * stripping the label prefix. Construction inflates the layout, binds every view and then applies
 * WIFI_CHECK, so all lateinit fields are set before any public method can be called.
 */
package widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import app.ext.setVisible
import utils.AppUtils
import utils.CommonUtils
import utils.bindSingleClick

/**
 * The JvmOverloads constructor lets the view be built from code or from XML; in either case init
 * runs initViews, so the view starts out in WIFI_CHECK.
 */
class BindProcessStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var context:Context

    private lateinit var imageOne: ImageView
    private lateinit var imageTwo: ImageView
    /**
     * Shown only in WIFI_CHECK_OK, where it takes the place of imageTwo; the other four states
     * hide it.
     */
    private lateinit var imageThree: AutoRotationImageView
    private lateinit var textWifiName: TextView
    private lateinit var textRouterInfo: TextView

    /**
     * Visible only in the two failure steps; the other three states hide it.
     */
    private lateinit var failLayout : LinearLayout
    private lateinit var ljbText : TextView
    private lateinit var routerText : TextView

    /**
     * playInfoLayout and failInfoText are written only by the two failure branches of setStatus,
     * so in other states they keep whatever the last failure set.
     */
    private lateinit var playInfoLayout : LinearLayout
    private lateinit var failInfoText : TextView

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        this.context = context
        // With attachToRoot true the layout's content is added under this LinearLayout and the
        // returned view is this view itself, so the lookups below search its children.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_bind_process_status_view, this, true)

        imageOne = view.findViewById(R.id.imageOne)
        imageTwo = view.findViewById(R.id.imageTwo)
        imageThree = view.findViewById(R.id.imageThree)

        textWifiName = view.findViewById(R.id.textWifiName)
        textRouterInfo = view.findViewById(R.id.textRouterInfo)

        failLayout = view.findViewById(R.id.lyFail)
        ljbText = view.findViewById(R.id.textLjb)
        routerText = view.findViewById(R.id.textRouter)

        playInfoLayout = view.findViewById(R.id.lyPlayInfo)

        failInfoText = view.findViewById(R.id.textFailInfo)

        // setStatus must come after all the bindings above, since reading an unassigned lateinit
        // property throws UninitializedPropertyAccessException.
        val defaultStatus = ProcessStep.WIFI_CHECK
        this.setStatus(defaultStatus)

        // Both handlers take whatever App.getInstance().getmCurrentActivity() returns at click
        // time rather than this view's context.
        ljbText.bindSingleClick { AppUtils.openProShopping(App.getInstance().getmCurrentActivity()) }
        routerText.bindSingleClick { CommonUtils.openWebPage(App.getInstance().getmCurrentActivity(),"https://www.router-games.example/games/49566.html","") }
    }


    enum class ProcessStep {
        WIFI_CHECK,
        WIFI_CHECK_OK,
        ROUTER_NAME_CHECK_OK,
        ROUTER_NAME_CHECK_FAIL,
        ROUTER_NAME_CHECK_INTERFACE_FAIL
    }

    /**
     * Deletes the prefix that setWifiName adds: after setWifiName("Home") the label holds the
     * prefix followed by Home, and this returns "Home".
     */
    fun getWifiName(): String {
        return textWifiName.text.toString().replace("WiFi名称：","")
    }

    fun setWifiName(name: String) {
        textWifiName.text = "WiFi名称：$name"
    }

    fun setRouterModel(model: String) {
        textRouterInfo.text = "设备型号：$model"
    }

    /**
     * Every branch sets both step icons and the visibility of imageTwo, imageThree, textRouterInfo
     * and failLayout, so those views depend only on the step passed; the label texts and the
     * failure details carry over from earlier calls unless the branch sets them.
     */
    fun setStatus(init: ProcessStep) {
        when (init) {
            ProcessStep.WIFI_CHECK -> {
                imageOne.setImageResource(R.drawable.icon_bind_process_dot)
                imageTwo.setImageResource(R.drawable.icon_bind_process_dot)
                imageTwo.setVisible(true)
                imageThree.setVisible(false)
                textRouterInfo.setVisible(false)
                failLayout.setVisible(false)

                // Only this step clears the name and model labels; later steps leave the texts as
                // the caller set them.
                setWifiName("")
                setRouterModel("")
            }
            ProcessStep.WIFI_CHECK_OK -> {
                imageOne.setImageResource(R.drawable.icon_bind_ok)

                imageTwo.setImageResource(R.drawable.icon_bind_process_dot)
                // The only step that hides imageTwo and shows imageThree in its place.
                imageTwo.setVisible(false)
                imageThree.setVisible(true)

                textRouterInfo.setVisible(false)
                failLayout.setVisible(false)
            }
            ProcessStep.ROUTER_NAME_CHECK_OK -> {
                imageOne.setImageResource(R.drawable.icon_bind_ok)
                imageTwo.setImageResource(R.drawable.icon_bind_ok)
                imageTwo.setVisible(true)
                imageThree.setVisible(false)

                // The only state that shows textRouterInfo, carrying the model passed to
                // setRouterModel.
                textRouterInfo.setVisible(true)
                failLayout.setVisible(false)
            }
            ProcessStep.ROUTER_NAME_CHECK_FAIL -> {
                imageOne.setImageResource(R.drawable.icon_bind_ok)
                imageTwo.setImageResource(R.drawable.icon_bind_fail)
                imageTwo.setVisible(true)
                imageThree.setVisible(false)

                textRouterInfo.setVisible(false)
                failLayout.setVisible(true)

                // The two failure kinds share icons and panel and differ only in playInfoLayout
                // visibility and the message string.
                playInfoLayout.setVisible(true)
                failInfoText.setText(R.string.text_router_type_fail_one)
            }
            ProcessStep.ROUTER_NAME_CHECK_INTERFACE_FAIL -> {
                imageOne.setImageResource(R.drawable.icon_bind_ok)
                imageTwo.setImageResource(R.drawable.icon_bind_fail)
                imageTwo.setVisible(true)
                imageThree.setVisible(false)

                textRouterInfo.setVisible(false)
                failLayout.setVisible(true)

                playInfoLayout.setVisible(false)
                failInfoText.setText(R.string.text_router_type_fail_two)
            }
        }
    }

}
