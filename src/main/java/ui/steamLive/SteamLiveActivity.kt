/*
 * Drives a three-step setup screen for streaming. Each step change repaints the progress header
 * (icons, label colours and two connector lines) and inflates a fresh layout for that step. That
 * layout is registered as the CUSTOM view of the MultiStateView. Steps link back and forth through
 * click handlers that call changeSteamLiveStepState again. The last step shows the ViewModel's
 * rtmpUrlStr and a horizontal list of its supported platforms. Leaving by back or by the finish
 * button calls AccManager.stopAccByStreamTool with a source label before finishing.
 */
package ui.steamLive

import android.graphics.Color
import android.graphics.Rect
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kennyc.view.MultiStateView
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.SteamLiveBinding
import app.ui.binding.SteamLiveStepOneBinding
import app.ui.binding.SteamLiveStepThreeBinding
import app.ui.binding.SteamLiveStepTwoBinding
import app.ext.setVisible
import ui.BaseActivity
import utils.AccManager
import utils.AppUtils
import utils.ViewUtils
import utils.bindSingleClickDefault
import utils.copyToClipboard
import utils.dpToPx
import utils.openWebPage

/**
 * Binding and ViewModel are created lazily on first access, so the base class decides when
 * inflation and ViewModel lookup happen.
 */
