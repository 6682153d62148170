package utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * 截取视图画面
 */
object BitmapUtils {
    /** 把视图当前画面画到位图上（视图尚未测量时为空） */
    fun captureBitmap(activity: Activity?, view: View?): Bitmap? {
        view ?: return null
        if (view.width <= 0 || view.height <= 0) return null
        return try {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            bitmap
        } catch (e: Exception) {
            AppUtils.logLongMessage("captureBitmap err:${e.message}")
            null
        }
    }
}
