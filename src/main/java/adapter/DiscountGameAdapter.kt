/*
 * Binds discount game items into rows that show name, cover, region, Chinese-support and
 * historic-low tags, a platform flag, member, current and struck-through original prices, and a
 * remaining-time label. The toggle button is hidden when isHeartList is true. Tapping it reports
 * an app event and then calls an AppHelper request. On success the item's is_wish field is flipped
 * and its row is refreshed by looking the item up in data again. Each view's state is set on every
 * branch, so a recycled row never keeps the previous item's look. removeFromWishlist posts a form
 * request and passes the outcome, with the caller's index, to opCallback.
 */
package adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import com.android.puy.puymvpjava.imageloader.b_2
import com.android.puy.puymvpjava.imageloader.c_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.net.requester.QyNetRequester
import app.ui.binding.ItemDiscountHeartListBinding
import app.ext.setVisible
import models.DiscountGameListModel
import models.BaseAppEventInfo
import models.BeanAppEventForAction
import models.ReqSuccessBean
import net.NetService
import utils.AppHelper
import utils.AppUtils
import utils.JsonUtil
import utils.bindSingleClick

/**
 * activity is passed to notifyWishAdded after a successful add, and isHeartList hides the toggle
 * button on every row.
 */
class DiscountGameAdapter(
    private val activity: Activity,
    private val isHeartList: Boolean
) :
    BaseQuickAdapter<DiscountGameListModel.DiscountGameItem, BaseViewHolder>(R.layout.item_discount_heart_list) {

    /**
     * Runs the request through QyNetRequester with a self-shown loading message and returns
     * delIndex unchanged through opCallback, so the caller decides which row to drop.
     */
    private fun removeFromWishlist(
        context: Context,
        discountGame: DiscountGameListModel.DiscountGameItem?,
        delIndex: Int,
        opCallback: ((Boolean, Int) -> Unit)? //Bool 成功 or 不成功
    ) {
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    return retrofitService.postForm(
                        "/api/common_bll/v1/game_store/wishes/game_list/action/remove",
                        mapOf(
                            "game_id" to discountGame?.game_id.orEmpty(),
                            "platform_type" to ""
                        )
                    )
                }
            },
            loadingMsgStr = "从心愿单移除中...",
            isSelfLoadingShow = true,
            curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String> {
                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    // The result is true only when the parsed bean exists and its success field
                    // equals 1; a null bean or any other value gives false.
                    val reqSuccessBean = JsonUtil.fromJson(data, ReqSuccessBean::class.java)
                    opCallback?.invoke(reqSuccessBean?.success == 1, delIndex)
                }

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    httpCode: Int,
                    reqFlagParam: Any?
                ): Boolean {
                    // The failure path also reports false with the same index, so the caller gets
                    // a result on both paths.
                    opCallback?.invoke(false, delIndex)
                    return false
                }
            }
        )
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: DiscountGameListModel.DiscountGameItem) {
        item.let { discountGame ->
            val viewBinding = ItemDiscountHeartListBinding.bind(helper.itemView)
            viewBinding.gameCollectImgV.setVisible(!isHeartList)
            // Any is_wish other than 1, including null or 0, shows the uncollected icon.
            viewBinding.gameCollectImgV.setImageResource(if (discountGame.is_wish != 1) R.drawable.discount_game_uncollected else R.drawable.discount_game_collected)
            // The handler captures this item rather than a position, so it still refers to the
            // right game if rows move before the tap.
            viewBinding.gameCollectImgV.bindSingleClick {
                if (discountGame.is_wish != 1) {
                    // The event is reported before the request starts, so it is recorded even when
                    // the request later fails.
                    AppHelper.reportAppEvent(
                        BeanAppEventForAction(
                            "click_out_add_to_wishlist_btn", BaseAppEventInfo.ActionExtraInfo(
                                shop_game_id = discountGame.game_id,
                                platform = discountGame.platformType,
                                shop_product_id = discountGame.product_id
                            )
                        )
                    )

                    AppHelper.loadGameInfo(
                        discountGame.game_id,
                        discountGame.platformType
                    ) { respOk ->
                        if (respOk == true) {
                            // The model is changed in place, so the next convert for this row
                            // reads is_wish 1 and shows the collected icon.
                            discountGame.is_wish = 1
                            // The position is looked up from the item when the request completes,
                            // so the refresh targets the row that holds the item now.
                            val pos = data.indexOf(discountGame)
                            // data holds only items, while adapter positions also count header
                            // views, so with one header an item at index 2 refreshes position 3. A
                            // result of -1 means the item left the list while the request ran, and
                            // then nothing is refreshed.
                            if (pos >= 0) notifyItemChanged(pos + headerLayoutCount)
                            AppUtils.helpers.notifyWishAdded(activity)
                        } else {
                            AppUtils.helpers.showToast("添加游戏失败,请重试")
                        }
                    }
                } else {
                    AppHelper.reportAppEvent(
                        BeanAppEventForAction(
                            "click_remove_from_wishlist_btn", BaseAppEventInfo.ActionExtraInfo(
                                shop_game_id = discountGame.game_id,
                                platform = discountGame.platformType,
                                shop_product_id = discountGame.product_id
                            )
                        )
                    )

                    // Removal mirrors the add path: the event is reported first, then the request
                    // runs. On success is_wish becomes 0 and the row refreshes; on failure a toast
                    // is shown. Only the add path notifies the activity.
                    AppHelper.fetchGameInfo(
                        discountGame.game_id,
                        discountGame.platformType
                    ) { reqOk ->
                        if (reqOk == true) {
                            discountGame.is_wish = 0
                            val pos = data.indexOf(discountGame)
                            if (pos >= 0) notifyItemChanged(pos + headerLayoutCount)
                        } else {
                            AppUtils.helpers.showToast("移除游戏失败,请重试")
                        }
                    }
                }
            }

            //如果区域字段存在
            if (discountGame.price_country.isNullOrEmpty().not()) {
                AppUtils.helpers.setViewsShowOrInvisible(true, viewBinding.textArea)
                viewBinding.textArea.text = ("(${discountGame.zone_name})")
            } else {
                AppUtils.helpers.setViewsShowOrInvisible(false, viewBinding.textArea)
            }

            //中文标签
            val chineseTagT = helper.getView<View>(R.id.chineseTagT)
            // Only support_cn equal to 1 shows the tag, and INVISIBLE keeps the tag's space so
            // neighbouring views do not shift.
            if (discountGame.support_cn != 1) {
                chineseTagT.visibility = View.INVISIBLE
            } else {
                chineseTagT.visibility = View.VISIBLE
            }

            //历史新低
            val historicLowTagTv = helper.getView<View>(R.id.historicLowTagTv)
            // The same rule applies to lower_price: only a value of 1 shows the historic-low tag.
            if (discountGame.lower_price != 1) {
                historicLowTagTv.visibility = View.INVISIBLE
            } else {
                historicLowTagTv.visibility = View.VISIBLE
            }

            // For ps and ns exactly one of flagIconImgV and nsTopFlagLyt is shown. Any other
            // platform value, including null, hides both.
            when (discountGame.platformType) {
                "ps" -> {
                    viewBinding.nsTopFlagLyt.setVisible(false)
                    viewBinding.flagIconImgV.setVisible(true)
                    viewBinding.flagIconImgV.setImageResource(R.drawable.icon_ps_smalltool)
                }

                "ns" -> {
                    // is_ns2 1 with is_ns 1 gives the combined top flag, and is_ns2 1 alone gives
                    // the second top flag. Any is_ns2 other than 1 falls back to the small icon,
                    // whatever is_ns is.
                    if (discountGame.is_ns2 == 1 && discountGame.is_ns == 1) {
                        viewBinding.flagIconImgV.setVisible(false)
                        viewBinding.nsTopFlagLyt.setVisible(true)
                        viewBinding.nsTopFlagImgV.setImageResource(R.drawable.icon_discount_flag_ns1_ns2)
                    } else if (discountGame.is_ns2 == 1 && discountGame.is_ns != 1) {
                        viewBinding.flagIconImgV.setVisible(false)
                        viewBinding.nsTopFlagLyt.setVisible(true)
                        viewBinding.nsTopFlagImgV.setImageResource(R.drawable.icon_discount_flag_ns2)
                    } else {
                        viewBinding.flagIconImgV.setVisible(true)
                        viewBinding.nsTopFlagLyt.setVisible(false)
                        viewBinding.flagIconImgV.setImageResource(R.drawable.icon_ns_smalltool)
                    }
                }

                else -> {
                    viewBinding.nsTopFlagLyt.setVisible(false)
                    viewBinding.flagIconImgV.setVisible(false)
                }
            }

            viewBinding.nameT.text = discountGame.name

            //PlayStation Plus+会员特惠价格
            viewBinding.disCountPriceT.text =
                if (discountGame.psn_upgrade_free == 1) "会员免费" else "${discountGame.currency} ${
                    AppHelper.formatNumber(
                        discountGame.psn_plus_price?.toDouble() ?: 0.0
                    )
                }"
            // The member price text is set on every platform. It is visible only on ps rows that
            // are free for members or have a member discount above 0, with a null discount counted
            // as 0. For example, psn_upgrade_free 1 shows 会员免费 even when the discount is null.
            viewBinding.disCountPriceT.visibility =
                if ("ps" == discountGame.platformType && (discountGame.psn_upgrade_free == 1 || (discountGame.psn_plus_discount
                        ?: 0) > 0)
                ) View.VISIBLE else View.INVISIBLE

            // The label is built from the raw value but is shown only when the ps discount is
            // above 0; for example, 30 gives -30%.
            viewBinding.yellowNumT.text = "-${discountGame.psn_plus_discount}%"
            viewBinding.yellowNumT.setVisible("ps" == discountGame.platformType && (discountGame.psn_plus_discount ?: 0) > 0)

            //免会员折扣价
            viewBinding.buyPriceT.text =
                "${discountGame.currency} ${
                    AppHelper.formatNumber(
                        discountGame.price?.toDouble() ?: 0.0
                    )
                }"
            viewBinding.buyPriceT.setVisible(true)

            viewBinding.blueNumT.text = "-${discountGame.basic_discount}%"
            // basic_discount above 0 shows both this badge and the struck original price below, so
            // the two appear together.
            viewBinding.blueNumT.visibility =
                if ((discountGame.basic_discount ?: 0) > 0) View.VISIBLE else View.INVISIBLE

            viewBinding.originalPriceT.text =
                "${discountGame.currency} ${
                    AppHelper.formatNumber(
                        discountGame.basic_price?.toDouble() ?: 0.0
                    )
                }"
            viewBinding.originalPriceT.setVisible(((discountGame.basic_discount ?: 0) > 0))
            // The OR keeps the paint's existing flags, and repeating it on a rebound row changes
            // nothing because the flag is already set.
            viewBinding.originalPriceT.paint.flags = viewBinding.originalPriceT.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

            b_2.a().c(
                viewBinding.imageIcon, discountGame.cover,
                c_2.a_2(R.drawable.mask_placehold, R.drawable.mask_placehold)
                    .b(ImageView.ScaleType.CENTER_CROP)
            )

            ((discountGame.countdown ?: 0L)).let {
                // countdown is read as seconds. Above 86400 it shows whole days, above 3600 whole
                // hours, 1 to 3600 the under-an-hour text, and 0, a negative value or null an
                // empty label. Division truncates: 172799 gives 1 day, exactly 86400 gives 24
                // hours and 7200 gives 2 hours.
                if (it > 86400) {
                    viewBinding.dayNumT.text = "剩余" + it.div(86400).toInt() + "天"
                } else if (it > 3600) {
                    viewBinding.dayNumT.text = "剩余" + it.div(3600).toInt() + "小时"
                } else if (it in 1..3600) {
                    viewBinding.dayNumT.text = "剩于1小时内"
                } else {
                    viewBinding.dayNumT.text = ""
                }
            }

        }
    }


}
