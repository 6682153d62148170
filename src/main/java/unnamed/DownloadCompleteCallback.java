/*
 * Handles completion of a network request. It stores the underlying call in the shared reference
 * and cancels it at once if cancellation was already flagged. Under the conditions checked below,
 * it may stream the response body into the task's target file. It then hands the success flag,
 * codes, content length and file to the progress listener and returns that listener's answer.
 */
package unnamed;

import com.qy.net.requester.QyNetRequester;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;

public final class DownloadCompleteCallback implements QyNetRequester.QyNetRequesterAllExtraCallback {

    public final ProgressListener callback;
    public final JyAccNetworkRequest downloadTask;
    /**
     * Receives the live call on completion, so that any holder of this shared reference can reach
     * it.
     */
    public final AtomicReference callRef;
    /**
     * Checked only once, right after the call is stored.
     */
    public final AtomicBoolean cancelled;

    public DownloadCompleteCallback(ProgressListener progressListener, JyAccNetworkRequest networkRequest, AtomicReference atomicReference, AtomicBoolean cancelled) {
        this.callback = progressListener;
        this.downloadTask = networkRequest;
        this.callRef = atomicReference;
        this.cancelled = cancelled;
    }

    @Override
    public final boolean onComplete(boolean z, int i, String str, int i2, Response response, Call call, Object obj) {
        try {
            InputStream byteStream;
            if (call != null) {
                this.callRef.set(call);
                if (this.cancelled.get()) {
                    call.cancel();
                }
            }
            File file = this.downloadTask.downloadTarget;
            if (z && file != null && !(this.callback instanceof ProgressListener)) {
                ResponseBody qyResponseBody = response != null ? (ResponseBody) response.body() : null;
                if (qyResponseBody == null || (byteStream = qyResponseBody.byteStream()) == null) {
                    byteStream = null;
                }
                if (byteStream != null) {
                    // Both streams are closed afterwards, keeping the first failure as the primary exception
                    Throwable readError = null;
                    try {
                        // Opening the target this way overwrites any existing file. The body is
                        // copied with Kotlin's default buffer size.
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        Throwable writeError = null;
                        try {
                            ByteStreamsKt.copyTo(byteStream, fileOutputStream, ConstantsKt.DEFAULT_BUFFER_SIZE);
                        } catch (Throwable t) {
                            writeError = t;
                            throw t;
                        } finally {
                            CloseableKt.closeFinally(fileOutputStream, writeError);
                        }
                    } catch (Throwable t) {
                        readError = t;
                        throw t;
                    } finally {
                        CloseableKt.closeFinally(byteStream, readError);
                    }
                }
            }
            ProgressListener progressListener = this.callback;
            // Here the body is used only for its declared length, which OkHttp reports as -1 when
            // it is unknown.
            ResponseBody qyResponseBody = response != null ? (ResponseBody) response.body() : null;
            Long l = null;
            if (qyResponseBody != null) {
                l = Long.valueOf(qyResponseBody.contentLength());
            }
            return progressListener.onCheckResult(z, i, str, i2, new NetworkResponse(z, l, file), obj);
        } catch (Throwable t) {
            // Any failure, checked or not, propagates unchanged through rethrow without being
            // declared.
            throw rethrow(t);
        }
    }

    @Override
    public final void onSuccess(Object obj, Object obj2) {
        String str = (String) obj;
        this.callback.getClass();
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
