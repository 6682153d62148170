/*
 * Shows a bottom-sheet popup with one mod item's cover image, title, author, publish time and
 * description, plus a close button. In onCreate it binds the inflated layout, fills each field,
 * and hides the image or a text field when its value is null or blank. It then measures the root
 * at full screen width to find the height taken by every child except the content wrapper. If the
 * wrapper is too tall, it shrinks the wrapper so the whole popup fits within 85% of the app screen
 * height.
 */
package widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.BottomPopupView
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.ModDetailPopupBinding
import models.GameModToolBean
import utils.bindSingleClick
import utils.loadImageWithDefaults

@SuppressLint("ViewConstructor")
class PopupModDetail(
    context: Context,
    private val mod: GameModToolBean.ModToolItem
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_mod_detail

    override fun onCreate() {
        super.onCreate()
        val binding = ModDetailPopupBinding.bind(popupImplView)

        binding.coverImage.let { imageView ->
            imageView.loadImageWithDefaults(
                url = mod.mod_image,
                centerCrop = true,
                cornerRadiusPx = (App.getInstance().resources.displayMetrics.density * 12 + 0.5).toInt()
            )
            // The load call runs even for a blank URL; the view is then hidden instead.
            imageView.isVisible = !mod.mod_image.isNullOrBlank()
        }

        binding.titleText.text = mod.mod_name.orEmpty()
        binding.authorText.text = mod.author.orEmpty()
        // Visibility follows the text just set, so a null value (turned into an empty string)
        // hides the view.
        binding.authorText.isVisible = binding.authorText.text.isNotBlank()
        binding.timeText.text = mod.publish_time.orEmpty()
        binding.timeText.isVisible = binding.timeText.text.isNotBlank()
        binding.descText.text = mod.mod_desc.orEmpty()
        binding.descText.isVisible = binding.descText.text.isNotBlank()

        binding.closeButton.bindSingleClick { dismiss() }

        // Limit the scrollable content so the whole popup fits into 85% of the screen height.
        val maxHeight = (ScreenUtils.getAppScreenHeight() * 0.85f).toInt()
        binding.root.measure(
            View.MeasureSpec.makeMeasureSpec(ScreenUtils.getAppScreenWidth(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.UNSPECIFIED
        )
        // Example: an app screen height of 2000 gives maxHeight 1700; other children totalling 400
        // leave scrollHeight 1300; a wrapper measured at 1500 is then clamped to 1300.
        val chromeHeight = binding.root.children
            .filterNot { it === binding.contentWrapper }
            .sumOf { it.measuredHeightWithMargins }
        val scrollHeight = (maxHeight - chromeHeight).coerceAtLeast(0)
        // When the other children alone reach the maximum, scrollHeight is 0 and the wrapper keeps
        // its natural height rather than collapsing.
        if (binding.contentWrapper.measuredHeight > scrollHeight && scrollHeight > 0) {
            binding.contentWrapper.updateLayoutParams<ViewGroup.LayoutParams> {
                height = scrollHeight
            }
            requestLayout()
        }
    }

    private val View.measuredHeightWithMargins: Int
        get() {
            // Throws ClassCastException if a child's layout params are not MarginLayoutParams.
            val margins = layoutParams as ViewGroup.MarginLayoutParams
            return measuredHeight + margins.topMargin + margins.bottomMargin
        }
}
