/*
 * Sends HTTP requests through an OkHttpClient to paths under a fixed base URL and hands back the
 * body as a string, as a parsed object, or as an RxJava Observable that makes the call when
 * subscribed. Every string, typed and async GET or JSON POST goes through executeRequest. It
 * builds the URL from base, path and query params, merges the User-Agent, attaches any JSON body
 * and turns each failure into ServerException. Typed variants pass that string to JsonParser with
 * a Class or a TypeReference. postProtobuf works on its own: it sends raw bytes and returns only
 * the status code.
 */
package com.tapsdk.tapad.internal.http;

import com.tapsdk.tapad.internal.http.util.JsonParser;
import com.tapsdk.tapad.internal.http.util.TypeReference;
import com.tapsdk.tapad.internal.http.util.UrlBuilder;

import app.network.ServerException;

import java.io.IOException;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three fields are set once by the constructor from the builder and are read by every request.
 */
public class ApiClient {
    private final String baseUrl;
    private final OkHttpClient httpClient;
    /**
     * Appended after the system or caller User-Agent on requests made through executeRequest; a
     * null value is appended as the text null.
     */
    private String userAgent;

    /**
     * Private: instances come only from ApiClientBuilder.build, which has already checked that
     * baseUrl is non-null.
     */
    private ApiClient(ApiClientBuilder builder) {
        baseUrl = builder.baseUrl;
        userAgent = builder.userAgent;
        httpClient = builder.httpClient;
    }

    /**
     * Shared core of the string, typed and async GET and POST calls: returns the body of a 2xx
     * response, or throws ServerException carrying the status code, message and body.
     */
    private String executeRequest(String command, Map<String, String> params, Map<String, String> headers, String method, JSONObject jsonObject) throws IOException, ServerException {
        // Base and command are joined by plain concatenation, so the slash must come from one of
        // them: base api/ with command ads gives api/ads before params are appended.
        String url = UrlBuilder.build(baseUrl + command, params);
        Request.Builder req = new Request.Builder().url(url);
        // A User-Agent found in headers is held back here rather than added, so it can be merged
        // below and only one User-Agent header is sent.
        String headerUserAgent = "";

        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // The match is case-sensitive, so a key spelled user-agent is added unchanged as
                // an ordinary header.
                if (entry.getKey().equals("User-Agent")) {
                    headerUserAgent = entry.getValue();
                } else {
                    // Other headers, including any Content-Type, are added as given.
                    req.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }

        // android UA + SDK  UA
        String uaResult = "";
        // Example: http.agent Dalvik/2.1.0 with userAgent SDK/1 gives Dalvik/2.1.0 SDK/1.
        String systemAgent = System.getProperty("http.agent");
        if (systemAgent != null && systemAgent.length() > 0) {
            uaResult = systemAgent + " " + userAgent;
        }
        // 使用headers中的User-Agent优先
        if (headerUserAgent != null && headerUserAgent.length() > 0) {
            // A caller User-Agent replaces the system one rather than joining it: header App/3
            // with userAgent SDK/1 gives App/3 SDK/1.
            uaResult = headerUserAgent + " " + (userAgent);
        }

        // 额外的TapAdSDK的User-Agent
        if (uaResult.length() > 0) {
            // removeHeader leaves the merged value as the only User-Agent; when there is neither a
            // system nor a header value, nothing is set here and userAgent alone is not sent.
            req.removeHeader("User-Agent");
            req.addHeader("User-Agent", uaResult);
        }

        // GET passes a null body. A POST with a null jsonObject also lands here, and OkHttp's
        // method() rejects POST without a body with IllegalArgumentException, which is thrown
        // before the try and so is not wrapped.
        if (jsonObject == null) {
            req.method(method, null);
        } else {
            // The body's media type comes from a non-empty Content-Type in headers, or else
            // application/json; if MediaType.parse cannot read the value it returns null and the
            // body has no media type.
            String contentType = null;
            if (headers != null && headers.containsKey("Content-Type") && headers.get("Content-Type") != null) {
                contentType = headers.get("Content-Type");
            }
            if (contentType == null || contentType.length() == 0) {
                contentType = "application/json";
            }

            RequestBody body = RequestBody.create(
                    MediaType.parse(contentType),
                    jsonObject.toString());
            req.method(method, body);
        }

        Response res = null;
        String resultStr = "";
        try {
            // Blocks the calling thread until a response arrives or the call fails.
            res = httpClient.newCall(req.build()).execute();
            if (res.isSuccessful()) {
                if (res.body() != null) {
                    // string() reads the whole body into memory and closes it, which also releases
                    // the response.
                    resultStr = res.body().string();
                }
                return resultStr;
            }

            // not success, read body if present
            if (res.body() != null) {
                resultStr = res.body().string();
            }

            // A non-2xx reply, for example 404 with an error JSON body, surfaces as
            // ServerException(404, message, that body).
            throw new ServerException(res.code(), res.message(), resultStr);

        } catch (ServerException e) {
            // Rethrown as it is, so the catch-all below does not turn the HTTP error into code
            // 9999.
            throw e;
        } catch (Exception e) {
            // 释放内存
            if (res != null) {
                // Closing releases the response's connection. Any other exception thrown in the try
                // leaves as ServerException code 9999, with the exception message and an empty body.
                try {
                    res.close();
                } catch (Exception ignored) {
                }
            }
            throw new ServerException(9999, e.getMessage(), "");
        }
    }