class SteamLiveActivity :
    BaseActivity<SteamLiveBinding, SteamLiveViewModel>() {

    override val mBinding: SteamLiveBinding by lazy {
        SteamLiveBinding.inflate(layoutInflater)
    }

    override val mVM: SteamLiveViewModel by lazy {
        ViewModelProvider(
            this,
        )[SteamLiveViewModel::class.java]
    }

    /**
     * Sets up the title bar with the right-side view also shown and wires the back icon to
     * onBackPressed. It always starts at step One, whatever step was shown before.
     */
    override fun initViews() {
        initTitleBar(
            mBinding.titleBarV.titleBarRy,
            mBinding.titleBarV.backImgV,
            false,
            mBinding.titleBarV.titleT,
            "PS直播工具",
            otherShowViewAry = *arrayOf(mBinding.titleBarV.rightV)
        )

        mBinding.titleBarV.backImgV.bindSingleClickDefault {
            onBackPressed()
        }

        changeSteamLiveStepState(SteamLiveViewModel.SteamLiveStep.One)
    }

    /**
     * Stops the acceleration tied to the streaming tool with a source label for this exit path,
     * then finishes the activity explicitly.
     */
    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
        AccManager.getInstance()
            .stopAccByStreamTool(source = "推流教程页返回")
        finish()
    }

    override fun onDestroy() {
        // The ViewModel can outlive this activity, and the adapter is an anonymous object holding
        // a reference to it, so the ViewModel's reference is dropped before destruction.
        mVM.supportPlatformAdapter = null
        super.onDestroy()
    }

    override fun provideMultiStateView(): MultiStateView {
        return mBinding.multiStateView
    }

    /**
     * Rebuilds the whole step UI on each call. A new step layout is inflated every time and
     * replaces the previous CUSTOM view, so listeners and list setup are redone rather than
     * reused.
     */
    private fun changeSteamLiveStepState(steamLiveStep: SteamLiveViewModel.SteamLiveStep) {
        // Steps Two and Three hide the labels of finished steps, and showing all three first
        // undoes that when the user moves back; for example, going from Three to Two makes the
        // second label visible again.
        ViewUtils.setViewsVisible(
            true,
            mBinding.stepOneT,
            mBinding.stepTwoT,
            mBinding.stepThreeT
        )
        val multiStateView: MultiStateView = provideMultiStateView()
        when (steamLiveStep) {
            // Step Two marks the first step finished and hides its label, makes the second current
            // and leaves the third waiting. The first connector gets the same fill that step Three
            // uses for both connectors.
            SteamLiveViewModel.SteamLiveStep.Two -> {
                mBinding.stepOneImgV.setImageResource(R.drawable.icon_steam_live_step_finish)
                mBinding.stepOneT.setVisible(false)
                mBinding.stepTwoImgV.setImageResource(R.drawable.icon_steam_live_step_current)
                mBinding.stepTwoT.setTextColor(Color.WHITE)
                mBinding.stepThreeImgV.setImageResource(R.drawable.icon_steam_live_step_wait)
                mBinding.stepThreeT.setTextColor(Color.parseColor("#9EA5B5"))
                ViewUtils.setShapeBackground(
                    this,
                    mBinding.stepLineOneV,
                    colorFill = Color.parseColor("#15CC89"),
                    radiusCorner = 1.0f
                )
                ViewUtils.setShapeBackground(
                    this,
                    mBinding.stepLineTwoV,
                    colorFill = Color.parseColor("#FFFFFF"),
                    radiusCorner = 1.0f
                )
                // Inflated without a parent; the MultiStateView takes it as the CUSTOM state view
                // below.
                val viewStateStepTwoBinding =
                    SteamLiveStepTwoBinding.inflate(layoutInflater)
                viewStateStepTwoBinding.prevStepText.bindSingleClickDefault {
                    changeSteamLiveStepState(SteamLiveViewModel.SteamLiveStep.One)
                }
                viewStateStepTwoBinding.nextStepLayout.bindSingleClickDefault {
                    changeSteamLiveStepState(
                        SteamLiveViewModel.SteamLiveStep.Three
                    )
                }

                // The view is registered first so that the CUSTOM state already holds this step's
                // layout when CUSTOM is passed to updatePageState; every branch repeats this pair.
                multiStateView.setViewForState(viewStateStepTwoBinding.root, MultiStateView.ViewState.CUSTOM)
                mVM.updatePageState(MultiStateView.ViewState.CUSTOM)
            }
            // Step Three marks both earlier steps finished with their labels hidden and gives both
            // connectors the same fill.
            SteamLiveViewModel.SteamLiveStep.Three -> {
                mBinding.stepOneImgV.setImageResource(R.drawable.icon_steam_live_step_finish)
                mBinding.stepOneT.setVisible(false)
                mBinding.stepTwoImgV.setImageResource(R.drawable.icon_steam_live_step_finish)
                mBinding.stepTwoT.setVisible(false)
                mBinding.stepThreeImgV.setImageResource(R.drawable.icon_steam_live_step_current)
                mBinding.stepThreeT.setTextColor(Color.WHITE)
                ViewUtils.setShapeBackground(
                    this,
                    mBinding.stepLineOneV,
                    colorFill = Color.parseColor("#15CC89"),
                    radiusCorner = 1.0f
                )
                ViewUtils.setShapeBackground(
                    this,
                    mBinding.stepLineTwoV,
                    colorFill = Color.parseColor("#15CC89"),
                    radiusCorner = 1.0f
                )

                val viewStateStepThreeBinding =
                    SteamLiveStepThreeBinding.inflate(layoutInflater)
                // Copies whatever the IP text view shows when clicked, which is rtmpUrlStr as
                // assigned a few lines below, since the click only runs later.
                viewStateStepThreeBinding.copyIpImage.bindSingleClickDefault {
                    copyToClipboard(
                        this@SteamLiveActivity,
                        viewStateStepThreeBinding.stepContentIpText.text.toString()
                    )
                }
                viewStateStepThreeBinding.prevStepButton.bindSingleClickDefault {
                    changeSteamLiveStepState(
                        SteamLiveViewModel.SteamLiveStep.Two
                    )
                }
                // Finishing the setup stops acceleration with its own source label and sends a
                // tracking event. It then closes the activity without going through
                // onBackPressedSupport.
                viewStateStepThreeBinding.finishedLayout.bindSingleClickDefault {
                    AccManager.getInstance().stopAccByStreamTool(source = "完成配置")
                    AppUtils.trackEvent(
                        this@SteamLiveActivity,
                        "pslive_completeBTN_tap"
                    )
                    finish()
                }
                // RTMP推流地址
                viewStateStepThreeBinding.stepContentIpText.text = mVM.rtmpUrlStr
                // 支持直播平台列表
                viewStateStepThreeBinding.platformList.layoutManager =
                    LinearLayoutManager(
                        this@SteamLiveActivity,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                // Every item, including the last, gets a 12 dp right margin. The list is freshly
                // inflated on each visit to step Three, so the decoration does not stack.
                viewStateStepThreeBinding.platformList.addItemDecoration(object :
                    RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        outRect.right = ViewUtils.dpToPx(this@SteamLiveActivity, 12f)
                    }
                })
                // Each row shows the platform name, and a click opens a guide page for the two
                // known entries. Because the else branch is empty, any further entry would get a
                // label but no click action.
                val platformAdapter =
                    object : BaseQuickAdapter<SteamLiveViewModel.SupportPlatform, BaseViewHolder>(
                        R.layout.view_steam_live_platform_item
                    ) {
                        override fun convert(
                            holder: BaseViewHolder,
                            item: SteamLiveViewModel.SupportPlatform
                        ) {
                            holder.setText(R.id.platformNameT, item.platformName)
                            holder.getView<View>(R.id.platformNameT).bindSingleClickDefault {
                                when (item) {
                                    SteamLiveViewModel.SupportPlatform.BiliBili -> {
                                        openWebPage(
                                            this@SteamLiveActivity,
                                            "https://www.guides.example/games/?p=78428",
                                            "${item.platformName}教程"
                                        )
                                    }
                                    SteamLiveViewModel.SupportPlatform.OBS -> {
                                        openWebPage(
                                            this@SteamLiveActivity,
                                            "https://www.guides.example/games/?p=78430",
                                            "${item.platformName}教程"
                                        )
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                // Stored in the ViewModel before it is filled, so the data is set through that
                // reference; onDestroy clears it.
                mVM.supportPlatformAdapter = platformAdapter
                viewStateStepThreeBinding.platformList.adapter = platformAdapter
                // setList replaces the adapter data with the ViewModel's list; for example, the
                // two default entries give two rows.
                mVM.supportPlatformAdapter?.setList(mVM.supportPlatformList)

                multiStateView.setViewForState(viewStateStepThreeBinding.root, MultiStateView.ViewState.CUSTOM)
                mVM.updatePageState(MultiStateView.ViewState.CUSTOM)
            }
            else -> {
                mBinding.stepOneImgV.setImageResource(R.drawable.icon_steam_live_step_current)
                mBinding.stepOneT.setTextColor(Color.WHITE)
                mBinding.stepTwoImgV.setImageResource(R.drawable.icon_steam_live_step_wait)
                mBinding.stepTwoT.setTextColor(Color.parseColor("#9EA5B5"))
                mBinding.stepThreeImgV.setImageResource(R.drawable.icon_steam_live_step_wait)
                mBinding.stepThreeT.setTextColor(Color.parseColor("#9EA5B5"))
                ViewUtils.setShapeBackground(
                    this,
                    mBinding.stepLineOneV,
                    colorFill = Color.parseColor("#0089FF"),
                    radiusCorner = 1.0f
                )
                ViewUtils.setShapeBackground(
                    this,
                    mBinding.stepLineTwoV,
                    colorFill = Color.WHITE,
                    radiusCorner = 1.0f
                )
                val viewStateStepOneBinding =
                    SteamLiveStepOneBinding.inflate(layoutInflater)
                // Builds a two-part line: a plain lead-in followed by an underlined clickable
                // segment. setForegroundColor, setUnderline and setClickSpan each apply to the
                // segment appended just before them.
                SpanUtils
                    .with(viewStateStepOneBinding.stepOneText)
                    .append("若没有Twitch账号>>")
                    .setForegroundColor(Color.parseColor("#747987"))
                    .append("点此去注册（将开启小工具加速）")
                    .setUnderline()
                    .setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Starts small-tool acceleration for the id returned by
                            // getLiveStreamTwitchId, passing null as the second argument.
                            AccManager.getInstance().execSmallToolStartAccByGameId(
                                AccManager.getInstance().getLiveStreamTwitchId(), null
                            )
                        }

                        // Overriding without calling super drops the span's default link colour
                        // and underline; the underline shown comes from setUnderline instead.
                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = Color.parseColor("#2B97FC")
                        }
                    })
                    .create()
                // appendLine adds the text followed by a line break, and the click opens a guide
                // page under a fixed title.
                SpanUtils
                    .with(viewStateStepOneBinding.hintText)
                    .appendLine("点此查看教程").setUnderline()
                    .setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            openWebPage(
                                this@SteamLiveActivity,
                                "https://www.guides.example/games/?p=78426",
                                "关联教程"
                            )
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = Color.parseColor("#2B97FC")
                        }
                    })
                    .create()
                // This is the only way forward from step One.
                viewStateStepOneBinding.associatedShadowLayout.bindSingleClickDefault {
                    changeSteamLiveStepState(SteamLiveViewModel.SteamLiveStep.Two)
                }

                multiStateView.setViewForState(viewStateStepOneBinding.root, MultiStateView.ViewState.CUSTOM)
                mVM.updatePageState(MultiStateView.ViewState.CUSTOM)
            }
        }
    }
}
