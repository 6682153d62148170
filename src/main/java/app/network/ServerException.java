/*
 * Checked exception that carries a status code, a message and the response body as public final
 * fields, each set once by the constructor.
 */
package app.network;

public class ServerException extends Exception {
    public final int statusCode;
    public final String message;
    public final String responseBody;

    public ServerException(int statusCode, String message, String responseBody) {
        this.statusCode = statusCode;
        this.message = message;
        this.responseBody = responseBody;
    }

    @Override
    public String toString() {
        return "ServerException{" +
                "statusCode=" + statusCode +
                ", message='" + message + '\'' +
                ", responseBody='" + responseBody + '\'' +
                '}';
    }
}
