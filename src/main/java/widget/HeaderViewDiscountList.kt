/*
 * Header layout holding an ad banner card and a result-count label. setupView inflates
 * view_header_discount during construction and binds the lateinit views. bindAds converts a
 * GameStoreBannerBean's ads into BannerItem objects and hides the card when there are none. It
 * then sets up image loading and click routing, which acts on the redirect type. setTextNum fills
 * the count text.
 */
package widget

import android.app.Activity
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.qeeyou.apps.android.onlinetreasure.R
import com.stx.xhb.androidx.XBanner
import events.PushCheckEvent
import app.ext.setVisible
import models.GameStoreBannerBean
import org.greenrobot.eventbus.EventBus
import utils.AppUtils
import utils.CommonUtils

class HeaderViewDiscountList @JvmOverloads
constructor(activity: Activity, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(activity, attrs, defStyleAttr) {
    private lateinit var bannerCv: CardView
    private lateinit var infoBanner: XBanner
    // Null until the first bindAds. An empty list also counts as unbound.
    private var bannerItems: ArrayList<BannerItem>? = null
    private lateinit var textNumResult: TextView

    init {
        setupView(activity)
    }

    // Rebuilds only while bannerItems is null or empty, so once it holds an ad, later calls are
    // ignored even with a different adList. If adList is null, the list stays empty, the card is
    // hidden, and the banner still receives empty data.
    fun bindAds(activity: Activity, adList: GameStoreBannerBean?) {
        if (bannerItems == null || bannerItems?.isEmpty() == true) {
            bannerItems = ArrayList()
            if (adList != null) {
                adList.ads?.forEach { bannerItems?.add(BannerItem(
                    AdData(it.adv_title, it.display_source_url, it.redirect_type, it.redirect_url)
                )) }
            }

            AppUtils.setViewsShowOrGone(!bannerItems.isNullOrEmpty(), bannerCv)

            // Auto-play runs only with two or more items, so a single ad stays still.
            bannerItems?.let { list->
                infoBanner.setAutoPlayAble(list.size > 1)
                infoBanner.setBannerData(R.layout.layout_banner_game_list, list)
                // Each page loads its ad's image URL into picImgV. The two float arguments are
                // passed straight to AppUtils.loadImage.
                infoBanner.loadImage { _, model, view, _ ->
                    val bannerItem = model as BannerItem
                    val picImg = view.findViewById<ImageView>(R.id.picImgV)

                    AppUtils.loadImage(activity, picImg, bannerItem.bannerInfo?.resourceUriValue, -1.0f, 100.0f)

                }
                infoBanner.setOnItemClickListener { _, model, _, _ ->
                    val bannerItem = model as BannerItem

                    if (bannerItem.bannerInfo == null) return@setOnItemClickListener

                    // Type 1 opens the URL with the ad title, type 2 opens it through
                    // openLinkWithToken, and type 3 posts a PushCheckEvent. Any other type, or
                    // null, does nothing.
                    when (bannerItem.bannerInfo?.redirectTypeValue) {
                        1 -> CommonUtils.openUrl(activity, bannerItem.bannerInfo?.redirectUrlValue,
                            bannerItem.bannerInfo?.title
                        )
                        2 -> CommonUtils.openLinkWithToken(activity, bannerItem.bannerInfo?.redirectUrlValue)
                        3 -> {
                            // TextUtils.isEmpty is true for null, so the !! below runs only on a
                            // non-empty URL.
                            if (!TextUtils.isEmpty(bannerItem.bannerInfo?.redirectUrlValue)){
                                EventBus.getDefault().post(PushCheckEvent(bannerItem.bannerInfo?.redirectUrlValue!!))
                            }
                        }
                    }
                }
            }

        }
    }

    fun setTextNum(sumNum: Int){
        // Example: sumNum 12 gives "共计12个结果". Visibility is not changed here.
        textNumResult.text = "共计".plus("$sumNum").plus("个结果")

    }

    private fun setupView(context: Activity) {

        // Inflates into this view, so the lookups below find its children. This must run before
        // any lateinit field is used.
        inflate(context, R.layout.view_header_discount, this)

        bannerCv = findViewById(R.id.bannerCv)
        infoBanner = findViewById(R.id.infoBanner)
        textNumResult = findViewById(R.id.textNumResult)

        // The count label starts hidden.
        textNumResult.setVisible(false)

    }

}
