/* Stand-in for puymvpjava (private MVP library, not served by any registry): a single-thread pool. */
package com.android.puy.puymvpjava.threadpool.builder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleBuilder extends ExecutorBuilder<ExecutorService> {
    @Override
    protected ExecutorService build() {
        return Executors.newSingleThreadExecutor(threadFactory());
    }
}
