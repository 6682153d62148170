package com.jy.acc.sdk.network

import com.qy.net.requester.bean.QyNetBaseResponse
import com.qy.net.requester.bean.QyNetConfigRequestTag
import com.qy.net.requester.bean.QyNetSaasConfigBean
import com.qy.net.requester.thirdparty.okhttp3.MultipartBody
import com.qy.net.requester.thirdparty.okhttp3.RequestBody
import com.qy.net.requester.thirdparty.okhttp3.ResponseBody
import com.qy.net.requester.thirdparty.reactivex.Observable
import com.qy.net.requester.thirdparty.retrofit2.Call
import com.qy.net.requester.thirdparty.retrofit2.http.Body
import com.qy.net.requester.thirdparty.retrofit2.http.FieldMap
import com.qy.net.requester.thirdparty.retrofit2.http.FormUrlEncoded
import com.qy.net.requester.thirdparty.retrofit2.http.GET
import com.qy.net.requester.thirdparty.retrofit2.http.HeaderMap
import com.qy.net.requester.thirdparty.retrofit2.http.Multipart
import com.qy.net.requester.thirdparty.retrofit2.http.POST
import com.qy.net.requester.thirdparty.retrofit2.http.Part
import com.qy.net.requester.thirdparty.retrofit2.http.PartMap
import com.qy.net.requester.thirdparty.retrofit2.http.QueryMap
import com.qy.net.requester.thirdparty.retrofit2.http.Streaming
import com.qy.net.requester.thirdparty.retrofit2.http.Tag
import com.qy.net.requester.thirdparty.retrofit2.http.Url

internal interface JyAccQyNetApiService {

    @GET
    fun get(
        @Url url: String,
        @QueryMap params: MutableMap<String, String>,
        @HeaderMap headers: MutableMap<String, String>,
        @Tag saas: QyNetSaasConfigBean?,
        @Tag requestTag: QyNetConfigRequestTag
    ): Observable<QyNetBaseResponse<String>>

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
     * The body is sent as given, so its content type comes from the RequestBody.
     */
    @POST
    fun postRaw(
        @Url url: String,
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String>,
        @Tag saas: QyNetSaasConfigBean?,
        @Tag requestTag: QyNetConfigRequestTag
    ): Observable<QyNetBaseResponse<String>>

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

    @Streaming
    @GET
    fun download(
        @Url url: String,
        @HeaderMap headers: MutableMap<String, String>,
        @Tag saas: QyNetSaasConfigBean?
    ): Call<ResponseBody>
}
