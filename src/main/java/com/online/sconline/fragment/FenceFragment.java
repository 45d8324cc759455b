/*
 * Shows asset positions and electronic fences on a map and lets the user add a fence by
 * long-pressing the map. On each start, and each time the fragment becomes visible with a view,
 * initData clears the map and starts two requests. The group list callback fetches and marks each
 * asset's current position, and the fence list callback draws circles and polygons. A long press
 * starts a dialog chain that reports back through mHandler and ends in addFence, which reloads
 * everything on success. Every failure handler treats HTTP 401 as a logout and opens the login
 * screen.
 */
package com.online.sconline.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.online.sconline.activities.ScLiveFenceDeleteActivity;
import com.online.sconline.activities.ScLiveLoginActivity;
import com.online.sconline.activities.utils.SwitchActivity;
import com.online.sconline.common.CommonMessage;
import com.online.sconline.events.ExitAPPEvent;
import com.online.sconline.map.GeometryManager;
import com.online.sconline.map.MapManager;
import com.online.sconline.models.ResultResponse;
import com.online.sconline.models.profile.AssetChildGroupBean;
import com.online.sconline.models.profile.AssetGroupDataBean;
import com.online.sconline.models.profile.AssetGroupList;
import com.online.sconline.models.profile.AssetInfoBean;
import com.online.sconline.models.profile.FenceDataPolygonBean;
import com.online.sconline.models.profile.GetAssetInfoBean;
import com.online.sconline.models.profile.GetFenceData;
import com.online.sconline.models.profile.LatLonInfoItem;
import com.online.sconline.modules.DaggerScLiveMainActivityComponent;
import com.online.sconline.myview.ElectronicFencePopuMenu;
import com.online.sconline.myview.dialog.ElectronicDialogManager;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;
import com.online.sconline.utils.Constants;
import com.online.sconline.utils.PublicClass;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FenceFragment extends BaseFragment {

    /**
     * Bundle keys for the two arguments that newInstance stores and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Set to the host activity in initView and used for dialogs, inflating markers and starting
     * activities.
     */
    private Context mContext;
    @Inject
    DataStore dataStore;
    /**
     * Filled by injectObjects through the Dagger component; every request in this class goes
     * through operationAPI.
     */
    @Inject
    OperationAPI operationAPI;

    /**
     * The map view's getMap result is kept in mBaiduMap, and the lifecycle methods below forward
     * resume, pause and destroy to this view.
     */
    @InjectView(R.id.bmapView_eletronic_fence_fragment)
    MapView mBmapView;
    @InjectView(R.id.btn_eletronic_fence_fragment_add_fence)
    Button mBtnFenceAdd;
    @InjectView(R.id.btn_eletronic_fence_fragment_delete_fence)
    Button mBtnFenceDelete;
    @InjectView(R.id.btn_eletronic_fence_fragment_list)
    TextView mBtnFenceList;
    @InjectView(R.id.btn_eletronic_fence_fragment_normal)
    Button mBtnMapTypeNormal;
    @InjectView(R.id.btn_eletronic_fence_fragment_satellite)
    Button mBtnMapTypeSatellite;
    /**
     * Taken from mBmapView in initMap; all markers, fences and map type changes go through it, and
     * initData clears it.
     */
    private BaiduMap mBaiduMap;

    /**
     * Latest fence list from the server, null until the first successful fetch; each fetch empties
     * the previous list and replaces it.
     */
    private List<FenceDataPolygonBean> mListFence;
    /**
     * Latest asset group list, null until getGroupData first succeeds; read when drawing markers
     * and when the car-selection dialog opens.
     */
    private List<AssetGroupDataBean> mListGroup;

    /**
     * Both strings go into the arguments bundle, which Android keeps when it re-creates the
     * fragment, so onCreate can read them back.
     */
    public static FenceFragment newInstance(String param1, String param2) {
        FenceFragment fragment = new FenceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the no-argument constructor has no arguments, and both params then
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view exists at this point, so its map and buttons can be wired up.
        initView(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fence;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView gets resume here, pause in onPause and destroy in onDestroy.
        mBmapView.onResume();
        LogUtils.i("----------->onResume---->");
    }

    //初始化
    private void initView(View view) {
        // mContext is set first because the long-press dialog and the buttons use it.
        mContext = getActivity();
        ViewUtils.inject(this, view);
        initMap();
        setOnClickListener();
    }

    private void initMap() {
        mBaiduMap = mBmapView.getMap();
        // A long press hands the pressed point and mHandler to the add-fence dialog; the steps
        // that follow come back as messages to mHandler.
        mBaiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng point) {//长按响应回调方法
                ElectronicDialogManager.addElectronicFenceDialog(mContext,
                        point, mHandler);
            }
        });
    }

    private void setOnClickListener() {
        mBtnFenceAdd.setOnClickListener(mOnClick);
        mBtnFenceDelete.setOnClickListener(mOnClick);
        mBtnFenceList.setOnClickListener(mOnClick);
        mBtnMapTypeNormal.setOnClickListener(mOnMapButtonClick);
        mBtnMapTypeSatellite.setOnClickListener(mOnMapButtonClick);
    }

    /**
     * Switches the base map between street and satellite views; any other id does nothing.
     */
    private View.OnClickListener mOnMapButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_eletronic_fence_fragment_normal:
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                    break;
                case R.id.btn_eletronic_fence_fragment_satellite:
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The add button only shows a notice string, since in this class a fence is added only through
     * the long-press dialogs. Delete opens a separate activity with no data, and the list button
     * opens a popup below the pressed view.
     */
    private View.OnClickListener mOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_eletronic_fence_fragment_list:
                    showFenceList(v);
                    break;

                case R.id.btn_eletronic_fence_fragment_add_fence:
                    showToast(getString(R.string.string_electronic_fence_dialog_add_fence_notice));
                    break;

                case R.id.btn_eletronic_fence_fragment_delete_fence:
                    SwitchActivity.switchActivityNoData(mContext,
                            ScLiveFenceDeleteActivity.class);
                    break;

                default:
                    break;
            }
        }
    };

    private void initData() {
        // The map is cleared first so the markers and fences drawn by the callbacks below replace
        // those of the previous load. Both requests are sent at once and may finish in any order;
        // each callback draws only its own items.
        mBaiduMap.clear();
        getGroupData();
        getFenceListData();
    }

    /**
     * Fetches one asset's current position. On success a named marker is added and
     * MapManager.setLocation gets the asset's direction, latitude and longitude. A null data field
     * is ignored, and a failed result shows the server's message.
     */
    private void getNowLocationData(String assetId) {
        operationAPI.getNowLocationData(assetId,
                new Callback<GetAssetInfoBean.Response>() {

                    @Override
                    public void success(GetAssetInfoBean.Response response,
                                        Response response2) {
                        if (response.isSuccess()) {
                            AssetInfoBean assetInfoBean = response.getData();
                            if (assetInfoBean != null) {
                                setMarker(assetInfoBean);
                                MapManager.setLocation(mBaiduMap,
                                        assetInfoBean.getDirection(),
                                        assetInfoBean.getLat(),
                                        assetInfoBean.getLon());
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // A failure that comes after the fragment left its activity shows nothing.
                        if (getActivity() == null) {
                            return;
                        }
                        String mmessage = getString(R.string.Login_activity_network_error);
                        // With no HTTP reply there is no response, and the default network error
                        // text stays. With a reply, 401 posts ExitAPPEvent, opens the login screen
                        // and returns before the final toast; any other code, e.g. 500, shows the
                        // network error text.
                        if (retrofitError.getResponse() != null) {
                            int mstatus = retrofitError.getResponse()
                                    .getStatus();
                            switch (mstatus) {
                                case 401:// 没有登陆
                                    mmessage = PublicClass
                                            .GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized);
                                    showToast(mmessage);
                                    bus.post(new ExitAPPEvent());
                                    SwitchActivity.switchActivityNoData(
                                            mContext, ScLiveLoginActivity.class);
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

    /**
     * Data is refetched on every start and again whenever the fragment becomes visible with its
     * view (and map) in place, so the same loads can run twice in a row.
     */
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on the first show and on every return to the foreground, so the map is
        // rebuilt from the server each time.
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility alone is not enough: without a view there is no map yet, so the load is left
        // to onStart.
        if (isVisibleToUser && getView() != null) {
            initData();
        }
    }

    /**
     * Requests the live position of each child asset of each group, one call per asset. Two groups
     * with three and two children send five requests and add five markers. A null or empty group
     * list draws nothing.
     */
    private void paintGroupToMap() {
        if (mListGroup == null || mListGroup.size() <= 0) {
            return;
        }
        for (AssetGroupDataBean groupBean : mListGroup) {
            List<AssetChildGroupBean> list = groupBean.getmListChildGroup();
            for (AssetChildGroupBean bean : list) {
                getNowLocationData(bean.getAssetId());
            }
        }
    }

    /**
     * The position goes through PublicClass.coordinate_Converter_GPS before use, and the icon is
     * the my_marker layout showing the asset name, turned into a bitmap.
     */
    private void setMarker(AssetInfoBean assetInfoBean) {
        LatLng latlng = new LatLng(assetInfoBean.getLat(), assetInfoBean.getLon());
        latlng = PublicClass
                .coordinate_Converter_GPS(latlng);

        View view = LayoutInflater.from(mContext).inflate(
                R.layout.my_marker, null);
        TextView txtView = (TextView) view.findViewById(R.id.txtv_marker_text);
        txtView.setText(assetInfoBean.getAssetName());
        BitmapDescriptor bdEnd = BitmapDescriptorFactory
                .fromBitmap(MapManager.convertViewToBitmap(view));
        // zIndex 9 sets the marker's stacking order among the overlays, and draggable lets the
        // user move it.
        OverlayOptions ooA = new MarkerOptions().position(latlng)
                .icon(bdEnd).zIndex(9).draggable(true);
        // An exception from addOverlay is logged and swallowed, so a marker that cannot be added
        // still lets the callback finish normally.
        try {
            mBaiduMap.addOverlay(ooA);
        } catch (Exception e) {
            LogUtils.e("-------->com.baidu.platform.comapi.map.f.a(Unknown Source)------->");
        }
    }

    /**
     * A new popup is built on each click from a copy of the current mListFence, which stays null
     * until the first successful fence fetch; a later fetch clears the old list, not the copy.
     */
    private void showFenceList(View v) {
        ElectronicFencePopuMenu mElectronicFencePopuMenu = new ElectronicFencePopuMenu(mContext,
                mListFence == null ? null : new ArrayList<>(mListFence));
        mElectronicFencePopuMenu.showAsDropDown(v);
    }

    /**
     * 获取电子围栏数据
     */
    private void getFenceListData() {
        operationAPI.getFenceListData("",
                new Callback<GetFenceData.Response>() {

                    // Same handling as the other requests: a 401 logs out and returns, and
                    // anything else shows the network error text.
                    @Override
                    public void failure(RetrofitError error) {
                        if (getActivity() == null) {
                            return;
                        }
                        String mmessage = getString(R.string.Login_activity_network_error);
                        if (error.getResponse() != null) {
                            int mstatus = error.getResponse().getStatus();
                            switch (mstatus) {
                                case 401:// 没有登陆
                                    mmessage = PublicClass
                                            .GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized);
                                    showToast(mmessage);
                                    bus.post(new ExitAPPEvent());
                                    SwitchActivity.switchActivityNoData(
                                            mContext, ScLiveLoginActivity.class);
                                    return;
                                default:
                                    mmessage = getString(R.string.Login_activity_network_error);
                                    break;
                            }
                        }
                        showToast(mmessage);
                    }

                    @Override
                    public void success(GetFenceData.Response response,
                                        Response arg1) {
                        if (response.isSuccess()) {
                            // A null data field leaves the previous list and drawing untouched.
                            if (response.getData() != null) {
                                if (mListFence != null && !mListFence.isEmpty()) {
                                    mListFence.clear();
                                }
                                // Drawing only adds to the map; the earlier fence overlays are
                                // gone because initData cleared the map before this request.
                                mListFence = response.getData();
                                drawFences(mListFence);
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Fence type 0 is a circle, and type 1 is a polygon; any other type is ignored. A fence
     * without geometry is skipped.
     */
    private void drawFences(List<FenceDataPolygonBean> list) {
        List<LatLonInfoItem> lngs;
        // Each fence is checked for type and geometry; for example, a type 1 fence with two points
        // and a type 2 fence both draw nothing.
        for (FenceDataPolygonBean bean : list) {
            if (bean.getFenceType() == 0
                    && bean.getGeoInfoItem() != null) {
                drawCircleFence(bean);
            } else if (bean.getFenceType() == 1 && bean.getGeoInfoItem() != null) {
                lngs = bean.getGeoInfoItem().getPoints();
                // Polygons with fewer than three points are skipped. This guarantees that index 2
                // exists below: the label goes on the third point.
                if (lngs == null || lngs.size() < 3) {
                    continue;
                }
                List<LatLng> latlngList = new ArrayList<>();
                for (LatLonInfoItem item : lngs) {
                    LatLng latLng = new LatLng(item.getLat(), item.getLon());
                    latlngList.add(latLng);
                }
                // With points A, B, C and D the polygon uses all four, and the name label sits on
                // C.
                LatLng latLng = latlngList.get(2);
                GeometryManager.drawPolygon(mBaiduMap, latlngList);
                GeometryManager.drawText(mBaiduMap, bean.getFenceName(),
                        latLng);
            }
        }

    }

    /**
     * Called only for type 0 fences whose geometry is non-null; the center must also be set. The
     * radius goes to GeometryManager.drawCircle exactly as the server returned it.
     */
    private void drawCircleFence(FenceDataPolygonBean bean) {
        LatLng latLng = new LatLng(bean.getGeoInfoItem().getCenter()
                .getLat(), bean.getGeoInfoItem().getCenter()
                .getLon());
        int radius = bean.getGeoInfoItem().getRadius();
        LogUtils.i("--------drawCircleFence----------->" + radius);
        GeometryManager.drawCircle(mBaiduMap, latLng.latitude,
                latLng.longitude, radius);
        // A null or empty name draws no label.
        if (bean.getFenceName() != null && !bean.getFenceName().equals("")) {
            GeometryManager.drawText(mBaiduMap, bean.getFenceName(), latLng);
        }
        LogUtils.i("--------getFenceName----------->" + bean.getFenceName());
    }

    /**
     * 添加电子围栏
     */
    private void addFence(FenceDataPolygonBean sourceBean) {
        // The wait dialog is hidden in both callbacks. On success the map is cleared and the cars
        // and fences are fetched again, so the new fence appears on the map once.
        showWaitDialog();
        // sourceBean is sent as the dialogs built it, with the circle type name already set in
        // mHandler.
        operationAPI.addFence(sourceBean, new Callback<ResultResponse>() {

            @Override
            public void failure(RetrofitError error) {
                // Leaving early when detached skips hideWaitDialog and the toast, because
                // getString needs a fragment attached to an activity.
                if (getActivity() == null) {
                    return;
                }
                hideWaitDialog();
                String mmessage = getString(R.string.Login_activity_network_error);
                if (error.getResponse() != null) {
                    int mstatus = error.getResponse().getStatus();
                    switch (mstatus) {
                        case 401:// 没有登陆
                            mmessage = PublicClass
                                    .GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized);
                            showToast(mmessage);
                            bus.post(new ExitAPPEvent());
                            SwitchActivity.switchActivityNoData(
                                    mContext, ScLiveLoginActivity.class);
                            return;
                        default:
                            mmessage = getString(R.string.Login_activity_network_error);
                            break;
                    }
                }
                showToast(mmessage);
            }

            @Override
            public void success(ResultResponse response, Response arg1) {
                if (getActivity() == null) {
                    return;
                }
                hideWaitDialog();
                if (response.isSuccess()) {
                    initData();
                    showToast(getString(R.string.string_electronic_fence_dialog_add_fence_success));
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * Handles the results of the fence dialogs on the Looper of the thread that creates the
     * fragment. For both codes msg.obj must be a FenceDataPolygonBean, or the cast throws.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //添加圆形电子围栏指令
                case CommonMessage.MSG_INT_FENCE_SELECTED_CAR:
                    // The circle type name is stamped on the fence, then the car-selection dialog
                    // gets a copy of the current group list (a later fetch clears the old list)
                    // and this same handler, so its result comes back as the next code.
                    FenceDataPolygonBean fenceDataPolygonBean = (FenceDataPolygonBean) msg.obj;
                    fenceDataPolygonBean.setFenceTypeName(mContext.getString(R.string.string_electronic_fence_dialog_add_fence_circle));
                    ElectronicDialogManager.addElectronicFenceSelectedCarDialog(
                            mContext, mListGroup == null ? null : new ArrayList<>(mListGroup),
                            fenceDataPolygonBean, mHandler);
                    break;
                //添加电子围栏指令
                case CommonMessage.MSG_INT_FENCE_ADD:
                    // This code follows car selection, and the fence is posted to the server
                    // unchanged.
                    FenceDataPolygonBean fenceData = (FenceDataPolygonBean) msg.obj;
                    addFence(fenceData);
                    break;
                default:
                    break;
            }
            // The base Handler.handleMessage does nothing, so this call has no effect in either
            // case.
            super.handleMessage(msg);
        }
    };

    /**
     * Loads the asset groups. On success the old list is emptied, replaced and painted as markers;
     * on failure the same 401 handling as the other requests applies.
     */
    private void getGroupData() {
        operationAPI.getDeviceListData(new Callback<AssetGroupList.Response>() {
            @Override
            public void success(AssetGroupList.Response response, Response response2) {
                // hideShowDialog runs before the result check, so it runs on success and on a
                // server-side error alike; the failure path does not call it.
                hideShowDialog();
                if (response.isSuccess()) {
                    //获取成功
                    if (mListGroup != null && !mListGroup.isEmpty()) {
                        mListGroup.clear();
                    }
                    mListGroup = response.getData();
                    paintGroupToMap();
                } else {
                    //提示错误
                    showToast(response.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (getActivity() == null) {
                    return;
                }
                String mmessage = getString(R.string.Login_activity_network_error);
                if (retrofitError.getResponse() != null) {
                    int mstatus = retrofitError.getResponse().getStatus();
                    switch (mstatus) {
                        case 401:// 没有登陆
                            mmessage = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized);
                            showToast(mmessage);
                            bus.post(new ExitAPPEvent());
                            SwitchActivity.switchActivityNoData(
                                    mContext, ScLiveLoginActivity.class);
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

    @Override
    protected void injectObjects() {
        // Builds the Dagger component from the activity and application components and injects
        // this fragment, filling dataStore and operationAPI.
        DaggerScLiveMainActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build()
                .inject(this);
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
        // Pairs with mBmapView.onResume in onResume.
        mBmapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view is released after the fragment's own teardown.
        mBmapView.onDestroy();
    }
}
