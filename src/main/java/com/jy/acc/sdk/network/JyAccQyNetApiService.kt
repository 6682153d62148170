/*
 * Declares the Retrofit endpoints through which requests of any URL are sent, each method choosing
 * how parameters are encoded. Every method passes headers and a SaaS config as OkHttp request
 * tags, so interceptors can read them per request. Four methods return RxJava streams of a wrapped
 * string response; download returns a raw call.
 */
package com.jy.acc.sdk.network

import com.qy.net.requester.bean.QyNetBaseResponse
import com.qy.net.requester.bean.QyNetConfigRequestTag
import com.qy.net.requester.bean.QyNetSaasConfigBean
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Tag
import retrofit2.http.Url

internal interface JyAccQyNetApiService {

    /**
     * Query values are appended to the URL given per call; a null saas tag simply attaches no tag
     * of that type.
     */
    @GET
    fun get(
        @Url url: String,
        @QueryMap params: MutableMap<String, String>,
        @HeaderMap headers: MutableMap<String, String>,
        @Tag saas: QyNetSaasConfigBean?,
        @Tag requestTag: QyNetConfigRequestTag
    ): Observable<QyNetBaseResponse<String>>

    /**
     * Each map entry becomes a form-encoded field in the request body.
     */
    @FormUrlEncoded
    @POST
    fun postForm(
        @Url url: String,
        @FieldMap params: MutableMap<String, String>,
        @HeaderMap headers: MutableMap<String, String>,
        @Tag saas: QyNetSaasConfigBean?,
        @Tag requestTag: QyNetConfigRequestTag
    ): Observable<QyNetBaseResponse<String>>

    /**
     * The caller builds the body, so its content type comes from that RequestBody.
     */
    @POST
    fun postRaw(
        @Url url: String,
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String>,
        @Tag saas: QyNetSaasConfigBean?,
        @Tag requestTag: QyNetConfigRequestTag
    ): Observable<QyNetBaseResponse<String>>

    /**
     * Sends one file part alongside any extra named parts from fields.
     */
    @Multipart
    @POST
    fun upload(
        @Url url: String,
        @Part file: MultipartBody.Part,
        @PartMap fields: MutableMap<String, RequestBody>,
        @HeaderMap headers: MutableMap<String, String>,
        @Tag saas: QyNetSaasConfigBean?,
        @Tag requestTag: QyNetConfigRequestTag
    ): Observable<QyNetBaseResponse<String>>

    /**
     * Streaming keeps the body unbuffered, so the caller must read and close the ResponseBody; no
     * requestTag is attached here.
     */
    @Streaming
    @GET
    fun download(
        @Url url: String,
        @HeaderMap headers: MutableMap<String, String>,
        @Tag saas: QyNetSaasConfigBean?
    ): Call<ResponseBody>
}
