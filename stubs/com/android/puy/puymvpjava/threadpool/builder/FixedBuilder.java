/* Stand-in for puymvpjava (private MVP library, not served by any registry): a fixed-size pool. */
package com.android.puy.puymvpjava.threadpool.builder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FixedBuilder extends ExecutorBuilder<ExecutorService> {
    private int size = 1;

    public FixedBuilder setSize(int size) {
        this.size = Math.max(1, size);
        return this;
    }

    @Override
    protected ExecutorService build() {
        return Executors.newFixedThreadPool(size, threadFactory());
    }
}
