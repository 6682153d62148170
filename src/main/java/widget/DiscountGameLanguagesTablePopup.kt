/*
 * Shows a centered popup with a table of which regions support Chinese, English and Japanese for a
 * game. onCreate turns the languages list into a language-to-regions map and a list of distinct
 * regions. It then adds one header row and one row per region, with each row's cells built by
 * createCell. A null or empty list leaves the table empty, and only the close button is wired.
 */
package widget

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TableRow
import com.cy.necessaryview.shapeview.RecShapeTextView
import com.lxj.xpopup.core.CenterPopupView
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.LayoutLanguageTableTopRowItemBinding
import app.ui.binding.PopupDiscountGameLanguagesTableBinding
import app.ext.setVisible
import models.DiscountGameDetailsModel
import utils.ViewUtils

/**
 * 游戏语言表弹窗
 *
 * @param languages 游戏语言列表
 */
class DiscountGameLanguagesTablePopup(
    activity: Activity, private val languages: List<DiscountGameDetailsModel.LanguageItem>?
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_discount_game_languages_table
    }

    override fun onCreate() {
        PopupDiscountGameLanguagesTableBinding.bind(popupImplView).let { binding ->
            binding.closeIv.setOnClickListener {
                dismiss()
            }

            languages?.takeIf { it.isNotEmpty() }?.let {
                // Language names are the keys, so if two items share one, the later item's regions
                // replace the earlier ones; null regions become an empty list.
                val languageAndCountries = it.associate { l ->
                    l.language to (l.countries ?: emptyList())
                }
                val allCountries = it.flatMap { l ->
                    l.countries ?: emptyList()
                }
                // toSet keeps first-seen order, so rows follow the order in which regions first
                // appear, and a region listed under several languages gets only one row.
                val uniqueAllCountries = allCountries.toSet().toList()

                // The column order here must match the order of the cells built for each region
                // row below.
                val firstRowTextArr = arrayListOf("地区", "中文", "英文", "日文")

                binding.table.run {
                    // Each run block ends by returning its receiver, so addView gets the built row
                    // here and the styled text view inside it.
                    addView(TableRow(this@DiscountGameLanguagesTablePopup.context).run {
                        firstRowTextArr.forEachIndexed { index, title ->
                            addView(RecShapeTextView(context).run {
                                text = title
                                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
                                setTextColor(Color.parseColor("#FF666666"))
                                // Converts dp to pixels with rounding: at density 2.75, 10dp gives
                                // 27.5+0.5=28 px, and 8dp gives 22+0.5=22.5, which is truncated to
                                // 22.
                                setPadding(
                                    (App.getContext().resources.displayMetrics.density * 10 + 0.5).toInt(),
                                    (App.getContext().resources.displayMetrics.density * 8 + 0.5).toInt(),
                                    (App.getContext().resources.displayMetrics.density * 10 + 0.5).toInt(),
                                    (App.getContext().resources.displayMetrics.density * 8 + 0.5).toInt()
                                )
                                // Only the first cell rounds its left corners and only the last
                                // cell rounds its right ones, so the header's shared grey
                                // background has rounded ends only.
                                if (index == 0) {
                                    gravity = Gravity.START
                                    ViewUtils.setShapeBackground(
                                        context,
                                        this,
                                        colorFill = Color.parseColor("#FFF7F8FA"),
                                        radiusTopLeft = 4F,
                                        radiusBottomLeft = 4F
                                    )
                                } else if (index == firstRowTextArr.size - 1) {
                                    gravity = Gravity.CENTER
                                    ViewUtils.setShapeBackground(
                                        context,
                                        this,
                                        colorFill = Color.parseColor("#FFF7F8FA"),
                                        radiusTopRight = 4F,
                                        radiusBottomRight = 4F
                                    )
                                } else {
                                    gravity = Gravity.CENTER
                                    ViewUtils.setShapeBackground(
                                        context,
                                        this,
                                        colorFill = Color.parseColor("#FFF7F8FA"),
                                        radiusCorner = 0F
                                    )
                                }
                                this
                            })
                        }
                        this
                    })

                    uniqueAllCountries.forEach { region ->
                        addView(TableRow(this@DiscountGameLanguagesTablePopup.context).run {
                            addView(createCell(region, false))
                            // Chinese is matched loosely: any language name containing "中文" that
                            // lists this region ticks the cell, so several Chinese variants all
                            // feed one column.
                            addView(createCell(null,
                                languageAndCountries.keys.any { it?.contains("中文") == true && languageAndCountries[it]?.contains(region) == true }
                            ))
                            // English and Japanese need an exact key match, so any other spelling
                            // of these names leaves the dash in the cell.
                            addView(createCell(null, languageAndCountries["英文"]?.contains(region) == true))
                            addView(createCell(null, languageAndCountries["日文"]?.contains(region) == true))
                            this
                        })
                    }
                }
            }
        }
    }

    /**
     * A non-null country makes a left-aligned grey label and ignores isSupport; otherwise the cell
     * shows the check icon when the region is supported, or a light grey centred dash when it is
     * not.
     */
    fun createCell(country: String?, isSupport: Boolean): View {
        return LayoutLanguageTableTopRowItemBinding.inflate(
            LayoutInflater.from(context)
        ).run {
            if(country != null){
                supportedIv.setVisible(false)
                notSupportedTv.setVisible(true)
                notSupportedTv.text = country
                notSupportedTv.setTextColor(Color.parseColor("#FF666666"))
                notSupportedTv.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            }else if (isSupport) {
                supportedIv.setVisible(true)
                notSupportedTv.setVisible(false)
                // Clears the hidden text so no value set earlier on this view lingers behind the
                // icon.
                notSupportedTv.text = ""
            }else {
                supportedIv.setVisible(false)
                notSupportedTv.setVisible(true)
                notSupportedTv.text = "\u2014"
                notSupportedTv.setTextColor(Color.parseColor("#FFB2B2B2"))
                notSupportedTv.gravity = Gravity.CENTER
            }
            root
        }
    }
}
