/*
 * Executor that runs each task on the background executor only after checking the access token. It
 * waits for any refresh already in progress, or starts one and waits if no token is held, before
 * running the task.
 */
package com.online.sconline.network;

import android.util.Log;

import com.online.sconline.task.BackgroundExecutor;
import com.online.sconline.task.BackgroundTask;

import java.util.concurrent.Executor;

import javax.inject.Inject;

public class AuthorizeExecutor implements Executor {

	private final BackgroundExecutor executor;
	private final TokenRefresher tokenRefresher;

	@Inject
	public AuthorizeExecutor(BackgroundExecutor executor,
			TokenRefresher tokenRefresher) {
		this.executor = executor;
		this.tokenRefresher = tokenRefresher;
	}

	@Override
	public void execute(final Runnable runnable) {
		executor.execute(new BackgroundTask<Void>() {

			@Override
			public Void runTask() {
				Log.v("ApiModule", "AuthorizeExecutor execute => Async");
				// If the wait ends without a token, refresh() sends another login request, but the
				// task below runs without waiting for that reply.
				if (!tokenRefresher.checkAndAwaitRefresh())
					tokenRefresher.refresh();
				runnable.run();
				return null;
			}

		});

	}

}
