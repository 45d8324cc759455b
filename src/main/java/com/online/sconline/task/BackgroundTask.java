package com.online.sconline.task;

/**
 * runTask runs on a worker thread. The hooks run on the executor's handler thread.
 */
public abstract class BackgroundTask<T> {

    public void preExecute() {
        // Default to empty as not all tasks need to do something before they are run.
    }

    public abstract T runTask();

    public void postExecute(T result) {
        // Default to empty as not all tasks need to do something after they have run.
    }

}
