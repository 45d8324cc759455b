/*
 * Shows the current position of one tracked asset on a Baidu map. Once the view exists, initView
 * binds the widgets, turns on my-location, animates the map to zoom 16 and wires the click
 * listeners. Each onResume resumes the map view and asks the injected OperationAPI for the current
 * location. A successful reply stores the asset id and name in DataStore and hands the bean to
 * MapManager to place it on the map. A 401 failure posts an exit event and opens the login screen,
 * and other failures show a network-error toast. The map view's pause, resume and destroy follow
 * the fragment's own lifecycle.
 */
package com.online.sconline.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.lidroid.xutils.ViewUtils;
import com.online.sconline.R;
import com.online.sconline.activities.BaseFragment;
import com.online.sconline.activities.ScLiveLoginActivity;
import com.online.sconline.activities.ScLiveTheCarMainActivity;
import com.online.sconline.activities.utils.SwitchActivity;
import com.online.sconline.events.ExitAPPEvent;
import com.online.sconline.map.MapManager;
import com.online.sconline.models.profile.AssetInfoBean;
import com.online.sconline.models.profile.GetAssetInfoBean;
import com.online.sconline.modules.DaggerScLiveMainImeiActivityComponent;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;
import com.online.sconline.utils.Constants;
import com.online.sconline.utils.PublicClass;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link ImeiMainFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ImeiMainFragment extends BaseFragment {

    /**
     * The bound view fields are package-private because the generated view injector in this
     * package assigns them directly.
     */
    @InjectView(R.id.bmapView_imei_main_fragment)
    MapView mBmapView;
    @InjectView(R.id.btn_imei_main_fragment_normal)
    Button mBtnMapTypeNormal;
    @InjectView(R.id.btn_imei_main_fragment_satellite)
    Button mBtnMapTypeSatellite;
    @InjectView(R.id.txt_view_iemi_main_fragment_location)
    TextView mTxtvCarLocation;

    //本类要使用的变量
    private Context mContext;
    //百度地图变量
    private BaiduMap mBaiduMap;      //百度地图管理者的变量

    /**
     * Both fields are filled by ImeiMainFragment_MembersInjector through the Dagger component
     * built in injectObjects. getLocation uses operationAPI, so injection has to be done before
     * the first onResume.
     */
    @Inject
    OperationAPI operationAPI;
    @Inject
    DataStore dataStore;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    /**
     * Stores both strings in the arguments Bundle, and onCreate reads them back. This lets the
     * values survive the fragment being recreated from its arguments.
     */
    public static ImeiMainFragment newInstance(String param1, String param2) {
        ImeiMainFragment fragment = new ImeiMainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ImeiMainFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the no-argument constructor instead
        // of newInstance; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view is resumed together with the fragment. Because the location request sits in
        // onResume, every return to this fragment asks for a fresh position.
        mBmapView.onResume();
        //获取当前位置的信息
        getLocation();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    protected void injectObjects() {
        // Builds the Dagger component from the activity module and the application component, then
        // fills this fragment's @Inject fields.
        DaggerScLiveMainImeiActivityComponent
                .builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_imei_main;
    }

    /**
     * mContext is the host activity, later used to start activities and passed to MapManager.
     * initMap must run after the views are injected, because it reads mBmapView.
     */
    private void initView(View view){
        mContext = getActivity();
        //注入控件
        ViewUtils.inject(this, view);

        //初始化地图
        initMap();

        //设置各控件的监听事件
        setOnClickListener();
    }
    private void initMap(){
        //初始化地图对象
        mBaiduMap = mBmapView.getMap();

        //地图开始定位
        mBaiduMap.setMyLocationEnabled(true);
        //改变地图的缩放程度
        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(16.0f);
        // Turns the zoom-to-16 update from the line above into an animated change rather than a
        // jump.
        mBaiduMap.animateMapStatus(u);

    }
    private void setOnClickListener(){
        // Both map-type buttons share one listener, which tells them apart by view id.
        mBtnMapTypeNormal.setOnClickListener(mOnMapButtonClick);
        mBtnMapTypeSatellite.setOnClickListener(mOnMapButtonClick);
        mTxtvCarLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the location text opens the car main screen without passing any extras.
                SwitchActivity.switchActivityNoData(mContext, ScLiveTheCarMainActivity.class);
            }
        });
    }
    private View.OnClickListener mOnMapButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Normal and satellite set the matching Baidu map type; any other id is ignored.
            switch (view.getId()){
                case R.id.btn_imei_main_fragment_normal:
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                    break;
                case R.id.btn_imei_main_fragment_satellite:
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                    break;
                default:
                    break;
            }
        }
    };
    //得到当前位置的数据
    private void getLocation(){
        operationAPI.getImeiNowLocationData(new Callback<GetAssetInfoBean.Response>() {
            @Override
            public void success(GetAssetInfoBean.Response response, Response response2) {
                // If isSuccess is false, the server's message is shown. If the reply succeeds but
                // carries no data, nothing is stored and the map is not moved.
                if (response.isSuccess()){
                    AssetInfoBean bean = response.getData();
                    //保存carID 和 name
                    if (bean != null) {
                        if (bean != null) {
                            // The id and name saved here are the same DataStore values that the
                            // device list screen writes when a device is picked.
                            dataStore.setCarId(bean.getAssetId());
                            dataStore.setCarName(bean.getAssetName());
                            //开始定位
                            MapManager.locationToNow(mContext, mBaiduMap, bean);
                        }
                    }
                } else {
                    //显示错误信息
                    showToast(response.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failure that comes after the fragment left its activity shows nothing.
                if (getActivity() == null) {
                    return;
                }
                //显示错误信息
                String mmessage = getString(R.string.Login_activity_network_error);
                // With no HTTP response, for example when the request never reached the server,
                // the default network-error text is kept.
                if (error.getResponse() != null) {
                    int mstatus = error.getResponse().getStatus();
                    switch (mstatus) {
                        // A 401 ends the session: a toast, an ExitAPPEvent on the bus, then the
                        // login screen. The return skips the general toast at the end.
                        case 401:
                            mmessage = PublicClass
                                    .GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized);
                            //显示错误信息
                            showToast(mmessage);
                            //发送退出事件
                            bus.post(new ExitAPPEvent());
                            //返回登录界面
                            SwitchActivity.switchActivityNoData(mContext, ScLiveLoginActivity.class);
                            return;
                        default:
                            // Any other HTTP status gets the generic network-error text.
                            mmessage = getString(R.string.Login_activity_network_error);
                            break;
                    }
                }
                //显示错误信息
                showToast(mmessage);
            }
        });

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view is paused along with the fragment so it does not keep rendering in the
        // background.
        mBmapView.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map view's resources when the fragment is destroyed.
        mBmapView.onDestroy();
    }
}
