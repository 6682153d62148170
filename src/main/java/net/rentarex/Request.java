package net.rentarex;

import anet.channel.request.BodyEntry;

import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * This class represents an HTTP request.
 *
 */
public interface Request {

    /**
     * Returns the HTTP method of the request.
     *
     * @return HTTP method of the request
     */
    String getMethod();

    /**
     * Sets the HTTP method of the request.
     * @param method HTTP method
     */
    void setMethod(String method);

    /**
     * Adds the specified parameter to this Request.
     *
     * @param name name of the parameter.
     * @param value value of the parameter.
     */
    void addParam(String name, String value);

    /**
     * Returns the details on all the Parameters of this
     * Request.
     *
     * @return parameter list
     */
    List<KeyValue> getParams();

    /**
     * Sets the parameters of the request.
     *
     * @param paramList list of the parameters.
     */
    void setParams(List<KeyValue> paramList);

    /**
     * Adds the specified header to this Request.
     *
     * @param name name of the header.
     * @param value value of the header.
     */
    void addHeader(String name, String value);

    /**
     * Same as addHeader, but takes the header as one pair.
     */
    void addHeaderEntry(NameValuePair header);

    /**
     * Returns the details on all the Header of this
     * Request.
     *
     * @return header list
     */
    List<NameValuePair> getHeaders();

    /**
     * Set the headers to be sent to server.
     * @param headerList list of the headers.
     */
    void setHeaders(List<NameValuePair> headerList);

    /**
     * Returned separately from getHeaders, as a plain name-to-value map.
     */
    Map<String, String> getExtraHeaders();

    void removeHeader(NameValuePair header);

    /**
     * Returns an array because a name may occur more than once. getHeader returns a single value.
     */
    NameValuePair[] getHeaderArray(String name);

    String getHeader(String name);


    /**
     * Sets the connect timeout of the request.
     *
     * @param connectTimeout the timeout value
     */
    void setConnectTimeout(int connectTimeout);

    /**
     * Returns the connect timeout of the request.
     *
     * @return int the timeout.
     */
    int getConnectTimeout();

    /**
     * Sets the retry times.
     *
     * @param times the retry times.
     */
    void setRetryTimes(int times);

    /**
     * Returns the retry times.
     *
     * @return the retry times.
     */
    int getRetryTimes();

    /**
     * Sets the redirect enabled.
     *
     * @param redirectEnabled A boolean to set whether to follow redirects.
     */
    @Deprecated
    void setRedirectEnabled(boolean redirectEnabled);
    /**
     * This interface exposes no setter for the read timeout, unlike the connect timeout.
     */
    int getReadTimeout();

    void setCacheEnabled(boolean cacheEnabled);

    /**
     * Getter that goes with the deprecated setRedirectEnabled. setRedirectLimit caps how many
     * redirects are taken.
     */
    boolean isRedirectEnabled();

    void setRedirectLimit(int limit);

    /**
     * Sets the content type of body.
     * @param contentType content type
     */
    void setContentType(String contentType);

    /**
     * Getter that goes with setContentType.
     */
    String getContentType();

    /**
     * Sets the charset of body.
     * @param bodyCharset charset
     */
    void setCharset(String bodyCharset);


    /**
     * Returns the charset of body.
     */
    String getCharset();

    /**
     * Sets the body entry of the request.
     *
     * @param body The content of the request Body.
     */
    void setBodyEntry(BodyEntry body);

    /**
     * Getter that goes with setBodyEntry. setBodyStream and getBodyStream are deprecated.
     */
    BodyEntry getBodyEntry();

    /**
     * Returns the URL of the request.
     */
    @Deprecated
    URL getUrlObject();

    /**
     * The URL as a string; the URL-object getter above is deprecated.
     */
    String getUrl();

    /**
     * A String here, while NetworkService takes the business id as an Object.
     */
    String getBizId();
    void setBizId(String bizId);

    /**
     * Set priority of the request.
     *
     * @param priority priority
     */
    @Deprecated
    void setPriority(int priority);

    /**
     * Deprecated stream-based body; setBodyEntry also sets a body.
     */
    @Deprecated
    ReadableStream getBodyStream();

    @Deprecated
    void setBodyStream(ReadableStream bodyStream);

    @Deprecated
    boolean isDoUpload();

    @Deprecated
    void setUri(URI paramURI);
    @Deprecated
    URI getUri();
}
