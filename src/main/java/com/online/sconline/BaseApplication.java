/*
 * Sets up process-wide state when the app starts: the dependency component, server and geocoder
 * addresses, database, localization data, the event bus subscription and the map SDK. It exposes
 * itself through a static accessor. It then drives the in-app push popup: each local broadcast
 * carries a "pushmessageinfo" bundle, and its messagetype chooses to show, hide or trim the
 * pushmessagelist queue, which is handed to WindowUtils for display. Network-error events from the
 * bus decide by run type whether to clear the stored access token and whether to queue a task on
 * the component's executor.
 */
package com.online.sconline;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.baidu.mapapi.SDKInitializer;
import com.online.sconline.database.DatabaseUtils;
import com.online.sconline.events.NetWorkErrorEvent;
import com.online.sconline.gcm.QuickstartPreferences;
import com.online.sconline.models.pushhandler.PushMessageItem;
import com.online.sconline.modules.baselib.ApplicationComponent;
import com.online.sconline.modules.baselib.ApplicationModule;
import com.online.sconline.modules.baselib.DaggerApplicationComponent;
import com.online.sconline.utils.Constants;
import com.online.sconline.utils.PublicClass;
import com.online.sconline.utils.WindowUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class BaseApplication extends Application {

    private ApplicationComponent applicationComponent;

    /**
     * Set in onCreate, so getInstance returns null until the platform has created the application.
     */
    private static BaseApplication instance = null;
    private BMapManager mBMapManager;
    public static final String TAG = "BaseApplication";
    private BroadcastReceiver mPushReceiveBroadcastReceiver;
    private BroadcastReceiver mUpdateLocalizationReceiveBroadcastReceiver;
    private SoundPool soundPool;
    /**
     * Grows with each show request that carries text and shrinks on remove requests; once it is
     * empty after a removal, the popup is hidden.
     */
    private ArrayList<PushMessageItem> pushmessagelist = new ArrayList<PushMessageItem>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The component is built before anything else asks for it; the bus registration below and
        // every handler depend on it being non-null.
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this)).build();
        Constants.serverurl = Constants.WebApiRoot(this);
        // Reads "geocoderroot" from the application meta-data and keeps the existing default when
        // the key is absent.
        Constants.geocoderurl = Constants.getAppMetaData(this).getString("geocoderroot", Constants.geocoderurl);
        DatabaseUtils.instance();
        PublicClass.Cur_LocalizationDataResult = PublicClass
                .initLocalizationData(this);
        applicationComponent.eventBus().register(instance);
        // 初始化百度地图 Sdk
        SDKInitializer.initialize(getApplicationContext());
        // 初始化 BMapManager
        mBMapManager = new BMapManager(getApplicationContext());

        mBMapManager.init(new MKGeneralListener() {
            @Override
            public void onGetPermissionState(int permissionState) {
            }
        });

        // BaseActivity (resume/pause), a tapped popup row and an arriving push message all report
        // here: messagetype 0 shows (queuing a message with text), -1 hides, 1 removes "position".
        mPushReceiveBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast must carry this bundle. getInt returns 0 for missing keys, so a
                // bundle without messagetype counts as a show request and a missing position means
                // row 0.
                Bundle bundle = intent.getBundleExtra("pushmessageinfo");
                PushMessageItem messageItem = new PushMessageItem();
                messageItem.setMessage(bundle.getString("message"));
                messageItem.setDeleterow(bundle.getInt("position"));
                int messagetype = bundle.getInt("messagetype");
                if (messagetype == 0) {
                    showpopupwindows(messageItem);
                } else if (messagetype == -1) {
                    hidepopupwindows();
                } else if (messagetype == 1) {
                    deletepushmessagelist(messageItem);
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(mPushReceiveBroadcastReceiver,
                new IntentFilter(QuickstartPreferences.PUSH_MESSAGE_RECEIVED));

        Log.v(TAG, "application onCreate");
    }
    @Subscribe
    public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
        Log.v(TAG, "onNetWorkErrorEvent execute");
        // The run type decides the work: 0 only clears the token, 2 only queues the task, and any
        // other value does both.
        if (event.getRuntype() != 2) {
            this.applicationComponent.dataStore().clearAccessTokenData();
        }
        if (event.getRuntype() != 0) {
            Log.v("ApiModule", "AuthorizeExecutor execute => Sync");
            this.applicationComponent.executor().execute(new Runnable() {
                @Override
                public void run() {
                    Log.v("ApiModule",
                            "AuthorizeExecutor execute => Sync tokenRefresher");
                }
            });
        }
    }
    /** 关闭消息弹窗 */
    private void hidepopupwindows() {
        Log.v(BaseApplication.TAG, "hide popupwindow");
        WindowUtils.hidePopupWindow();
    }
    /** 显示消息弹窗 */
    private void showpopupwindows(PushMessageItem messageItem) {
        Log.v(BaseApplication.TAG,
                "push message received => " + messageItem.getMessage());
        // A show request with no text still re-displays the popup when older messages are queued;
        // with no text and an empty queue, nothing happens.
        if (messageItem.getMessage() != null || pushmessagelist.size() > 0) {
            if (messageItem.getMessage() != null) {
                // Vibration and sound mark only new messages, not redisplays; the sound is skipped
                // when no pool has been set.
                PublicClass.Vibrate(getApplicationContext(), new long[] { 500,
                        500, 200, 500 }, false);
                if (soundPool != null) {
                    soundPool.play(1, 1, 1, 0, 0, 1);
                }
            }
            if (messageItem.getMessage() != null) {
                pushmessagelist.add(messageItem);
            }
            if (this.applicationComponent.dataStore().getEmail() != null) {// 用户如果已经登录,则显示通知
                WindowUtils.showPopupWindow(getApplicationContext(),
                        pushmessagelist);
            }
        }
    }
    /** 删除通知队列列表中需要隐藏的正在在弹窗显示的消息 */
    private void deletepushmessagelist(PushMessageItem messageItem) {
        if (pushmessagelist.size() > 0) {
            // Removes using the row number from the request's "position", then shows the remaining
            // queue again so the popup reflects the change.
            pushmessagelist.remove(messageItem.getDeleterow());
            if (this.applicationComponent.dataStore().getEmail() != null) {// 用户如果已经登录,则显示通知
                WindowUtils.showPopupWindow(getApplicationContext(),
                        pushmessagelist);
            }
            if (pushmessagelist.size() <= 0) {// 通知队列消息为空则隐藏弹窗
                hidepopupwindows();
            }
        }
    }
    @Override
    public void onTerminate() {
        // Closes the database opened through DatabaseUtils.instance() in onCreate and drops the
        // bus registration made there.
        DatabaseUtils.instance().CloseDatabase();
        applicationComponent.eventBus().unregister(instance);
        Log.v(TAG, "application onTerminate");
        super.onTerminate();
    }
    public ApplicationComponent applicationComponent() {
        return applicationComponent;
    }
}
