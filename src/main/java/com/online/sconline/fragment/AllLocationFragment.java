/*
 * Displays each asset's latest reported position as a labelled marker on a Baidu map, with two
 * buttons that switch between normal and satellite map types. The host activity supplies the asset
 * groups in onAttach, and initView keeps the map object and a snapshot of the group list. Every
 * onStart clears the map and sends one location request per child asset through the injected
 * OperationAPI. Each answer arrives asynchronously, adds its own marker and moves the map through
 * MapManager, while a 401 answer sends the user back to the login screen.
 */
package com.online.sconline.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.online.sconline.R;
import com.online.sconline.activities.BaseFragment;
import com.online.sconline.activities.ScLiveLoginActivity;
import com.online.sconline.activities.utils.SwitchActivity;
import com.online.sconline.appinterface.IDeviceListData;
import com.online.sconline.events.ExitAPPEvent;
import com.online.sconline.map.MapManager;
import com.online.sconline.models.profile.AssetChildGroupBean;
import com.online.sconline.models.profile.AssetGroupDataBean;
import com.online.sconline.models.profile.AssetInfoBean;
import com.online.sconline.models.profile.GetAssetInfoBean;
import com.online.sconline.modules.DaggerScLiveMainActivityComponent;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.utils.Constants;
import com.online.sconline.utils.PublicClass;

import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Shows the current location of every asset on a Baidu map.
 * Activities that contain this fragment must implement the
 * {@link IDeviceListData} interface, which supplies the asset groups.
 * Use the {@link AllLocationFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AllLocationFragment extends BaseFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @InjectView(R.id.bmapView_all_location_fragment)
    MapView mMapView; // 地图
    /**
     * Read from mMapView once in initView and shared by marker drawing, clearing, map positioning
     * and the map-type buttons.
     */
    private BaiduMap mBaiduMap;

    @Inject
    OperationAPI operationAPI;

    @InjectView(R.id.btn_all_location_fragment_normal)
    Button mBtnMapTypeNormal;
    @InjectView(R.id.btn_all_location_fragment_satellite)
    Button mBtnMapTypeSatellite;

    /**
     * The host activity, captured in initView; used to inflate marker views and to start the login
     * screen.
     */
    private Context mContext;

    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach and cleared in onDetach.
     */
    private IDeviceListData mListener;
    /**
     * Taken once when the view is created, so each later onStart redraws from this same list.
     */
    private List<AssetGroupDataBean> mList;

    public AllLocationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AllLocationFragment.
     */
    public static AllLocationFragment newInstance(String param1, String param2) {
        // Parameters go into the arguments bundle rather than fields, so the framework can restore
        // them when it recreates the fragment.
        AllLocationFragment fragment = new AllLocationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onAttach, so mListener is set, and before onStart, which needs mBaiduMap and
        // mList.
        initView(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_location;
    }

    private void initView(View view) {
        mContext = getActivity();
        ViewUtils.inject(this, view);
        // mMapView must already be bound here, since the map object is read only this once.
        mBaiduMap = mMapView.getMap(); // 获取百度地图对象

        mList = mListener.getGroupList();

        mBtnMapTypeNormal.setOnClickListener(mOnClick);
        mBtnMapTypeSatellite.setOnClickListener(mOnClick);
    }

    private void initData() {
        // Cleared first, so that each start's markers replace the previous start's.
        mBaiduMap.clear();
        paintGroupToMap();
    }

    /**
     * 获取资产的实时位置
     *
     * @param assetId
     */
    private void getNowLocationData(String assetId) {
        // Asynchronous: callbacks from many assets return in any order, so markers appear in that
        // order.
        operationAPI.getNowLocationData(
                assetId, new Callback<GetAssetInfoBean.Response>() {
                    @Override
                    public void success(GetAssetInfoBean.Response response, Response response2) {
                        // An answer with isSuccess false shows the server's message and draws
                        // nothing; a null data payload is skipped silently.
                        if (response.isSuccess()) {
                            AssetInfoBean assetInfoBean = response.getData();
                            if (assetInfoBean != null) {
                                setMarker(assetInfoBean);
                                // Every response makes this call, so with many assets the last
                                // answer to arrive decides the final map position; it receives the
                                // raw lat and lon, while setMarker converts them first.
                                MapManager.setLocation(mBaiduMap, assetInfoBean.getDirection(), assetInfoBean.getLat(), assetInfoBean.getLon());
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A failure that comes after the fragment left its activity shows nothing.
                        if (getActivity() == null) {
                            return;
                        }
                        String mmessage = getString(R.string.Login_activity_network_error);

                        // No response means there was no HTTP status, for example a connection
                        // error, so the generic network message stays.
                        if (error.getResponse() != null) {
                            int mstatus = error.getResponse().getStatus();
                            switch (mstatus) {
                                // The user is told, ExitAPPEvent is posted on the bus and the
                                // login screen started; the return skips the final toast so only
                                // one message shows. Any other status, such as 500, falls back to
                                // the network error text.
                                case 401:
                                    mmessage = PublicClass
                                            .GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized);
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
                }
        );
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the fragment refetches and redraws all positions.
        initData();
    }

    /**
     * 生成各组标注
     */
    private void paintGroupToMap() {
        // A null or empty group list leaves the map blank.
        if (mList != null && mList.size() > 0) {
            for (AssetGroupDataBean groupBean : mList) {
                List<AssetChildGroupBean> list = groupBean.getmListChildGroup();
                // One request per child asset: two groups with 3 and 2 children send 5 requests,
                // each adding one marker when answered.
                for (AssetChildGroupBean bean : list) {
                    getNowLocationData(bean.getAssetId());
                }
            }
        }
    }

    /**
     * 生成单个标注
     *
     * @param assetInfoBean
     */
    private void setMarker(AssetInfoBean assetInfoBean) {
        try {
            LatLng latlng = new LatLng(assetInfoBean.getLat(), assetInfoBean.getLon());
            latlng = PublicClass.coordinate_Converter_GPS(latlng);
            //构建Marker图标,显示自定义图片
            View view = LayoutInflater.from(mContext).inflate(R.layout.my_marker, null);
            TextView txtView = (TextView) view.findViewById(R.id.txtv_marker_text);
            txtView.setText(assetInfoBean.getAssetName());

            BitmapDescriptor bdEnd = BitmapDescriptorFactory.fromBitmap(MapManager.convertViewToBitmap(view));

            OverlayOptions ooA = new MarkerOptions().position(latlng).icon(bdEnd).zIndex(9).draggable(true);

            mBaiduMap.addOverlay(ooA);
        } catch (Exception e) {
            LogUtils.e("------------------>" + e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view follows the fragment's lifecycle through these forwarded resume, pause and
        // destroy calls.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement IDeviceListData fails here, at attach time.
            mListener = (IDeviceListData) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * 监听的触发方法
     */
    private View.OnClickListener mOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves both buttons, telling them apart by view id.
            switch (v.getId()) {
                case R.id.btn_all_location_fragment_normal:
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL); // normal map
                    break;
                case R.id.btn_all_location_fragment_satellite:
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE); // satellite map
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void injectObjects() {
        // A new component is built on each call and fills operationAPI; this has to happen before
        // onStart sends requests.
        DaggerScLiveMainActivityComponent.builder().activityModule(activityModule()).applicationComponent(applicationComponent()).build().inject(this);
    }
}
