/*
 * Lists asset groups and their devices in an expandable list, loaded from OperationAPI on every
 * onStart. onAttach requires the host activity to implement both IDeviceListData and
 * IReportFragmentSwitch. A successful reply replaces mList, passes it to the host through
 * setGroupList, and then rebuilds the adapter with every group expanded. Tapping a device stores
 * its asset id and name in DataStore, then asks the host to switch to the report-type fragment. A
 * 401 failure posts an exit event and opens the login screen, and other failures show a
 * network-error toast. onDetach drops both host references.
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
import com.online.sconline.activities.utils.SwitchActivity;
import com.online.sconline.adapters.ReportFromDeviceListExpandableAdapter;
import com.online.sconline.appinterface.IDeviceListData;
import com.online.sconline.appinterface.IReportFragmentSwitch;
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

/**
 * A simple {@link BaseFragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link IDeviceListData} and {@link IReportFragmentSwitch} interfaces
 * to handle interaction events.
 * Use the {@link ReportFromDeviceListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ReportFromDeviceListFragment extends BaseFragment {
    /**
     * Filled by ReportFromDeviceListFragment_MembersInjector through the component built in
     * injectObjects. getData needs operationAPI by onStart.
     */
    @Inject
    OperationAPI operationAPI;
    @Inject
    DataStore dataStore;

    /**
     * Package-private so the generated view injector in this package can assign it.
     */
    @InjectView(R.id.exlistview_devicelist_fragment)
    ExpandableListView mExListView;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private Context mContext;

    /**
     * Both host references are the activity itself, cast in onAttach and set to null in onDetach.
     */
    private IDeviceListData mListener;
    private IReportFragmentSwitch mIReportFragmentSwitch;

    /**
     * The last group list received from the server, replaced as a whole on each successful reply.
     * The adapter field always holds the adapter built from it most recently.
     */
    private List<AssetGroupDataBean> mList;
    private ReportFromDeviceListExpandableAdapter adapter;

    /**
     * Puts both strings into the arguments Bundle, which onCreate reads back into mParam1 and
     * mParam2.
     */
    public static ReportFromDeviceListFragment newInstance(String param1, String param2) {
        ReportFromDeviceListFragment fragment = new ReportFromDeviceListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, that is when newInstance was not used, both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void injectObjects() {
        // Builds the Dagger component from the activity module and the application component, then
        // fills this fragment's @Inject fields.
        DaggerScLiveMainActivityComponent
                .builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build()
                .inject(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_from_device_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading in onStart refetches the list each time the fragment becomes visible again, not
        // just once.
        getData();
    }

    /**
     * 初始化控件
     */
    private void initView(View view){
        // mContext is the host activity; it is used to build the adapter and to open the login
        // screen.
        mContext = getActivity();
        ViewUtils.inject(this, view);
    }

    /**
     * 重新加载ExpandableListView的内容
     * @param list
     */
    private void setListViewData(List<AssetGroupDataBean> list){
        // A new adapter is built on every reload and the old one is replaced. The click listener
        // reads the adapter field, not a captured copy, so clicks always go to the current
        // adapter.
        adapter = new ReportFromDeviceListExpandableAdapter(mContext, list);
        mExListView.setAdapter(adapter);
        //设置打开的数据，默认为全部打开
        setExListViewDefaultOpen(adapter);
        //设置子选项点击事件的监听器
        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                //从child中获取carId
                AssetChildGroupBean mChildBean = (AssetChildGroupBean) adapter.getChild(groupPosition, childPosition);
                // getChild's result is cast to AssetChildGroupBean, so the adapter's children must
                // be of that type.
                String mAssetID = mChildBean.getAssetId();
                String mAssetname = mChildBean.getAssetName();
                // The asset is saved before the switch so that the next fragment reads the device
                // just chosen.
                dataStore.setCarId(mAssetID);
                dataStore.setCarName(mAssetname);
                //切换fragMent
                mIReportFragmentSwitch.switchReportFromTypeFragment();
                // Returning false reports the click as not handled to the ExpandableListView.
                return false;
            }
        });
    }

    private void getData(){
        // The wait dialog is hidden in both success and failure, so every request answered while
        // the fragment is attached closes it; a later answer has no activity to show anything on.
        showWaitDialog();
        operationAPI.getDeviceListData(new Callback<AssetGroupList.Response>() {
            @Override
            public void success(AssetGroupList.Response response, Response response2) {
                if (getActivity() == null) {
                    return;
                }
                hideWaitDialog();
                // If isSuccess is false, the server's message is shown. A success with null data
                // leaves mList, the host and the list unchanged.
                if (response.isSuccess()){
                    if (response.getData() != null){
                        // Empties the previous list object before the field points at the new one.
                        // Because setData handed that same object to the host earlier, the clear
                        // reaches whatever still refers to it.
                        if (mList != null && !mList.isEmpty()){
                            mList.clear();
                        }
                        // The host receives the new list through setData before the list view is
                        // rebuilt from it.
                        mList = response.getData();
                        //传递数据到宿主Activity中
                        setData();
                        //显示数据
                        setListViewData(mList);
                    }

                } else {
                    //显示错误信息
                    showToast(response.getMessage());
                }

            }

            @Override
            public void failure(RetrofitError error) {
                if (getActivity() == null) {
                    return;
                }
                hideWaitDialog();
                //显示错误信息
                String mmessage = getString(R.string.Login_activity_network_error);
                // With no HTTP response, the default network-error text is kept.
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
    //默认打开ExpandableListView
    private void setExListViewDefaultOpen(ReportFromDeviceListExpandableAdapter adapter){
        // Expands each group of the new adapter, so every list starts fully open; with zero groups
        // the loop does nothing.
        for (int i = 0; i < adapter.getGroupCount(); i++){
            mExListView.expandGroup(i);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host missing either interface makes onAttach throw a ClassCastException that names the
        // missing interface, so the fragment cannot attach.
        try {
            mListener = (IDeviceListData) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement IDeviceListData");
        }
        try {
            mIReportFragmentSwitch = (IReportFragmentSwitch) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement IReportFragmentSwitch");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //将从网络上得到的数据设置到宿主Activity中
    private void setData(){
        // After onDetach the listener is null, but a reply that arrives then returns before this.
        if (mListener == null){
            LogUtils.i("------------>mListener is null ------->");
        } else {
            // Gives the host the same list object this fragment keeps in mList.
            mListener.setGroupList(mList);
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Both references are cleared so the fragment no longer points at the activity it left.
        mListener = null;
        mIReportFragmentSwitch = null;
    }

}
