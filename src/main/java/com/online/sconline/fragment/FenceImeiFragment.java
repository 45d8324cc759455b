/*
 * Shows a Baidu map of one tracked asset with its electronic fences drawn over it, and lets the
 * user add a circular fence by long-pressing the map. On each start, initData clears the map,
 * fetches the asset's location to place a labelled marker and centre the map, and fetches the
 * fence list to draw circles and polygons. The add-fence dialog reports back through mHandler,
 * which attaches the current asset and calls addFence; a confirmed add runs initData again. A 401
 * from any request sends the user to the login screen.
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
import com.online.sconline.models.profile.AssetGroupDataBean;
import com.online.sconline.models.profile.AssetInfoBean;
import com.online.sconline.models.profile.FenceDataAssetBean;
import com.online.sconline.models.profile.FenceDataPolygonBean;
import com.online.sconline.models.profile.GetAssetInfoBean;
import com.online.sconline.models.profile.GetFenceData;
import com.online.sconline.models.profile.LatLonInfoItem;
import com.online.sconline.modules.DaggerScLiveMainImeiActivityComponent;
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

/**
 * 电子围栏
 */
public class FenceImeiFragment extends BaseFragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Filled by injectObjects through the Dagger component; operationAPI has to be set before
     * onStart, because initData sends requests through it straight away.
     */
    @Inject
    DataStore dataStore;
    @Inject
    OperationAPI operationAPI;
    private String mParam1;
    private String mParam2;
    /**
     * The hosting activity, captured in initView and used as the Context for dialogs, layout
     * inflation, strings and activity switches.
     */
    private Context mContext;

    /**
     * Map controller taken from mBmapView in initMap; every drawing, clearing and map-type call
     * goes through it.
     */
    private BaiduMap mBaiduMap;

    @InjectView(R.id.btn_eletronic_fence_fragment_add_fence)
    Button mBtnFenceAdd;

    @InjectView(R.id.btn_eletronic_fence_fragment_delete_fence)
    Button mBtnFenceDelete;

    /**
     * 围栏列表
     */
    @InjectView(R.id.btn_eletronic_fence_fragment_list)
    TextView mBtnFenceList;

    @InjectView(R.id.btn_eletronic_fence_fragment_normal)
    Button mBtnMapTypeNormal;

    @InjectView(R.id.btn_eletronic_fence_fragment_satellite)
    Button mBtnMapTypeSatellite;

    @InjectView(R.id.bmapView_eletronic_fence_fragment)
    MapView mBmapView;

    /**
     * Fences from the last successful list response; null until one arrives, then replaced as a
     * whole by each later response.
     */
    private List<FenceDataPolygonBean> mListFence;

    private List<AssetGroupDataBean> mList;

    /**
     * Asset from the last successful location response. mHandler reads its id for a new fence, so
     * a fence added before that response arrives gets an asset entry whose id was never set.
     */
    private AssetInfoBean assetInfoBean;

    /**
     * Shared by the two map-type buttons and switches on the clicked id; any other id does
     * nothing.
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
            }
        }
    };



    /**
     * Shared by the list, add and delete controls. The add button only shows a notice toast,
     * because adding happens through a long press on the map (see initMap). Delete opens
     * ScLiveFenceDeleteActivity without extra data.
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
                    SwitchActivity.switchActivityNoData(mContext, ScLiveFenceDeleteActivity.class);
                    break;
            }
        }
    };

    //处理添加围栏对话框返回的围栏数据
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only MSG_INT_FENCE_SELECTED_CAR is handled, and for it msg.obj must be a
            // FenceDataPolygonBean or the cast throws.
            switch (msg.what) {
                case CommonMessage.MSG_INT_FENCE_SELECTED_CAR:
                    //添加圆形围栏
                    FenceDataPolygonBean electronicFenceBean = (FenceDataPolygonBean) msg.obj;
                    electronicFenceBean.setFenceRangeType(1);   //0表示全部车辆，1表示指定车辆
                    electronicFenceBean.setFenceTypeName(mContext.getString(R.string.string_electronic_fence_dialog_add_fence_circle));
                    electronicFenceBean.setFenceRangeTypeName(mContext.getString(R.string.string_electronic_fence_dialog_add_fence_not_all_car));
                    // The new fence is bound to this single asset by its id alone; car number,
                    // name and client id are sent as empty strings.
                    FenceDataAssetBean assetBean = new FenceDataAssetBean();
                    if (assetInfoBean != null) {
                        assetBean.setAssetId(assetInfoBean.getAssetId());
                        assetBean.setCarNo("");
                        assetBean.setName("");
                        assetBean.setClientId("");
                    }
                    // getmListFenceAsset must return a non-null list on a bean coming from the
                    // dialog, since the asset is appended to it directly.
                    electronicFenceBean.getmListFenceAsset().add(assetBean);
                    // The fence is only posted here; the map shows it after the server confirms
                    // the add and initData redraws everything.
                    addFence(electronicFenceBean);
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Stores the two strings in the argument Bundle so they survive the framework recreating the
     * fragment through its no-argument constructor.
     */
    public static FenceImeiFragment newInstance(String param1, String param2) {
        FenceImeiFragment fragment = new FenceImeiFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FenceImeiFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the constructor instead of
        // newInstance; both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fence;
    }

    /**
     * Baidu's MapView expects its host to forward resume, pause and destroy, so onPause and
     * onDestroy below forward as well.
     */
    @Override
    public void onResume() {
        super.onResume();
        mBmapView.onResume();
        LogUtils.i("----------->onResume---->");
    }

    /**
     * ViewUtils.inject is called with this view first because initMap and setOnClickListener read
     * mBmapView and the button fields right after it.
     */
    private void initView(View view) {
        mContext = getActivity();
        ViewUtils.inject(this, view);
        initMap();
        setOnClickListener();
    }

    private void initMap() {
        mBaiduMap = mBmapView.getMap();

        // A long press anywhere opens the add-fence dialog for that point. The dialog replies
        // through mHandler, which is a field created with the fragment, so it already exists when
        // the listener fires.
        mBaiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng point) {
                ElectronicDialogManager.addElectronicFenceDialog(mContext,point,mHandler);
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
     * Runs on every start and after each confirmed add. The map is cleared first because both
     * requests below only add overlays, so without the clear every reload would stack a second
     * marker and duplicate fence shapes. The two requests are independent, so the marker and the
     * fences can appear in either order.
     */
    private void initData() {
        mBaiduMap.clear();
        paintGroupToMap();
        getFenceListData();
    }


    /**
     * On a successful response with data, assetInfoBean is stored, its marker is added and the map
     * is moved there. Successful responses with null data leave the map without a marker, and
     * unsuccessful ones show the server's message.
     */
    private void getNowLocationData() {
        operationAPI.getImeiNowLocationData(new Callback<GetAssetInfoBean.Response>() {
            @Override
            public void success(GetAssetInfoBean.Response assetResponse, Response response) {
                if (assetResponse.isSuccess()) {
                    assetInfoBean = assetResponse.getData();
                    if (assetInfoBean != null){
                        setMarker(assetInfoBean);
                        //移动地图到该点
                        MapManager.setLocation(mBaiduMap,assetInfoBean.getDirection(),assetInfoBean.getLat(),assetInfoBean.getLon());
                    }
                } else {
                    showToast(assetResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failure that comes after the fragment left its activity shows nothing.
                if (getActivity() == null) {
                    return;
                }
                String mmessage = getString(R.string.Login_activity_network_error);
                // A null response means no HTTP answer came back, so the generic network error is
                // shown. For example, status 401 shows the localized unauthorized text, posts
                // ExitAPPEvent and opens the login screen, then returns; status 500 falls to
                // default and shows the network error.
                if (error.getResponse() != null) {
                    int mstatus = error.getResponse().getStatus();
                    switch (mstatus) {
                        case 401: //未认证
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


    /**
     * Reloading here, not in onViewCreated, fetches the marker and fences again each time the
     * fragment is started again, such as after coming back from ScLiveFenceDeleteActivity.
     */
    @Override
    public void onStart() {
        super.onStart();
        initData();
    }



    /**
     * Only starts the location request; the marker is drawn later, in that request's success
     * callback.
     */
    private void paintGroupToMap() {
        getNowLocationData();
    }


    /**
     * The position goes through PublicClass.coordinate_Converter_GPS before use. The icon is built
     * by inflating my_marker, putting the asset name into its text view and rendering that view to
     * a bitmap.
     */
    private void setMarker(AssetInfoBean assetInfoBean) {
        LatLng latlng = new LatLng(assetInfoBean.getLat(),assetInfoBean.getLon());
        latlng = PublicClass.coordinate_Converter_GPS(latlng);
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_marker, null);
        TextView txtView = (TextView) view.findViewById(R.id.txtv_marker_text);
        txtView.setText(assetInfoBean.getAssetName());
        BitmapDescriptor bdEnd = BitmapDescriptorFactory.fromBitmap(MapManager.convertViewToBitmap(view));

        // Each call adds a new overlay with fixed zIndex 9 and dragging enabled, which is why
        // initData clears the map before fetching again.
        OverlayOptions ooA = new MarkerOptions().position(latlng).icon(bdEnd)
                .zIndex(9).draggable(true);
        mBaiduMap.addOverlay(ooA);
    }


    private void showFenceList(View view) {
        // mListFence is null until the first successful fence response and is then passed as a
        // copy, as a later response clears the old list.
        ElectronicFencePopuMenu mElectronicFencePopuMenu = new ElectronicFencePopuMenu(mContext,
                mListFence == null ? null : new ArrayList<>(mListFence));
        mElectronicFencePopuMenu.showAsDropDown(view);
    }


    /**
     * 获取围栏列表
     */
    private void getFenceListData() {
        // On success the stored list is cleared and replaced by the response's list, which is then
        // drawn. A successful response with null data keeps the previous list and draws nothing.
        operationAPI.getFenceListData("", new Callback<GetFenceData.Response>() {
            @Override
            public void success(GetFenceData.Response fenceDataResponse, Response response) {
                if (fenceDataResponse.isSuccess()) {
                    if (fenceDataResponse.getData() != null) {
                        if (mListFence != null && !mListFence.isEmpty())
                            mListFence.clear();
                        //保存数据
                        mListFence = fenceDataResponse.getData();
                        //绘制
                        drawFences(mListFence);
                    }
                } else {
                    showToast(fenceDataResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Same handling as the location failure: a detached fragment shows nothing, 401
                // forces a return to login, and anything else shows the network error.
                if (getActivity() == null) {
                    return;
                }
                String mmessage = getString(R.string.Login_activity_network_error);
                if (error.getResponse() != null) {
                    int mstatus = error.getResponse().getStatus();
                    switch (mstatus) {
                        case 401: //未认证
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

    /**
     * Adds shapes to mBaiduMap without clearing it, so the map has to be cleared beforehand, as
     * initData does.
     */
    private void drawFences(List<FenceDataPolygonBean> list) {
        // Fence types other than 0 and 1, and fences without geometry, are skipped.
        for (FenceDataPolygonBean bean : list) {
            //fenceType 0:圆形围栏；1:多边形围栏
            if (bean.getFenceType() == 0 && bean.getGeoInfoItem() != null) {
                drawCircleFence(bean);
            }
            //多边形
            else if (bean.getFenceType() == 1 && bean.getGeoInfoItem() != null) {
                List<LatLonInfoItem> lngs = bean.getGeoInfoItem().getPoints();
                // A polygon needs at least 3 points.
                if (lngs != null && lngs.size() >= 3) {
                    List<LatLng> latlngList = new ArrayList<LatLng>();
                    for (LatLonInfoItem item : lngs) {
                        LatLng latLng = new LatLng(item.getLat(), item.getLon());
                        latlngList.add(latLng);
                    }
                    // The label goes at the third point, which the size check guarantees; for
                    // points A, B, C, D the name is drawn at C. Unlike circles, the name is drawn
                    // here without an empty-name check.
                    LatLng latLng = latlngList.get(2);
                    GeometryManager.drawPolygon(mBaiduMap, latlngList);
                    GeometryManager.drawText(mBaiduMap, bean.getFenceName(), latLng);
                }
            }
        }
    }


    /**
     * 圆形围栏
     */
    private void drawCircleFence(FenceDataPolygonBean bean) {
        // Reads the centre and the integer radius from the fence geometry; drawCircle receives the
        // centre as separate latitude and longitude values.
        LatLng latLng = new LatLng(bean.getGeoInfoItem().getCenter().getLat(), bean.getGeoInfoItem().getCenter().getLon());
        int radius = bean.getGeoInfoItem().getRadius();
        LogUtils.i("--------drawCircleFence----------->" + radius);
        GeometryManager.drawCircle(mBaiduMap, latLng.latitude, latLng.longitude, radius);

        // A null or empty name skips the label, so such a circle is drawn without text.
        if (bean.getFenceName() != null && !bean.getFenceName().equals("")) {
            GeometryManager.drawText(mBaiduMap, bean.getFenceName(), latLng);
        }

        LogUtils.i("--------getFenceName----------->" + bean.getFenceName());
    }


    /**
     * 添加围栏
     */
    private void addFence(FenceDataPolygonBean sourceBean) {
        operationAPI.addFence(sourceBean, new Callback<ResultResponse>() {
            @Override
            public void success(ResultResponse resultResponse, Response response) {
                // getString below needs the fragment to still be attached to its activity, so a
                // late response after detaching does nothing.
                if (getActivity() == null) {
                    return;
                }
                // On success the map is cleared and the location and the whole fence list are
                // fetched again rather than the new fence being drawn locally.
                if (resultResponse.isSuccess()) {
                    //刷新围栏列表
                    initData();
                    showToast(getString(R.string.string_electronic_fence_dialog_add_fence_success));
                } else {
                    showToast(resultResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure handling matches the two fetch methods: silent when detached, logout on
                // 401, network error otherwise.
                if (getActivity() == null) {
                    return;
                }
                String mmessage = getString(R.string.Login_activity_network_error);
                if (error.getResponse() != null) {
                    int mstatus = error.getResponse().getStatus();
                    switch (mstatus) {
                        case 401: //未认证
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
        mBmapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBmapView.onDestroy();
    }

    /**
     * Builds the Dagger component from BaseFragment's activity module and application component
     * and injects this fragment, which sets dataStore and operationAPI.
     */
    @Override
    protected void injectObjects() {
        DaggerScLiveMainImeiActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build()
                .inject(this);
    }


}
