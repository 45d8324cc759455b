/*
 * Shows the signed-in account's asset groups in an expandable list and opens the car screen for a
 * tapped asset. Each time the fragment starts, getData asks the injected OperationAPI for the
 * groups. On success it hands the list to the host activity through IDeviceListData and builds the
 * adapter. On a 401 it signs out and returns to login. The host must implement IDeviceListData,
 * and Dagger must fill operationAPI and dataStore before onStart runs.
 */
package com.online.sconline.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.InjectView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.online.sconline.R;
import com.online.sconline.activities.BaseFragment;
import com.online.sconline.activities.ScLiveLoginActivity;
import com.online.sconline.activities.ScLiveTheCarMainActivity;
import com.online.sconline.activities.utils.SwitchActivity;
import com.online.sconline.adapters.DeviceListExpandableAdapter;
import com.online.sconline.appinterface.IDeviceListData;
import com.online.sconline.events.ExitAPPEvent;
import com.online.sconline.models.profile.AssetChildGroupBean;
import com.online.sconline.models.profile.AssetGroupDataBean;
import com.online.sconline.models.profile.AssetGroupList;
import com.online.sconline.modules.DaggerScLiveMainActivityComponent;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;
import com.online.sconline.utils.Constants;
import com.online.sconline.utils.PublicClass;

import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DeviceListFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Read by the adapter setup and group expansion, so it must be bound before any response
     * arrives.
     */
    @InjectView(R.id.exlistview_devicelist_fragment)
    ExpandableListView mExListView;
    @Inject
    OperationAPI operationAPI;
    @Inject
    DataStore dataStore;
    private String mParam1;
    private String mParam2;
    private DeviceListExpandableAdapter adapter;
    /**
     * Host activity set in onAttach and cleared in onDetach; setData skips the call while it is
     * null.
     */
    private IDeviceListData mListener;
    private Context mContext;

    /**
     * The latest group list; the same object goes to the listener and to the adapter.
     */
    private List<AssetGroupDataBean> mList;

    public DeviceListFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments travel in a Bundle rather than constructor parameters, so they are restored when
     * the system recreates the fragment.
     */
    public static DeviceListFragment newInstance(String param1, String param2) {
        DeviceListFragment fragment = new DeviceListFragment();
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
    protected int getLayoutId() {
        return R.layout.fragment_device_list;
    }

    @Override
    protected void injectObjects() {
        // Supplies operationAPI and dataStore, which getData and the child click handler use
        // directly.
        DaggerScLiveMainActivityComponent.builder().activityModule(activityModule()).applicationComponent(applicationComponent()).build().inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetching here rather than once in onCreate reloads the list each time the fragment
        // becomes visible again.
        getData();
    }

    private void initView(View view) {
        mContext = getActivity();
        ViewUtils.inject(this, view);
    }

    private void setListViewData(List<AssetGroupDataBean> list) {
        // A new adapter is built on every response, so the list always reflects the latest reply
        // in full.
        adapter = new DeviceListExpandableAdapter(mContext, list);
        mExListView.setAdapter(adapter);
        setExListViewDefaultOpen(adapter);
        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Finds the asset behind the tapped row; for example group 1, child 2 gives the
                // third asset of the second group.
                AssetChildGroupBean mChildBean = (AssetChildGroupBean) adapter.getChild(groupPosition, childPosition);
                String mAssetID = mChildBean.getAssetId();
                // Stores the chosen asset id before switching screens, so the id is set when the
                // car screen starts.
                dataStore.setCarId(mAssetID);
                SwitchActivity.switchActivityNoData(mContext, ScLiveTheCarMainActivity.class);
                // Returning false reports the click as unhandled, so the list's default child
                // click handling still runs.
                return false;
            }
        });
    }

    private void getData() {
        showWaitDialog();
        operationAPI.getDeviceListData(new Callback<AssetGroupList.Response>() {
            @Override
            public void success(AssetGroupList.Response response, Response response2) {
                // A reply that comes after the fragment left its activity has nothing to show on.
                if (getActivity() == null) {
                    return;
                }
                hideWaitDialog();
                if (response.isSuccess()) {
                    // The old list object was given to the listener and the previous adapter, so
                    // clearing it also empties what they hold before the new list replaces it.
                    if (mList != null && !mList.isEmpty()) {
                        mList.clear();
                    }
                    mList = response.getData();

                    // The listener gets the list before the adapter is built, so the host and the
                    // list show the same groups.
                    setData();

                    setListViewData(mList);
                } else {
                    showToast(response.getMessage()); // show error message
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (getActivity() == null) {
                    return;
                }
                hideWaitDialog();
                // The default message covers failures with no HTTP response, such as a lost
                // connection, and any status other than 401.
                String mmessage = getString(R.string.Login_activity_network_error);
                if (error.getResponse() != null) {
                    int mstatus = error.getResponse().getStatus();
                    switch (mstatus) {
                        case 401:
                            mmessage = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized);
                            showToast(mmessage);
                            // A 401 means the session is no longer accepted, so the app posts an
                            // exit event and moves to the login screen.
                            bus.post(new ExitAPPEvent());
                            SwitchActivity.switchActivityNoData(mContext, ScLiveLoginActivity.class);
                            // Returns here so the generic network error toast below is not shown
                            // as well.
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

    private void setExListViewDefaultOpen(DeviceListExpandableAdapter adapter) {
        // Expands each group from index 0 to getGroupCount() minus 1; three groups open 0, 1 and
        // 2, and zero groups leave the loop at once.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            mExListView.expandGroup(i);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails at attach time with a message naming the activity if the host does not
            // implement IDeviceListData.
            mListener = (IDeviceListData) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement IDeviceListData");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void setData() {
        // mListener is null after onDetach, but a response arriving later returns before this.
        if (mListener == null) {
            LogUtils.i("------------>mListener is null ------->");
        } else {
            mListener.setGroupList(mList);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
