/*
 * Wraps the app's local SQLite store behind a lazily created singleton. It holds UI localization
 * strings, the user's car list with its last GPS state, two sync timestamps in sysconfig, a cached
 * GPS track per car, and a queue of pending address lookups. Methods named local_sync_ run their
 * SQL on the caller's thread and return a result object. The others put the same kind of work in a
 * BackgroundTask on an executor backed by a one-thread pool and report through a DBCallback. Apart
 * from the localization table, every statement is filtered by userid, and each result starts at
 * FAILURE.
 */
package com.online.sconline.database;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.online.sconline.BaseApplication;
import com.online.sconline.entity.CarListsQueryCondition;
import com.online.sconline.entity.LocalizationDataResult;
import com.online.sconline.entity.UIMessageItem;
import com.online.sconline.entity.UIMessagesResult;
import com.online.sconline.models.BaseResponse;
import com.online.sconline.models.ResultStatus;
import com.online.sconline.models.profile.ActiveCarInfoItem;
import com.online.sconline.models.profile.CarInfoItem;
import com.online.sconline.models.profile.CarLists;
import com.online.sconline.models.profile.CarListsItem;
import com.online.sconline.models.profile.CarMarkerType;
import com.online.sconline.models.profile.CarPositionItem;
import com.online.sconline.models.profile.CheckSysConfig;
import com.online.sconline.models.profile.GetActiveCarLists;
import com.online.sconline.models.profile.GetCarAddressInfo;
import com.online.sconline.models.profile.GetCarAddressInfoItem;
import com.online.sconline.models.profile.GetCarGpsLog;
import com.online.sconline.models.profile.GetCarGpsLogItem;
import com.online.sconline.models.profile.ProcessCallBack;
import com.online.sconline.task.BackgroundExecutor;
import com.online.sconline.task.BackgroundTask;
import com.online.sconline.utils.Strings;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * 数据库操作的工具类，一般的处理动作
 */
