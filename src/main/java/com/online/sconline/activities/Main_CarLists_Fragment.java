/*
 * Shows the vehicle list stored locally for the email held in DataStore, with pull-to-refresh, a
 * car-number search and an edit mode that switches monitoring on or off. A pull runs getData,
 * while searches and bus events go through onUpdateCarListsDataEvent to sync_CarListsData. Both
 * loads read the shared query condition and put deep copies of currentcarlists into the adapter.
 * Edit mode is entered and left through the header items that getNavigationItem builds, and it
 * changes the adapter's items in place. Submit sends only the changed items to the server, writes
 * them locally and leaves edit mode, while cancel restores the snapshot. The isrefreshing and
 * edit_status flags decide which of these paths may run at a given time.
 */
package com.online.sconline.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnTouch;

import com.online.sconline.R;
import com.online.sconline.adapters.CarListsAdapter;
import com.online.sconline.database.DBCallback;
import com.online.sconline.database.DatabaseUtils;
import com.online.sconline.dialogs.BaseDialog;
import com.online.sconline.dialogs.ErrorDialog;
import com.online.sconline.dialogs.LoadingDialog;
import com.online.sconline.entity.CarListsQueryCondition;
import com.online.sconline.entity.CustomNavigationItem;
import com.online.sconline.entity.MainActivityRefreshHeaderEvent;
import com.online.sconline.events.CarListsEditStatusEvent;
import com.online.sconline.events.ManualRefreshDataEvent;
import com.online.sconline.events.NetWorkErrorEvent;
import com.online.sconline.events.UpdateCarListsDataEvent;
import com.online.sconline.events.UpdateMapOverlayEvent;
import com.online.sconline.models.BaseResponse;
import com.online.sconline.models.profile.CarLists;
import com.online.sconline.models.profile.CarListsItem;
import com.online.sconline.models.profile.CarOperationType;
import com.online.sconline.models.profile.OperationActiveCarList;
import com.online.sconline.modules.DaggerMainActivityComponent;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;
import com.online.sconline.textwatcher.TextWatcherAdapter;
import com.online.sconline.utils.Constants;
import com.online.sconline.utils.PublicClass;
import com.online.sconline.utils.Strings;
import com.online.sconline.widgets.ClearableEditText;
import com.squareup.otto.Subscribe;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as the header controller for its tab: the header methods below give the title and the
 * buttons for the current edit and select state.
 */
public class Main_CarLists_Fragment extends  BaseFragment implements HeaderController{
    private static final String TAG="Main_CarLists_Fragment";

    @InjectView(R.id.tab_carlists_list) ListView carlistview;
    @InjectView(R.id.tab_carlists_pull_container) PtrClassicFrameLayout pullContainer;
    @InjectView(R.id.tab_carlists_searchgroup) ViewGroup searchgroup;
    @InjectView(R.id.tab_carlists_devices_search) ClearableEditText searchView;

    private CarListsAdapter carListsAdapter;
    @Inject DataStore dataStore;
    @Inject OperationAPI operationAPI;

    /**
     * Set for the whole pull-to-refresh load. While true, data update events, new pulls and
     * entering edit mode are ignored; a search among those events runs when the load ends.
     */
    private boolean isrefreshing=false;
    /**
     * Set to true in onDetach and read only through isexited.
     */
    private boolean fragment_exited=false;
    /**
     * Holds the pull type of the last getData call, and stays -1 until the first load.
     */
    private int cur_pulltype=-1;
    private int edit_status; /*0:普通状态，1：编辑状态*/
    private int select_status; /*0:全部取消，1：全部选中(仅在编辑状态下可用)*/
    /**
     * Created once per fragment instance and reused by both load paths, so a pull refresh keeps
     * filtering by the car number searched last.
     */
    private CarListsQueryCondition carListsQueryCondition;
    /**
     * Snapshot of the last loaded or committed list. The adapter only ever receives clones of it,
     * so items changed in edit mode leave it intact for cancel.
     */
    private List<CarListsItem> currentcarlists;//当前正在编辑的Carlists

    /**
     * Plain factory; no arguments are passed through a Bundle.
     */
    static Main_CarLists_Fragment newInstance(){
        Main_CarLists_Fragment fragment = new Main_CarLists_Fragment();
        return fragment;
    }

    public Main_CarLists_Fragment() {
        this.carListsQueryCondition=new CarListsQueryCondition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the exit, edit and select flags, so a newly created fragment starts in normal
        // mode with nothing selected.
        fragment_exited = false;
        edit_status = 0;
        select_status = 0;
    }

