package com.online.sconline.database;

/**
 * A simple callback for asynchronous tasks.
 *
 */
public interface DBCallback<T> {
    /**
     * Call this on success from an asynchronous task.
     *
     * @param t The data that was retrieved.
     */
    void success(T t);

    /**
     * Call this on failure from an asynchronous task.
     *
     * @param description A description of the failure
     */
    void failure(String description);
}
