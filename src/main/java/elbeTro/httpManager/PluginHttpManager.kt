/*
 * Sends asynchronous GET or form-POST requests through the NetService that QyNetRequester builds
 * for a base URL, and reports the outcome to a Callback as a JSON-serialized WebResponseBean.
 * asyncGet and asyncPost differ only in the flag they pass to request. request cleans the headers
 * and params, chooses the NetService method inside the provider, and attaches a completion
 * callback. That callback builds the bean from the raw Retrofit response and sends it to
 * onResponse only on success with status 200. A lazily created shared instance is available
 * through the companion object.
 */
package elbeTro.httpManager

import com.google.gson.Gson
import com.qy.net.requester.QyNetRequester
import com.qy.net.requester.bean.QyNetTimeoutConfig
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import net.NetService

class PluginHttpManager {

    /**
     * Null headers or params are treated as empty maps; uuid is copied unchanged into the response
     * bean so the caller can match it to its request.
     */
    fun asyncGet(
        baseUrl: String,
        path: String,
        headers: MutableMap<String, String>?,
        params: MutableMap<String, String>?,
        uuid: String?,
        callBack: Callback
    ) {
        request(baseUrl, false, path, headers, params, uuid, callBack)
    }

    fun asyncPost(
        baseUrl: String,
        path: String,
        headers: MutableMap<String, String>?,
        params: MutableMap<String, String>?,
        uuid: String?,
        callBack: Callback
    ) {
        request(baseUrl, true, path, headers, params, uuid, callBack)
    }

    private fun request(
        baseUrl: String?,
        isPost: Boolean,
        path: String,
        headers: MutableMap<String, String>?,
        params: MutableMap<String, String>?,
        uuid: String?,
        callBack: Callback,
    ) {
        // Drop entries with a null or blank key or a null value (maps may come from Java callers)
        val cleanHeaders = (headers ?: emptyMap<String, String>()).mapNotNull { (key, value) ->
            if (key != null && key.isNotBlank() && value != null) key to value else null
        }.toMap()
        // Params are filtered the same way as headers, so the service always gets a non-null map;
        // for example {"a"->"1", " "->"2"} becomes {"a"->"1"}.
        val cleanParams = (params ?: emptyMap<String, String>()).mapNotNull { (key, value) ->
            if (key != null && key.isNotBlank() && value != null) key to value else null
        }.toMap()
        // Requests get 5000 ms connect and write timeouts; the other positional options are passed
        // as null or false.
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            object :
                QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                // Returns the Retrofit call for the chosen method; both branches send the same
                // cleaned headers and params.
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    return if (isPost) {
                        retrofitService.postFormWithHeaders(
                            path,
                            cleanHeaders,
                            cleanParams
                        )
                    } else {
                        retrofitService.getWithHeaders(
                            path,
                            cleanHeaders,
                            cleanParams
                        )
                    }
                }
            },
            baseUrl,
            null,
            QyNetTimeoutConfig(connectTimeoutMill = 5000L, writeTimeoutMill = 5000L),
            null,
            null,
            null,
            false,
            false,
            false,
            null,
            null, object : QyNetRequester.QyNetRequesterAllExtraCallback<String> {

                override fun onComplete(
                    isSuccess: Boolean,
                    errCode: Int,
                    errMsg: String?,
                    httpCode: Int,
                    originResponseBody: Response<ResponseBody>?,
                    call: Call<ResponseBody>?,
                    reqFlagParam: Any?
                ): Boolean {
                    // Each header's value list is flattened with List.toString, so a header sent
                    // twice with x and y is stored as "[x, y]".
                    val headers = mutableMapOf<String, String>()
                    originResponseBody?.headers()?.toMultimap()?.forEach {
                        headers[it.key] = it.value.toString()
                    }
                    var body: String? = null
                    // The success body is read first and the error body only if it is null; any
                    // read exception is swallowed and leaves body null.
                    try {
                        body =
                            originResponseBody?.body()?.string() ?: originResponseBody?.errorBody()?.string()
                    } catch (ignored: Exception) {
                    }
                    var code = httpCode
                    // When the reported code is -1024, the status is taken from the raw response
                    // instead, or -1 if there is no response.
                    if (code == -1024) {
                        code = originResponseBody?.code() ?: -1
                    }

                    val webResponseBean = WebResponseBean(
                        httpCode = code,
                        body = body,
                        headers = headers,
                        error = if (isSuccess) null else errMsg,
                        uuid = uuid
                    )

                    // Both conditions are required: a successful call with status 204 still goes
                    // to onError.
                    if (isSuccess && webResponseBean.httpCode == 200) {
                        callBack.onResponse(Gson().toJson(webResponseBean))
                    } else {
                        callBack.onError(Gson().toJson(webResponseBean))
                    }
                    return false
                }


                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                }
            }
        )
    }

    companion object {
        /**
         * Created on first access; the getter is synchronized, so concurrent first calls produce a
         * single instance.
         */
        private var mInstance: PluginHttpManager? = null

        @JvmStatic
        @get:Synchronized
        val instance: PluginHttpManager
            get() {
                if (mInstance == null) {
                    mInstance = PluginHttpManager()
                }
                return mInstance!!
            }
    }

    /**
     * Both methods receive the same JSON form of WebResponseBean, with error set only on failure.
     */
    interface Callback {
        fun onError(error: String?)

        fun onResponse(result: String?)
    }
}
