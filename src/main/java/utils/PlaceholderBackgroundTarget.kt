/*
 * Image-load callback that sets the loaded drawable as the view's background, falling back to the
 * picture library's placeholder icon.
 */
package utils

import android.graphics.drawable.Drawable
import android.view.View
import com.android.puy.puymvpjava.imageloader.LoadCallback
import com.luck.picture.lib.R

/**
 * 占位背景目标
 */
class PlaceholderBackgroundTarget(
    private val view: View,
) : LoadCallback() {

    override fun onLoadFailed(drawable: Drawable?) {
        view.setBackgroundResource(R.drawable.picture_icon_placeholder)
    }

    override fun onLoadReady(drawable: Drawable?) {
        if (drawable != null) {
            view.background = drawable
        } else {
            view.setBackgroundResource(R.drawable.picture_icon_placeholder)
        }
    }
}
