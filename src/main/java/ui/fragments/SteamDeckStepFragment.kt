/*
 * Inflates one of several step layouts, chosen by an integer argument, and wires up that layout's
 * image and button. The layout resource id comes from the "layoutId" argument. A when on that id
 * decides two things: whether the ImageView with id image gets an animated GIF through loadGif, a
 * still image through Glide, or nothing; and whether the TextView with id button opens a web page
 * through CommonUtils.openWebPage on the application's current activity. loadGif plays each GIF
 * once, then restarts it from the first frame 3000 ms after every play-through, so the animation
 * pauses between cycles.
 */
package ui.fragments

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import utils.AppUtils
import utils.CommonUtils
import utils.bindSingleClickDefault

class SteamDeckStepFragment : Fragment() {
    /**
     * Holds the view inflated by the latest onCreateView call; each call overwrites it.
     */
    private var rootView: View? = null
    /**
     * Loads the GIF at url into view with a listener that only adjusts playback. Both callbacks
     * return false, so Glide still does its own failure handling and puts the resource into the
     * view.
     */
    private fun loadGif(context: Context, view: ImageView, url: String) {
        Glide.with(context)
            .asGif()
            .load(url)
            .listener(object : RequestListener<GifDrawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves the failure unconsumed, so Glide's normal error
                    // handling for the target applies.
                    return false
                }

                override fun onResourceReady(
                    resource: GifDrawable,
                    model: Any,
                    target: Target<GifDrawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Play the GIF a single time per cycle
                    if (resource != null) {
                        resource.setLoopCount(1)
                    }
                    if (resource != null) {
                        // The callback is registered on this drawable instance, so it fires only
                        // for play-throughs of the GIF just loaded.
                        resource.registerAnimationCallback(object: Animatable2Compat.AnimationCallback() {
                            override fun onAnimationEnd(drawable: Drawable?) {
                                super.onAnimationEnd(drawable)
                                // Each time a play-through ends, startFromFirstFrame() is called on the same
                                // drawable 3000 ms later.
                                AppUtils.helpers.postDelayed(3000L) {
                                    // The identity check skips the restart once the ImageView
                                    // shows a different drawable, for example after a later load
                                    // into the same view, so a replaced GIF is not restarted.
                                    if (view.drawable === resource) {
                                        resource.startFromFirstFrame()
                                    }
                                }
                            }

                            override fun onAnimationStart(drawable: Drawable?) {
                                super.onAnimationStart(drawable)
                            }
                        })
                    }
                    // Returning false lets Glide set the resource on the view after this playback
                    // setup.
                    return false
                }
            })
            .into(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without arguments there is no layout id, so the method returns null and the fragment
        // shows no view.
        if (arguments != null) {
            // The same id both inflates the view and selects the branch below.
            @LayoutRes val layoutId = requireArguments().getInt("layoutId")
            // With a null parent the view is not attached here; the fragment framework attaches
            // the returned view.
            rootView = inflater.inflate(layoutId, null)
            // imageView is null when the layout has no element with id image, and every image
            // branch below then does nothing through ?.let.
            val imageView = if (rootView == null) null else rootView!!.findViewById<ImageView>(
                R.id.image
            )
            // A layout id that matches no branch still returns the inflated view, just without
            // image or click wiring.
            when (layoutId) {
                // The login layout only binds its button; no image is loaded for it.
                R.layout.fragment_steam_deck_login ->
                    rootView?.findViewById<TextView>(R.id.button)
                        ?.bindSingleClickDefault { CommonUtils.openWebPage(
                                App.getInstance().currentActivity,
                                "https://www.portal.example/games/4546.html",
                                ""
                            ) }

                // This step loads only the animated image; its button, if any, is not bound.
                R.layout.fragment_steam_deck_one -> imageView?.let { loadGif(it.context, it, "https://static.cdn.example/img/upload/20230307/1.gif") }
                R.layout.fragment_steam_deck_two -> {
                    imageView?.let { loadGif(it.context, it, "https://static.cdn.example/img/upload/20230307/2.gif") }
                    rootView?.findViewById<TextView>(R.id.button)
                        ?.bindSingleClickDefault { CommonUtils.openWebPage(
                                App.getInstance().currentActivity,
                                "https://www.portal.example/games/4633.html",
                                ""
                            ) }
                }
                R.layout.fragment_steam_deck_three -> {
                    imageView?.let { loadGif(it.context, it, "https://static.cdn.example/img/upload/20230307/3.gif") }
                    rootView?.findViewById<TextView>(R.id.button)
                        ?.bindSingleClickDefault { CommonUtils.openWebPage(
                                App.getInstance().currentActivity,
                                "https://www.portal.example/games/4633.html",
                                ""
                            ) }
                }
                R.layout.fragment_steam_deck_four -> {
                    // Steps four and five load a still image with a plain Glide request, so no
                    // replay callback is attached.
                    imageView?.let { Glide.with(it.context).load("https://static.cdn.example/img/upload/20230307/5.png").into(it) }
                    rootView?.findViewById<TextView>(R.id.button)
                        ?.bindSingleClickDefault { CommonUtils.openWebPage(
                                App.getInstance().currentActivity,
                                "https://www.portal.example/games/4633.html",
                                ""
                            ) }
                }
                R.layout.fragment_steam_deck_five -> {
                    imageView?.let { Glide.with(it.context).load("https://static.cdn.example/img/upload/20230307/6.png").into(it) }
                    rootView?.findViewById<TextView>(R.id.button)
                        ?.bindSingleClickDefault { CommonUtils.openWebPage(
                                App.getInstance().currentActivity,
                                "https://www.portal.example/games/4572.html",
                                ""
                            ) }
                }
                // Like the login layout, the wifi layout binds only its button.
                R.layout.fragment_steam_deck_wifi ->{
                    rootView?.findViewById<TextView>(R.id.button)
                        ?.bindSingleClickDefault { CommonUtils.openWebPage(
                                App.getInstance().currentActivity,
                                "https://www.portal.example/games/4546.html",
                                ""
                            ) }
                }
            }
            // Returns the same instance stored in rootView.
            return rootView
        }
        return null
    }
}
