/*
 * Shows a save success or failure toast on the activity's UI thread, chosen by whether the file is
 * null.
 */
package utils

import android.app.Activity
import android.widget.Toast
import java.io.File

/**
 * 保存结果Toast回调
 */
internal class SaveResultToast(
    private val activity: Activity,
) : (File?) -> Unit {

    override fun invoke(file: File?) {
        onSaveResult(file)
    }

    /**
     * 保存结果处理
     * @param file 保存的文件
     */
    fun onSaveResult(file: File?) {
        // The file reference is captured and checked inside the posted block rather than before
        // posting.
        activity.runOnUiThread { showSaveResultToast(activity, file) }
    }

    private companion object {

        /**
         * 显示保存结果提示
         * @param context 上下文
         * @param file 保存的文件
         */
        private fun showSaveResultToast(context: Activity, file: File?) {
            // The text is built by concatenation, so a null file gives 保存失败 and a non-null file
            // gives 保存成功.
            Toast.makeText(
                context, "保存" + if (file != null) "成功" else "失败", Toast.LENGTH_SHORT
            ).show()
        }
    }
}