    public Observable<String> getStringAsync(String command) {
        return getStringAsync(command, null);
    }

    public Observable<String> getStringAsync(String command, Map<String, String> params) {
        return getStringAsync(command, params, null);
    }

    /**
     * Cold Observable: nothing is sent until subscription, each subscriber triggers its own
     * request, and the request runs on whichever thread subscribes. Catching Error as well sends
     * even errors such as OutOfMemoryError to onError.
     */
    public Observable<String> getStringAsync(final String command, final Map<String, String> params, final Map<String, String> headers) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                try {
                    e.onNext(getString(command, params, headers));
                } catch (Exception | Error err) {
                    e.onError(err);
                } finally {
                    // After onError the emitter has already terminated, so this onComplete has an
                    // effect only after a successful onNext.
                    e.onComplete();
                }
            }
        });
    }

    /**
     * Same pattern for a POST; a null jsonObject produces an IllegalArgumentException, which
     * arrives here through onError.
     */
    public Observable<String> postStringAsync(final String command, final Map<String, String> params, final Map<String, String> headers, final JSONObject jsonObject) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                try {
                    e.onNext(postString(command, params, headers, jsonObject));
                } catch (Exception | Error err) {
                    e.onError(err);
                } finally {
                    e.onComplete();
                }
            }
        });
    }

    public Observable<String> postStringAsync(final String command, final JSONObject jsonObject) {
        return postStringAsync(command, null, null, jsonObject);
    }

    /**
     * Sends raw protobuf bytes and returns only the HTTP status code, whatever it is, without
     * reading the body. It bypasses executeRequest, so headers go out exactly as given, User-Agent
     * included, no system agent is merged, and transport failures propagate as IOException rather
     * than ServerException.
     */
    public int postProtobuf(String command, Map<String, String> params, Map<String, String> headers, byte[] bytes) throws IOException {
        String url = UrlBuilder.build(baseUrl + command, params);

        Request.Builder req = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                req.addHeader(entry.getKey(), entry.getValue());
            }
        }

        RequestBody body = null;
        // A null bytes array leaves body null, which OkHttp rejects for POST with
        // IllegalArgumentException.
        if (bytes != null) {
            body = RequestBody.create(
                    MediaType.parse("application/x-protobuf"),
                    bytes
            );
        }
        req.method("POST", body);

        Response res = httpClient.newCall(req.build()).execute();
        // close in finally releases the connection even though the body is never consumed.
        try {
            return res.code();
        } finally {
            res.close();
        }
    }


    public <T> Observable<T> getAsync(Class<T> clazz, String command) {
        return getAsync(clazz, command, null);
    }

    public <T> T get(TypeReference<T> typeReference, String command) throws IOException, JSONException, ServerException {
        return get(typeReference, command, null);
    }

    public <T> T get(TypeReference<T> typeReference, String command, Map<String, String> params) throws IOException, JSONException, ServerException {
        return get(typeReference, command, params, null);
    }

    /**
     * A ServerException propagates before any parsing, so only a 2xx body reaches JsonParser.
     */
    public <T> T get(TypeReference<T> typeReference, String command, Map<String, String> params, Map<String, String> headers) throws IOException, JSONException, ServerException {
        String jsonStr = getString(command, params, headers);
        return JsonParser.parse(jsonStr, typeReference);
    }

    public <T> T post(TypeReference<T> typeReference, String command, Map<String, String> params, Map<String, String> headers, JSONObject jsonObject) throws IOException, JSONException, ServerException {
        String jsonStr = postString(command, params, headers, jsonObject);
        return JsonParser.parse(jsonStr, typeReference);
    }

    public <T> T post(TypeReference<T> typeReference, String command, JSONObject jsonObject) throws IOException, JSONException, ServerException {
        String jsonStr = postString(command, jsonObject);
        return JsonParser.parse(jsonStr, typeReference);
    }

    public <T> T get(Class<T> clazz, String command, Map<String, String> params) throws IOException, JSONException, ServerException {
        return get(clazz, command, params, null);
    }

    public <T> T get(Class<T> clazz, String command, Map<String, String> params, Map<String, String> headers) throws IOException, JSONException, ServerException {
        String jsonStr = getString(command, params, headers);
        return JsonParser.parse(jsonStr, clazz);
    }

    public <T> T post(Class<T> clazz, String command, Map<String, String> params, Map<String, String> headers, JSONObject jsonObject) throws IOException, JSONException, ServerException {
        String jsonStr = postString(command, params, headers, jsonObject);
        return JsonParser.parse(jsonStr, clazz);
    }

    public <T> T post(Class<T> clazz, String command, JSONObject jsonObject) throws IOException, JSONException, ServerException {
        String jsonStr = postString(command, jsonObject);
        return JsonParser.parse(jsonStr, clazz);
    }

    public String getString(String command) throws IOException, ServerException {
        return getString(command, null);
    }

    public String getString(String command, Map<String, String> params) throws IOException, ServerException {
        return getString(command, params, null);
    }

    public String getString(String command, Map<String, String> params, Map<String, String> headers) throws IOException, ServerException {
        return executeRequest(command, params, headers, "GET", null);
    }

    public String postString(String command, Map<String, String> params, Map<String, String> headers, JSONObject jsonObject) throws IOException, ServerException {
        return executeRequest(command, params, headers, "POST", jsonObject);
    }

    public String postString(String command, JSONObject jsonObject) throws IOException, ServerException {
        return executeRequest(command, null, null, "POST", jsonObject);
    }

    public <T> Observable<T> getAsync(TypeReference<T> typeReference, String command) {
        return getAsync(typeReference, command, null);
    }

    public <T> Observable<T> getAsync(TypeReference<T> typeReference, String command, Map<String, String> params) {
        return getAsync(typeReference, command, params, null);
    }

    /**
     * Emits the parsed object; parse failures reach onError in the same way as HTTP errors.
     */
    public <T> Observable<T> getAsync(final TypeReference<T> typeReference, final String command, final Map<String, String> params, final Map<String, String> headers) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                try {
                    e.onNext(get(typeReference, command, params, headers));
                } catch (Exception | Error err) {
                    e.onError(err);
                } finally {
                    e.onComplete();
                }
            }
        });
    }

    /**
     * Unlike the other async wrappers, this one checks isDisposed before signalling, so an error
     * raised after the subscriber has disposed is dropped rather than passed to the emitter.
     */
    public <T> Observable<T> postAsync(final TypeReference<T> typeReference,
                                       final String command,
                                       final Map<String, String> params,
                                       final Map<String, String> headers,
                                       final JSONObject jsonObject) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                try {
                    e.onNext(post(typeReference, command, params, headers, jsonObject));
                } catch (Exception | Error err) {
                    if (!e.isDisposed()) {
                        e.onError(err);
                    }
                } finally {
                    if (!e.isDisposed()) {
                        e.onComplete();
                    }
                }
            }
        });
    }

    public <T> Observable<T> postAsync(TypeReference<T> typeReference, String command, JSONObject jsonObject) {
        return postAsync(typeReference, command, null, null, jsonObject);
    }

    public <T> Observable<T> getAsync(Class<T> clazz, String command, Map<String, String> params) {
        return getAsync(clazz, command, params, null);
    }

    public <T> Observable<T> getAsync(final Class<T> clazz, final String command, final Map<String, String> params, final Map<String, String> headers) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                try {
                    e.onNext(get(clazz, command, params, headers));
                } catch (Exception | Error err) {
                    e.onError(err);
                } finally {
                    e.onComplete();
                }
            }
        });
    }

    /**
     * Emits the body of a 2xx reply parsed into clazz; request and parse failures both go to
     * onError.
     */
    public <T> Observable<T> postAsync(final Class<T> clazz, final String command, final Map<String, String> params, final Map<String, String> headers, final JSONObject jsonObject) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                try {
                    e.onNext(post(clazz, command, params, headers, jsonObject));
                } catch (Exception | Error err) {
                    e.onError(err);
                } finally {
                    e.onComplete();
                }
            }
        });
    }

    public <T> Observable<T> postAsync(Class<T> clazz, String command, JSONObject jsonObject) {
        return postAsync(clazz, command, null, null, jsonObject);
    }

    /**
     * Collects the settings for ApiClient; each setter returns the builder for chaining, and they
     * can be called in any order before build.
     */
    public static class ApiClientBuilder {
        private String baseUrl;
        private OkHttpClient httpClient;
        private String userAgent;

        public ApiClientBuilder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public ApiClientBuilder httpClient(OkHttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        /**
         * Only baseUrl is checked: a missing httpClient shows up as a NullPointerException on the
         * first request.
         */
        public ApiClient build() {
            if (baseUrl == null) {
                throw new IllegalStateException("baseUrl required");
            }
            return new ApiClient(this);
        }

        public ApiClientBuilder userAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }
    }

}
