/*
 * Turns a raw response body into a QyNetBaseResponse whose data part is parsed as the first type
 * argument of the declared response type. The body is read once as a string and parsed into a
 * JSONObject. If that yields null, a String-typed call with a plain-text or JSON-array body is
 * wrapped as a success, and any other body gets code -1024. The code, message and data keys are
 * read from the QyNetRequester init config on every conversion.
 */
package com.qy.net.requester.thirdparty.gson.converter;

import com.qy.net.requester.QyNetRequester;
import com.qy.net.requester.bean.QyNetBaseResponse;
import com.google.gson.Gson;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import com.qy.net.requester.tools.QyNetUtilsTool;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * type is expected to be parameterized, such as QyNetBaseResponse<X>, and its first argument X
 * decides how the data field is parsed.
 */
final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) {
        Type beanType = null;
        String retStr = null;
        JSONObject jsonObject = null;
        try {
            retStr = value.string();
            // A type that is not a ParameterizedType throws ClassCastException here, which is
            // caught below, leaving beanType null so that convert returns null.
            beanType = ((ParameterizedType) type).getActualTypeArguments()[0];
            jsonObject = QyNetUtilsTool.getInstance().toJsonObject(retStr);
            if (jsonObject == null) {
                //如果返回的是普通字符串(String)/JSONArray，包装成统一的响应结构
                if (String.class == beanType && (QyNetUtilsTool.getInstance().isPlainTextBody(retStr) || QyNetUtilsTool.getInstance().isJsonArray(retStr))) {
                    // The wrap puts retStr under both the message and data keys, so a String data
                    // field receives the raw body text.
                    jsonObject = new JSONObject();
                    jsonObject.put(QyNetRequester.getInstance().getQyNetInitConfig().getApiKeyForCode(), QyNetRequester.getInstance().getQyNetInitConfig().getApiSuccessCode());
                    jsonObject.put(QyNetRequester.getInstance().getQyNetInitConfig().getApiKeyForMsg(), retStr);
                    jsonObject.put(QyNetRequester.getInstance().getQyNetInitConfig().getApiKeyForData(), retStr);
                    QyNetUtilsTool.getInstance().log("GsonResponseBodyConverter: Compatible with scenarios where the backend may return plain text or JSON arrays ✅", Boolean.FALSE);
                }
            }
        } catch (Exception exception) {
            if (QyNetRequester.getInstance().getQyNetInitConfig().isDebug()) {
                exception.printStackTrace();
            }
            // Only an IOException is rethrown, wrapped as unchecked because convert declares none;
            // other exceptions fall through to the fallbacks below.
            if (exception instanceof IOException) {
                throw new RuntimeException(exception);
            }
        } finally {
            // The body is closed on every path, including the rethrow.
            value.close();
        }
        if (jsonObject == null) {
            QyNetUtilsTool.getInstance().log("GsonResponseBodyConverter: beanType: " + beanType + ", retStr: " + retStr, Boolean.TRUE);
        }

        // Example: a JSON-array body for a non-String bean type skips the success wrap and lands
        // here with code -1024 and the array text as the message.
        if (beanType != null && jsonObject == null) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put(QyNetRequester.getInstance().getQyNetInitConfig().getApiKeyForCode(), -1024);
                if (QyNetUtilsTool.getInstance().isPlainTextBody(retStr) || QyNetUtilsTool.getInstance().isJsonArray(retStr)) {
                    jsonObject.put(QyNetRequester.getInstance().getQyNetInitConfig().getApiKeyForMsg(), retStr);
                } else {
                    jsonObject.put(QyNetRequester.getInstance().getQyNetInitConfig().getApiKeyForMsg(), QyNetRequester.getInstance().getQyNetInitConfig().getReqErrorStr());
                }
            } catch (Exception innerException) {
            }
        }
        if (beanType == null || jsonObject == null) {
            return null;
        }
        // The cast relies on T being QyNetBaseResponse of beanType; optInt and optString give 0
        // and an empty string for absent keys, and url always comes from the fixed "url" key.
        return (T) new QyNetBaseResponse<>(
                Integer.valueOf(jsonObject.optInt(QyNetRequester.getInstance().getQyNetInitConfig().getApiKeyForCode())),
                jsonObject.optString(QyNetRequester.getInstance().getQyNetInitConfig().getApiKeyForMsg()),
                QyNetUtilsTool.getInstance().fromJsonType(jsonObject.optString(QyNetRequester.getInstance().getQyNetInitConfig().getApiKeyForData()), beanType, Boolean.TRUE),
                jsonObject.optString("url"),
                null
        );
    }
}
