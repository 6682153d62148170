/*
 * Shows a fixed message through the shared ToastHelper instance saying the file type is
 * unsupported.
 */
package ui.nfc.sharefile

import android.content.Context
import widget.ToastHelper

/**
 * 通过 [ToastHelper] 提示用户当前文件类型不支持。
 */
internal fun showUnsupportedTypeToast(context: Context) {
    ToastHelper.getInstance().showToast(context, "暂不支持该类型文件", 2)
}
