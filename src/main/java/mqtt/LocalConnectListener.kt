package mqtt

/**
 * The method has an empty default body, so implementing it is optional.
 */
interface LocalConnectListener{
    /**
     * 本地连接状态回调
     * @param isSuccess  连接是否成功
     * @param errMsg     失败时的错误信息
     */
    fun onConnectListener(isSuccess: Boolean, errMsg: String?) {}
}
