package com.qy.net.requester.components

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * 请求地址重定向(调试/测试用)
 *
 * When the Java system property `qy.net.host` (or, if that is unset, the environment variable
 * `QY_NET_HOST`) holds a base address such as `http://127.0.0.1:8080`, every request made through
 * the network layer goes to that scheme, host and port instead, with path and query unchanged.
 * The host the app meant is sent along in the header [ORIGINAL_HOST_HEADER], so one local server
 * can stand in for all of the app's hosts. Unset or blank: nothing changes.
 */
object QyNetHostOverride {

    const val PROPERTY_NAME = "qy.net.host"
    const val ENV_NAME = "QY_NET_HOST"
    const val ORIGINAL_HOST_HEADER = "X-Qy-Original-Host"

    /**
     * The override base address, read on every call so it can be set while the app runs.
     */
    fun overrideBase(): HttpUrl? {
        val value = System.getProperty(PROPERTY_NAME)?.takeIf { it.isNotBlank() }
            ?: System.getenv(ENV_NAME)?.takeIf { it.isNotBlank() }
            ?: return null
        return value.trim().toHttpUrlOrNull()
    }

    fun rewrite(url: HttpUrl): HttpUrl {
        val base = overrideBase() ?: return url
        return url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
    }

    /**
     * Same as [rewrite] for a URL string; text that is not an http(s) URL is returned as it is.
     */
    fun rewrite(urlString: String?): String? {
        val url = urlString?.toHttpUrlOrNull() ?: return urlString
        if (overrideBase() == null) return urlString
        return rewrite(url).toString()
    }

    /**
     * Adds the redirecting interceptor as the last application interceptor (once).
     */
    fun applyTo(builder: OkHttpClient.Builder?) {
        builder ?: return
        if (builder.interceptors().none { it is RedirectInterceptor }) {
            builder.addInterceptor(RedirectInterceptor())
        }
    }

    private class RedirectInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val newUrl = rewrite(request.url)
            if (newUrl == request.url) return chain.proceed(request)
            return chain.proceed(
                request.newBuilder()
                    .url(newUrl)
                    .header(ORIGINAL_HOST_HEADER, request.url.host)
                    .build()
            )
        }
    }
}