    @Override
    protected void injectObjects() {
        // Builds the activity component and fills the @Inject fields dataStore and operationAPI,
        // which the adapter, both loads and submit depend on.
        DaggerMainActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_carlists_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is made for each created view, so the list starts empty until the delayed
        // auto refresh below fills it.
        carListsAdapter=new CarListsAdapter(getActivity(),this.bus,this.dataStore);
        carlistview.setAdapter(carListsAdapter);
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                 // Either the keyboard's search action or an Enter key event runs the search; any
                 // other action returns false, so the editor handles it itself.
                 boolean m_handled=false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    action_searchdone(searchView);
                    m_handled=true;
                }
                return m_handled;
            }
        });
        searchView.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the box becomes blank, for example through its clear control, the search
                // runs at once with the blank text, without waiting for the search key.
                if(Strings.isBlank(s)){
                    action_searchdone(searchView);
                }
            }
        });

        pullContainer.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when the list view itself can't scroll further up,
                // whatever the rest of the container shows.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, carlistview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Stops a second load from starting while one is running, because isrefreshing
                // stays true until refreshComplete.
                if(!isrefreshing){ getData(0); }
            }
        });

        // Starts the first load 150 ms after the view is set up. It does this by running the
        // container's auto refresh, which goes through the pull handler above to getData(0).
        autoRefresh(150);
    }

    @Override
    protected boolean canReceiveEvents() {
        return true;
    }

    /**
     * Stores the typed car number in the shared query condition, then asks for a reload with
     * update type 1000. The box stays disabled until that reload ends in sync_CarListsData. If the
     * event is dropped during a pull, it stays disabled until refreshComplete runs the reload.
     */
    public void action_searchdone(View view){
        // The keyboard is hidden while searchView still has focus, because the focused view
        // supplies the window token; clearFocus has to come after.
        hideSoftInputFromWindow();
        searchView.clearFocus();
        carListsQueryCondition.setCarnumber(searchView.getText().toString());
        setSearchGroupEnabled(false);
        bus.post(new UpdateCarListsDataEvent(1000));
    }

    /**
     * Only the text box is toggled; the edit-mode code sets the search group's visibility
     * separately.
     */
    private void setSearchGroupEnabled(boolean status){
        searchView.setEnabled(status);
    }

    @Subscribe
    public void  onUpdateCarListsDataEvent(final  UpdateCarListsDataEvent event){
        Log.v(TAG, "onUpdateCarListsDataEvent execute");
        if(event.getUpdatetype()==0 ||
                edit_status!=0 || isrefreshing){
            return;
        }
        sync_CarListsData(event.getUpdatetype());
    }

    /**
     * Reads the list on a background thread using the current query condition and swaps it in
     * afterwards. Update type 1000 marks a search. It also re-enables the search box, resets
     * select_status to 0 and shows a completion toast, and it does so even when edit mode blocked
     * the swap.
     */
    private void sync_CarListsData(final int updatetype){
        new AsyncTask<Void,Object,CarLists.Response>(){
            @Override
            protected CarLists.Response doInBackground(Void... params) {
                return DatabaseUtils.instance().local_sync_GetCarLists(dataStore.getEmail(),carListsQueryCondition);
            }

            @Override
            protected void onPostExecute(CarLists.Response response) {
                // The list is swapped and announced here on the UI thread, where the list draws and
                // edit mode is entered.
                super.onPostExecute(response);
                // Edit mode is checked here because it may have been entered after the event was
                // accepted. The adapter is then left alone.
                if(edit_status==0) {
                    // Every change to currentcarlists and to the adapter's list locks on the list
                    // view, so the snapshot and the copy shown are replaced together.
                    synchronized (carlistview) {
                        currentcarlists = response.getCarlist();
                        carListsAdapter.setDataListOnly(carListsItem_DeepCopy(currentcarlists));
                        carListsAdapter.notifyDataSetChanged();
                    }
                }
                if(updatetype==1000){
                    setSearchGroupEnabled(true);
                    select_status=0;
                    showToast("查找完成");
                }
            }
        }.execute();
    }

    /**
     * Posts to the container's message queue, so the refresh starts after delaytime milliseconds,
     * such as 150 from onViewCreated.
     */
    private void autoRefresh(int delaytime){
        pullContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullContainer.autoRefresh();
            }
        },delaytime);
    }

    /**
     * Ends every load, whether it succeeded, failed or was skipped in edit mode. Clearing
     * isrefreshing here is what lets later pulls, bus reloads and edit mode run again.
     */
    private void refreshComplete(int pulltype){
        pullContainer.refreshComplete();
        isrefreshing=false;
        // A search made during the load was dropped with its box left disabled, so it runs now.
        if(edit_status==0 && !searchView.isEnabled()){
            sync_CarListsData(1000);
        }
    }

    private boolean isexited(){
        return fragment_exited;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragment_exited=true;
    }

    /**
     * Runs one pull load and marks it in isrefreshing first. In edit mode it ends at once without
     * touching the adapter, so the user's edits survive. Otherwise it announces a manual refresh
     * on the bus and reads the local list through a callback. On success it replaces the snapshot
     * and gives the adapter a deep copy; on any outcome refreshComplete ends the pull.
     */
    private void getData(final int pulltype){
        isrefreshing=true;
        cur_pulltype=pulltype;
        if(edit_status==1){
            refreshComplete(pulltype);
            return;
        }
        bus.post(new ManualRefreshDataEvent());
        DatabaseUtils.instance().local_GetCarLists(dataStore.getEmail(), carListsQueryCondition, new DBCallback<CarLists.Response>() {
            @Override
            public void success(CarLists.Response response) {
                // A response that isn't successful leaves the shown list as it was, but it still
                // ends the pull below.
                if(response.isSuccess()){
                    synchronized (carlistview) {
                        currentcarlists = response.getCarlist();
                        carListsAdapter.setDataList(carListsItem_DeepCopy(currentcarlists));
                    }
                }
                refreshComplete(pulltype);
            }

            @Override
            public void failure(String error) {
                refreshComplete(pulltype);
            }
        });
    }

    /**
     * The header title for this tab is fixed, and no subtitle content is given.
     */
    @Override
    public CharSequence getTitleHeaderString() {
        return "车辆列表";
    }

    @Override
    public CharSequence getTitleContentString() {
        return null;
    }

    /**
     * The navigation container and the bottom group both stay visible for this tab.
     */
    @Override
    public boolean isHideNavigationContainer() {
        return false;
    }

    @Override
    public boolean isHideBottomGroup() {
        return false;
    }

    /**
     * Builds the header items from edit_status and select_status as they are at call time, so each
     * change to those fields is followed by a MainActivityRefreshHeaderEvent. Normal mode gives
     * one right-hand select item. Edit mode gives cancel on the left, and on the right a
     * select-all checkbox whose image reflects select_status, plus submit.
     */
    @Override
    public List<CustomNavigationItem> getNavigationItem() {
        List<CustomNavigationItem> navigationItemList=new ArrayList<CustomNavigationItem>();
        if(edit_status==0){
            CustomNavigationItem item=new CustomNavigationItem();
            item.setItemPostionType(CustomNavigationItem.ItemPostionType.RIGHT);
            item.setItemType(CustomNavigationItem.ItemType.TEXT);
            item.setText("选择");
            item.setLyp(PublicClass.getCustomRightItemLayoutParams(getActivity(),43,25,15));
            item.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入编辑状态
                    if(!isrefreshing){
                        //拷贝一份小车列表相关信息
                        synchronized (carlistview){
                            // The snapshot comes from what the adapter shows right now, so cancel
                            // returns to exactly this view.
                            currentcarlists=carListsItem_DeepCopy(carListsAdapter.getDataList());
                        }
                        edit_status=1;
                        setSearchGroupEnabled(false);
                        // Hiding the group and disabling the box keep searches, which reload the
                        // list, from starting while in edit mode.
                        searchgroup.setVisibility(View.GONE);
                        bus.post(new CarListsEditStatusEvent(edit_status));
                        bus.post(new MainActivityRefreshHeaderEvent());
                    }
                }
            });
            navigationItemList.add(item);
        }
        else{
            CustomNavigationItem item=new CustomNavigationItem();
            item.setItemPostionType(CustomNavigationItem.ItemPostionType.LEFT);
            item.setItemType(CustomNavigationItem.ItemType.TEXT);
            item.setText("取消");
            item.setLyp(PublicClass.getCustomLeftItemLayoutParams(getActivity(),43,25,15));
            item.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //退出编辑状态
                    synchronized (carlistview){
                        // Puts clones of the snapshot back into the adapter. This drops every
                        // monitor status and changed flag set since edit mode began, and
                        // currentcarlists itself stays untouched for the next edit.
                        carListsAdapter.setDataListOnly(carListsItem_DeepCopy(currentcarlists));
                    }
                    edit_status=0;
                    setSearchGroupEnabled(true);
                    searchgroup.setVisibility(View.VISIBLE);
                    bus.post(new CarListsEditStatusEvent(edit_status));
                    bus.post(new MainActivityRefreshHeaderEvent());
                }
            });
            navigationItemList.add(item);
            if(select_status==0) { //1.在非编辑区域右侧添加一个备选框，一旦选中，对应的车辆为开启监控状态

                CustomNavigationItem item1=new CustomNavigationItem();
                item1.setItemPostionType(CustomNavigationItem.ItemPostionType.RIGHT);
                item1.setItemType(CustomNavigationItem.ItemType.IMAGE);
                item1.setImageResId(R.drawable.checkbox_off_80x80_white);
                item1.setLyp(PublicClass.getCustomRightItemLayoutParams(getActivity(),33,33,6));
                item1.setListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Select all: every item shown gets monitor status 1 and is flagged as
                        // changed, so submit will send all of them.
                        select_status=1;
                        updateactivecaridlist_selectstatus(carListsAdapter.getDataList(), select_status);
                        carListsAdapter.notifyDataSetChanged();
                        bus.post(new MainActivityRefreshHeaderEvent());
                    }
                });
                navigationItemList.add(item1);
            }
            else{
                CustomNavigationItem item1=new CustomNavigationItem();
                item1.setItemPostionType(CustomNavigationItem.ItemPostionType.RIGHT);
                item1.setItemType(CustomNavigationItem.ItemType.IMAGE);
                item1.setImageResId(R.drawable.checkbox_on_80x80_white);
                item1.setLyp(PublicClass.getCustomRightItemLayoutParams(getActivity(),33,33,6));
                item1.setListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clear all mirrors select all: every item gets status 0 and is flagged as
                        // changed.
                        select_status=0;
                        updateactivecaridlist_selectstatus(carListsAdapter.getDataList(), select_status);
                        carListsAdapter.notifyDataSetChanged();
                        bus.post(new MainActivityRefreshHeaderEvent());
                    }
                });
                navigationItemList.add(item1);
            }

            /*2.在非编辑区域右侧添加一个“提交”按钮，用于提交对车辆开启监控情况 */
            CustomNavigationItem item1=new CustomNavigationItem();
            item1.setItemPostionType(CustomNavigationItem.ItemPostionType.RIGHT);
            item1.setItemType(CustomNavigationItem.ItemType.TEXT);
            item1.setText("提交");
            item1.setLyp(PublicClass.getCustomRightItemLayoutParams(getActivity(),43,25,45));
            item1.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loading dialog stays up until one of the outcomes below hides it.
                    BaseDialog mdialog = new LoadingDialog.Builder()
                            .title("请稍候")
                            .content("正在提交...")
                            .show(fragmentManager);
                    showDialog(mdialog);

                    /*1.发送网络请求*/
                    final List<String> activecaridlist=getactivecaridlist(carListsAdapter.getDataList());
                    OperationActiveCarList operationActiveCarList=new OperationActiveCarList();
                    operationActiveCarList.setOperationtype(CarOperationType.Update);
                    operationActiveCarList.setActivecaridlist(activecaridlist);
                    operationAPI.operationactivecarlist(operationActiveCarList, new Callback<OperationActiveCarList.Response>() {
                        @Override
                        public void success(OperationActiveCarList.Response response, Response response2) {
                            // The server accepts the change only when isSuccess is true; otherwise
                            // its message is shown and edit mode stays on.
                            if(response.isSuccess()){
                                /*2.修改数据库*/
                                DatabaseUtils.instance().local_UpdateActiveCarLists(dataStore.getEmail(), activecaridlist, new DBCallback<BaseResponse>() {
                                    @Override
                                    public void success(BaseResponse baseResponse) {
                                        /*3.退出编辑状态*/
                                        synchronized (carlistview) {
                                            // The flags are cleared before the snapshot is taken,
                                            // which makes the committed list the new baseline, so
                                            // the next edit starts with nothing flagged.
                                            updateactivecaridlist_modifystatus(carListsAdapter.getDataList(), false);
                                            currentcarlists = carListsItem_DeepCopy(carListsAdapter.getDataList());
                                        }
                                        edit_status=0;
                                        setSearchGroupEnabled(true);
                                        searchgroup.setVisibility(View.VISIBLE);
                                        bus.post(new CarListsEditStatusEvent(edit_status));
                                        bus.post(new MainActivityRefreshHeaderEvent());
                                        // The map receives its own copy of the entries that were
                                        // sent.
                                        bus.post(new UpdateMapOverlayEvent(new ArrayList<String>(activecaridlist)));
                                        bus.post(new ManualRefreshDataEvent());
                                        // Type 1 reloads from the database. It is accepted because
                                        // edit_status is already 0 at this point, unless a pull is
                                        // running.
                                        bus.post(new UpdateCarListsDataEvent(1));
                                        hideShowDialog();
                                    }

                                    @Override
                                    public void failure(String error) {
                                        // A failed local write keeps edit mode and the changed
                                        // flags, so the user can submit again.
                                        hideShowDialog();
                                        showToast("保存失败");
                                    }
                                });
                            }
                            else{
                                hideShowDialog();
                                showToast(response.getMessage());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // When there is no HTTP response, as with a connection failure, the
                            // generic message is used.
                            String mmessage=Constants.RequestResultError;
                            int mtype=0;
                            if(error.getResponse()!=null) {
                                int mstatus = error.getResponse().getStatus();
                                // Example: status 401 gives the localized unauthorized text, posts
                                // NetWorkErrorEvent and shows the error dialog. Status 400 shows
                                // the bad-request dialog. Any other status, such as 500, leaves
                                // mtype at 0 and ends in a toast.
                                switch (mstatus) {
                                    case 401:
                                        mmessage = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized);
                                        mtype=1;
                                        bus.post(new NetWorkErrorEvent());
                                        break;
                                    case 400:
                                        mmessage = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultBadRequest);
                                        mtype=1;
                                        break;
                                    default:
                                        mmessage = Constants.RequestResultError;
                                        break;
                                }
                            }

                            // mtype 0 means there is no specific message, so a toast is enough;
                            // mtype 1 shows the dialog with a confirm button instead.
                            if(mtype==0){
                                hideShowDialog();
                                showToast(Constants.RequestResultError);
                            }
                            else {
                                hideShowDialog();
                                new ErrorDialog.Builder()
                                        .title("错误").content(mmessage)
                                        .positiveButton("确定", null)
                                        .show(fragmentManager);
                            }
                        }
                    });
                }
            });
            navigationItemList.add(item1);
        }
        return navigationItemList;
    }



    /**
     * Builds a new list holding each item's clone() in the same order. The new list object is
     * separate from the input, and so are the items as far as clone makes new ones. An empty list
     * gives an empty copy, and a null list throws at size().
     */
    private List<CarListsItem> carListsItem_DeepCopy(List<CarListsItem> inlists){
        List<CarListsItem> copy=new ArrayList<CarListsItem>(inlists.size());
        Iterator<CarListsItem> iterator=inlists.iterator();
        while (iterator.hasNext())
        {
            CarListsItem m_now=iterator.next();
            copy.add(m_now.clone());
        }
        return copy;
    }

    /**
     * Collects one entry per changed item: the car id, a comma and its monitor status. Unchanged
     * items are left out, so submitting with no changes sends an empty list.
     */
    private List<String> getactivecaridlist(List<CarListsItem> inlists){
        List<String> result=new ArrayList<String>();//101,1
        Iterator<CarListsItem> iterator=inlists.iterator();
        while (iterator.hasNext()){
            CarListsItem m_now=iterator.next();
            if(m_now.isChanged()){
                result.add(Integer.toString(m_now.getCar_ID())+","+m_now.getMonitor_Status());
            }
        }
        return result;
    }

    /**
     * Sets the flag only on items that are already flagged, so passing false, as submit does,
     * clears every flag and leaves the other items alone.
     */
    private void updateactivecaridlist_modifystatus(List<CarListsItem> inlists,boolean changed_status){
        Iterator<CarListsItem> iterator=inlists.iterator();
        while (iterator.hasNext()){
            CarListsItem m_now=iterator.next();
            if(m_now.isChanged()) {
                m_now.setIsChanged(changed_status);
            }
        }
    }

    /**
     * Gives every item the same monitor status and flags it as changed, whatever its previous
     * value was, so select all or clear all marks the whole list for submit.
     */
    private void updateactivecaridlist_selectstatus(List<CarListsItem> inlists,int select_status){
        Iterator<CarListsItem> iterator=inlists.iterator();
        while (iterator.hasNext()) {
            CarListsItem m_now = iterator.next();
            m_now.setMonitor_Status(select_status);
            m_now.setIsChanged(true);
        }
    }

    /**
     * Hides the keyboard on any touch of the list. It returns false so the list still scrolls and
     * handles taps, and the injector's touch listener calls it.
     */
    @OnTouch(R.id.tab_carlists_list)
    public boolean onTouch(View view,MotionEvent event){
        InputMethodManager imm=(InputMethodManager)getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return false;
    }

    /**
     * Hides the keyboard through whichever view has focus, and does nothing when no view has
     * focus. HIDE_NOT_ALWAYS leaves the keyboard up if it was opened explicitly.
     */
    private void hideSoftInputFromWindow(){
        View mview=getActivity().getCurrentFocus();
        if(mview!=null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mview.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
