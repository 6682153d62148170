/*
 * Handles an image load result for an optional ImageView: failures and null drawables show the
 * drawableRes fallback, while a real drawable is shown using a computed pixel width and height. A
 * BitmapDrawable passes through d_2 calls that take those sizes, and the result is set on the view
 * directly; any other drawable makes Glide reload url into the view with those sizes as an
 * override. Each size comes from BranchSelector.select over three function objects: a positive
 * test on the dp value, a dp-to-pixel conversion and a CommonUtils screen dimension. The
 * callback's flag is true only on the Glide path.
 */
package utils

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.android.puy.puymvpjava.imageloader.LoadCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.litesuits.common.utils.d_2
import com.qeeyou.apps.android.onlinetreasure.App
import branch.BranchSelector

class GlideImageLoadCallback(
    private val imageView: ImageView?,
    private val drawableRes: Int,
    private val callback: ((myDrawable: Drawable?, isLoading:Boolean) -> Unit)?,
    private val url: String,
    private val widthDp: Float,
    private val context: Context,
    private val heightDp: Float
) : LoadCallback() {
    /**
     * On a failed load, shows the fallback resource and reports no drawable with the loading flag
     * false.
     */
    override fun onLoadFailed(myDrawable: Drawable?) {
        imageView?.setImageResource(drawableRes)
        callback?.invoke(null, false)
    }

    override fun onLoadReady(myDrawable: Drawable?) {
        // A null drawable gets the same handling as onLoadFailed: the fallback image, then the
        // callback with null and false.
        if (myDrawable == null) {
            imageView?.setImageResource(drawableRes)
            callback?.invoke(null, false)
            return
        }
        // Target size: the given dp value when positive, otherwise the screen size
        if (myDrawable is BitmapDrawable) {
            // Example: widthDp 0 fails PositiveFloatValidator, which is the case the comment above
            // ties to ScreenWidthResolver and the screen width.
            val oldBitmap = d_2.p(myDrawable)
            var newBitmap = d_2.u(oldBitmap,
                (BranchSelector.select(
                    PositiveFloatValidator(widthDp),
                    DpToPxResolver(context,widthDp),
                    ScreenWidthResolver(context)
                ).toInt()),
                (BranchSelector.select(
                    PositiveFloatGate(heightDp),
                    DpToPxMapper(context,heightDp),
                    ScreenHeightResolver(context)
                ).toInt())
            )
            val newDrawable = d_2.b(newBitmap)
            // If d_2.b yields null, the view falls back to drawableRes, but the callback below
            // still receives that null with loading false.
            if (newDrawable != null) {
                imageView?.setImageDrawable(newDrawable)
            } else {
                imageView?.setImageResource(drawableRes)
            }
            callback?.invoke(newDrawable, false)
        } else {
            // Non-bitmap drawables are not shown directly; Glide reloads url under the application
            // context. Nothing is requested when imageView is null.
            imageView?.let { targetView ->
                Glide.with(App.getAppContext()).asDrawable()
                    .load(url)
                    .override(
                        (BranchSelector.select(
                            PositiveFloatCheck(widthDp),
                            DpToPxFunction(context,widthDp),
                            ScreenWidthSupplier(context)
                        ).toInt()),
                        (BranchSelector.select(
                            PositiveFloatPredicate(heightDp),
                            DpToPxProvider(context,heightDp),
                            ScreenHeightSupplier(context)
                        ).toInt())
                    )
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(targetView);
            }
            // Runs even when imageView is null and no Glide request was made, passing the original
            // drawable with loading true.
            callback?.invoke(myDrawable, true)
        }
    }

    /**
     * Width gate for the bitmap path: true only for strictly positive values, so 0 and negatives
     * fail.
     */
    private class PositiveFloatValidator(private val value: Float) : () -> Boolean {
        override fun invoke(): Boolean {
            return value > 0
        }
    }

    /**
     * Converts widthDp to pixels via CommonUtils.dpToPx with the given context.
     */
    private class DpToPxResolver(private val context: Context, private val dp: Float) : () -> Int {
        override fun invoke(): Int {
            return CommonUtils.dpToPx(context,dp)
        }
    }

    /**
     * Screen width in pixels, taken from the x of CommonUtils.getScreenSize.
     */
    private class ScreenWidthResolver(private val context: Context) : () -> Int {
        override fun invoke(): Int {
            return CommonUtils.getScreenSize(context).x
        }
    }private class PositiveFloatGate(private val value: Float) : () -> Boolean {
        /**
         * Height gate for the bitmap path, applying the same strictly positive test.
         */
        override fun invoke(): Boolean {
            return value > 0
        }
    }

    /**
     * Converts heightDp to pixels for the bitmap path.
     */
    private class DpToPxMapper(private val context: Context, private val dp: Float) : () -> Int {
        override fun invoke(): Int {
            return CommonUtils.dpToPx(context,dp)
        }
    }

    /**
     * Screen height in pixels, taken from the y of CommonUtils.getScreenSize.
     */
    private class ScreenHeightResolver(private val context: Context) : () -> Int {
        override fun invoke(): Int {
            return CommonUtils.getScreenSize(context).y
        }
    }private class PositiveFloatCheck(private val value: Float) : () -> Boolean {
        /**
         * Width gate for the Glide override path.
         */
        override fun invoke(): Boolean {
            return value > 0
        }
    }

    /**
     * Width dp-to-pixel conversion for the Glide override.
     */
    private class DpToPxFunction(private val context: Context, private val dp: Float) : () -> Int {
        override fun invoke(): Int {
            return CommonUtils.dpToPx(context,dp)
        }
    }

    /**
     * Screen width fallback for the Glide override.
     */
    private class ScreenWidthSupplier(private val context: Context) : () -> Int {
        override fun invoke(): Int {
            return CommonUtils.getScreenSize(context).x
        }
    }private class PositiveFloatPredicate(private val value: Float) : () -> Boolean {
        /**
         * Height gate for the Glide override path.
         */
        override fun invoke(): Boolean {
            return value > 0
        }
    }

    /**
     * Height dp-to-pixel conversion for the Glide override.
     */
    private class DpToPxProvider(private val context: Context, private val dp: Float) : () -> Int {
        override fun invoke(): Int {
            return CommonUtils.dpToPx(context,dp)
        }
    }

    /**
     * Screen height fallback for the Glide override.
     */
    private class ScreenHeightSupplier(private val context: Context) : () -> Int {
        override fun invoke(): Int {
            return CommonUtils.getScreenSize(context).y
        }
    }
}
