/* Stand-in for puymvpjava (private MVP library, not served by any registry): a cached pool. */
package com.android.puy.puymvpjava.threadpool.builder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CachedBuilder extends ExecutorBuilder<ExecutorService> {
    @Override
    protected ExecutorService build() {
        return Executors.newCachedThreadPool(threadFactory());
    }
}
