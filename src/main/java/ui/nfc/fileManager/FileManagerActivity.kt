/*
 * Shows the user's NFC file collections in a two-column grid and hosts a small popup menu for
 * importing data and opening NFC settings. On start it asks the PFileManager made by newP to
 * create the default collection and, when the intent carries a "jumpPath" extra, to jump to it,
 * then fills the grid and count from p.fileData. The popup opens and closes through four parallel
 * 300 ms ObjectAnimators on settingPopup, and the backdrop settingPopupRel is both the
 * tap-to-dismiss target and the open/closed flag. A RefreshFileEvent on the main thread rebinds
 * the grid and count from the presenter's current data.
 */
package ui.nfc.fileManager

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.setVisible
import com.android.puy.puymvpjava.mvp.XActivity
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cy.necessaryview.shapeview.RecShapeLinearLayout
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout
import com.lihang.ShadowLayout
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.R
import navigation.ActivityNavigator
import mqtt.DeviceBean
import mqtt.DeviceManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.nfc.dialog.NfcGuidedDialog
import ui.nfc.event.RefreshFileEvent
import ui.nfc.fileManager.second.FileManagerSecondActivity
import ui.nfc.nfcSetting.NfcSettingActivity
import ui.nfc.selectCollection.bean.SelectFileBean
import ui.nfc.sharefile.NfcFileUtils
import utils.AppUtils
import utils.CommonUtils
import utils.expandTouchArea
import utils.ShapeDrawableHelper
import utils.bindSingleClick
import widget.IOSAlertDialog
import widget.ToastHelper

class FileManagerActivity : XActivity<PFileManager>(), VFileManager {
    override fun getLayoutId(): Int {
        return R.layout.activity_file_manager
    }

    /**
     * 启用eventBus
     */
    override fun useEventBus(

    ): Boolean {
        // Returning true is what lets onRefreshFileEvent receive RefreshFileEvent posts; with
        // false the grid would keep only the data bound in initData.
        return true
    }

    override fun newP(

    ): PFileManager {
        return PFileManager()
    }

