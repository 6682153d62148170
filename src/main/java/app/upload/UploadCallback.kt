/*
 * Upload callback: receives the result, progress messages and loading state, and supplies optional
 * headers and parameters.
 */
package app.upload

/**
 * 上传回调
 */
interface UploadCallback {
    /**
     * 上传结果回调
     */
    fun onResult(isSuccess: Boolean, msg: String?)

    /**
     * 上传进度消息
     */
    fun onMessage(msg: String?)


    /**
     * 是否显示loading
     */
    fun showLoading(isShow: Boolean, showLoadingMsg: String?)

    fun getHeaders(): Map<String, String>?

    fun getParams(): Map<String, String>?
}
