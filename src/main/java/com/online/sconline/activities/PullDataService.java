/*
 * Runs in the background while started, polling vehicle data on two timers and reporting results
 * to the rest of the app through the Otto event bus. One timer runs getData, which resets the
 * server's active car list to the locally stored one when the local config reports a change, then
 * pulls GPS info for active cars into the local database. The other runs getGeocoder, which takes
 * pending address requests from the database, resolves each through the reverse-geocoding API and
 * records the result. getData and getGeocoder never post to the bus themselves: they send a
 * numbered message to the Handler, which turns it into a bus event. Manual refresh and address
 * request events start the same work on a new thread, guarded by the same flags as the timers, and
 * polling only begins once onStartCommand receives an intent with extras.
 */
package com.online.sconline.activities;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.online.sconline.BaseApplication;
import com.online.sconline.database.DatabaseUtils;
import com.online.sconline.events.ManualRefreshDataEvent;
import com.online.sconline.events.NetWorkErrorEvent;
import com.online.sconline.events.ReceiveGetCarAddressInfoEvent;
import com.online.sconline.events.SendGetCarAddressInfoEvent;
import com.online.sconline.events.UpdateCarListsDataEvent;
import com.online.sconline.models.geocoderaddress.BaiduAddressInfo;
import com.online.sconline.models.profile.ActiveCarInfoItem;
import com.online.sconline.models.profile.CarMarkerType;
import com.online.sconline.models.profile.CarOperationType;
import com.online.sconline.models.profile.CheckSysConfig;
import com.online.sconline.models.profile.GetActiveCarGpsInfo;
import com.online.sconline.models.profile.GetActiveCarLists;
import com.online.sconline.models.profile.GetCarAddressInfo;
import com.online.sconline.models.profile.GetCarAddressInfoItem;
import com.online.sconline.models.profile.OperationActiveCarList;
import com.online.sconline.modules.DaggerPullDataServiceComponent;
import com.online.sconline.modules.baselib.ApplicationComponent;
import com.online.sconline.network.GeocoderAddressAPI;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;
import com.online.sconline.utils.Constants;
import com.online.sconline.utils.PublicClass;
import com.online.sconline.utils.Strings;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class PullDataService extends Service {
    public static final String TAG = "PullDataService";

    @Inject OperationAPI operationAPI;
    @Inject GeocoderAddressAPI geocoderAddressAPI;
    @Inject DataStore dataStore;
    @Inject Bus bus;

    /**
     * Each timer is replaced, not rescheduled, whenever onStartCommand gets extras, and is
     * cancelled in onDestroy.
     */
    private Timer getdatatimer;
    private TimerTask getdatatask;
    private Timer getgeocodertimer;
    private TimerTask getgeocodertask;

    /**
     * Each flag is set before its work starts and cleared in a finally block, so a timer tick or
     * bus event arriving while that work runs is dropped rather than run in parallel. Ticks and
     * events come on different threads, so the flag is tested and set in one atomic step.
     */
    private final AtomicBoolean getdata_requeststatus = new AtomicBoolean(false);
    private final AtomicBoolean getgeocoder_requeststatus = new AtomicBoolean(false);

    /**
     * The handler is built with the no-argument constructor while the service is constructed, so
     * it is bound to the main thread's looper and every bus post below happens on that thread,
     * whatever thread called sendMessage.
     */
    Handler handler=new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            int msgtype = msg.what;//获取消息
            Object msgobj = msg.obj;
            switch (msgtype)
            {
                // 0: the GPS poll succeeded but returned no cars; 1: the car list was written to
                // the database; 2: a geocoding batch finished that held at least one request meant
                // for the car list fragment.
                case 0:
                    bus.post(new UpdateCarListsDataEvent(0));
                    break;
                case 1://刷新adapter
                    bus.post(new UpdateCarListsDataEvent(1));
                    break;
                case 2:
                    //刷新地理信息
                    bus.post(new UpdateCarListsDataEvent(2));
                    break;
                case 101:
                    //更新实时地址
                    GetCarAddressInfoItem subitem = (GetCarAddressInfoItem)msg.obj;
                    ReceiveGetCarAddressInfoEvent mevent = new ReceiveGetCarAddressInfoEvent();
                    mevent.setSendData(subitem);
                    bus.post(mevent);
                    break;
                case 401:
                    // no payload: unauthorized response from the server; with payload: not logged in
                    if (msgobj == null) {
                        bus.post(new NetWorkErrorEvent(1));
                    } else {
                        bus.post(new NetWorkErrorEvent(2));
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    private ApplicationComponent applicationComponent()
    {
        return ((BaseApplication)getApplicationContext()).applicationComponent();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Injection has to come before bus.register and before anything touches dataStore, since
        // all four injected fields are null until then.
        DaggerPullDataServiceComponent.builder()
                .applicationComponent(applicationComponent())
                .build()
                .inject(this);

        bus.register(this);

        getdata_requeststatus.set(false);
        getgeocoder_requeststatus.set(false);

        // The tasks are only built here; nothing runs until onStartCommand schedules them.
        getdatatask = createGetDataTask();

        getgeocodertask = createGetGeocoderTask();
    }

    private TimerTask createGetDataTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // If a manual refresh or an earlier run is still inside getData, this tick does
                // nothing; getData clears the flag when it finishes.
                if (getdata_requeststatus.compareAndSet(false, true))
                {
                    getData();
                }
            }
        };
    }

    private TimerTask createGetGeocoderTask() {
        return new TimerTask() {
            @Override
            public void run() {
                if (getgeocoder_requeststatus.compareAndSet(false, true))
                {
                    getGeocoder();
                }
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        Log.v(TAG, " PullDataService onStartCommand");

        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Interval in milliseconds for the data timer; the geocoder timer runs 2000 ms
                // slower, so a period of 10000 gives ticks every 10000 and 12000 ms. getInt
                // returns 0 for a missing key, and Timer.schedule throws IllegalArgumentException
                // for a period that is not positive.
                int period = bundle.getInt("period");

                // A repeated start replaces the running timers, so only one pair of timers polls
                // at a time.
                if (getdatatimer != null)
                {
                    getdatatimer.cancel();
                    getdatatimer = null;
                    // a TimerTask cannot be scheduled again once its timer was cancelled
                    getdatatask = createGetDataTask();
                }

                if (getgeocodertimer != null)
                {
                    getgeocodertimer.cancel();
                    getgeocodertimer = null;
                    getgeocodertask = createGetGeocoderTask();
                }

                getdatatimer = new Timer();
                getgeocodertimer = new Timer();

                // Both flags are reset before scheduling, so the first ticks, which come with no
                // delay, start their work at once.
                getdata_requeststatus.set(false);
                getgeocoder_requeststatus.set(false);

                getdatatimer.schedule(getdatatask, 0, period);
                getgeocodertimer.schedule(getgeocodertask, 0, period + 2000);
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Unregistering stops bus events from starting new work threads; cancelling a timer stops
        // future ticks but does not interrupt a getData or getGeocoder already running.
        bus.unregister(this);

        if (getdatatimer != null)
        {
            getdatatimer.cancel();
            getdatatimer = null;
        }

        if (getgeocodertimer != null)
        {
            getgeocodertimer.cancel();
            getgeocodertimer = null;
        }

        Log.v(TAG, "PullDataService onDestroy");
    }

    /**
     * Hands a result from a worker thread to the main-thread handler; a null payload leaves
     * msg.obj null, which the handler's case 401 reads as an unauthorized server reply.
     */
    private void sendMessage(int msgtype, Object mdata)
    {
        Message message=new Message();
        message.what=msgtype;
        if (mdata !=null)
            message.obj = mdata;
        handler.sendMessage(message);//发送消息
    }

    @Subscribe
    public void onManualRefreshDataEvent(ManualRefreshDataEvent event) {
        Log.v(TAG, "onManualRefreshDataEvent execute");

        // Uses the same flag as the timer task, so a manual refresh during a timed poll is dropped
        // rather than queued.
        if (getdata_requeststatus.compareAndSet(false, true)) {

            // Otto delivers events on the posting thread, so the network work is moved to a new
            // thread to keep it off the caller.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getData();
                }
            }).start();
        }
    }

    @Subscribe
    public void onSendGetCarAddressInfoEvent(SendGetCarAddressInfoEvent event) {
        Log.v(TAG, "onSendGetCarAddressInfoEvent execute");

        // The event's data is written to the database before the flag check, so it is recorded
        // even when the geocoding pass below is skipped.
        DatabaseUtils.instance().local_sync_UpdateCarGetAddressInfo(dataStore.getEmail(), event.getSendData());
        if (getgeocoder_requeststatus.compareAndSet(false, true))
        {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    getGeocoder();
                }
            }).start();
        }
    }

    private void getData()
    {
        Log.v(TAG, "getData execute");

        try
        {
            // Without a login, it sends 401 with a payload, which the handler turns into
            // NetWorkErrorEvent(2), and makes no requests; the finally block still clears the
            // flag.
            if (!dataStore.isAuthorized()) {
                sendMessage(401, new Object());
                return;
            }

            CheckSysConfig.Response checkresponse = DatabaseUtils.instance().local_sync_CheckSysConfig(dataStore.getEmail());
            // If reading the local active car list fails, an empty list is sent with the Reset
            // operation.
            if (checkresponse.isSuccess() && checkresponse.isChange())
            {
                GetActiveCarLists.Response gacresponse = DatabaseUtils.instance().local_sync_GetActiveCarLists(dataStore.getEmail());
                List<String> activecaridlist = new ArrayList<String>();
                if (gacresponse.isSuccess()) {
                    activecaridlist = gacresponse.getActivecaridlist();
                }

                OperationActiveCarList operationActiveCarList = new OperationActiveCarList();
                operationActiveCarList.setOperationtype(CarOperationType.Reset);
                operationActiveCarList.setActivecaridlist(activecaridlist);
                OperationActiveCarList.Response oaresponse = operationAPI.sync_operationactivecarlist(operationActiveCarList);
                // Both config entries get the same timestamp, and only after the server accepts
                // the reset; a failed reset leaves the config untouched, so the next poll checks
                // it again.
                if (oaresponse != null && oaresponse.isSuccess())
                {
                    String updatetime = Strings.getLocalTimeStrFromLocalTime(new Date(), "yyyyMMddHHmmss");
                    DatabaseUtils.instance().local_sync_UpdateSysConfig(dataStore.getEmail(), "1", updatetime);
                    DatabaseUtils.instance().local_sync_UpdateSysConfig(dataStore.getEmail(), "2", updatetime);
                }
            }

            // GPS info is fetched on every poll, whether or not the reset ran; a null or failed
            // response sends no message at all.
            GetActiveCarGpsInfo.Response response = operationAPI.sync_getactivecargpsinfo();
            if (response != null && response.isSuccess())
            {
                List<ActiveCarInfoItem> activecargpsinfolist = response.getActivecargpsinfolist();
                if (activecargpsinfolist != null && activecargpsinfolist.size() > 0) {
                    DatabaseUtils.instance().local_DBTable_Sync_UpdateCarLists(dataStore.getEmail(), activecargpsinfolist);

                    sendMessage(1, null);//刷新adapter
                }
                else
                {
                    sendMessage(0, null);
                }
            }
        }
        catch (RetrofitError error)
        {
            // Only a 401 status is passed on, as message 401 with no payload, which the handler
            // turns into NetWorkErrorEvent(1); every other failure, including errors with no HTTP
            // response, is only logged.
            String errormsg = Constants.RequestResultError;
            if (error.getResponse() != null) {
                int mstatus = error.getResponse().getStatus();
                switch (mstatus) {
                    case 400:
                        errormsg = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultBadRequest);
                        break;
                    case 401:
                        errormsg = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized);
                        sendMessage(401, null);
                        break;
                }
            }

            Log.v(TAG, "getData Error => " + error.getMessage());
        }
        finally {
            getdata_requeststatus.set(false);
        }

        getdata_requeststatus.set(false);
    }

    private void getGeocoder()
    {
        Log.v(TAG, "getGeocoder execute");

        try
        {
            // Each request read here is removed from the database once it has been tried, whether
            // or not an address was found, so a failed lookup is not retried by a later pass.
            GetCarAddressInfo.Response response = DatabaseUtils.instance().local_sync_GetCarAddressInfo(dataStore.getEmail(), 8);
            boolean have_main_carlists_fragment = false;
            int count = response.getGetcaraddressinfolist().size();
            if (response.isSuccess() && count > 0) {
                for (int i = 0; i < count; i++) {
                    GetCarAddressInfoItem subitem = response.getGetcaraddressinfolist().get(i);
                    boolean handler_result = false;
                    String addressstr = "ERROR";
                    // One request meant for the car list fragment is enough: once one is found,
                    // the check is skipped for the rest of the batch, and message 2 is sent once
                    // after the loop.
                    if (!have_main_carlists_fragment)
                    {
                        if (PublicClass.isHaveDestination(subitem.getData_Destination(), Main_CarLists_Fragment.class.getSimpleName())) {
                            have_main_carlists_fragment = true;
                        }
                    }

                    BaiduAddressInfo requestdata = new BaiduAddressInfo();
                    requestdata.setAK(PublicClass.baiduak);
                    // Latitude comes first in the location string, for example 31.2,121.4, and
                    // coordType marks the point as raw WGS-84 GPS coordinates.
                    requestdata.setLocation(subitem.getLatitude() + "," + subitem.getLongitude());
                    requestdata.setOutPut("json");
                    requestdata.setCoordType("wgs84ll");
                    requestdata.setPois(0);

                    // Any failure of a single lookup is swallowed here, so the loop goes on with
                    // the next request, and this item keeps the address text ERROR.
                    try {
                        BaiduAddressInfo.Response baiduresponse = geocoderAddressAPI.sync_getcaraddressinfo(requestdata.getAK(), requestdata.getLocation(), requestdata.getOutPut(), requestdata.getCoordType(), requestdata.getPois());
                        if (baiduresponse.isSuccess() && !Strings.isBlank(baiduresponse.getResult().getFormatted_address())) {
                            handler_result = true;
                            // The address is prefixed with the GPS fix time as HH:mm:ss, giving
                            // for example 08:15:30 -> followed by the formatted address.
                            String mgpstime = PublicClass.getDateTimebyString(PublicClass.getDateTimeByString(PublicClass.jsonDateFormat(subitem.getGpsTime()), "yyyy-MM-dd HH:mm:ss"), "HH:mm:ss");
                            addressstr = mgpstime + " -> " + baiduresponse.getResult().getFormatted_address();

                            Log.v(TAG, "解析地址：" + addressstr);
                        }

                    } catch (Exception e) {
                    }

                    DatabaseUtils.instance().local_sync_RemoveCarAddressInfo(dataStore.getEmail(), subitem.getRecNo());

                    String commandstr;
                    if (handler_result) {
                        // The command text is stamped with the current time, marking when the
                        // lookup finished, and says whether it succeeded.
                        commandstr = PublicClass.getDateTimebyString(new Date(), "HH:mm:ss") + " <- 获取地址成功";
                    } else {
                        commandstr = PublicClass.getDateTimebyString(new Date(), "HH:mm:ss") + " <- 获取地址失败";
                    }

                    // Only requests for normal car markers are written back to the car's row;
                    // every request, of any type, is still sent to listeners as message 101.
                    if (subitem.getSourceType() == CarMarkerType.Normal) {
                        DatabaseUtils.instance().local_sync_UpdateAddressInfo(dataStore.getEmail(), Integer.toString(subitem.getCar_ID()), commandstr, addressstr);
                    }

                    subitem.setAddress(addressstr);
                    subitem.setCommandStr(commandstr);

                    sendMessage(101, subitem);
                }

                if (have_main_carlists_fragment) {
                    sendMessage(2, null);
                }
            }
        }
        finally {
            getgeocoder_requeststatus.set(false);
        }

        getgeocoder_requeststatus.set(false);
    }
}