    /**
     * Kept so onRefreshFileEvent can rebind; it stays null until initData builds the grid, and the
     * safe call there skips events that arrive earlier.
     */
    var adapter: BaseQuickAdapter<SelectFileBean, BaseViewHolder>? = null

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, com.puy.updateapp.R.color.white)
        // Writes a true flag under "KeyNfcFileManager" every time this screen starts.
        Hawk.put("KeyNfcFileManager", true)
        // Runs before p.fileData is read further down, so anything it adds is in place for the
        // first binding.
        p.createDefaultCollection()
        // With no "jumpPath" extra the let block is skipped and the screen just shows the grid.
        intent.getStringExtra("jumpPath")?.let {
            p.jumpPath(context, it)
        }
        findViewById<LinearLayout>(R.id.ly_close).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.importBtn).also {
            it.expandTouchArea(50)
        }.bindSingleClick {
            // The backdrop's visibility is the popup state: GONE means closed, so this branch
            // opens it. Otherwise the close is delegated to the backdrop's click listener so that
            // closing has only one code path.
            if (findViewById<RelativeLayout>(R.id.settingPopupRel).visibility == View.GONE) {
                // 弹开
                ObjectAnimator.ofFloat(
                    findViewById<ShadowLayout>(R.id.settingPopup),
                    "scaleX",
                    0f,
                    1f
                ).setDuration(300).start()
                // scaleX and scaleY both run 0→1 over the same 300 ms, so the popup grows evenly.
                ObjectAnimator.ofFloat(
                    findViewById<ShadowLayout>(R.id.settingPopup),
                    "scaleY",
                    0f,
                    1f
                ).setDuration(300).start()
                // Opens from an offset of SizeUtils.dp2px(84f) up and right and ends at its laid-out
                // position while growing from scale 0. Closing reverses these values.
                ObjectAnimator.ofFloat(
                    findViewById<ShadowLayout>(R.id.settingPopup),
                    "translationY",
                    -SizeUtils.dp2px(84f) + 0f,
                    0f
                ).setDuration(300).start()
                ObjectAnimator.ofFloat(
                    findViewById<ShadowLayout>(R.id.settingPopup),
                    "translationX",
                    SizeUtils.dp2px(84f) + 0f,
                    0f
                ).setDuration(300).start()
                // The backdrop becomes visible as soon as opening starts, so a second tap during
                // the animation already takes the close path.
                findViewById<RelativeLayout>(R.id.settingPopupRel).setVisible(true)
            } else {
                findViewById<RelativeLayout>(R.id.settingPopupRel).performClick()
            }
        }

        // Closes the popup. Besides real taps, it also runs through performClick from the import
        // button and after opening NfcSettingActivity.
        findViewById<RelativeLayout>(R.id.settingPopupRel).setOnClickListener {
            // 收回
            ObjectAnimator.ofFloat(
                findViewById<ShadowLayout>(R.id.settingPopup),
                "scaleX",
                1f,
                0f
            ).setDuration(300).start()
            // Only the scaleY animator is kept, so its end listener can hide the backdrop. All
            // four animators last 300 ms, so hiding at its end does not cut the other three short.
            val animator = ObjectAnimator.ofFloat(
                findViewById<ShadowLayout>(R.id.settingPopup),
                "scaleY",
                1f,
                0f
            ).setDuration(300)
            ObjectAnimator.ofFloat(
                findViewById<ShadowLayout>(R.id.settingPopup),
                "translationY",
                0f,
                -SizeUtils.dp2px(84f) + 0f
            ).setDuration(300).start()
            ObjectAnimator.ofFloat(
                findViewById<ShadowLayout>(R.id.settingPopup),
                "translationX",
                0f,
                SizeUtils.dp2px(84f) + 0f
            ).setDuration(300).start()
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Setting GONE here flips the state back, so the next import-button tap opens
                    // the popup again.
                    findViewById<RelativeLayout>(R.id.settingPopupRel).setVisible(false)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animator.start()
        }

        findViewById<RecShapeLinearLayout>(R.id.importData).bindSingleClick {
            NfcGuidedDialog.show(context)
        }

        findViewById<RecShapeLinearLayout>(R.id.setting).bindSingleClick {
            // Three outcomes. With no bound device, an alert asks the user to bind one. With the
            // current device connected, a firmware check runs before settings. Otherwise, an alert
            // reports that the device is offline.
            if (!DeviceManager.hasBindDevices()) {
                IOSAlertDialog(context).build()
                    .reset()
                    .setCancelable(false)
                    .setTitle("请绑定联机宝X1 PRO\n后继续")
                    .setPositiveButton("确定") {

                    }.show()
            } else if (DeviceManager.isLjbConnected(
                    context,
                    DeviceManager.getCurLjbDeviceBean(),
                    false
                )
            ) {
                // The first callback does nothing. The second opens NfcSettingActivity and then
                // closes the popup through the backdrop's click path.
                DeviceManager.checkFirmwareHighOrLowVerStateThenShowDialog("set_nfc_mode",
                    DeviceManager.getCurLjbDeviceBean(),
                    {},
                    {
                        ActivityNavigator.from(this)
                            .to(NfcSettingActivity::class.java)
                            .start()
                        findViewById<RelativeLayout>(R.id.settingPopupRel).performClick()
                    })
            } else {
                IOSAlertDialog(context).build()
                    .reset()
                    .setCancelable(false)
                    .setTitle("当前联机宝已断开网络，请检查网络连接")
                    .setPositiveButton("确定") {}
                    .show()
            }
        }

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            // A span count of 2 gives two collection cards per row.
            layoutManager = GridLayoutManager(this@FileManagerActivity, 2)
        }.adapter = object : BaseQuickAdapter<SelectFileBean, BaseViewHolder>(
            R.layout.item_select_collection
        ) {
            // imageSelect and mask are always hidden, since this screen only browses the shared
            // item_select_collection layout and never selects.
            override fun convert(holder: BaseViewHolder, item: SelectFileBean) {
                holder.setGone(R.id.imageSelect, true)
                holder.setGone(R.id.mask, true)
                holder.setText(R.id.name, item.name)
                holder.setText(R.id.fileNum, item.fileNum.toString())
                // The default tag shows only when the name equals NfcFileUtils.defaultDirName.
                // Every other card hides it, which keeps recycled holders from keeping a stale
                // tag.
                if (item.name == NfcFileUtils.defaultDirName) {
                    holder.setGone(R.id.defaultTag, false)
                } else {
                    holder.setGone(R.id.defaultTag, true)
                }
                holder.getView<RecShapeRelativeLayout>(R.id.rl_root).let { view ->
                    //设置xml上的背景颜色
                    val index = data.indexOf(item)
                    // The fill colour cycles every four positions; for example, index 5 gives 5 %
                    // 4 = 1, the second colour. indexOf returns the first match, so items that
                    // compare equal share the first one's colour.
                    when (index % 4) {
                        0 -> {
                            ShapeDrawableHelper.applyShapeBackground(
                                context,
                                view,
                                colorFill = Color.parseColor("#FFE3F0FF"),
                                radiusCorner = 12f,
                            )
                        }
                        1 -> {
                            ShapeDrawableHelper.applyShapeBackground(
                                context,
                                view,
                                colorFill = Color.parseColor("#FFEBF0F6"),
                                radiusCorner = 12f,
                            )
                        }
                        2 -> {
                            ShapeDrawableHelper.applyShapeBackground(
                                context,
                                view,
                                colorFill = Color.parseColor("#FFE9EBF9"),
                                radiusCorner = 12f,
                            )
                        }
                        3 -> {
                            ShapeDrawableHelper.applyShapeBackground(
                                context,
                                view,
                                colorFill = Color.parseColor("#FFEDF6F8"),
                                radiusCorner = 12f,
                            )
                        }
                    }
                }
            }
        }.apply {
            // Stored in the field so onRefreshFileEvent can reach this adapter later.
            this@FileManagerActivity.adapter = this
            p.fileData.let {
                setNewInstance(it)
                // The count comes from the same list that was just bound. For example, three
                // collections give "共3个".
                findViewById<TextView>(R.id.textCount).text = "共${it.size}个"
            }
            setOnItemClickListener { adapter, view, position ->
                val data: SelectFileBean = adapter.data[position] as SelectFileBean
                // Empty collections are blocked with a toast. This check comes before the
                // fast-click guard, so the toast still shows on rapid taps.
                if (data.fileNum == 0) {
                    ToastHelper.getInstance().showToast(context, "合集无内容，请导入文件后进入", 2)
                    return@setOnItemClickListener
                }
                // Navigation goes ahead only when CommonUtils.isFastClick() returns false.
                if (CommonUtils.isFastClick()) return@setOnItemClickListener
                // The second-level screen gets the collection's path under the "path" extra.
                ActivityNavigator.from(this@FileManagerActivity)
                    .to(FileManagerSecondActivity::class.java)
                    .putExtra("path", data.path)
                    .start()
            }
        }
        // "NFC_show" is reported on every initData. "X1_NFC_User" is reported only when a current
        // device exists and isX1Pro() is true.
        AppUtils.reportEvent(context, "NFC_show")
        val bean: DeviceBean? = DeviceManager.getCurLjbDeviceBean()
        if (bean != null && bean.isX1Pro()) {
            AppUtils.reportEvent(context, "X1_NFC_User")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun onRefreshFileEvent(event: RefreshFileEvent) {
        // Rebinds from p.fileData and updates the count so both reflect the presenter's latest
        // list.
        adapter?.setNewInstance(p.fileData)
        findViewById<TextView>(R.id.textCount).text = "共${p.fileData.size}个"
    }
}