public class DatabaseUtils {
	public static final String TAG = "DatabaseUtils";
	/**
	 * Shared instance, built on the first instance() call and returned by every later call.
	 */
	private static DatabaseUtils sDatabaseUtils = null;
	/**
	 * Executor for every asynchronous method in this class. It wraps a fixed pool with a single
	 * thread, so the tasks handed to it run one at a time.
	 */
	private BackgroundExecutor sbackgroundExecutor_Serial = null;
	private MyDBHelper sMyDBHelper = null;
	/**
	 * Field initializers run before the constructor body. BaseApplication.getInstance() must
	 * therefore already return the application when the first DatabaseUtils is built, because
	 * open() below uses this context.
	 */
	private Context sContext = BaseApplication.getInstance();
	private static final String BASE_DBNAME = "sconline_100.sqlite";
	/**
	 * Lazily creates the shared instance. The first call therefore also opens the database, as a
	 * side effect of the constructor.
	 */
	public static DatabaseUtils instance(){
		if (sDatabaseUtils == null){
			sDatabaseUtils = new DatabaseUtils();
		}
		return sDatabaseUtils;
	}
	/**
	 * Sets up the serial executor, takes the MyDBHelper singleton and opens the BASE_DBNAME
	 * database with the application context. The helper is ready before any query method here can
	 * run.
	 */
	public DatabaseUtils(){	
		sbackgroundExecutor_Serial = new DBBackgroundExecutorService(Executors.newFixedThreadPool(1));
		sMyDBHelper = MyDBHelper.instance();
		sMyDBHelper.open(sContext, BASE_DBNAME);
		Log.v(TAG, "DatabaseUtils init");
	}
	/**
	 * Closes the helper but leaves sDatabaseUtils set, so instance() keeps returning this same
	 * object afterwards.
	 */
	public void CloseDatabase(){
		if (sMyDBHelper != null){
			sMyDBHelper.close();
		}
	}
	/**
	 * Loads every uikey/uicontent pair stored for one language into a map. The defaults describe
	 * the empty case: version "0", an empty map and needupdate false. Only when at least one row
	 * exists does the version become the localizationversion of the last row read, and needupdate
	 * become true. For example, two rows with version 5 give a map of size 2, version "5" and
	 * needupdate true. The status ends SUCCESS whether or not rows were found.
	 */
	public LocalizationDataResult local_sync_GetLocalizationDataWithLanguage(String curlanguage){
		LocalizationDataResult result = new LocalizationDataResult();
		result.setStatus(ResultStatus.FAILURE);
		//查询数据库
		String sqlstring = String.format("SELECT * from %s where localizationcountry=? ", "localization");
		//查询的参数
		String[] sqlargs = new String[]{curlanguage};
		String localversion = "0";
		result.setLocalizationdata(new HashMap<String, String>());
		result.setLocalversion(localversion);
		result.setLocallanguage(curlanguage);
		result.setNeedupdate(false);
		Cursor cursor = this.sMyDBHelper.query(sqlstring, sqlargs);
		// Each row overwrites localversion, so if rows carry mixed versions the last row returned
		// wins. A duplicate uikey likewise keeps the value of the last row.
		while(cursor.moveToNext()){
			localversion = cursor.getString(cursor.getColumnIndex("localizationversion"));
			String mkey = cursor.getString(cursor.getColumnIndex("uikey"));
			String mvalue = cursor.getString(cursor.getColumnIndex("uicontent"));	
			result.getLocalizationdata().put(mkey, mvalue);
		}
		cursor.close();	
		if (result.getLocalizationdata().size() > 0){
			result.setLocalversion(localversion);
			result.setNeedupdate(true);
		}
		result.setStatus(ResultStatus.SUCCESS);
		Log.v(TAG, "local_sync_GetLocalizationDataWithLanguage execute => count:" + result.getLocalizationdata().size());
		return result;
	}
	/**
	 * Replaces the stored strings of one language on the serial executor. It deletes all rows of
	 * that language, then inserts one row per message item, tagged with getNewVersion(). The
	 * callback may be null here; when one is given, postExecute reports success or failure to it.
	 */
	public void local_UpdateLocalizationDataWithUIMessagesResult(final UIMessagesResult uiMessagesResult,final DBCallback<LocalizationDataResult> dbCallback){
		sbackgroundExecutor_Serial.execute(new BackgroundTask<LocalizationDataResult>(){
			@Override
			public LocalizationDataResult runTask() {
				LocalizationDataResult result = new LocalizationDataResult();
				result.setStatus(ResultStatus.FAILURE);
				//删除对应语种的资源信息
				String sqlstring = String.format("Delete from %s where localizationcountry=?", "localization");
				//查询的参数
				String[] sqlargs = new String[]{uiMessagesResult.getLocallanguage()};
				sMyDBHelper.execSQL(sqlstring, sqlargs);
				sqlstring = String.format("INSERT INTO %s(localizationversion,localizationcountry,uikey,uicontent) VALUES(?,?,?,?)", "localization");
				// Set when any insert throws; the loop then stops at that item.
				boolean errorflag = false;
				for (int i = 0;i < uiMessagesResult.getMessageItems().size();i++){
					UIMessageItem uiMessageItem = uiMessagesResult.getMessageItems().get(i);
					String[] sqlargs1 = new String[] {String.valueOf(uiMessagesResult.getNewVersion()),uiMessagesResult.getLocallanguage(),uiMessageItem.getUiKey(),uiMessageItem.getUiContent()};
					try{
						sMyDBHelper.execSQL(sqlstring, sqlargs1);
					}catch (Exception e){
						//出错，撤销掉刚才的更改
						errorflag = true;
						// On the first failed insert, every row of the language is removed again,
						// including rows this loop already inserted. The language therefore ends
						// with no strings rather than a partial set. The loop breaks right after,
						// so the overwritten sqlstring is never used for another insert.
						sqlstring = String.format("Delete from %s where localizationcountry=?", "localization");
						//查询的参数
						String[] sqlargs2 = new String[]{uiMessagesResult.getLocallanguage()};
						sMyDBHelper.execSQL(sqlstring, sqlargs2);
						break;
					}
				}
				result.setStatus((errorflag?ResultStatus.FAILURE:ResultStatus.SUCCESS));
				result.setLocalizationdata(new HashMap<String, String>());
				result.setLocallanguage(uiMessagesResult.getLocallanguage());
				// The reported version is the input's getLocalversion(), while the rows were
				// written with getNewVersion(). The data map is left empty.
				result.setLocalversion(uiMessagesResult.getLocalversion());
				result.setNeedupdate(false);		
				Log.v(TAG, "local_UpdateLocalizationDataWithUIMessagesResult execute => count:" + uiMessagesResult.getMessageItems().size());
				return result;
			}
			// Passes the result to the callback only when one was given. On failure it passes
			// result.getMessage(), which runTask does not set.
			@Override
			public void postExecute(LocalizationDataResult result) {
				if (dbCallback != null){
					if (result.isSuccess()){
						dbCallback.success(result);
					}else{
						dbCallback.failure(result.getMessage());
					}
				}			
			}	
		});
	}
	//车辆列表
	public BaseResponse local_sync_UpdateCarLists(String userid,List<CarInfoItem> datalist){
		// Replaces the user's car list on the caller's thread. The user's carlists rows and their
		// cargetaddressinfo rows are deleted first, so queued address lookups are dropped along
		// with the old list. Each car is then inserted with monitor_status "0" and with zeroed or
		// empty position, mileage, oil and temperature columns. local_DBTable_Sync_UpdateCarLists
		// can later fill those columns in.
		BaseResponse result = new BaseResponse();
		result.setStatus(ResultStatus.FAILURE);
		boolean errorflag = false;
		//车辆列表新增
		String sqlstring = String.format("Delete from %s where userid=?", "carlists");//所有数据
		String[] sqlargs = new String[]{userid};
		try{
			// A failed delete is only logged and does not set errorflag, so it cannot turn the
			// result into FAILURE.
			this.sMyDBHelper.execSQL(sqlstring, sqlargs);
		}catch(Exception e){
			Log.v(TAG, "local_sync_UpdateCarLists(carlists) Delete all failure.");
		}
		sqlstring = String.format("Delete from %s where userid=?", "cargetaddressinfo");
		String[] sqlargs1 = new String[]{userid};
		try{
			this.sMyDBHelper.execSQL(sqlstring, sqlargs1);
		}catch(Exception e){
			Log.v(TAG, "local_sync_UpdateCarLists(cargetaddressinfo) Delete all failure.");
		}
		// An empty list still returns SUCCESS and leaves the user with no car rows.
		if (datalist.size() > 0){
			for(int i = 0;i < datalist.size();i++){
				CarInfoItem subitem = datalist.get(i);
				sqlstring = String.format("INSERT INTO %s(userid,car_id,monitor_status,mobile_vehicleregistration,mobile_consumer_id,mobile_id,mobile_type,mobile_sim,mobile_sn,netparameter,gpstime,recvtime,longitude,latitude,speed,head,gpsvalid,gpsstate,userstatu,flag,mileages,oilcapacity,temperature) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", "carlists");
				// The values follow the column list one to one: 23 columns, 23 values. address and
				// operation_status are not inserted and keep whatever the table gives them.
				String[] sqlargs2 = new String[]{
						userid,
						Integer.toString(subitem.getCar_ID()),//车辆ID
						"0",
						subitem.getMobile_VehicleRegistration(),//车牌号码
						Integer.toString(subitem.getMobile_Consumer_ID()),//CID
						subitem.getMobile_ID(),//机身号码
						Integer.toString(subitem.getMobile_Type()),//终端类型
						subitem.getMobile_Sim(),//SIM卡号
						subitem.getMobile_SN(),//终端序列号
						subitem.getNetParameter(),//通讯参数
						"",
						"",
						"0",//经度
						"0",//纬度
						"0",
						"0",
						"0",
						"",
						"",
						Integer.toString(0),
						"0",
						"0",
						"0",
				};//数据入库
				// A failed insert marks the result FAILURE, but the loop goes on with the
				// remaining cars.
				try{
					this.sMyDBHelper.execSQL(sqlstring, sqlargs2);
				}catch(Exception e){
					errorflag = true;
					Log.v(TAG, "local_sync_UpdateCarLists insert failure car_id:" + subitem.getCar_ID());	
				}
			}
		}
		if (!errorflag){
			result.setStatus(ResultStatus.SUCCESS);
		}
		Log.v(TAG, "local_sync_UpdateCarLists execute");
		return result;
	}
	/**
	 * Does the same replacement as local_sync_UpdateCarLists, but on the serial executor and with
	 * progress reporting. Both callbacks are used without a null check, so callers must pass both.
	 */
	public void local_UpdateCarLists(final String userid,final List<CarInfoItem> datalist,final DBCallback<BaseResponse> dbCallback,final ProcessCallBack processCallBack){
		sbackgroundExecutor_Serial.execute(new BackgroundTask<BaseResponse>(){
			@Override
			public BaseResponse runTask() {
				BaseResponse result = new BaseResponse();
				result.setStatus(ResultStatus.FAILURE);
				boolean errorflag = false;
				//车辆列表新增
				String sqlstring = String.format("Delete from %s where userid=?", "carlists");//所有数据
				String[] sqlargs = new String[]{userid};
				try{
					sMyDBHelper.execSQL(sqlstring, sqlargs);
				}catch(Exception e){
					Log.v(TAG, "local_UpdateCarLists(carlists) Delete all failure.");
				}
				sqlstring = String.format("Delete from %s where userid=?", "cargetaddressinfo");
				String[] sqlargs1 = new String[]{userid};
				try{
					sMyDBHelper.execSQL(sqlstring, sqlargs1);
				}catch(Exception e){
					Log.v(TAG, "local_UpdateCarLists(cargetaddressinfo) Delete all failure.");
				}
				// Total handed to each progress call. For example, 4 cars give process(1,4),
				// process(2,4), process(3,4) and process(4,4), each made before that car's insert.
				int zcount = datalist.size();
				if (datalist.size() > 0){
					for(int i = 0;i < datalist.size();i++){
						processCallBack.process(i+1,zcount);
						CarInfoItem subitem = datalist.get(i);
						sqlstring = String.format("INSERT INTO %s(userid,car_id,monitor_status,mobile_vehicleregistration,mobile_consumer_id,mobile_id,mobile_type,mobile_sim,mobile_sn,netparameter,gpstime,recvtime,longitude,latitude,speed,head,gpsvalid,gpsstate,userstatu,flag,mileages,oilcapacity,temperature) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", "carlists");
						String[] sqlargs2 = new String[]{
								userid,
								Integer.toString(subitem.getCar_ID()),//车辆ID
								"0",
								subitem.getMobile_VehicleRegistration(),//车牌号码
								Integer.toString(subitem.getMobile_Consumer_ID()),//CID
								subitem.getMobile_ID(),//机身号码
								Integer.toString(subitem.getMobile_Type()),//终端类型
								subitem.getMobile_Sim(),//SIM卡号
								subitem.getMobile_SN(),//终端序列号
								subitem.getNetParameter(),//通讯参数
								"",
								"",
								"0",//经度
								"0",//纬度
								"0",
								"0",
								"0",
								"",
								"",
								Integer.toString(0),
								"0",
								"0",
								"0",
						};//数据入库
						try{
							sMyDBHelper.execSQL(sqlstring, sqlargs2);
						}catch(Exception e){
							errorflag = true;
							Log.v(TAG, "local_UpdateCarLists insert failure car_id:" + subitem.getCar_ID());	
						}
					}
				}
				if (!errorflag){
					result.setStatus(ResultStatus.SUCCESS);
				}
				Log.v(TAG, "local_UpdateCarLists execute");
				return result;
			}
			// Routes the result to dbCallback. The failure message is whatever getMessage returns,
			// since runTask sets none.
			@Override
			public void postExecute(BaseResponse result) {
				if (result.isSuccess()){
					dbCallback.success(result);
				}else{
					dbCallback.failure(result.getMessage());
				}
			}	
		});
	}
	/**
	 * Reads the user's cars on the serial executor, sorted by registration number.
	 */
	public void local_GetCarLists(final String userid,final CarListsQueryCondition condition,final DBCallback<CarLists.Response> dbCallback){
		sbackgroundExecutor_Serial.execute(new BackgroundTask<CarLists.Response>(){
			@Override
			public CarLists.Response runTask() {
				CarLists.Response result = new CarLists.Response();
				result.setStatus(ResultStatus.FAILURE);
				List<CarListsItem> datalist = new ArrayList<CarListsItem>();
				String sqlstring = "";
				String[] sqlargs = null;
				// A blank car number selects every car. Otherwise the number is wrapped as
				// %number% for a LIKE match, so "A12" finds any registration that contains A12. A
				// % or _ inside the input also acts as an SQL wildcard.
				if (Strings.isBlank(condition.getCarnumber())){
					sqlstring = String.format("SELECT * from %s where userid=? order by mobile_vehicleregistration", "carlists");
					sqlargs = new String[]{userid};
				}else{
					sqlstring = String.format("SELECT * from %s where userid=? and (mobile_vehicleregistration like ?)  order by mobile_vehicleregistration", "carlists");
					sqlargs = new  String[]{userid,("%" + condition.getCarnumber()+ "%")};
				}
				Cursor cursor = sMyDBHelper.query(sqlstring, sqlargs);
				// Maps every carlists column. This includes address and operation_status, which in
				// this class only local_sync_UpdateAddressInfo writes.
				while (cursor.moveToNext()){
					CarListsItem subitem = new CarListsItem();
					subitem.setUserId(cursor.getString(cursor.getColumnIndex("userid")));
					subitem.setCar_ID(cursor.getInt(cursor.getColumnIndex("car_id")));
					subitem.setMonitor_Status(cursor.getInt(cursor.getColumnIndex("monitor_status")));
					subitem.setMobile_VehicleRegistration(cursor.getString(cursor.getColumnIndex("mobile_vehicleregistration")));
					subitem.setMobile_Consumer_ID(cursor.getInt(cursor.getColumnIndex("mobile_consumer_id")));
					subitem.setMobile_ID(cursor.getString(cursor.getColumnIndex("mobile_id")));
					subitem.setMobile_Type(cursor.getInt(cursor.getColumnIndex("mobile_type")));
					subitem.setMobile_Sim(cursor.getString(cursor.getColumnIndex("mobile_sim")));
					subitem.setMobile_SN(cursor.getString(cursor.getColumnIndex("mobile_sn")));
					subitem.setNetParameter(cursor.getString(cursor.getColumnIndex("netparameter")));
					subitem.setGpsTime(cursor.getString(cursor.getColumnIndex("gpstime")));
					subitem.setRecvTime(cursor.getString(cursor.getColumnIndex("recvtime")));
					subitem.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
					subitem.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
					subitem.setSpeed(cursor.getDouble(cursor.getColumnIndex("speed")));
					subitem.setHead(cursor.getInt(cursor.getColumnIndex("head")));
					subitem.setGpsValid(cursor.getInt(cursor.getColumnIndex("gpsvalid")));
					subitem.setGpsState(cursor.getString(cursor.getColumnIndex("gpsstate")));
					subitem.setUserStatu(cursor.getString(cursor.getColumnIndex("userstatu")));
					subitem.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
					subitem.setMileages(cursor.getDouble(cursor.getColumnIndex("mileages")));
					subitem.setOilcapacity(cursor.getDouble(cursor.getColumnIndex("oilcapacity")));
					subitem.setTemperature(cursor.getDouble(cursor.getColumnIndex("temperature")));
					subitem.setAddress(cursor.getString(cursor.getColumnIndex("address")));
					subitem.setOperation_Status(cursor.getString(cursor.getColumnIndex("operation_status")));
					datalist.add(subitem);
				}
				cursor.close();
				// No rows still gives SUCCESS with an empty list. An exception from the query
				// leaves runTask before the status is set.
				result.setStatus(ResultStatus.SUCCESS);
				result.setCarlist(datalist);
				Log.v(TAG, "local_GetCarLists execute");
				return result;
			}
			@Override
			public void postExecute(CarLists.Response result) {
				if (result.isSuccess()){
					dbCallback.success(result);
				}else{
					dbCallback.failure(result.getMessage());
				}
			}	
		});
	}
	/**
	 * Synchronous twin of local_GetCarLists: the same filter and the same column mapping, returned
	 * directly to the caller.
	 */
	public CarLists.Response local_sync_GetCarLists(String userid,final CarListsQueryCondition condition){
		CarLists.Response result = new CarLists.Response();
		result.setStatus(ResultStatus.FAILURE);
		List<CarListsItem> datalist = new ArrayList<CarListsItem>();
		String sqlstring = "";
		String[] sqlargs = null;
		if (Strings.isBlank(condition.getCarnumber())){
			sqlstring = String.format("SELECT * from %s where userid=? order by mobile_vehicleregistration", "carlists");
			sqlargs = new String[]{userid};
		}else{
			sqlstring = String.format("SELECT * from %s where userid=? and (mobile_vehicleregistration like ?)  order by mobile_vehicleregistration", "carlists");
			sqlargs = new  String[]{userid,("%" + condition.getCarnumber()+ "%")};
		}
		Cursor cursor = sMyDBHelper.query(sqlstring, sqlargs);
		while (cursor.moveToNext()){
			CarListsItem subitem = new CarListsItem();			
			subitem.setUserId(cursor.getString(cursor.getColumnIndex("userid")));
			subitem.setCar_ID(cursor.getInt(cursor.getColumnIndex("car_id")));
			subitem.setMonitor_Status(cursor.getInt(cursor.getColumnIndex("monitor_status")));
			subitem.setMobile_VehicleRegistration(cursor.getString(cursor.getColumnIndex("mobile_vehicleregistration")));
			subitem.setMobile_Consumer_ID(cursor.getInt(cursor.getColumnIndex("mobile_consumer_id")));
			subitem.setMobile_ID(cursor.getString(cursor.getColumnIndex("mobile_id")));
			subitem.setMobile_Type(cursor.getInt(cursor.getColumnIndex("mobile_type")));
			subitem.setMobile_Sim(cursor.getString(cursor.getColumnIndex("mobile_sim")));
			subitem.setMobile_SN(cursor.getString(cursor.getColumnIndex("mobile_sn")));
			subitem.setNetParameter(cursor.getString(cursor.getColumnIndex("netparameter")));
			subitem.setGpsTime(cursor.getString(cursor.getColumnIndex("gpstime")));
			subitem.setRecvTime(cursor.getString(cursor.getColumnIndex("recvtime")));
			subitem.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
			subitem.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
			subitem.setSpeed(cursor.getDouble(cursor.getColumnIndex("speed")));
			subitem.setHead(cursor.getInt(cursor.getColumnIndex("head")));
			subitem.setGpsValid(cursor.getInt(cursor.getColumnIndex("gpsvalid")));
			subitem.setGpsState(cursor.getString(cursor.getColumnIndex("gpsstate")));
			subitem.setUserStatu(cursor.getString(cursor.getColumnIndex("userstatu")));
			subitem.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
			subitem.setMileages(cursor.getDouble(cursor.getColumnIndex("mileages")));
			subitem.setOilcapacity(cursor.getDouble(cursor.getColumnIndex("oilcapacity")));
			subitem.setTemperature(cursor.getDouble(cursor.getColumnIndex("temperature")));
			subitem.setAddress(cursor.getString(cursor.getColumnIndex("address")));
			subitem.setOperation_Status(cursor.getString(cursor.getColumnIndex("operation_status")));
			datalist.add(subitem);
		}
		cursor.close();
		result.setStatus(ResultStatus.SUCCESS);
		result.setCarlist(datalist);
		Log.v(TAG, "local_sync_GetCarLists execute");
		return result;
	}
	/**
	 * Returns the user's monitored cars (monitor_status=1) with their stored GPS fields. The
	 * result is placed in carlistdic, keyed by car_id as a string, so car 1024 sits under "1024".
	 */
	public CarLists.Response local_sync_GetActiveCarLists_GpsInfo(String userid){
		CarLists.Response result = new CarLists.Response();
		result.setStatus(ResultStatus.FAILURE);
		// A HashMap keeps no insertion order, so the ORDER BY in the query does not carry over to
		// the result. A repeated car_id keeps the last row.
		Map<String,CarListsItem> datalist = new HashMap<String,CarListsItem>();
		String sqlstring = String.format("SELECT * from %s where userid=? and monitor_status=1 order by mobile_vehicleregistration", "carlists");
		String[] sqlargs = new String[]{userid};
		Cursor cursor = sMyDBHelper.query(sqlstring, sqlargs);
		while (cursor.moveToNext()){
			CarListsItem subitem = new CarListsItem();
			subitem.setUserId(cursor.getString(cursor.getColumnIndex("userid")));
			subitem.setCar_ID(cursor.getInt(cursor.getColumnIndex("car_id")));
			subitem.setMonitor_Status(cursor.getInt(cursor.getColumnIndex("monitor_status")));
			subitem.setMobile_VehicleRegistration(cursor.getString(cursor.getColumnIndex("mobile_vehicleregistration")));
			subitem.setMobile_Consumer_ID(cursor.getInt(cursor.getColumnIndex("mobile_consumer_id")));
			subitem.setMobile_ID(cursor.getString(cursor.getColumnIndex("mobile_id")));
			subitem.setMobile_Type(cursor.getInt(cursor.getColumnIndex("mobile_type")));
			subitem.setMobile_Sim(cursor.getString(cursor.getColumnIndex("mobile_sim")));
			subitem.setMobile_SN(cursor.getString(cursor.getColumnIndex("mobile_sn")));
			subitem.setNetParameter(cursor.getString(cursor.getColumnIndex("netparameter")));
			subitem.setGpsTime(cursor.getString(cursor.getColumnIndex("gpstime")));
			subitem.setRecvTime(cursor.getString(cursor.getColumnIndex("recvtime")));
			subitem.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
			subitem.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
			subitem.setSpeed(cursor.getDouble(cursor.getColumnIndex("speed")));
			subitem.setHead(cursor.getInt(cursor.getColumnIndex("head")));
			subitem.setGpsValid(cursor.getInt(cursor.getColumnIndex("gpsvalid")));
			subitem.setGpsState(cursor.getString(cursor.getColumnIndex("gpsstate")));
			subitem.setUserStatu(cursor.getString(cursor.getColumnIndex("userstatu")));
			subitem.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
			subitem.setMileages(cursor.getDouble(cursor.getColumnIndex("mileages")));
			subitem.setOilcapacity(cursor.getDouble(cursor.getColumnIndex("oilcapacity")));
			subitem.setTemperature(cursor.getDouble(cursor.getColumnIndex("temperature")));
			subitem.setAddress(cursor.getString(cursor.getColumnIndex("address")));
			subitem.setOperation_Status(cursor.getString(cursor.getColumnIndex("operation_status")));
			datalist.put(Integer.toString(subitem.getCar_ID()), subitem);
		}
		cursor.close();
		result.setStatus(ResultStatus.SUCCESS);
		result.setCarlistdic(datalist);
		Log.v(TAG, "local_sync_GetCarLists execute");
		return result;			
	}
	/**
	 * Returns only the car_id values of the user's monitored cars, as strings, in the query's
	 * car_id order.
	 */
	public GetActiveCarLists.Response local_sync_GetActiveCarLists(String userid){
		GetActiveCarLists.Response result = new GetActiveCarLists.Response();
		result.setStatus(ResultStatus.FAILURE);
		List<String> datalist = new ArrayList<String>();
		String sqlstring = String.format("SELECT car_id from %s where userid=? and monitor_status=1 order by car_id", "carlists");
		String[] sqlargs = new String[]{userid};
		Cursor cursor = sMyDBHelper.query(sqlstring, sqlargs);
		while (cursor.moveToNext()){
			datalist.add(cursor.getString(cursor.getColumnIndex("car_id")));
		}
		cursor.close();
		result.setStatus(ResultStatus.SUCCESS);
		result.setActivecaridlist(datalist);
		Log.v(TAG, "local_sync_GetActiveCarLists execute");
		return result;
	}	
	/**
	 * Writes the latest position of each car into its carlists row, matched by userid and car_id.
	 * A car with no matching row updates nothing and raises no exception, so it is left out
	 * silently.
	 */
	public BaseResponse local_DBTable_Sync_UpdateCarLists(String userid,List<ActiveCarInfoItem> datalist){
		BaseResponse result = new BaseResponse();
		result.setStatus(ResultStatus.FAILURE);
		boolean errorflag = false;
		// An empty list writes nothing and returns SUCCESS. A failed update sets FAILURE, but the
		// remaining cars are still updated.
		if (datalist.size() > 0){
			for(int i = 0;i < datalist.size();i++){
				ActiveCarInfoItem mainsubitem = datalist.get(i);
				CarPositionItem subitem = mainsubitem.getCar_Position();
				String sqlstring = String.format("Update %s set gpstime=?,recvtime=?,longitude=?,latitude=?,speed=?,head=?,gpsvalid=?,gpsstate=?,userstatu=?,flag=?,mileages=?,oilcapacity=?,temperature=? where userid=? and car_id=?", "carlists");
				String[] sqlargs = new String[15];
				sqlargs[0] = subitem.getGpsTime();//GPS时间
				sqlargs[1] = subitem.getRecvTime();//接收时间
				sqlargs[2] = Double.toString(subitem.getLongitude());
				sqlargs[3] = Double.toString(subitem.getLatitude());
				sqlargs[4] = Double.toString(subitem.getSpeed());
				sqlargs[5] = Integer.toString(subitem.getHead());
				// gpsvalid is written as Double.toString of 1 or 0, which gives "1.0" or "0.0",
				// while the track log stores "1" or "0".
				sqlargs[6] = Double.toString((subitem.isGpsValid()?1:0));
				sqlargs[7] = subitem.getGpsState();
				sqlargs[8] = subitem.getUserStatu();
				sqlargs[9] = Integer.toString(subitem.getFlag());
				sqlargs[10] = Double.toString(subitem.getMileages());
				sqlargs[11] = Double.toString(subitem.getOilCapacity());
				sqlargs[12] = Double.toString(subitem.getTemperature());
				sqlargs[13] = userid;
				// car_id comes from the outer ActiveCarInfoItem; every position value comes from
				// its getCar_Position() item.
				sqlargs[14] = Integer.toString(mainsubitem.getCar_ID());
				try{
					sMyDBHelper.execSQL(sqlstring, sqlargs);
				}catch(Exception e){
					errorflag = true;
					Log.v(TAG, "local_sync_UpdateCarListsDBTable update failure car_id:" + mainsubitem.getCar_ID());	
				}				
			}
		}
		if (!errorflag){
			result.setStatus(ResultStatus.SUCCESS);
		}	
		Log.v(TAG, "local_sync_UpdateCarListsDBTable execute");
		return result;	
	}
	//系统配置
	public BaseResponse local_sync_InitSysConfig(String userid){
		// Resets the user's two sysconfig rows. It deletes them, inserts configid 1
		// (carlists_change_localsubmittime) and configid 2 (carlists_change_syncremotetime) with
		// empty values, then stamps both with the current time. Any failing step makes the result
		// FAILURE, but the later steps still run.
		BaseResponse result = new BaseResponse();
		result.setStatus(ResultStatus.FAILURE);
		boolean errorflag = false;
		//删除系统配置
		String sqlstring = String.format("Delete from %s where userid=?", "sysconfig");
		String[] sqlargs = new String[] {userid};
		try{
			sMyDBHelper.execSQL(sqlstring, sqlargs);
		}catch(Exception e){
			errorflag = true;
			Log.v(TAG, "local_sync_updatesysconfig Delete failure sysconfigid:1,2");
		}
		//新增系统配置
		sqlstring = String.format("INSERT INTO %s(userid,configid,configname,configvalue,configdesc) Values(?,?,?,?,?)", "sysconfig");
		String[] sqlargs1 = new String[] {userid,"1","carlists_change_localsubmittime","",""};
		try{
			sMyDBHelper.execSQL(sqlstring, sqlargs1);
		}catch(Exception e){
			errorflag = true;
			Log.v(TAG, "local_sync_InitSysConfig insert failure sysconfigid:1");
		}
		sqlstring = String.format("INSERT INTO %s(userid,configid,configname,configvalue,configdesc) Values(?,?,?,?,?)", "sysconfig");
		String[] sqlargs2 = new String[] {userid,"2","carlists_change_syncremotetime","",""};
		try{
			sMyDBHelper.execSQL(sqlstring, sqlargs2);
		}catch(Exception e){
			errorflag = true;
			Log.v(TAG, "local_sync_InitSysConfig insert failure sysconfigid:2");
		}
		//重新赋值
		sqlstring = String.format("Update %s set configvalue=? where userid=? and configid in(1,2)", "sysconfig");
		// One UPDATE covers both rows, so they get the same yyyyMMddHHmmss string.
		// local_sync_CheckSysConfig therefore reports no change right after this.
		String[] sqlargs3 = new String[] {Strings.getLocalTimeStrFromLocalTime(new Date(),"yyyyMMddHHmmss"),userid};
		try{
			sMyDBHelper.execSQL(sqlstring, sqlargs3);
		}catch(Exception e){
			errorflag = true;
			Log.v(TAG, "local_sync_InitSysConfig update failure sysconfigid:1,2");
		}
		if (!errorflag){
			result.setStatus(ResultStatus.SUCCESS);
		}	
		Log.v(TAG, "local_sync_InitSysConfig execute");
		return result;	
	}
	/**
	 * Sets the value of one config row; a null value is replaced by the current time in
	 * yyyyMMddHHmmss form. Updating only configid 1 or only configid 2 makes the two rows differ,
	 * which local_sync_CheckSysConfig then reports as a change. An id with no row updates nothing
	 * and still gives SUCCESS.
	 */
	public BaseResponse local_sync_UpdateSysConfig(String userid,String configid,String mconfigvalue){
		BaseResponse result = new BaseResponse();
		result.setStatus(ResultStatus.FAILURE);
		boolean errorflag = false;
		String configvalue = "";
		if (mconfigvalue == null){
			configvalue = Strings.getLocalTimeStrFromLocalTime(new Date(),"yyyyMMddHHmmss");
		}else{
			configvalue = mconfigvalue;
		}
		//更新数据表
		String sqlstring = String.format("Update %s set configvalue=? where userid=? and configid=?", "sysconfig");
		String[] sqlargs = new String[] {configvalue,userid,configid};
		try{
			sMyDBHelper.execSQL(sqlstring, sqlargs);
		}catch(Exception e){
			errorflag = true;
			Log.v(TAG, "local_sync_UpdateSysConfig update failure sysconfigid:" + configid);
		}
		if (!errorflag){
			result.setStatus(ResultStatus.SUCCESS);
		}	
		Log.v(TAG, "local_sync_UpdateSysConfig execute");	
		return result;	
	}
	/**
	 * Reports whether the two sysconfig values differ, comparing them case-insensitively. Equal
	 * stamps give change false and different stamps give change true.
	 */
	public CheckSysConfig.Response local_sync_CheckSysConfig(String userid){
		CheckSysConfig.Response result = new CheckSysConfig.Response();
		result.setStatus(ResultStatus.FAILURE);
		result.setChange(false);
		boolean errorflag = false;
		String sqlstring = String.format("Select configid,configvalue from %s where userid=? and configid in(1,2)", "sysconfig");
		String[] sqlargs = new String[] {userid};
		HashMap<String,String> configdic = new HashMap<String,String>();
		try{
			Cursor cursor = sMyDBHelper.query(sqlstring, sqlargs);
			while(cursor.moveToNext()){
				configdic.put(
						cursor.getString(cursor.getColumnIndex("configid")), 
						cursor.getString(cursor.getColumnIndex("configvalue")));
			}
			cursor.close();
			// If row "2" is missing, equalsIgnoreCase(null) returns false and change becomes true.
			// If row "1" is missing, calling equalsIgnoreCase on null throws, and the catch turns
			// that into FAILURE with change still false.
			if (!configdic.get("1").equalsIgnoreCase(configdic.get("2"))){
				result.setChange(true);
			}
		}catch(Exception e){
			errorflag = true;
			Log.v(TAG, "local_sync_CheckSysConfig select failure sysconfigid:1,2");
		}
		if (!errorflag){
			result.setStatus(ResultStatus.SUCCESS);
		}	
		Log.v(TAG, "local_sync_CheckSysConfig execute");	
		return result;	
	}
	/**
	 * Applies monitor flags to the user's cars on the serial executor. A failed update is logged
	 * and makes the result FAILURE, while the loop continues with the next entry.
	 */
	public void local_UpdateActiveCarLists(final String userid,final List<String> datalist,final DBCallback<BaseResponse> dbCallback){
		sbackgroundExecutor_Serial.execute(new BackgroundTask<BaseResponse>(){
			@Override
			public BaseResponse runTask() {
				BaseResponse result = new BaseResponse();
				result.setStatus(ResultStatus.FAILURE);
				boolean errorflag = false;
				if (datalist.size() > 0){
					for(int i = 0;i < datalist.size();i++){
						// 每项格式为 "car_id,monitor_status"
						String caridstr = datalist.get(i);
						// Each entry must be "car_id,monitor_status"; for example, "1024,1" sets
						// monitor_status 1 on car 1024. The split and the index happen outside the
						// try, so an entry without a comma throws out of runTask instead of being
						// logged.
						String[]  caridarr = caridstr.split(",");
						String sqlstring = String.format("Update %s set monitor_status=? where userid=? and car_id =?", "carlists");
						String[] sqlargs = new String[]{caridarr[1],userid,caridarr[0]};
						try{
							sMyDBHelper.execSQL(sqlstring, sqlargs);
						}catch(Exception e){
							errorflag = true;
							Log.v(TAG, "local_UpdateActiveCarLists update failure car_id:" + caridstr);	
						}
					}
				}
				// Only when every flag update succeeded are both sysconfig rows stamped with the
				// same current time, so local_sync_CheckSysConfig then sees no pending change. A
				// failure of this stamp is only logged, and the result stays SUCCESS.
				if (!errorflag){
					result.setStatus(ResultStatus.SUCCESS);	
					String sqlstring = String.format("Update %s set configvalue=? where userid=? and configid in(1,2)", "sysconfig");
					String[] sqlargs = new String[] {Strings.getLocalTimeStrFromLocalTime(new Date(),"yyyyMMddHHmmss"),userid};
					try{
						sMyDBHelper.execSQL(sqlstring, sqlargs);
					}catch(Exception e){
						Log.v(TAG, "TABLE_SYSCONFIG update failure.");
					}
				}
				Log.v(TAG, "local_UpdateActiveCarLists execute");
				return result;
			}
			@Override
			public void postExecute(BaseResponse result) {
				if (result.isSuccess()){
					dbCallback.success(result);
				}else{
					dbCallback.failure(result.getMessage());
				}
			}	
		});
	}
	//轨迹数据
	public BaseResponse local_sync_ClearCarGpsLog(String userid,String carid){
		// Deletes the stored track of one car: its cargpsloginfo row with the requested time
		// range, and all of its cargpslog points. If either delete fails the result is FAILURE,
		// but the second delete still runs.
		BaseResponse result = new BaseResponse();
		result.setStatus(ResultStatus.FAILURE);	
		boolean errorflag = false;
		String sqlstring = String.format("Delete from %s where userid=? and car_id=?", "cargpsloginfo");
		String[] sqlargs =  new String[]{userid,carid};
		try{
			sMyDBHelper.execSQL(sqlstring, sqlargs);
		}catch(Exception e){
			errorflag = true;
			Log.v(TAG, "local_sync_ClearCarGpsLoginfo Delete all failure.");
		}
		//删除车辆的所有轨迹数据
		sqlstring = String.format("Delete from %s where userid=? and car_id=?", "cargpslog");
		sqlargs =  new String[]{userid,carid};
		try{
			sMyDBHelper.execSQL(sqlstring, sqlargs);
		}catch(Exception e){
			errorflag = true;
			Log.v(TAG, "local_sync_ClearCarGpsLog Delete all failure.");
		}				
		if (!errorflag){
			result.setStatus(ResultStatus.SUCCESS);
		}
		return result;
	}
	/**
	 * Replaces one car's cached track with datalist, on the caller's thread. Points get recid 1 to
	 * n in list order, and that number is also written back into each item. An empty list clears
	 * the old track, writes no info row, and returns SUCCESS.
	 */
	public BaseResponse local_sync_UpdateCarGpsLog(String userid,String carid,GetCarGpsLog requestdata,List<GetCarGpsLogItem> datalist,ProcessCallBack processCallBack){
		BaseResponse result = new BaseResponse();
		result.setStatus(ResultStatus.FAILURE);
		boolean errorflag = false;
		DecimalFormat df = new DecimalFormat("0");
		int zcount = datalist.size();
		//清空该车辆的轨迹数据
		this.local_sync_ClearCarGpsLog(userid, carid);
		String gpstime_starttime = requestdata.getStarttime(); 
		String gpstime_endtime = requestdata.getEndtime();
		if (zcount > 0){
			for(int i = 0;i < zcount;i++){
				// Progress is the rounded percentage of points done, and it is reported only when
				// it is a multiple of 10. With 25 points, point 5 gives 5/25*100 = 20 and calls
				// process(5,25), while point 2 gives 8 and is skipped. With 300 points, point 1
				// gives 0.33, which formats as "0" and also triggers a call.
				String procstr = df.format((float)(i+1) / zcount * 100);
				int proc = Integer.parseInt(procstr);
				if (proc % 10 == 0){
					processCallBack.process(i+1,zcount);
				}
				GetCarGpsLogItem subitem = datalist.get(i);
				subitem.setRecId(i + 1);
				//新增一条新的轨迹记录
				String sqlstring = String.format("INSERT INTO %s(userid,car_id,recid,gpstime,recvtime,longitude,latitude,speed,head,gpsvalid,gpsstate,userstatu,flag,mileages,oilcapacity,temperature) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", "cargpslog");
				// The car_id column is filled from each item's getMobileID(), not from the carid
				// argument that the clear step and the info row use.
				String[] sqlargs = new String[]{
						userid,
						Integer.toString(subitem.getMobileID()),
						Integer.toString(subitem.getRecId()),
						subitem.getGpsTime(),
						subitem.getRecvTime(),
						Double.toString(subitem.getLongitude()),
						Double.toString(subitem.getLatitude()),
						Double.toString(subitem.getSpeed()),
						Double.toString(subitem.getHead()),
						Integer.toString(subitem.isGpsValid()?1:0),
						subitem.getGpsState(),
						subitem.getUserStatu(),
						Integer.toString(subitem.getFlag()),
						Double.toString(subitem.getMileages()),
						Double.toString(subitem.getOilcapacity()),
						Double.toString(subitem.getTemperature())
				};
				try{
					sMyDBHelper.execSQL(sqlstring, sqlargs);
				}catch(Exception e){
					errorflag = true;
					Log.v(TAG, "local_sync_UpdateCarGpsLog insert failure rec_id:" + subitem.getRecId());	
				}
			}
			//轨迹标识信息
			String sqlstring = String.format("INSERT INTO %s(userid,car_id,gpstime_starttime,gpstime_endtime) values(?,?,?,?)", "cargpsloginfo");
			// The info row is written once, after all points, and only for a non-empty list. Its
			// failure is logged without changing the status.
			String[] sqlargs = new String[]{
					userid,
					carid,
					gpstime_starttime,
					gpstime_endtime
			};
			try{
				sMyDBHelper.execSQL(sqlstring, sqlargs);
			}catch(Exception e){
				Log.v(TAG, "local_sync_UpdateCarGpsLoginfo failure.");	
			}
		}
		if (!errorflag){
			result.setStatus(ResultStatus.SUCCESS);
		}	
		Log.v(TAG, "local_sync_UpdateCarGpsLog execute");	
		return result;		
	}
	//车辆地址信息
	public BaseResponse local_sync_UpdateAddressInfo(String userid,String carid,String operation_status,String address){
		// Stores a car's operation status and, when the lookup produced one, its address. Matching
		// no row is not an error.
		BaseResponse result = new BaseResponse();
		result.setStatus(ResultStatus.FAILURE);	
		boolean errorflag = false;		
		String sqlstring = "";
		String[] sqlargs = null;
		// A blank address, or the text "ERROR" in any case, updates only operation_status, so the
		// previously stored address stays in place.
		if (!Strings.isBlank(address) && !address.equalsIgnoreCase("ERROR")){
			sqlstring = String.format("Update %s set operation_status=?,address=? where userid=? and car_id=?", "carlists");
			sqlargs = new String[]{operation_status,address,userid,carid};		
		}else{
			sqlstring = String.format("Update %s set operation_status=? where userid=? and car_id=?", "carlists");
			sqlargs = new String[]{operation_status,userid,carid};		
		}
		try{
			sMyDBHelper.execSQL(sqlstring, sqlargs);
		}catch(Exception e){
			errorflag = true;
			Log.v(TAG, "local_sync_UpdateAddressInfo update failure carid:" + carid);	
		}
		if (!errorflag){
			result.setStatus(ResultStatus.SUCCESS);
		}	
		Log.v(TAG, "local_sync_UpdateAddressInfo execute");	
		return result;				
	}
	//地址查询
	public BaseResponse local_sync_UpdateCarGetAddressInfo(String userid,GetCarAddressInfoItem mitem){
		// Adds one address lookup for a car to cargetaddressinfo, passing an Object[] instead of
		// strings. The source type is stored as its getValue() number, which
		// local_sync_GetCarAddressInfo turns back into a CarMarkerType with valueOf. recno is not
		// in the column list, yet the readers below select, order and delete by it.
		BaseResponse result = new BaseResponse();
		result.setStatus(ResultStatus.FAILURE);
		boolean errorflag = false;
		//新增地址记录
		String sqlstring = String.format("INSERT INTO %s(userid,car_id,gpstime,longitude,latitude,gpsvalid,data_source,data_destination,sourcetype,itemposition) values(?,?,?,?,?,?,?,?,?,?)", "cargetaddressinfo");
		Object[] sqlargs = new Object[]{
				userid,
				mitem.getCar_ID(),
				mitem.getGpsTime(),
				mitem.getLongitude(),
				mitem.getLatitude(),
				mitem.getGpsValid(),
				mitem.getData_Source(),
				mitem.getData_Destination(),
				mitem.getSourceType().getValue(),
				mitem.getItemPosition()
		};
		try{
			sMyDBHelper.execSQL(sqlstring, sqlargs);
		}catch(Exception e){
			errorflag = true;
			Log.v(TAG, "local_sync_UpdateCarGetAddressInfo update failure carid:" + mitem.getCar_ID());	
		}
		if (!errorflag){
			result.setStatus(ResultStatus.SUCCESS);
		}	
		Log.v(TAG, "local_sync_UpdateCarGetAddressInfo execute");	
		return result;				
	}
	/**
	 * Returns at most limitnum queued lookups of the user in recno order, with the limit passed as
	 * a bound parameter. For example, limitnum 5 with 12 rows returns the five lowest recno
	 * values. No rows gives SUCCESS with an empty list.
	 */
	public GetCarAddressInfo.Response local_sync_GetCarAddressInfo(String userid,int limitnum){
		GetCarAddressInfo.Response result = new GetCarAddressInfo.Response();
		result.setStatus(ResultStatus.FAILURE);
		List<GetCarAddressInfoItem> datalist = new ArrayList<GetCarAddressInfoItem>();
		String sqlstring = String.format("SELECT * from %s where userid=? order by recno limit ?", "cargetaddressinfo");
		String[] sqlargs = new String[]{userid,Integer.toString(limitnum)};
		Cursor cursor = sMyDBHelper.query(sqlstring, sqlargs);
		while (cursor.moveToNext()){
			GetCarAddressInfoItem subitem = new GetCarAddressInfoItem();
			subitem.setRecNo(cursor.getInt(cursor.getColumnIndex("recno")));
			subitem.setCar_ID(cursor.getInt(cursor.getColumnIndex("car_id")));
			subitem.setGpsTime(cursor.getString(cursor.getColumnIndex("gpstime")));
			subitem.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
			subitem.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
			subitem.setGpsValid(cursor.getInt(cursor.getColumnIndex("gpsvalid")));
			subitem.setData_Source(cursor.getString(cursor.getColumnIndex("data_source")));
			subitem.setData_Destination(cursor.getString(cursor.getColumnIndex("data_destination")));
			subitem.setSourceType(CarMarkerType.valueOf(cursor.getInt(cursor.getColumnIndex("sourcetype"))));
			subitem.setItemPosition(cursor.getInt(cursor.getColumnIndex("itemposition")));
			datalist.add(subitem);
		}
		cursor.close();
		result.setStatus(ResultStatus.SUCCESS);	
		result.setGetcaraddressinfolist(datalist);
		Log.v(TAG, "local_sync_GetCarAddressInfo execute");	
		return result;				
	}	
	public BaseResponse local_sync_RemoveCarAddressInfo(String userid,int recno){
		// Removes one queued lookup by recno. SUCCESS is set inside the try right after the
		// delete, so any exception leaves FAILURE. A recno with no row still counts as SUCCESS.
		BaseResponse result = new BaseResponse();
		result.setStatus(ResultStatus.FAILURE);	
		//删除一条地址信息
		String sqlstring = String.format("Delete from %s where userid=? and recno=?", "cargetaddressinfo");
		String[] sqlargs = new String[]{userid,Integer.toString(recno)};
		try{
			sMyDBHelper.execSQL(sqlstring, sqlargs);
			result.setStatus(ResultStatus.SUCCESS);
		}catch(Exception e){
			Log.v(TAG, "local_sync_RemoveCarAddressInfo failure.");
		}
		Log.v(TAG, "local_sync_RemoveCarAddressInfo execute");	
		return result;				
	}	
}
