/*
 * Stand-in for the nend SDK's task promise: the result of a task run on the given executor.
 */
package net.nend.android.internal.promise;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public class TaskPromise<T> extends Promise<T> {
    public TaskPromise(ExecutorService executorService, final Callable<T> task) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    resolve(task.call());
                } catch (Exception e) {
                    reject(e);
                }
            }
        });
    }
}
