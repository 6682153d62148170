/*
 * Turns a save outcome into a short toast, where a non-null file means success and null means
 * failure.
 */
package utils

import android.app.Activity
import android.widget.Toast
import java.io.File

/**
 * 文件保存结果回调
 */
internal class SaveFileCallback(private val activity: Activity) : Function1<File?, Unit> {

    override fun invoke(file: File?) {
        onFileSaved(file)
    }

    /**
     * 文件已保存处理
     * @param file 保存的文件
     */
    fun onFileSaved(file: File?) {
        if (file != null) {
            // Toasts go through runOnUiThread, so invoke can be called from a worker thread, and
            // each branch posts exactly one toast.
            activity.runOnUiThread { showSaveSuccessToast(activity) }
        } else {
            activity.runOnUiThread { showSaveFailureToast(activity) }
        }
    }

    /**
     * These helpers take the activity as context and show the fixed success or failure message.
     */
    private companion object {

        /**
         * 显示保存成功提示
         * @param context 上下文
         */
        private fun showSaveSuccessToast(context: Activity) {
            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show()
        }

        /**
         * 显示保存失败提示
         * @param context 上下文
         */
        private fun showSaveFailureToast(context: Activity) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show()
        }
    }
}
