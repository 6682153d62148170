package compose.ui.ps

import android.graphics.Bitmap
import models.UserPsnGameListBean

/**
 * Receives the theme colors found for one game's icon: they become the card's gradient, and on a
 * refresh the icon of the most recent game found so far (lowest index) becomes the header
 * background. countState is bumped so the cards redraw with the new colors.
 */
internal class ThemeColorCallback(
    private val data: UserPsnGameListBean.Data,
    private val viewModel: PSProfileViewModel,
    private val isRefresh: Boolean,
    private val themeColorCache: MutableMap<Int, Bitmap?>
) : (Int, Bitmap?, ArrayList<Long>) -> Unit {

    override fun invoke(index: Int, bitmap: Bitmap?, colorList: ArrayList<Long>) {
        // An empty list (no bitmap) keeps the default colors, so the item is retried later.
        if (colorList.isNotEmpty()) {
            data.bgRgbList = colorList
        }
        if (isRefresh && bitmap != null) {
            themeColorCache[index] = bitmap
            val first = themeColorCache.keys.minOrNull()
            viewModel.backgroundBitmap.value = themeColorCache[first]
        }
        viewModel.countState.value = viewModel.countState.value + 1
    }
}
