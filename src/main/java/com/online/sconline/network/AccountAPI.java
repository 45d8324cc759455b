/*
 * Retrofit endpoints for account upkeep: two logout calls, a version check and two password
 * changes. Every method returns void and reports through its Callback. The client-id password
 * change uses the field names oldPass and newPass, while the email one uses oldPwd and newPwd.
 */
package com.online.sconline.network;

import com.online.sconline.models.ResultResponse;
import com.online.sconline.models.profile.CheckVersion;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;

public interface AccountAPI {

	@GET("/auth/logout")
	void logout(Callback<Void> callback);
	
	@POST("/checkversion")
	void checkversion(@Body CheckVersion checkVersion, Callback<CheckVersion.Response> callback);
	
	/**
	 * A separate endpoint from /auth/logout above; only this one answers with a ResultResponse.
	 */
	@GET("/mapi/logout")
	void mapiLogout(Callback<ResultResponse> callback);

	/**
	 * 登录用户email修改密码
	 * 
	 * @param oldPwd
	 * @param newPwd
	 * @param callback
	 */
	@FormUrlEncoded
	@POST("/mapi/changepass")
	void changePasswd(@Field("oldPwd") String oldPwd,
			@Field("newPwd") String newPwd,
			Callback<ResultResponse> callback);
	
	
	/**
	 * 登录用户imei修改密码
	 * 
	 * @param imei
	 * @param oldPwd
	 * @param newPwd
	 * @param callback
	 */
	@FormUrlEncoded
	@POST("/mapi/imei/changepass")
	void changPasswdByImei(@Field("clientId") String imei,
			@Field("oldPass") String oldPwd,
			@Field("newPass") String newPwd,
			Callback<ResultResponse> callback);

}
