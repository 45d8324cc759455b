/*
 * Runs BackgroundTask objects on an injected ExecutorService and delivers their preExecute and
 * postExecute hooks to the main thread. Each task is wrapped in a runnable that lowers the worker
 * thread's priority, queues preExecute on the main looper, runs runTask on the worker, and then
 * queues postExecute with the result. preExecute is only queued, not awaited, so runTask may start
 * before it has run.
 */
package com.online.sconline.database;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.online.sconline.task.BackgroundExecutor;
import com.online.sconline.task.BackgroundTask;

import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

public class DBBackgroundExecutorService implements BackgroundExecutor {
    /**
     * One handler on the main looper, shared by every instance and task, so both hooks always run
     * on the UI thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final ExecutorService mExecutorService;

    @Inject
    public DBBackgroundExecutorService(ExecutorService executorService) {
        this.mExecutorService = executorService;
    }

    @Override
    public <T> void execute(final BackgroundTask<T> task) {
    	mExecutorService.execute(new BackgroundTaskRunnable<T>(task));
    }

    private static class BackgroundTaskRunnable<T> implements Runnable {

        private final BackgroundTask<T> mTask;

        BackgroundTaskRunnable(BackgroundTask<T> task) {
        	mTask = task;
        }

        private class ResultCallback implements Runnable {

            private final T mResult;

            ResultCallback(T result) {
            	mResult = result;
            }

            @Override
            public void run() {
            	mTask.postExecute(mResult);
            }
        }

        @Override
        public void run() {
            // Changes the priority of the pool thread itself, which keeps that priority for later
            // tasks it runs.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                	mTask.preExecute();
                }
            });
            // If runTask throws, the exception escapes to the pool thread and postExecute is never
            // posted.
            T result = mTask.runTask();

            // The result is captured in its own runnable so the worker can return at once while
            // the main thread delivers it.
            HANDLER.post(new ResultCallback(result));
        }
    }
}
