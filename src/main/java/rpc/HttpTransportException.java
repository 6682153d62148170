/*
 * Checked exception for failures in the HTTP transport. It keeps a numeric status and a detail
 * text alongside the built message.
 */
package rpc;

public class HttpTransportException extends Exception {

    public static final long serialVersionUID = -6320569206365033676L;

    /**
     * 异常编码
     */
    public int               statusCode;

    /**
     * 异常信息
     */
    public String            detail;


    /**
     * 自定义异常码含义
     */
    public static final int CODE_0 = 0;

    public static final int CODE_1 = 1;

    public static final int CODE_2 = 2;

    public static  final int CODE_3 = 3;

    public static final int CODE_4 = 4;

    public static final int CODE_5 = 5;

    public static final int CODE_6 = 6;

    public static final int CODE_7 = 7;

    public static final int CODE_8 = 8;

    public static final int CODE_9 = 9;


    /**
     * status is unboxed when stored, so passing null throws NullPointerException, even though
     * buildMessage itself accepts null.
     */
    public HttpTransportException(Integer status, String detail) {
        super(buildMessage(status, detail));
        this.statusCode = status;
        this.detail = detail;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getDetail() {
        return detail;
    }


    /**
     * Status 3 with detail "timeout" gives "Http Transport error[3] : timeout". A null status
     * drops the brackets, and a null detail leaves the text ending in " : ".
     */
    private static String buildMessage(Integer status, String detail) {
        final StringBuilder sb = new StringBuilder();
        sb.append("Http Transport error");
        if (status != null) {
            sb.append("[").append(status).append("]");
        }
        sb.append(" : ");
        if (detail != null) {
            sb.append(detail);
        }
        return sb.toString();
    }

    /**
     * The message is the detail alone, without the prefix, and the status falls back to CODE_0.
     */
    public HttpTransportException(String detail) {
        super(detail);
        this.statusCode = CODE_0;
        this.detail = detail;
    }
}
