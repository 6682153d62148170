/*
 * Shows a bottom popup with a grid of assistant shortcuts, four per row, each with an icon and a
 * title. In onCreate the adapter is attached to an empty displayList first; the constructor's list
 * is then copied in and the adapter is told to refresh. Tapping an item opens its redirect_url in
 * one of three ways chosen by redirect_type and then dismisses the popup.
 */
package widget

import android.app.Activity
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import com.android.puy.puymvpjava.imageloader.b_2
import com.android.puy.puymvpjava.imageloader.c_2
import com.lxj.xpopup.core.BottomPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import customs.CommonAdapter
import customs.ViewHolder
import branch.ifElse
import models.GameAssistantDetailBean
import utils.AppUtils
import utils.CommonUtils
import utils.bindSingleClick

class BottomPopupForGameAssistant(val context: Activity, private val gameAssistantList: List<GameAssistantDetailBean.AcctAssistItem>) : BottomPopupView(context) {
    private var columnCount = 4
    /**
     * Backing list given to the adapter; filled in onCreate from gameAssistantList, which itself
     * is not modified.
     */
    private var displayList: MutableList<GameAssistantDetailBean.AcctAssistItem> = ArrayList()
    private lateinit var assistantGV: GridView
    private lateinit var mAdapter: CommonAdapter<GameAssistantDetailBean.AcctAssistItem>

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_game_assistant
    }

    override fun onCreate() {
        super.onCreate()

        assistantGV = findViewById<GridView>(R.id.assistantGV)
        assistantGV.setNumColumns(columnCount)
        // 30dp converted to pixels for the gap between grid rows.
        assistantGV.setVerticalSpacing(CommonUtils.dpToPx(context, 30f));

        mAdapter = object : CommonAdapter<GameAssistantDetailBean.AcctAssistItem>(context, displayList, R.layout.item_game_assistant) {
            override fun convert(helper: ViewHolder?, item: GameAssistantDetailBean.AcctAssistItem?) {
                // A null or blank title is passed through unchanged; e.g. an eight-character title
                // shows only its first six characters.
                val itemTitle: String? = item?.item_title
                // Titles longer than six characters are cut to six
                helper?.setText(R.id.nameT, ifElse({ !itemTitle.isNullOrBlank() && itemTitle.length > 6 }, { itemTitle!!.substring(0, 6) }, { itemTitle }))

                b_2.a().c(helper?.getView<ImageView>(R.id.logoImgV), item?.icon_url, c_2.a_2(R.drawable.icon_replace, R.drawable.icon_replace).b(ImageView.ScaleType.CENTER_CROP));

                helper?.getView<View>(R.id.assistantItemLy)?.bindSingleClick(action2 = {
                    if (item?.redirect_type != null) {
                        // 1 opens the URL with the item title, 2 opens it through the token-link
                        // helper, and 3 hands it to the in-app page opener.
                        when (item.redirect_type) {
                            1 -> {
                                CommonUtils.openUrl(this@BottomPopupForGameAssistant.context, item.redirect_url, item.item_title)
                            }

                            2 -> {
                                CommonUtils.openLinkWithToken(this@BottomPopupForGameAssistant.context, item.redirect_url);
                            }

                            3 -> {
                                AppUtils.helpers.openPage(this@BottomPopupForGameAssistant.context, item.redirect_url);
                            }
                        }
                    }
                    dismiss()
                })
            }
        }

        assistantGV.adapter = mAdapter
        // Items are added after the adapter is attached, and notifyDataSetChanged makes the grid
        // draw them.
        this@BottomPopupForGameAssistant.displayList.addAll(this@BottomPopupForGameAssistant.gameAssistantList)
        mAdapter.notifyDataSetChanged()
    }


}
