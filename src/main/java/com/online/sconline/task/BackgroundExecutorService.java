package com.online.sconline.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

public class BackgroundExecutorService implements BackgroundExecutor {

    /**
     * Bound to the Looper of whichever thread first loads this class, so preExecute and
     * postExecute run on that thread. Load the class on a thread that has a Looper, normally the
     * main thread.
     */
    private static final Handler HANDLER = new Handler(Looper.myLooper());
    private final ExecutorService mExecutorService;

    @Inject
    public BackgroundExecutorService(ExecutorService executorService) {
        mExecutorService = executorService;
    }

    @Override
    public <T> void execute(BackgroundTask<T> task) {
        mExecutorService.execute(new BackgroundTaskRunnable<>(task));
    }

    /**
     * Wraps a task so that only runTask runs on the executor's worker thread.
     */
    private static class BackgroundTaskRunnable<T> implements Runnable {

        private final BackgroundTask<T> mTask;

        BackgroundTaskRunnable(BackgroundTask<T> task) {
            mTask = task;
        }

        @Override
        public void run() {
            // Set the tasks thread priority to a background priority
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

            // Pass on to the main thread that the task is about to be run
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    mTask.preExecute();
                }
            });

            // Actually run the task, and post the result back to the main thread.
            T result = mTask.runTask();
            // If runTask throws, this line is never reached and postExecute is not called.
            HANDLER.post(new ResultCallback(result));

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

    }

}
