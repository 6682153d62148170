/*
 * Context extensions that wrap LayoutInflater and AnimationUtils, so callers can inflate layouts
 * and load animations with the context as receiver.
 */
package utils.extension

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.annotation.AnimRes
import androidx.annotation.LayoutRes

/**
 * @param resource 布局id
 * @param root 父布局
 * @param attachToRoot 是否将布局添加到父布局中
 */
fun Context.inflateView(@LayoutRes resource: Int, root: ViewGroup? = null, attachToRoot: Boolean = (root != null)): View {
    // attachToRoot defaults to whether a root was given. When a root is passed, the view is added
    // to it and the root is returned instead of the inflated view.
    return LayoutInflater.from(this).inflate(resource, root, attachToRoot)
}

/**
 * 获取布局加载器
 */
val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

/**
 * 加载动画
 * @param animRes 动画id
 */
fun Context.loadAnimation2(@AnimRes animRes: Int): Animation = AnimationUtils.loadAnimation(this, animRes)


/**
 * 加载子View的动画布局
 * @param animRes 动画布局id
 */
fun Context.loadLayoutAnimation2(@AnimRes animRes: Int): LayoutAnimationController = AnimationUtils.loadLayoutAnimation(this,
    animRes
)
