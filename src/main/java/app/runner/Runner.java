/*
 * Declares a way to run a Task and get its result back, annotated for use on worker threads.
 */
package app.runner;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface Runner {

    <T> T call(Task<T> client);

    /**
     * 用于返回调用函数的数据结果
     */
    public interface Task<T> {
        T execute();
    }
}
