/*
 * Turns an error message into an IllegalStateException prefixed with the socket tag.
 */
package net.valroza;

public class SocketError {
    private static final String TAG = "XAndroidSocket";

    public static void fail(String errorMessage){
        throw new IllegalStateException(TAG+" : "+errorMessage);
    }

}
