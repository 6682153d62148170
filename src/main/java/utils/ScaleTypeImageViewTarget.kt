/*
 * Glide target that switches the ImageView's scale type for each load phase, so placeholder, error
 * and loaded drawables can each be scaled differently.
 */
package utils

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 占位图动态设置ScaleType实现自动适应
 */
class ScaleTypeImageViewTarget : DrawableImageViewTarget {

    private val loadingType: ImageView.ScaleType
    private val errorType: ImageView.ScaleType
    private val normalType: ImageView.ScaleType

    constructor(imageView: ImageView, loadingScaleType: ImageView.ScaleType, errorScaleType: ImageView.ScaleType, normalScaleType: ImageView.ScaleType) : super(imageView) {
        this.loadingType = loadingScaleType
        this.errorType = errorScaleType
        this.normalType = normalScaleType
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        // The scale type is set before super puts the drawable into the view, so it never appears
        // with the previous phase's scaling.
        view.scaleType = loadingType
        super.onLoadStarted(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.scaleType = errorType
        super.onLoadFailed(errorDrawable)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.scaleType = normalType
        super.onResourceReady(resource, transition)
    }
}
