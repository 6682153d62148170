/*
 * Shows an ad image in a non-cancelable, full-width dialog and reports the user's choice through
 * join. The back image dismisses the dialog and passes false. Tapping the image redirects by
 * redirect_type, posts a click report for the ad id, records click tracking and passes true. The
 * image loads only when a resource URI exists, and the uv event is tracked once a drawable
 * arrives.
 */
package widget

import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import com.makeramen.roundedimageview.RoundedImageView
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.net.requester.QyNetRequester
import events.PushCheckEvent
import models.ClientAdvertisementsModel.AdList.AdvertiseData
import net.NetService
import org.greenrobot.eventbus.EventBus
import utils.AppUtils
import utils.CommonUtils
import utils.bindSingleClick

class AdInterstitialDialog(
    private val mContext: Activity,
    val data: AdvertiseData?,
    val join: (joined: Boolean) -> Unit
) : PriorityAlertDialog(mContext, com.puy.updateapp.R.style.DialogActivityTheme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_ad)


        val iv_back: ImageView = findViewById(R.id.image_back)
        // Dismisses before invoking join, so the callback runs while the dialog is already
        // closing.
        iv_back.bindSingleClick {
            dismiss()
            join.invoke(false)
        }

        val iv_content: RoundedImageView = findViewById(R.id.image_content)
        iv_content.bindSingleClick {
            // When data is null, no redirect branch matches, but the click report and tracking
            // below still run. A redirect_type other than 1, 2 or 3 also skips straight to them.
            val adData = data
            when (adData?.redirect_type) {
                1 -> {
                    CommonUtils.openUrl(mContext, adData.redirect_url, adData.adv_title)
                }
                2 -> {
                    CommonUtils.openLinkWithToken(mContext, adData.redirect_url)
                }
                3 -> {
                    // Type 3 posts the URL on the default EventBus, and only when it is non-blank.
                    if (!adData.redirect_url.isNullOrBlank()) {
                        EventBus.getDefault().post(PushCheckEvent(adData.redirect_url))
                    }
                }
            }

            // Sends the click report no matter which redirect branch ran. The success callback
            // only logs the response.
            QyNetRequester.instance.execNetApiRequest(
                NetService::class.java,
                object :
                    QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                    override fun onQyNetRequesterProvideMethod(service: NetService): Any {
                        return service.postForm(
                            "/api/common_bll/v1/client_advertisements/${adData?.id}/action/click",
                            mapOf(Pair("adv_type", "CLIENT_ADV"))
                        )
                    }
                },
                null,
                false,
                false,
                true,
                null,
                null,
                object : QyNetRequester.QyNetRequesterCallback<String> {
                    override fun onSuccess(response: String?, extraData: Any?) {
                        AppUtils.helpers.logLongMessage("广告点击上报：$response")
                    }
                }
            )

            AppUtils.helpers.trackClick(mContext, "adInterstitial_click")
            join.invoke(true)
        }

        val resourceUri = data?.resource_uri

        // With no resource URI, both the image load and the uv tracking are skipped. 281f and 395f
        // are passed through to the loader unchanged.
        if (!resourceUri.isNullOrEmpty()) {
            AppUtils.helpers.loadImageWithCallback(
                context,
                iv_content,
                data?.resource_uri,
                281f,
                395f
            ) { drawable, _ ->
                if (null != drawable) {
                    AppUtils.helpers.trackClick(mContext, "adinterstitial_uv")
                }
            }
        }
        // Back key and outside taps cannot close the dialog, so join is reached only through the
        // back image or the content tap.
        setCancelable(false)
        // Widens the window to the parent's width and pushes the edited attributes back through
        // onWindowAttributesChanged.
        window?.apply {
            attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                onWindowAttributesChanged(this)
            }
        }
    }
}
