/*
 * Plain holder for the outcome of an HTTP call: a success flag, the body text and the response
 * headers.
 */
package rpc;

import java.util.List;

import org.apache.http.Header;

/**
 * Http返回结构
 */
public final class HttpResult {

    /**
     * The fields are public, so they can be set directly; only content has a setter.
     */
    public boolean     success;
    public String      content;
    public List<Header> headers;

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final List<Header> getHeaders() {
        return headers;
    }

    public final boolean isSuccess() {
        return success;
    }

}
