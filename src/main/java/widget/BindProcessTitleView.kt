/*
 * A compound LinearLayout that draws a two-step title bar: two icons joined by a line whose images
 * and colour follow a TitleStep. Assigning the status property, directly or through setStatus,
 * stores the step and repaints at once through one of six apply functions. Several steps share a
 * painter, so for example INSTALL_PLUS_IN_FAIL and BIND_PLUS_IN_FAIL look exactly like
 * INSTALL_PLUS_IN. initViews binds the icons and the line before it assigns the status, since
 * every painter writes to them.
 */
package widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.qeeyou.apps.android.onlinetreasure.R

class BindProcessTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var context:Context
    private lateinit var imageFirst: ImageView
    private lateinit var imageSecond: ImageView
    private lateinit var lineView: View

    /**
     * Eight steps map onto six painters; CHECK_ROUTER is the only step that shows the first-step
     * icon on the left instead of the ok icon and gives the line its other colour.
     */
    enum class TitleStep {
        CHECK_ROUTER,
        CHECK_ROUTER_OK,
        INPUT_PWD,
        LOGIN_FAIL,
        INSTALL_PLUS_IN,
        INSTALL_PLUS_IN_OK,
        INSTALL_PLUS_IN_FAIL,
        BIND_PLUS_IN_FAIL,
    }

    /**
     * The setter repaints on every assignment, including the same value. The initial value alone
     * paints nothing, so initViews assigns it again once the views exist.
     */
    // The bind screen reads and sets the step as getStatus() / setStatus(step).
    @JvmName("statusValue")
    fun getStatus(): TitleStep = status
    /**
     * The status property already produces JVM methods named getStatus and setStatus, so these
     * explicit functions need other JVM names to avoid a platform declaration clash; Kotlin
     * callers still write getStatus() and setStatus().
     */
    @JvmName("assignStatus")
    fun setStatus(step: TitleStep) {
        status = step
    }

    var status : TitleStep = TitleStep.CHECK_ROUTER
        set(status) {
            field = status
            when(status) {
                TitleStep.CHECK_ROUTER -> applyCheckRouterState()
                TitleStep.CHECK_ROUTER_OK -> applyCheckRouterOkState()
                TitleStep.INPUT_PWD -> applyInputPwdState()
                TitleStep.LOGIN_FAIL -> applyLoginFailState()
                TitleStep.INSTALL_PLUS_IN -> applyInstallPlusInState()
                TitleStep.INSTALL_PLUS_IN_OK -> applyInstallPlusInOkState()
                // Both failure steps reuse the install painter, so the second icon shows its
                // second_ok image exactly as in INSTALL_PLUS_IN.
                TitleStep.INSTALL_PLUS_IN_FAIL -> applyInstallPlusInState()
                TitleStep.BIND_PLUS_IN_FAIL -> applyInstallPlusInState()
            }
        }

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        this.context = context
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_bind_process_title_view, this, true)

        imageFirst = view.findViewById(R.id.imageFirst)
        imageSecond = view.findViewById(R.id.imageSecond)

        lineView = view.findViewById(R.id.viewLine)

        this.status = TitleStep.CHECK_ROUTER
    }


    /**
     * Paints the same as applyCheckRouterOkState and applyLoginFailState: ok icon first, plain
     * second-step icon second.
     */
    private fun applyInputPwdState() {
        imageFirst.setImageResource(R.drawable.icon_bind_plus_in_ok)
        imageSecond.setImageResource(R.drawable.icon_bind_plus_in_second)

        lineView.setBackgroundColor(Color.parseColor("#BFDDFF"))
    }

    private fun applyLoginFailState() {
        imageFirst.setImageResource(R.drawable.icon_bind_plus_in_ok)
        imageSecond.setImageResource(R.drawable.icon_bind_plus_in_second)

        lineView.setBackgroundColor(Color.parseColor("#BFDDFF"))
    }

    /**
     * The state shown from construction, since initViews assigns CHECK_ROUTER.
     */
    private fun applyCheckRouterState() {
        imageFirst.setImageResource(R.drawable.icon_bind_plus_in_first)
        imageSecond.setImageResource(R.drawable.icon_bind_plus_in_second)

        lineView.setBackgroundColor(Color.parseColor("#F2F2F2"))
    }

    private fun applyCheckRouterOkState() {
        imageFirst.setImageResource(R.drawable.icon_bind_plus_in_ok)
        imageSecond.setImageResource(R.drawable.icon_bind_plus_in_second)

        lineView.setBackgroundColor(Color.parseColor("#BFDDFF"))
    }


    /**
     * Shared by INSTALL_PLUS_IN, INSTALL_PLUS_IN_FAIL and BIND_PLUS_IN_FAIL; the only painter that
     * puts the second_ok image on the second icon.
     */
    private fun applyInstallPlusInState() {
        imageFirst.setImageResource(R.drawable.icon_bind_plus_in_ok)
        imageSecond.setImageResource(R.drawable.icon_bind_plus_in_second_ok)

        lineView.setBackgroundColor(Color.parseColor("#BFDDFF"))
    }

    /**
     * Both icons get the same ok image, the only state where they match.
     */
    private fun applyInstallPlusInOkState() {
        imageFirst.setImageResource(R.drawable.icon_bind_plus_in_ok)
        imageSecond.setImageResource(R.drawable.icon_bind_plus_in_ok)

        lineView.setBackgroundColor(Color.parseColor("#BFDDFF"))
    }

}
