/*
 * Success handler for confirming a device event; it ignores the response.
 */
package mqtt

import com.qy.net.requester.QyNetRequester

class ConfirmDeviceEventCallback : QyNetRequester.QyNetRequesterCallback<String> {
    override fun onSuccess(data: String?, reqFlagParam: Any?) {

    }
}
