/*
 * Routes GestureDetector double-tap and confirmed single-tap events to optional callbacks; each
 * handler returns the callback's result, or false when no callback was given.
 */
package gesture

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * description ：利用单点或双点
 */
class TapGestureListener(private val singleTapCallback: ((event: MotionEvent) -> Boolean)? = null, private val doubleTapCallback: ((event: MotionEvent) -> Boolean)? = null) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean = doubleTapCallback?.invoke(e) ?: false

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean = singleTapCallback?.invoke(e) ?: false

}
