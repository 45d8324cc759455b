/*
 * Retrofit endpoints that obtain an access token: a form-encoded login by account name, another by
 * device client id, both answering with Login.Response, and a JSON-body login at /auth/login.
 */
package com.online.sconline.network;

import com.online.sconline.models.account.Auth;
import com.online.sconline.models.account.Login;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface AccessTokenAPI {

	@FormUrlEncoded
	@POST("/mapi/login")
	void login(@Field("loginName") String loginName,
			@Field("pwd") String password, @Field("appId") String appID,
			Callback<Login.Response> callback);
	
	/**
	 * The client id is sent in place of the login name; TokenRefresher uses this form when the
	 * stored user type is 1.
	 */
	@FormUrlEncoded
	@POST("/mapi/imei")
	void loginByImei(@Field("clientId") String clientId,
			@Field("pwd") String password, @Field("appId") String appID, 
			Callback<Login.Response> callback);

	@POST("/auth/login")
	void auth(@Body Auth auth, Callback<Auth.Response> callback);

}
