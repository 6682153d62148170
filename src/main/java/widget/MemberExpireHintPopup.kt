/*
 * Builds a bottom-aligned hint view, 42 dp high, that shows how long a membership has left and
 * asks its owner to close it. The owner adds popupView with layoutParams, calls setExpire, then
 * calls checkMemberExpire repeatedly. Every 30th call formats the remaining time and either
 * updates the text or fires onClose. The close button fires onClose(true, false), while the buy
 * button only records tracking.
 */
package widget

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.qeeyou.apps.android.onlinetreasure.R
import utils.AppUtils
import utils.CommonUtils
import utils.MemberManager
import utils.TimeUtils
import utils.ViewUtils2
import utils.bindSingleClick

class MemberExpireHintPopup(val context: Activity, private val onCloseMemberExpireHintView: OnCloseListener? = null) {

    interface OnCloseListener {
        fun onClose(isHandClose: Boolean, isTryMemberJustExpired: Boolean)
    }

    /**
     * Never reset, so the first refresh comes on the 30th call after construction, not after
     * setExpire.
     */
    private var checkCount: Int = 0
    val popupView: View?
    var layoutParams: FrameLayout.LayoutParams? = null

    init {
        val inflater = LayoutInflater.from(context)
        popupView = inflater.inflate(R.layout.view_member_expire_hint_pop, null)

        val closeImgV = popupView?.findViewById<View?>(R.id.closeImgV)
        closeImgV?.bindSingleClick {
            onCloseMemberExpireHintView?.onClose(true, false)
        }
        ViewUtils2.setGravity(closeImgV, Gravity.BOTTOM)

        val goToViewT = popupView?.findViewById<View?>(R.id.goToViewT)
        goToViewT?.bindSingleClick {
            AppUtils.helpers.trackPageView()
            AppUtils.helpers.trackClick(context, "floexpire_buybtn_click")
        }


        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            CommonUtils.dpToPx(context, 42f)
        ).apply {
            gravity = Gravity.BOTTOM
        }
    }

    /**
     * Stays -1 until setExpire is called; any type other than 1 is formatted as type 2.
     */
    private var expireType: Int = -1

    private var expireTime: String = ""
    public fun checkMemberExpire() {
        checkCount++

        // The expire text is only refreshed on every 30th check
        if (checkCount % 30 == 0) {
            val nowTime = TimeUtils.getSystemCurDateTime()
            val infoStr =
                MemberManager.formatExpireText(
                    expireTime,
                    nowTime,
                    if (1 == expireType) 1 else 2
                )

            // A blank text or either fixed expiry message closes the popup instead of showing it.
            // The second onClose flag is true only for type 1 with the just-expired text.
            if(infoStr.isNullOrBlank() || infoStr == "会员刚过期" || infoStr == "会员已到期"){
                onCloseMemberExpireHintView?.onClose(
                    false,
                    1 == expireType
                            && !infoStr.isNullOrBlank()
                            && infoStr == "会员刚过期"
                )
            }else{
                setInfoText(infoStr)
            }

        }

    }

    fun setInfoText(infoStr: String) {
        popupView?.findViewById<TextView?>(R.id.infoTextView)?.text = infoStr
    }

    /**
     * Only stores the values; nothing changes on screen until the next 30th check.
     */
    fun setExpire(type: Int, time: String) {
        this.expireType = type
        this.expireTime = time
    }

}
