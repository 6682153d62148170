/*
 * Declares the HTTP endpoints that a Retrofit instance turns into requests through create().
 * Methods returning Observable need an RxJava call adapter on that instance, and they emit the
 * body parsed into QyNetBaseResponse<String>. Methods returning Call give back the raw body, to be
 * run synchronously, enqueued or cancelled. Each method with @Url gets its address at call time,
 * so one interface serves any endpoint, and a relative address resolves against the base URL.
 */
package net

import com.qy.net.requester.bean.QyNetBaseResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * @desc 网络请求服务类
 */
interface NetService {
    /** The province/city/district list that the address picker shows (CityAddressModel). */
    @GET("api/common_bll/v1/external/city_address")
    fun getCityAddress(): Observable<QyNetBaseResponse<String>>

    /** The city of the caller's address, asked of the node host; the answer is the city's name. */
    @GET("api/client/get_locate_info")
    fun getLocateInfo(): Observable<QyNetBaseResponse<String>>

    /**
     * As an operator, this can be called as service[url, maps]. Each map entry becomes a
     * URL-encoded query parameter, and an empty map adds none.
     */
    @GET
    operator fun get(@Url url: String, @QueryMap maps: Map<String, String>): Observable<QyNetBaseResponse<String>>

    /** GET请求（返回原始Call对象，用于同步/异步/取消操作） */
    @GET
    fun getRaw(@Url url: String, @QueryMap maps: Map<String, String>): Call<ResponseBody>

    /** 带自定义头部的GET请求 */
    @GET
    fun getWithHeaders(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap maps: Map<String, String>
    ): Call<ResponseBody>

    /**
     * Sends the map entries as an application/x-www-form-urlencoded body, for endpoints that read
     * form fields rather than JSON.
     */
    @FormUrlEncoded
    @POST
    fun postForm(@Url url: String, @FieldMap maps: Map<String, String>): Observable<QyNetBaseResponse<String>>

    /**
     * The caller builds the RequestBody with its own media type, and Retrofit writes it as given,
     * without a converter.
     */
    @POST
    fun postJson(@Url url: String, @Body data: RequestBody): Observable<QyNetBaseResponse<String>>

    /** 带自定义头部的表单POST请求（返回Call对象） */
    @FormUrlEncoded
    @POST
    fun postFormWithHeaders(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @FieldMap maps: Map<String, String>
    ): Call<ResponseBody>

    /**
     * Same as postJson but with PUT.
     */
    @PUT
    fun putJson(@Url url: String, @Body data: RequestBody): Observable<QyNetBaseResponse<String>>

    /**
     * Form-encoded like postForm, but sent with PUT.
     */
    @FormUrlEncoded
    @PUT
    fun putForm(@Url url: String, @FieldMap maps: Map<String, String>): Observable<QyNetBaseResponse<String>>

    /**
     * Sends a caller-built body with PATCH, as postJson does with POST.
     */
    @PATCH
    fun patchJson(@Url url: String, @Body data: RequestBody): Observable<QyNetBaseResponse<String>>

    /**
     * This DELETE carries no body, so any arguments travel only as query parameters from the map.
     */
    @DELETE
    fun delete(@Url url: String, @QueryMap maps: Map<String, String>): Observable<QyNetBaseResponse<String>>

    /**
     * Form-encoded PATCH, the counterpart of patchJson for endpoints that read fields.
     */
    @FormUrlEncoded
    @PATCH
    fun patchForm(@Url url: String, @FieldMap maps: Map<String, String>): Observable<QyNetBaseResponse<String>>

    /** HEAD请求（不返回响应体） */
    @HEAD
    fun head(@Url url: String): Call<Void>

    /** 流式下载请求（返回原始响应流） */
    @GET
    @Streaming
    fun download(@Url url: String): Call<ResponseBody>

    /** 带自定义头部的单文件上传请求（支持表单字段与文件一起上传） */
    @Multipart
    @POST
    fun postMultipartWithHeaders(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @PartMap fields: MutableMap<String, RequestBody>,
        @Part file: MultipartBody.Part
    ): Observable<QyNetBaseResponse<String>>

    /** 单文件上传PUT请求（支持表单字段与文件一起上传） */
    @Multipart
    @PUT
    fun putMultipart(
        @Url url: String,
        @Part file: MultipartBody.Part,
        @PartMap fields: MutableMap<String, RequestBody>
    ): Observable<QyNetBaseResponse<String>>
}
