/*
 * Stand-in for the nend SDK's promise (the SDK is not served): a value or an error that comes
 * once. then() runs the next stage when this one resolves (a rejection passes down the chain);
 * runOn() makes the following stages run on the given executor, else they run where the value
 * came.
 */
package net.nend.android.internal.promise;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Promise<T> {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean done;
    private T value;
    private Throwable error;
    public Executor executor;

    public synchronized boolean isDone() {
        return done;
    }

    public synchronized T getValue() {
        return value;
    }

    public synchronized Throwable getError() {
        return error;
    }

    public void resolve(T value) {
        settle(value, null);
    }

    public void reject(Throwable error) {
        settle(null, error);
    }

    private void settle(T value, Throwable error) {
        List<Runnable> run;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            this.value = value;
            this.error = error;
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : run) {
            dispatch(r);
        }
    }

    private void dispatch(Runnable r) {
        if (executor != null) {
            executor.execute(r);
        } else {
            r.run();
        }
    }

    private void whenDone(Runnable r) {
        synchronized (this) {
            if (!done) {
                waiting.add(r);
                return;
            }
        }
        dispatch(r);
    }

    public Promise<T> runOn(Executor executor) {
        this.executor = executor;
        return this;
    }

    public <R> Promise<R> then(final PromiseFunction<? super T, ? extends Promise<? extends R>> function) {
        final Promise<R> next = new Promise<>();
        next.executor = executor;
        whenDone(new Runnable() {
            @Override
            public void run() {
                if (getError() != null) {
                    next.reject(getError());
                    return;
                }
                try {
                    final Promise<? extends R> stage = function.apply(getValue());
                    stage.whenDone(new Runnable() {
                        @Override
                        public void run() {
                            if (stage.getError() != null) {
                                next.reject(stage.getError());
                            } else {
                                next.resolve(stage.getValue());
                            }
                        }
                    });
                } catch (RuntimeException e) {
                    next.reject(e);
                }
            }
        });
        return next;
    }
}
