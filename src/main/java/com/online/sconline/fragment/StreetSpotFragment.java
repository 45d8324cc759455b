/*
 * Shows a street-level panorama at the car's latest reported position. Dagger fills dataStore and
 * operationAPI through injectObjects. onCreate starts a BMapManager from the application context,
 * and once the view is created the panorama view gets its zoom and image quality. Each onResume
 * resumes the panorama and asks the server for the car's current location. A good reply moves the
 * panorama to that point, and errors end in a toast. onPause and onDestroy pass the lifecycle on
 * to the panorama view, and onDestroy also releases the map manager.
 */
package com.online.sconline.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.InjectView;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.ViewUtils;
import com.online.sconline.R;
import com.online.sconline.activities.BaseFragment;
import com.online.sconline.activities.ScLiveLoginActivity;
import com.online.sconline.activities.utils.SwitchActivity;
import com.online.sconline.events.ExitAPPEvent;
import com.online.sconline.models.profile.AssetInfoBean;
import com.online.sconline.models.profile.GetAssetInfoBean;
import com.online.sconline.modules.DaggerScLiveMainActivityComponent;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;
import com.online.sconline.utils.Constants;
import com.online.sconline.utils.PublicClass;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class StreetSpotFragment extends BaseFragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Set to the host activity in initView, and used as the context for opening the login screen
     * on a 401.
     */
    private Context mContext;
    /**
     * Created and initialized in onCreate, and destroyed in onDestroy after the panorama view.
     */
    private BMapManager mBMapManager;

    @InjectView(R.id.panorama_view_street_spot_fragment)
    PanoramaView mPanoView;

    /**
     * Supplies the car id sent with every location request. It is null until injectObjects has
     * run.
     */
    @Inject
    DataStore dataStore;
    /**
     * Sends the location request whose reply moves the panorama.
     */
    @Inject
    OperationAPI operationAPI;

    @Override
    protected void injectObjects() {
        // Builds a new component on each call from the activity and application parts of
        // BaseFragment, and then sets dataStore and operationAPI.
        DaggerScLiveMainActivityComponent.builder().activityModule(activityModule()).applicationComponent(applicationComponent()).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_street_spot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs only once the view exists, so the panorama view is inflated before it is
        // configured.
        initView(view);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment StreetSpotFragment.
     */
    public static StreetSpotFragment newInstance(String param1, String param2) {
        // The arguments go into a Bundle because the system recreates fragments through the empty
        // constructor and restores only their arguments.
        StreetSpotFragment fragment = new StreetSpotFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public StreetSpotFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There are no arguments when the fragment was made with the plain constructor instead of
        // newInstance. Both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Created with the application as its context, in onCreate, so before the view and its
        // panorama are inflated.
        mBMapManager = new BMapManager(getActivity().getApplication());
        mBMapManager.init(new MKGeneralListener() {
            @Override
            public void onGetPermissionState(int i) {

            }
        });

    }

    private void initView(View view) {
        mContext = getActivity();
        ViewUtils.inject(this, view);
        initPanoView();
    }

    private void initPanoView() {
        // Zoom level 5 and high-definition images are set once for each created view, before any
        // position is given.
        mPanoView.setPanoramaZoomLevel(5);
        mPanoView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionHigh);
    }

    private void getNowLocation() {
        // The stored car id is sent as the asset id whose position the server reports.
        String assetId = dataStore.getCarId();
        operationAPI.getNowLocationData(assetId, new Callback<GetAssetInfoBean.Response>() {
            @Override
            public void success(GetAssetInfoBean.Response response, Response response2) {
                // The reply can come after the user left the screen; the fragment is then
                // detached and its view torn down.
                if (getActivity() == null) {
                    return;
                }
                // isSuccess is the server's own result flag inside an HTTP success. When it is
                // false, the server's message is shown as it is.
                if (response.isSuccess()) {
                    AssetInfoBean bean = response.getData();
                    if (bean == null) {
                        return;
                    }
                    if (bean != null) {
                        // The platform's GPS position is converted to map coordinates first, as
                        // for the car's marker; longitude is then passed first and latitude second.
                        LatLng point = PublicClass.coordinate_Converter_GPS(new LatLng(bean.getLat(), bean.getLon()));
                        mPanoView.setPanorama(point.longitude, point.latitude);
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
                // This network-error text stays when the error carries no HTTP response at all, as
                // with a failed connection. Any status other than 401, such as 500, ends on the
                // same text.
                String mmessage = getString(R.string.Login_activity_network_error);
                if (error.getResponse() != null) {
                    int mstatus = error.getResponse().getStatus();
                    switch (mstatus) {
                        // On 401 the unauthorized text is shown, ExitAPPEvent is posted and the
                        // login screen is opened; the case returns, so it is shown once.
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

    @Override
    public void onResume() {
        super.onResume();
        // The panorama view resumes first, and a new location request follows on every resume, so
        // coming back to the screen refreshes the position.
        mPanoView.onResume();
        getNowLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPanoView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The panorama view is destroyed before the map manager that was started in onCreate.
        mPanoView.destroy();
        mBMapManager.destroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
