/*
 * Maps one JyAccNetworkRequest onto the JyAccQyNetApiService call that matches its HttpMethod, and
 * returns whatever that call returns. The headers, SaaS config and request tag are built once up
 * front and shared by the branches.
 */
package unnamed

import com.jy.acc.sdk.network.JyAccQyNetApiService
import com.qy.net.requester.QyNetRequester
import com.qy.net.requester.bean.QyNetConfigRequestTag
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Turns a JyAccNetworkRequest into the service call that matches its method.
 */
internal class QyNetRequestProvider(
    private val requestConfig: JyAccNetworkRequest,
) : QyNetRequester.QyNetRequesterProvideMethod<JyAccQyNetApiService, Any?> {

    override fun onQyNetRequesterProvideMethod(service: JyAccQyNetApiService): Any? {
        val params = requestConfig.params
        // Params become strings, with null values sent as empty strings: {a=1, b=null} gives
        // {a="1", b=""}. The same map feeds the GET, form and upload branches.
        val formMap = params.mapValues { (_, v) -> v?.toString() ?: "" }.toMutableMap()

        val headers = requestConfig.headers.toMutableMap()
        val saasConfig = requestConfig.saasConfig
        val requestTag = QyNetConfigRequestTag(
            isBlockResponseOriginTrack = requestConfig.isBlockResponseOriginTrack,
        )

        // The when is used as a value and has no else, so it must name every HttpMethod, and a new
        // method needs a branch here.
        return when (requestConfig.method) {
            HttpMethod.Get -> {
                service.get(requestConfig.url, formMap, headers, saasConfig, requestTag)
            }

            HttpMethod.PostJson -> {
                // A missing body is sent as an empty JSON object.
                val json = requestConfig.body ?: "{}"
                val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
                service.postRaw(requestConfig.url, body, headers, saasConfig, requestTag)
            }

            HttpMethod.PostForm -> {
                service.postForm(requestConfig.url, formMap, headers, saasConfig, requestTag)
            }

            HttpMethod.UploadPost -> {
                // Upload needs a file and throws IllegalArgumentException without one. The part
                // name defaults to file, the file name to the file's own name and the type to
                // application/octet-stream.
                val file =
                    requestConfig.uploadFile ?: throw IllegalArgumentException("uploadFile is required")
                val key = requestConfig.uploadFileKey ?: "file"
                val name = requestConfig.uploadFileName ?: file.name
                val mt = requestConfig.uploadFileContentType ?: "application/octet-stream"
                val filePart = MultipartBody.Part.createFormData(
                    key,
                    name,
                    file.asRequestBody(mt.toMediaType()),
                )
                // Each param becomes a UTF-8 text/plain part sent alongside the file.
                val partMap = formMap.mapValues { (_, v) ->
                    v.toRequestBody("text/plain; charset=utf-8".toMediaType())
                }.toMutableMap()
                service.upload(
                    url = requestConfig.url,
                    file = filePart,
                    fields = partMap,
                    headers = headers,
                    saas = saasConfig,
                    requestTag = requestTag,
                )
            }

            HttpMethod.Download -> {
                // Download sends neither params nor the request tag.
                service.download(requestConfig.url, headers, saasConfig)
            }
        }
    }
}
