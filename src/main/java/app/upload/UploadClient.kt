/*
 * Declares one operation that uploads a file to a URL and reports success, response code and body
 * to an optional listener.
 */
package app.upload

import java.io.File

/**
 * 上传客户端
 */
interface UploadClient {
    fun doUploadFile(
        urlString: String,
        uploadFile: File,
        headerMap: Map<String, String>? = null,
        paramMap: Map<String, String>? = null,
        isDebug:Boolean,
        listener: ((success: Boolean, responseCode: Int, responseBody: String?) -> Unit)? = null
    )
}
