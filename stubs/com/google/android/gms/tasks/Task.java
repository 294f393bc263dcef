// Stand-in for Google Play services Tasks' Task (not served): a result that completes once and
// runs its listeners on the main thread, or on the executor given.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Unlike Play services' Task, which is abstract and can be canceled (isCanceled,
 * CancellationException), this stub is a concrete class with no cancellation state, so a task only
 * ends with a result or an exception.
 */
public class Task<TResult> {
    static final Executor MAIN = command -> new Handler(Looper.getMainLooper()).post(command);

    private final Object lock = new Object();
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    Task() {
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public TResult getResult() {
        synchronized (lock) {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            // A failed task throws a plain RuntimeException wrapping its exception, where Play
            // services throws RuntimeExecutionException, so code that catches that subclass will
            // not see it here.
            if (exception != null) throw new RuntimeException(exception);
            return result;
        }
    }

    public <X extends Throwable> TResult getResult(Class<X> type) throws X {
        synchronized (lock) {
            if (exception != null && type.isInstance(exception)) throw type.cast(exception);
        }
        return getResult();
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(MAIN, listener);
    }

    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        whenDone(executor, () -> listener.onComplete(this));
        return this;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(MAIN, listener);
    }

    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        whenDone(executor, () -> {
            if (isSuccessful()) listener.onSuccess(result);
        });
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(MAIN, listener);
    }

    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        whenDone(executor, () -> {
            if (exception != null) listener.onFailure(exception);
        });
        return this;
    }

    public <R> Task<R> continueWith(Continuation<TResult, R> continuation) {
        return continueWith(MAIN, continuation);
    }

    public <R> Task<R> continueWith(Executor executor, Continuation<TResult, R> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        whenDone(executor, () -> {
            try {
                next.setResult(continuation.then(this));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.getTask();
    }

    public <R> Task<R> onSuccessTask(SuccessContinuation<TResult, R> continuation) {
        return onSuccessTask(MAIN, continuation);
    }

    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<TResult, R> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        whenDone(executor, () -> {
            if (exception != null) {
                next.setException(exception);
                return;
            }
            try {
                continuation.then(result).addOnCompleteListener(executor, t -> {
                    if (t.isSuccessful()) next.setResult(t.getResult());
                    else next.setException(t.getException());
                });
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.getTask();
    }

    boolean complete(TResult value, Exception error) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) return false;
            complete = true;
            result = value;
            exception = error;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) r.run();
        return true;
    }

    private void whenDone(Executor executor, Runnable action) {
        Runnable post = () -> executor.execute(action);
        synchronized (lock) {
            if (!complete) {
                pending.add(post);
                return;
            }
        }
        post.run();
    }
}
