/*
 * Shows the server's list of fences and deletes the ones the user selects. initView creates an
 * empty adapter, requests the list and wires back, delete and select-all; a successful load
 * replaces mListFence and installs a new adapter on the list view. Delete sends the ids in the
 * adapter's selection, then reloads the list on success. Both requests handle failure the same
 * way: 401 shows an unauthorized message, posts ExitAPPEvent and opens the login screen, while any
 * other failure shows the network error text.
 */
package com.online.sconline.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.InjectView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.online.sconline.R;
import com.online.sconline.activities.utils.SwitchActivity;
import com.online.sconline.adapters.DeleteFenceListAdapter;
import com.online.sconline.events.ExitAPPEvent;
import com.online.sconline.models.ResultResponse;
import com.online.sconline.models.profile.DeleteFence;
import com.online.sconline.models.profile.FenceDataPolygonBean;
import com.online.sconline.models.profile.GetFenceData;
import com.online.sconline.modules.DaggerScLiveMainActivityComponent;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.utils.Constants;
import com.online.sconline.utils.PublicClass;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ScLiveFenceDeleteActivity extends BaseActivity {

    @InjectView(R.id.listview_fence_delete_activity)
    ListView mListview;
    @InjectView(R.id.imgv_fence_delete_activity_back)
    ImageView mImgvBack;
    @InjectView(R.id.btn_fence_delete_activity_delete)
    Button mBtnDelete;
    @InjectView(R.id.cbox_activity_fence_delete_list_all_selected)
    CheckBox mCboxAllSelected;

    /**
     * Serves both the list request and the delete request.
     */
    @Inject
    OperationAPI operationAPI;

    private Context mContext;
    /**
     * Null until the first load returns data; afterwards it is the list object taken from the
     * response.
     */
    private List<FenceDataPolygonBean> mListFence;
    /**
     * Reassigned on each successful load, so select-all and delete always work on the adapter
     * currently shown.
     */
    private DeleteFenceListAdapter adapter;

    @Override
    protected void injectObjects() {
        DaggerScLiveMainActivityComponent.builder()
                .applicationComponent(applicationComponent())
                .activityModule(activityModule())
                .build()
                .inject(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sc_live_fence_delete;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView()
    {
        mContext = this;

        ViewUtils.inject(this);

        // An empty adapter serves select-all and delete until the list has loaded.
        adapter = new DeleteFenceListAdapter(mContext, null);

        initData();

        mImgvBack.setOnClickListener(mOnClick);
        mBtnDelete.setOnClickListener(mOnClick);
        // When checked, the adapter's selection becomes the mListFence object itself, which is
        // null before any load; when cleared, the selection becomes a new empty list.
        mCboxAllSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the adapter built when the list loads, or the empty one before.
                adapter.setIsAllSelected(isChecked);
                if(isChecked){
                    adapter.setmListSeleted(mListFence);
                }else{
                    adapter.setmListSeleted(new ArrayList<FenceDataPolygonBean>());
                }
                // Redraws the rows so their check state follows the new selection.
                adapter.notifyDataSetChanged();
            }
        });
    }


    private void initData()
    {
        getFenceListData();
    }

    /***
     * 获取电子围栏列表数据
     */
    private void getFenceListData()
    {
        operationAPI.getFenceListData("", new Callback<GetFenceData.Response>() {
            @Override
            public void success(GetFenceData.Response response, Response response2) {
                if(response.isSuccess())
                {
                    // A success without data keeps the earlier list and adapter unchanged.
                    if(response.getData() != null){
                        // Clearing empties the old list object in place, so anything still holding
                        // that same object, such as a selection set by select-all, is emptied too.
                        if(mListFence != null && !mListFence.isEmpty()){
                            mListFence.clear();
                        }
                        mListFence = response.getData();

                        // A fresh adapter drops any earlier row selection after each reload,
                        // including the reload that follows a delete.
                        adapter = new DeleteFenceListAdapter(mContext,mListFence);

                        mListview.setAdapter(adapter);

                    }
                }else{
                    showToast(response.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                String mmessage = getString(R.string.Login_activity_network_error);

                // With no HTTP response, as when the connection fails, the default network message
                // stays.
                if(error.getResponse() != null){
                    int mstatus = error.getResponse().getStatus();

                    switch (mstatus){
                        // For 401 the unauthorized text is shown, ExitAPPEvent closes subscribed
                        // screens including this one, and the login screen is started; the toast
                        // after the switch then runs for this case as well.
                        case 401:
                            //认证失败
                            mmessage = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized);

                            showToast(mmessage);
                            bus.post(new ExitAPPEvent());
                            SwitchActivity.switchActivityNoData(mContext, ScLiveLoginActivity.class);
                            break;
                        // Any other status, for example 500, keeps the network error text.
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
     * 删除电子围栏
     * @param list
     */
    private void deleteFence(List<FenceDataPolygonBean> list)
    {
        // A null or empty selection sends nothing and shows nothing.
        if(list != null && list.size() > 0){
            DeleteFence listFenceIds = new DeleteFence();

            // Ids are added in selection order, one per selected fence, so two selected fences
            // give a request with two ids.
            for(FenceDataPolygonBean b : list){
                listFenceIds.getFenceIds().add(b.getFenceId());
            }

            // Both callbacks hide the wait dialog first, so it closes whatever the outcome.
            showWaitDialog();
            operationAPI.deleteFence(listFenceIds,new Callback<ResultResponse>(){
                @Override
                public void success(ResultResponse resultResponse, Response response) {
                    hideWaitDialog();
                    if(resultResponse.isSuccess()){
                        // The list is reloaded from the server instead of being trimmed locally.
                        getFenceListData();
                        showToast(getString(R.string.string_activity_sc_live_fence_delete_title_success));
                    }else{
                        showToast(resultResponse.getMessage());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    hideWaitDialog();
                    String mmessage = getString(R.string.Login_activity_network_error);

                    // Same status handling as the list request: 401 leads to the login screen, and
                    // anything else leads to the network message.
                    if(error.getResponse() != null){
                        int mstatus = error.getResponse().getStatus();

                        switch (mstatus){
                            case 401:
                                //认证失败
                                mmessage = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized);

                                showToast(mmessage);
                                bus.post(new ExitAPPEvent());
                                SwitchActivity.switchActivityNoData(mContext, ScLiveLoginActivity.class);
                                break;
                            default:
                                mmessage = getString(R.string.Login_activity_network_error);
                                break;
                        }
                    }

                    showToast(mmessage);
                }
            });
        }
    }

    private void updateList(List<FenceDataPolygonBean> list)
    {
        adapter.setmList(list);
        adapter.notifyDataSetChanged();
    }

    private List<FenceDataPolygonBean> checkSelected(List<FenceDataPolygonBean> list)
    {
        List<FenceDataPolygonBean> mList = new ArrayList<>();
        for(FenceDataPolygonBean f : list)
        {
            if(f.isSelected()){
                mList.add(f);
            }
        }

        return mList;
    }

    private List<FenceDataPolygonBean> getNoDeleteFenceData()
    {
        List<FenceDataPolygonBean> mList = new ArrayList<>();
        for(FenceDataPolygonBean f : mListFence)
        {
            if(!f.isSelected()){
                mList.add(f);
            }
        }
        return mList;
    }

    /**
     * One listener serves both buttons and dispatches by view id.
     */
    private View.OnClickListener mOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.imgv_fence_delete_activity_back:
                    finish();
                    break;
                case R.id.btn_fence_delete_activity_delete:
                    // Deletes whatever the current adapter reports as selected, whether it was set
                    // row by row or by select-all.
                    deleteFence(adapter.getmListSeleted());
                    break;
            }
        }
    };


    @Override
    protected void onStart()
    {
        super.onStart();
        LogUtils.i("----------> onStart---->");

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        LogUtils.i("----------> onResume---->");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        LogUtils.i("----------> onPause---->");
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        LogUtils.i("----------> onStop---->");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        LogUtils.i("----------> onDestroy---->");
    }

    /**
     * Opts this screen in to event delivery, which onExitAPPEvent needs.
     */
    @Override
    protected boolean canReceiveEvents() {
        return true;
    }

    /**
     * Closes this screen on ExitAPPEvent, including the one it posts itself on a 401.
     */
    @Subscribe
    public void onExitAPPEvent(ExitAPPEvent event)
    {
        finish();
    }
}
