/*
 * Coordinates logging in again when the access token is missing, so background work waits for one
 * login instead of each task starting its own. A lock and condition guard the isRefreshing flag.
 * Waiting threads block on the condition until a login reply, success or failure, calls
 * refreshCompleted, which clears the flag and wakes them all. The stored user type picks the login
 * endpoint, and a successful reply saves the new token into the DataStore.
 */
package com.online.sconline.network;

import android.os.Handler;
import android.os.Looper;

import com.online.sconline.models.account.Login;
import com.online.sconline.preferences.DataStore;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class TokenRefresher {

	private final ReentrantLock LOCK = new ReentrantLock();
	private final Condition CONDITION = LOCK.newCondition();
	/**
	 * Posting RUNNABLE through this handler sends the login from the main thread while the calling
	 * thread waits on the condition.
	 */
	private final Handler HANDLER = new Handler(Looper.getMainLooper());
	private final Runnable RUNNABLE = new Runnable() {

		@Override
		public void run() {
			sendRefreshTokenRequest(dataStore.getEmail(),
					dataStore.getPassword(), dataStore.getAppId(), dataStore.getUserType());
		}
	};
	private final DataStore dataStore;
	private final AccessTokenAPI accessTokenAPI;
	private boolean isRefreshing;

	@Inject
	public TokenRefresher(DataStore dataStore, AccessTokenAPI accessTokenAPI) {
		this.dataStore = dataStore;
		this.accessTokenAPI = accessTokenAPI;
	}

	/**
	 * Returns true at once when no refresh is running and a token is held. Otherwise it waits
	 * under the lock and returns whether a token is held after the wait.
	 */
	public boolean checkAndAwaitRefresh() {
		if (isRefreshing || !dataStore.isAuthorized()) {
			LOCK.lock();
			try {
				// Both checks are repeated under the lock because another thread may have started
				// or finished a refresh since the unlocked test.
				if (isRefreshing)
					CONDITION.await();
				else if (!dataStore.isAuthorized()) {
					isRefreshing = true;
					// await releases the lock while it waits, so refreshCompleted can take the
					// lock and signal.
					HANDLER.post(RUNNABLE);
					CONDITION.await();
				}
				return dataStore.isAuthorized();
			} catch (Exception e) {
				return false;
			} finally {
				LOCK.unlock();
			}
		}
		return true;
	}

	/**
	 * Starts a login without waiting for its reply, and does nothing if one is already running, so
	 * overlapping calls send only one request.
	 */
	public void refresh() {
		LOCK.lock();
		try {
			if (isRefreshing)
				return;
			isRefreshing = true;
			sendRefreshTokenRequest(dataStore.getEmail(),
					dataStore.getPassword(), dataStore.getAppId(), dataStore.getUserType());
		} finally {
			LOCK.unlock();
		}
	}

	private void sendRefreshTokenRequest(String email, String password, String appId, int userType) {
		sendRefreshTokenRequest(email, password, appId, userType, null);
	}

	/**
	 * Public so a caller can log in with given credentials and also receive the reply; the token
	 * is stored and waiters released before that callback runs.
	 */
	public void sendRefreshTokenRequest(String email, String password, String appId, int userType, final Callback<Login.Response> callback) {
		
		// 用户类型1为imei登录
		if (userType == 1) {
			
			accessTokenAPI.loginByImei(email, password, appId,
					new Callback<Login.Response>() {
						@Override
						public void success(Login.Response model,
								Response response) {
							// A reply that is not successful leaves the stored token unchanged but
							// still ends the refresh.
							if (model.isSuccess()) {
								dataStore.setAccessToken(model.getAccessToken());
							}

							refreshCompleted();

							if (callback != null) {
								callback.success(model, response);
							}
						}

						@Override
						public void failure(RetrofitError error) {
							refreshCompleted();

							if (callback != null) {
								callback.failure(error);
							}
						}
					});
		} else {
			// 其他用户类型按账号登录
			accessTokenAPI.login(email, password, appId,
					new Callback<Login.Response>() {
						@Override
						public void success(Login.Response model,
								Response response) {
							if (model.isSuccess()) {
								dataStore.setAccessToken(model.getAccessToken());
							}

							refreshCompleted();

							if (callback != null) {
								callback.success(model, response);
							}
						}

						@Override
						public void failure(RetrofitError error) {
							refreshCompleted();

							if (callback != null) {
								callback.failure(error);
							}
						}
					});
			
		}
	}

	private void refreshCompleted() {
		LOCK.lock();
		try {
			isRefreshing = false;
			// signalAll wakes every waiter; each then returns whatever isAuthorized reports at
			// that moment.
			CONDITION.signalAll();
		} finally {
			LOCK.unlock();
		}
	}

}
