// Stand-in for the vendor SDK's Task: the outcome of an asynchronous call, set once by
// TaskCompletionSource.
package com.huawei.hmf.tasks;

/**
 * Unlike the SDK's Task, it has no listener methods; callers only poll it.
 */
public class Task<TResult> {
    private boolean complete;

    private TResult result;

    private Exception exception;

    Task() {
    }

    synchronized void complete(TResult result, Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.result = result;
        this.exception = exception;
        complete = true;
        notifyAll();
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
