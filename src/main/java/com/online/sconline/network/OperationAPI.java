/*
 * Retrofit endpoints for vehicle tracking: car lists and GPS data, trace and report pages, fences,
 * latest location and device commands. Methods named sync_ return the response and block the
 * calling thread, while the rest return void and deliver to a Callback. Paged calls take a page
 * number and a count. The report methods put the report name into the path under /mapi; the
 * fence-alarm one uses encode = false, so a name containing a slash stays part of the path.
 * Several methods share one URL and differ only in the body or response type.
 */
package com.online.sconline.network;

import com.online.sconline.models.ResultResponse;
import com.online.sconline.models.account.UpdatePassword;
import com.online.sconline.models.profile.AssetGroupList;
import com.online.sconline.models.profile.BaseCommond;
import com.online.sconline.models.profile.Commond;
import com.online.sconline.models.profile.DeleteFence;
import com.online.sconline.models.profile.FenceDataPolygonBean;
import com.online.sconline.models.profile.GetActiveCarGpsInfo;
import com.online.sconline.models.profile.GetAssetInfoBean;
import com.online.sconline.models.profile.GetCarGpsLog;
import com.online.sconline.models.profile.GetCarList;
import com.online.sconline.models.profile.GetFenceData;
import com.online.sconline.models.profile.GetFenceWarmBean;
import com.online.sconline.models.profile.GetParkingDataBean;
import com.online.sconline.models.profile.GetTrace;
import com.online.sconline.models.profile.IPandPortCommond;
import com.online.sconline.models.profile.OperationActiveCarList;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface OperationAPI {

	/**
	 * Blocks until the reply arrives, so it suits a background thread; the next method posts the
	 * same body to the same path but answers through a callback.
	 */
	@POST("/operationactivecarlist")
	OperationActiveCarList.Response sync_operationactivecarlist(@Body OperationActiveCarList activeCarList);
	

	@POST("/operationactivecarlist")
	void operationactivecarlist(@Body OperationActiveCarList activeCarList, Callback<OperationActiveCarList.Response> callback);
	
	@POST("/getcarlist")
	void getcarlist(@Body GetCarList getCarList,Callback<GetCarList.Response> callback);
	
	/**
	 * Same path as sync_getactivecargpsinfo below, but the reply is delivered to the callback
	 * instead of returned.
	 */
	@GET("/getactivecargpsinfo")
	void getactivecargpsinfo(Callback<GetActiveCarGpsInfo.Response> callback);
	
	@GET("/getactivecargpsinfo")
	GetActiveCarGpsInfo.Response sync_getactivecargpsinfo();

	
	/**
	 * All four values are inserted into the path, and Retrofit encodes each by default, so
	 * reserved characters in them do not split the URL.
	 */
	@GET("/getcargpslogbyutc/{carid}/{flag}/{starttime}/{endtime}")
	GetCarGpsLog.Response sync_getcargpslogbyutc(
			@Path("carid") String carId, 
			@Path("flag") String flag, 
			@Path("starttime") String startTayUTC, 
			@Path("endtime") String endDayUTC);
	
	/**
	 * Separate from the /mapi password changes in AccountAPI; this one posts an UpdatePassword
	 * body instead of form fields.
	 */
	@POST("/updatepassword")
	void updatepassword(@Body UpdatePassword updatePassword, Callback<UpdatePassword.Response> callback);
	
	
	// trace path
	@GET("/mapi/trace")
	void getTrace(
			@Query("assetId") String assetID, 
			@Query("date") String date, 
			@Query("page") int page, 
			@Query("count") long count,
			Callback<GetTrace.Response> callback);
	
	
	/**
	 * Takes no arguments: unlike the trace and report calls, this request sends no asset id, date
	 * or paging.
	 */
	@GET("/mapi/asset/GetAssetByUserId")
	void getDeviceListData(Callback<AssetGroupList.Response> callback);

	//历史下的停车报表、围栏报警
	@GET("/mapi/{reportFromSelected}")
	void getReporFromInfoData(
			@Path("reportFromSelected") String reportFromSelectedID,
			@Query("assetId") String assetID, 
			@Query("date") String date, 
			@Query("page") int page, 
			@Query("count") long count,
			Callback<GetTrace.Response> callback);

	// 电子围栏下的围栏报警; the path value "fencealarm/GetFenceAlarmList" keeps its "/"
	@GET("/mapi/{reportFromSelected}")
	void getFenceReporFromInfoData(
			@Path(value = "reportFromSelected", encode = false) String reportFromSelectedID,
			@Query("assetId") String assetID, 
			@Query("date") String date, 
			@Query("fenceAlarmType") int fenceAlarmType, 
			@Query("page") int page, 
			@Query("count") long count,
			Callback<GetFenceWarmBean.Response> callback);
	
	// 电子围栏下的停车报表
	@GET("/mapi/{reportFromSelected}")
	void getParkReporFromInfoData(
			@Path("reportFromSelected") String reportFromSelectedID,
			@Query("assetId") String assetID, 
			@Query("date") String date, 
			@Query("page") int page, 
			@Query("count") long count,
			Callback<GetParkingDataBean.Response> callback);

	// 电子围栏下的围栏数据列表数据获取
	@GET("/mapi/fence/GetFenceList")
	void getFenceListData(
			@Query("searchkey") String searchkey, 
			Callback<GetFenceData.Response> callback);

	// 电子围栏下的围栏数据列表创建多边形围栏
	@POST("/mapi/fence/fenceadd")
	void addFence(
			@Body FenceDataPolygonBean polygonBean,
			Callback<ResultResponse> callback);
	
	
	// 电子围栏下的围栏数据列表删除围栏
	@POST("/mapi/fence/fencedelete")
	void deleteFence(
			@Body DeleteFence deteleFence, 
			Callback<ResultResponse> callback);
	
	//imei得到最新的定位信息
	@GET("/mapi/latestLocation")
	void getImeiNowLocationData(Callback<GetAssetInfoBean.Response> callback);
	
	
	/**
	 * Same path as getImeiNowLocationData above, with an assetId query added to choose the car.
	 * The three command methods below likewise share /mapi/command and differ only in the body
	 * posted.
	 */
	@GET("/mapi/latestLocation")
	void getNowLocationData(@Query("assetId") String assetID, Callback<GetAssetInfoBean.Response> callback);
	
	
	/**
	 * ///////////////////
	 * ////下发控制命令////
	 * ///////////////////
	 */
	
	/** 控制断油路，恢复油路 */
	@POST("/mapi/command")
	void postCommand(
			@Body Commond commond, 
			Callback<BaseCommond.Response> callback);
	
	/** 控制设置IP和端口 */
	@POST("/mapi/command")
	void postIPandCommand(
			@Body IPandPortCommond ipAndPortCommond, 
			Callback<BaseCommond.Response> callback);
	
	
	/** 下发基本的命令 */
	@POST("/mapi/command")
	void postBaseCommand(
			@Body BaseCommond baseCommond, 
			Callback<BaseCommond.Response> callback);
	
	
}
