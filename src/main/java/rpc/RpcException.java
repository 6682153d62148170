/*
 * Unchecked failure of a remote call. It carries a numeric code, a detail text and a remoteTrace
 * string that can be set after construction.
 */
package rpc;

public class RpcException  extends RuntimeException {

    public static final long serialVersionUID = -2875437994101380406L;

    public int               code;

    public String            detail;

    /**
     * RpcInvoker stores the operation type here before rethrowing.
     */
    public String remoteTrace;

    /**
     * A null code throws NullPointerException when it is unboxed into the int field.
     */
    public RpcException(Integer code, String detail) {
        super(buildMessage(code, detail));
        this.code = code;
        this.detail = detail;
    }

    public int getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }

    public String getRemoteTrace() {
        return remoteTrace;
    }

    public void setRemoteTrace(String remoteTrace) {
        this.remoteTrace = remoteTrace;
    }

    /**
     * Code 5 with detail "busy" gives "RPCException: [5] : busy"; null parts are skipped in the
     * same way as in the transport error.
     */
    public static String buildMessage(Integer status, String detail) {
        final StringBuilder sb = new StringBuilder();
        sb.append("RPCException: ");
        if (status != null) {
            sb.append("[").append(status).append("]");
        }
        sb.append(" : ");
        if (detail != null) {
            sb.append(detail);
        }
        return sb.toString();
    }

    public RpcException(Integer code, String detail, Throwable e) {
        super(buildMessage(code, detail), e);
        this.code = code;
        this.detail = detail;
    }

    /**
     * The message comes from the cause, and detail stays null.
     */
    public RpcException(Integer code, Throwable e) {
        super(e);
        this.code = code;
    }

    /**
     * The code is 0 and the raw detail becomes the message, without the prefix.
     */
    public RpcException(String detail) {
        super(detail);
        this.code = 0;
        this.detail = detail;
    }
}
