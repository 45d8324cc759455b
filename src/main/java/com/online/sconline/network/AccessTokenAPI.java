package com.online.sconline.network;

import com.online.sconline.models.account.Auth;
import com.online.sconline.models.account.Login;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface AccessTokenAPI {

	@GET("/mapi/login")
	void login(@Query("loginName") String loginName,
			@Query("pwd") String password, @Query("appId") String appID,
			Callback<Login.Response> callback);
	
	@GET("/mapi/imei")
	void loginByImei(@Query("clientId") String clientId,
			@Query("pwd") String password, @Query("appId") String appID, 
			Callback<Login.Response> callback);

	@POST("/auth/login")
	void auth(@Body Auth auth, Callback<Auth.Response> callback);

}
