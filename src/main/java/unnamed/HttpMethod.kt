package unnamed

/**
 * How the SDK's network layer sends a request (see QyNetRequestProvider): query parameters, a
 * JSON body, a form, a multipart file upload, or a file download.
 */
enum class HttpMethod {
    Get,
    PostJson,
    PostForm,
    UploadPost,
    Download
}
