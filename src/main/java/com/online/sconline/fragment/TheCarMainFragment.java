/*
 * Shows the tracked car on a map, keeps it current and records the phone's own position for
 * navigation to the car. After the view is created, the map gets its BaiduMap, own-location layer
 * and zoom, and two buttons switch between normal and satellite maps. Each onResume requests the
 * car's location at once and then every 15 seconds through a Runnable that reposts itself. It also
 * starts a location client for the phone, and onPause cancels both. Each good reply stores the
 * car's converted position, passes the map to MapManager and rebuilds the car-info panel. The
 * IStarNavi methods then route from the phone's fix to the car.
 */
package com.online.sconline.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.online.sconline.R;
import com.online.sconline.activities.BaseFragment;
import com.online.sconline.activities.ScLiveLoginActivity;
import com.online.sconline.activities.utils.SwitchActivity;
import com.online.sconline.appinterface.IStarNavi;
import com.online.sconline.events.ExitAPPEvent;
import com.online.sconline.map.AdrressSearch;
import com.online.sconline.map.MapManager;
import com.online.sconline.models.profile.AssetInfoBean;
import com.online.sconline.models.profile.GetAssetInfoBean;
import com.online.sconline.modules.DaggerScLiveMainActivityComponent;
import com.online.sconline.myview.CarInfoView;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;
import com.online.sconline.utils.Constants;
import com.online.sconline.utils.PublicClass;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TheCarMainFragment extends BaseFragment implements IStarNavi {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Polling period in milliseconds: 15 * 1000 = 15000, so the car's position is requested every
     * 15 seconds while the fragment is resumed.
     */
    private static final int LOCATION_NEW_COUNT = 15 * 1000;
    private static final int LOCATION_NEW_COUNT_MESSAGE = 257;


    private String mParam1;
    private String mParam2;
    /**
     * Host activity, set in initView. It is the context for the location client, the map helpers,
     * the info window text and the login switch.
     */
    private Context mContext;

    @InjectView(R.id.btn_activity_the_car_main_normal)
    Button mBtnMapTypeNormal;
    @InjectView(R.id.btn_activity_the_car_main_satellite)
    Button mBtnMapTypeSatellite;
    @InjectView(R.id.b_map_view_activity_the_car_main)
    MapView mBmapView;
    @Inject
    DataStore dataStore;
    @Inject
    OperationAPI operationAPI;
    /**
     * Taken from mBmapView in initBView, and every map call goes through it. It is null until the
     * view has been created.
     */
    private BaiduMap mBaiduMap;

    /**
     * Phone position from the latest good fix in getNowLocation, in the client's bd09ll
     * coordinates. It is null until a fix arrives.
     */
    private LatLng mNowLatlng;
    /**
     * Car position after coordinate_Converter_GPS, replaced by each successful poll. Together with
     * mNowLatlng it forms the navigation route.
     */
    private LatLng mTheCarLatlng;
    /**
     * Replaced by a new client on every getNowLocation call. onPause stops only the latest one.
     */
    private LocationClient mLocClient;
    /**
     * One listener serves both map-type buttons. The view id picks the map type, and any other id
     * is ignored.
     */
    private View.OnClickListener mOnMapButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_activity_the_car_main_normal:
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                    break;
                case R.id.btn_activity_the_car_main_satellite:
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TheCarMainFragment.
     */
    public static TheCarMainFragment newInstance(String param1, String param2) {
        // The arguments go into a Bundle because the system recreates fragments through the empty
        // constructor and restores only their arguments.
        TheCarMainFragment fragment = new TheCarMainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept for initCarInfoView, which builds the car panel on this view after every successful
        // poll.
        rootView = view;
        initView(view);
    }

    public TheCarMainFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There are no arguments when the fragment was made with the plain constructor. Both
        // fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_the_car_main;
    }

    private void initView(View view) {
        mContext = getActivity();
        ViewUtils.inject(this, view);
        initBView();
        setOnClickListener();
    }

    private void initBView() {
        // The map is taken and its own-location layer switched on before any poll reply can set
        // location data.
        mBaiduMap = mBmapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);

        // The map starts at zoom level 16.
        MapStatusUpdate u = MapStatusUpdateFactory
                .zoomTo(16);
        mBaiduMap.animateMapStatus(u);
    }

    private void setOnClickListener() {
        mBtnMapTypeNormal.setOnClickListener(mOnMapButtonClick);
        mBtnMapTypeSatellite.setOnClickListener(mOnMapButtonClick);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view resumes, one request goes out at once, and the Runnable is scheduled 15000
        // ms later. The first two polls are therefore 15 seconds apart.
        mBmapView.onResume();
        getNowLocationData();
        mHandler.postDelayed(mRunnable, LOCATION_NEW_COUNT);

        // Starts a new phone-location client on each resume, matching the stop in onPause.
        getNowLocation();
    }

    /**
     * Each run fetches the car's location and then reposts itself with the same delay. The chain
     * goes on until onPause removes it.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.i("-------> getNowLocation--------------->");
            getNowLocationData();
            mHandler.postDelayed(mRunnable, LOCATION_NEW_COUNT);
        }
    };

    /**
     * Schedules mRunnable. A Handler built without a Looper runs its posts on the Looper of the
     * thread that created the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOCATION_NEW_COUNT_MESSAGE:
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void getNowLocationData() {
        LogUtils.i("-------> getNowLocationData--------------->");
        String assetId = dataStore.getCarId();
        operationAPI.getNowLocationData(assetId, new Callback<GetAssetInfoBean.Response>() {
            @Override
            public void success(GetAssetInfoBean.Response response, Response response2) {
                // A poll can answer after the user left the page; the fragment is then detached.
                if (getActivity() == null) {
                    return;
                }
                // isSuccess is the server's own result flag inside an HTTP success. When it is
                // false, the server's message is shown as a toast.
                if (response.isSuccess()) {
                    AssetInfoBean bean = response.getData();
                    if (bean == null) {
                        return;
                    }
                    if (bean != null) {
                        // The converted point, not the raw latitude and longitude of the reply, is
                        // kept as the navigation destination.
                        LatLng mNowLoactionLatlng = new LatLng(bean.getLat(), bean.getLon());
                        mNowLoactionLatlng = PublicClass.coordinate_Converter_GPS(mNowLoactionLatlng);
                        mTheCarLatlng = mNowLoactionLatlng;
                        // MapManager gets the unconverted bean. After that the car panel is
                        // rebuilt on the root view saved in onViewCreated.
                        MapManager.locationToNow(mContext, mBaiduMap, bean);
                        initCarInfoView(rootView, bean);
                    }
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (getActivity() == null) {
                    return;
                }
                // This network-error text stays when there is no HTTP response, as with a failed
                // connection. Any status but 401 ends on the same text.
                String mmessage = getString(R.string.Login_activity_network_error);
                if (error.getResponse() != null) {
                    int mstatus = error.getResponse().getStatus();
                    switch (mstatus) {
                        // On 401 the unauthorized text is shown, ExitAPPEvent is posted and the
                        // login screen is opened. The case returns, so only that toast appears.
                        case 401:
                            mmessage = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized);
                            showToast(mmessage);
                            bus.post(new ExitAPPEvent());
                            SwitchActivity.switchActivityNoData(mContext, ScLiveLoginActivity.class);
                            return;
                        default:
                            mmessage = getString(R.string.Login_activity_network_error);
                            break;
                    }
                }
                showToast(mmessage);
            }
        });
    }

    private View rootView;

    private void initCarInfoView(View view, AssetInfoBean assetInfo) {
        // A new CarInfoView is built over the root view on each poll with its button clicks turned
        // off, and AdrressSearch then fills in the address. Any exception is logged, so the
        // callback still returns normally.
        try {
            CarInfoView mCarInfoView = new CarInfoView(view, getActivity());
            mCarInfoView.setIsBtnOnclick(false);
            mCarInfoView.initView();
            mCarInfoView.setCarInfo(assetInfo);
            AdrressSearch.getAddres(mContext, assetInfo, mCarInfoView);
        } catch (Exception e) {
            LogUtils.e("------------------>" + e.getMessage());
        }
    }

    /**
     * 当前定位的汽车
     *
     * @param assetInfo
     */
    private void locationToNow(AssetInfoBean assetInfo) {
        // Draws the car as the own-location marker, shows its name in an info window and centres
        // the map on it.
        setLocationMarker(assetInfo);
        LogUtils.i("--locationToNow---lat------->" + assetInfo.getLat());
        LogUtils.i("-locationToNow----lng------->" + assetInfo.getLon());
        // setLocationMarker converts its own copy of the point, so this is the same converted
        // position used for the window and the camera.
        LatLng mNowLoactionLatlng = new LatLng(assetInfo.getLat(), assetInfo.getLon());
        mNowLoactionLatlng = PublicClass.coordinate_Converter_GPS(mNowLoactionLatlng);
        mTheCarLatlng = mNowLoactionLatlng;
        setInfoWindow(assetInfo, mNowLoactionLatlng);
        setLocation(assetInfo.getDirection(), mNowLoactionLatlng.latitude, mNowLoactionLatlng.longitude);
    }

    private void setInfoWindow(AssetInfoBean assetInfo, LatLng mNowLoactionLatlng) {
        TextView popupText = new TextView(mContext);
        popupText.setBackgroundResource(R.mipmap.popup);
        popupText.setTextColor(Color.BLACK);
        popupText.setText(assetInfo.getAssetName());
        InfoWindow windowInfo = new InfoWindow(popupText, mNowLoactionLatlng, -70);
        mBaiduMap.showInfoWindow(windowInfo);
    }

    private void setLocation(int direciton, double latitude, double Longitude) {
        // The car's heading and position feed the own-location layer. The camera then animates to
        // the same point and keeps the current zoom.
        MyLocationData locData = new MyLocationData.Builder().
                direction(direciton).
                latitude(latitude).longitude(Longitude).
                build();
        mBaiduMap.setMyLocationData(locData);
        LatLng ll = new LatLng(latitude, Longitude);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.animateMapStatus(u);
    }

    private void setLocationMarker(AssetInfoBean assetInfoBean) {
        // The green car icon replaces the default own-location icon. NORMAL mode with direction
        // turned on uses the heading set just below.
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.mipmap.fu_car_green);

        LatLng mlatlng = new LatLng(assetInfoBean.getLat(), assetInfoBean.getLon());
        mlatlng = PublicClass.coordinate_Converter_GPS(mlatlng);
        MyLocationData locData = new MyLocationData.Builder().
                direction(assetInfoBean.getDirection()).
                latitude(mlatlng.latitude).longitude(mlatlng.longitude).
                build();
        mBaiduMap.setMyLocationData(locData);
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker));
    }


    /**
     * Records the phone's position for navigation. The client scans every 1000 ms until the first
     * successful fix (GPS, network or offline), then stops, so there is one fix per call; onPause
     * stops it too.
     */
    public void getNowLocation() {
        mLocClient = new LocationClient(mContext);
        mLocClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bDLocation) {
                LogUtils.i("===getNowLocation==  ");
                // A fix carrying an error code holds no position: scanning goes on.
                if (bDLocation == null || bDLocation.getLocType() != BDLocation.TypeGpsLocation
                        && bDLocation.getLocType() != BDLocation.TypeNetWorkLocation
                        && bDLocation.getLocType() != BDLocation.TypeOffLineLocation) {
                    return;
                } else {
                    // Only this field changes; the map is not moved to the phone.
                    mNowLatlng = new LatLng(bDLocation.getLatitude(), bDLocation.getLongitude());
                    LogUtils.i("===getNowLocation=getLatitude=  " + bDLocation.getLatitude());
                    LogUtils.i("===getNowLocation=getLongitude=  " + bDLocation.getLongitude());
                    mLocClient.stop();

                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        mBmapView.onPause();
        // Cancels the pending poll so no request is scheduled while paused. onResume posts a new
        // one.
        mHandler.removeCallbacks(mRunnable);
        // onResume starts a new client for the phone's position.
        mLocClient.stop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //退出时销毁定位
        mBaiduMap.setMyLocationEnabled(false);
        // activity 销毁时同时销毁地图控件
        mBmapView.onDestroy();
    }

    @Override
    protected void injectObjects() {
        // Builds a new component from the activity and application parts of BaseFragment, and then
        // sets dataStore and operationAPI.
        DaggerScLiveMainActivityComponent.builder().activityModule(activityModule()).applicationComponent(applicationComponent()).build().inject(this);
    }

    @Override
    public void startNaviClient() {
        // Navigation starts only when both the phone's fix and the car's position are known.
        // Otherwise the missing one is logged and nothing opens.
        if (mNowLatlng == null) {
            LogUtils.e("----------->  mNowLatlng is null ------------->");
        } else if (mTheCarLatlng == null) {
            LogUtils.e("----------->  mTheCarLatlng is null ------------->");

        } else {
            MapManager.startNavi(mContext, mNowLatlng, mTheCarLatlng);
        }
    }

    @Override
    public void StartNaviWeb() {
        // Both points go to MapManager without the null checks that startNaviClient makes.
        MapManager.startWebNavi(mContext, mNowLatlng, mTheCarLatlng);
    }
}
