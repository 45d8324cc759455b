package com.online.sconline.task;

/**
 * Abstraction for running a BackgroundTask away from the caller's thread.
 */
public interface BackgroundExecutor {

    /**
     * Executes a BackgroundTask in the background.
     *
     * @param task The task to run.
     * @param <T>  The type of the task which determines the type of {@code result} in
     *             {@link com.online.sconline.task.BackgroundTask#postExecute(T)}.
     */
    <T> void execute(BackgroundTask<T> task);

}
