/*
 * Callback contract through which a caller receives a non-null exception when an operation fails.
 */
package callback;

import androidx.annotation.NonNull;

/**
 * 异常回调
 */
public interface ErrorCallback {

    void onError(@NonNull Exception e);
}
