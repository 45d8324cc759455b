/*
 * Shows one kind of daily report for the car id held in DataStore; the "report_from_key" extra
 * picks the kind and indexes both URL paths and titles. Each load (at start or on a new date)
 * clears the lists, installs a fresh adapter and sends a count request whose total fixes the page
 * count; getReportFromInfo then fetches pages of countPerPage rows, the first at once and later
 * ones on load-more. Page handlers append rows to the kind's list and pass list and total to its
 * adapter. Parking and fence kinds use their own calls, lists and adapters, while kinds below
 * REPORT_FROM_PAKING share mList. A 401 reply posts ExitAPPEvent and opens the login screen.
 */
package com.online.sconline.activities;

import static com.online.sconline.common.Constants.REPORT_FROM_FENCE_WARM;
import static com.online.sconline.common.Constants.REPORT_FROM_LOCATION;
import static com.online.sconline.common.Constants.REPORT_FROM_PAKING;
import static com.online.sconline.common.Constants.REPORT_FROM_WARM;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.online.sconline.R;
import com.online.sconline.activities.utils.SwitchActivity;
import com.online.sconline.adapters.FenceWarmReportFromAdapter;
import com.online.sconline.adapters.LocationReportFromAdapter;
import com.online.sconline.adapters.OilReportFromAdapter;
import com.online.sconline.adapters.ParkingReportFromAdapter;
import com.online.sconline.common.ConvertTime;
import com.online.sconline.events.ExitAPPEvent;
import com.online.sconline.models.profile.AssetInfoBean;
import com.online.sconline.models.profile.FenceWarmBean;
import com.online.sconline.models.profile.GetFenceWarmBean;
import com.online.sconline.models.profile.GetParkingDataBean;
import com.online.sconline.models.profile.GetTrace;
import com.online.sconline.models.profile.ParkingDataBean;
import com.online.sconline.modules.DaggerScLiveMainActivityComponent;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;
import com.online.sconline.utils.Constants;
import com.online.sconline.utils.PublicClass;
import com.online.sconline.view.xlistview.XListView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ScLiveReportFromActivity extends BaseActivity {

    @InjectView(R.id.listview_report_from_activity)
    XListView mXListView;

    @InjectView(R.id.imgv_report_from_activity_back)
    ImageView mImgvBack;

    @InjectView(R.id.txt_report_from_activity_title)
    TextView mTxtvTitle;

    @InjectView(R.id.txt_report_from_date)
    TextView mTxtvDate;

    @InjectView(R.id.txt_report_from_activity_car)
    TextView mTxtvCarName;

    private Context mContext;

    /**
     * Request path per report kind, indexed by mReportFromSelected just as mArrayTitle is; the
     * parking and fence entries are picked when mReportFromSelected equals REPORT_FROM_PAKING or
     * REPORT_FROM_FENCE_WARM.
     */
    private String mArrayUrl[] = {"reportMileage", "reportLocation", "reportOil", "reportAlarm", "park", "fencealarm/GetFenceAlarmList"};
    private String mArrayTitle[];
    private int mReportFromSelected;
    private OilReportFromAdapter mOilReportFromAdapter;
    private LocationReportFromAdapter mLocationReportFromAdapter;
    private ParkingReportFromAdapter mAdapterParking;
    private FenceWarmReportFromAdapter mAdapterFenceWarm;
    /**
     * Rows for kinds below REPORT_FROM_PAKING; unlike the two lists after it, it holds no header
     * row, so its size is compared with the total directly.
     */
    private List<AssetInfoBean> mList = new ArrayList<AssetInfoBean>();
    private List<FenceWarmBean> mListFenceWarm = new ArrayList<FenceWarmBean>();
    private List<ParkingDataBean> mListParking = new ArrayList<ParkingDataBean>();

    /**
     * Holds the next page index to request. It stays null until a count reply sets it to 0;
     * getReportFromInfo unboxes it, so it must only run after a count reply has arrived, which is
     * why load-more stays off until then.
     */
    private Integer currentPage = null;
    /**
     * Page count from the latest total, rounded up; 0 when the total is 0.
     */
    private long pages;
    /**
     * Total rows for the chosen day as the count reply reports it; page handlers stop appending
     * once their list reaches it.
     */
    private long mSourceCount;
    /**
     * Rows asked for by each page request, and the divisor when pages is worked out.
     */
    private long countPerPage = 30;

    /**
     * Picked date; the month is zero-based as in DatePicker and Time, and one is added when the
     * text and the request date are built from it.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Date string sent with every request, rebuilt by setDate each time the date changes.
     */
    private String date;
    /**
     * Row count sent with the count request; only the total of its reply is read, never its rows.
     */
    private int defaultCount = 20;

    @Inject
    OperationAPI operationAPI;
    @Inject
    DataStore dataStore;

    /**
     * Does nothing beyond the default handling; it is only handed to the location and oil
     * adapters.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void injectObjects() {
        super.injectObjects();
        // Fills operationAPI and dataStore, which every request and the car id and name lookups
        // use.
        DaggerScLiveMainActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sc_live_report_from;
    }

    /**
     * selectedReportFrom runs first because setListViewAdapter (run by initData) reads
     * mReportFromSelected, and the views must be bound before mXListView is touched.
     */
    private void initView() {
        mContext = this;
        selectedReportFrom();
        ViewUtils.inject(this);
        initXListView();

        // The back image just closes this screen.
        mImgvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTxtvDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opens at the last picked date. Returning false leaves the touch unconsumed, and
                // a new dialog is built for each touch event that reaches this listener.
                DatePickerDialog mDatePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        mYear = year;
                        mMonth = monthOfYear;
                        mDay = dayOfMonth;
                        // Updating the text also rebuilds the request date, which must happen
                        // before the reload below reads it.
                        setDateTxetViewText(mYear, mMonth, mDay);
                        // A new day restarts the whole load from the count request, dropping all
                        // rows of the previous day.
                        setmXListViewData();
                    }
                }, mYear, mMonth, mDay);
                mDatePickerDialog.show();
                return false;
            }
        });
    }

    private void setTitleData() {
        // Needs mArrayTitle from initData and a kind set by selectedReportFrom.
        mTxtvTitle.setText(mArrayTitle[mReportFromSelected]);
    }

    private void setmXListViewData() {
        mList.clear();
        mListFenceWarm.clear();
        // Header row: column titles are stored in the data fields so the adapter draws them as the
        // first row; the size-minus-one checks in the page handlers skip it.
        FenceWarmBean fenceWarmHeader = new FenceWarmBean();
        fenceWarmHeader.setFenceId(getString(R.string.string_activity_reportfrom_xuhao));
        fenceWarmHeader.setFenceName(getString(R.string.string_activity_reportfrom_fence_name));
        fenceWarmHeader.setRecordName(getString(R.string.string_activity_reportfrom_fence_warm_type));
        fenceWarmHeader.setOccurDateTime(getString(R.string.string_activity_reportfrom_fence_warm_time));
        mListFenceWarm.add(fenceWarmHeader);

        mListParking.clear();
        ParkingDataBean parkingHeader = new ParkingDataBean();
        parkingHeader.setParkingId(getString(R.string.string_activity_reportfrom_xuhao));
        parkingHeader.setStartDateTime(getString(R.string.string_activity_reportfrom_parking_start_time));
        parkingHeader.setEndDateTime(getString(R.string.string_activity_reportfrom_parking_end_time));
        // The parking header's fourth column title is kept in the asset id field.
        parkingHeader.setAssetId(getString(R.string.string_activity_reportfrom_parking_park_time));
        mListParking.add(parkingHeader);
        // A fresh adapter shows the cleared lists at once, also when the new day has no rows.
        setListViewAdapter();

        // Clearing paging state first means no page is requested until the new count response sets
        // currentPage to 0; load-more is off until a page of the new day arrives.
        mXListView.setPullLoadEnable(false);
        currentPage = null;
        pages = 0;
        getReportFromCount();
    }

    private void initData() {
        // Titles indexed by mReportFromSelected; loaded here before setTitleData reads them.
        mArrayTitle = getResources().getStringArray(R.array.report_from_type_fragment_tab_title_array);
        String carName = dataStore.getCarName();
        // A missing car name shows as empty text.
        if (carName == null) {
            carName = new String("");
        }
        mTxtvCarName.setText(carName);

        initDateTextViewTextDefault();
        setTitleData();
        setmXListViewData();
    }

    // 设置XListView
    private void initXListView() {
        // 设置能否加载更多
        mXListView.setPullLoadEnable(false);
        // 设置能否拉动刷新
        mXListView.setPullRefreshEnable(false);

        // Pull-to-refresh is off, so onRefresh is left empty; load-more asks for the next page
        // through the same guard that sent the first page.
        mXListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                getReportFromInfo();
            }
        });
    }

    // 获取分页数据
    private void getReportFromCount() {
        // Asks for page 0 with defaultCount rows only to read the total, then sets currentPage and
        // pages and requests page 0 again through getReportFromInfo. A kind above
        // REPORT_FROM_PAKING other than the fence kind sends nothing. A failed count request shows
        // its message but does not call onLoaded.
        final String assetId = dataStore.getCarId();
        if (mReportFromSelected < REPORT_FROM_PAKING) {
            operationAPI.getReporFromInfoData(mArrayUrl[mReportFromSelected], assetId, date, 0, defaultCount, new retrofit.Callback<GetTrace.Response>() {
                @Override
                public void success(GetTrace.Response response, Response response2) {
                    if (response.isSuccess()) {
                        mSourceCount = response.getTotalCount();
                        LogUtils.i("--getReportFromCount----mSourceCount------>" + mSourceCount);
                        currentPage = 0;
                        // Rounds up: 65 rows at 30 per page give 65 / 30 = 2, remainder 5, so 3
                        // pages. A total of 0 gives 0 pages; page 0 is still asked for, and its
                        // empty reply shows the no-data toast.
                        pages = mSourceCount / countPerPage;
                        if (mSourceCount % countPerPage > 0) {
                            pages++;
                        }
                        getReportFromInfo();
                    } else {
                        showToast(response.getMessage());
                        onLoaded();
                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    String mmessage = getString(R.string.Login_activity_network_error);
                    if (error.getResponse() != null) {
                        // On 401 the unauthorized text is shown, ExitAPPEvent is posted on the bus
                        // and the login screen opens; other statuses, or a failure with no HTTP
                        // response, keep the network error text. The final showToast runs in every
                        // case.
                        int mstatus = error.getResponse().getStatus();
                        switch (mstatus) {
                            case 401:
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

        } else if (mReportFromSelected == REPORT_FROM_PAKING) {
            operationAPI.getParkReporFromInfoData(mArrayUrl[mReportFromSelected], assetId, date, 0, defaultCount, new retrofit.Callback<GetParkingDataBean.Response>() {
                @Override
                public void success(GetParkingDataBean.Response response, Response response2) {
                    if (response.isSuccess()) {
                        mSourceCount = response.getTotalCount();
                        LogUtils.i("--getReportFromCount----mSourceCount------>" + mSourceCount);
                        currentPage = 0;
                        pages = mSourceCount / countPerPage;
                        if (mSourceCount % countPerPage > 0) {
                            pages++;
                        }
                        getReportFromInfo();
                    } else {
                        showToast(response.getMessage());
                        onLoaded();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    String mmessage = getString(R.string.Login_activity_network_error);
                    if (error.getResponse() != null) {
                        int mstatus = error.getResponse().getStatus();
                        switch (mstatus) {
                            case 401:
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

        } else if (mReportFromSelected == REPORT_FROM_FENCE_WARM) {
            // The fence call takes three numbers after the date: a constant 0, the page index and
            // the row count; here the index is 0 and the count is defaultCount.
            operationAPI.getFenceReporFromInfoData(mArrayUrl[mReportFromSelected], assetId, date, 0, 0, defaultCount, new retrofit.Callback<GetFenceWarmBean.Response>() {
                @Override
                public void success(GetFenceWarmBean.Response response, Response response2) {
                    if (response.isSuccess()) {
                        mSourceCount = response.getTotalCount();
                        LogUtils.i("--JsonHttpResponseHandler----mSourceCount------>" + mSourceCount);
                        currentPage = 0;
                        pages = mSourceCount / countPerPage;
                        if (mSourceCount % countPerPage > 0) {
                            pages++;
                        }
                        getReportFromInfo();
                    } else {
                        showToast(response.getMessage());
                        onLoaded();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    String mmessage = getString(R.string.Login_activity_network_error);
                    if (error.getResponse() != null) {
                        int mstatus = error.getResponse().getStatus();
                        switch (mstatus) {
                            case 401:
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

    private void getReportFromInfo() {
        // Stops once the next index reaches pages, but never at index 0, so page 0 is always
        // requested. Example: pages 3 requests indexes 0, 1 and 2, and the fourth call finds 3 >=
        // 3 and only stops loading; with pages 0, index 0 is still sent and the next call stops at
        // 1 >= 0.
        if (currentPage > 0 && currentPage >= pages) {
            onLoaded();
        } else {
            // Every page asks for countPerPage rows: the server starts page n at row n * count.
            long count = countPerPage;
            LogUtils.i("------getReportFromInfo---pages--->" + pages);
            LogUtils.i("------getReportFromInfo---currentPage--->" + currentPage);
            LogUtils.i("------getReportFromInfo---count--->" + count);
            getReporFromInfoData(date, currentPage, count);
            // The index goes up when the request is sent, not when it answers, so a second
            // load-more during a pending request asks for the following page.
            currentPage++;
        }
    }

    /**
     * Sends one page request for the chosen kind; the currentPage parameter hides the field and is
     * the index chosen by getReportFromInfo. A null data list only stops loading, a reply marked
     * unsuccessful shows its message, and any failure shows the error text and stops loading.
     */
    private void getReporFromInfoData(String date, int currentPage, long count) {

        final String assetId = dataStore.getCarId();
        if (mReportFromSelected < REPORT_FROM_PAKING) {
            operationAPI.getReporFromInfoData(mArrayUrl[mReportFromSelected], assetId, date, currentPage, count, new retrofit.Callback<GetTrace.Response>() {
                @Override
                public void success(GetTrace.Response response, Response response2) {
                    if (response.isSuccess()) {
                        if (response.getData() != null) {
                            LogUtils.i("------response.isNull(\"data\")------>");
                            // Passes the kind so the handler updates the same adapter that
                            // setListViewAdapter built for it.
                            yuanShiFunction(mReportFromSelected, response.getData());
                        } else {
                            onLoaded();
                        }
                    } else {
                        showToast(response.getMessage());
                        onLoaded();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    String mmessage = getString(R.string.Login_activity_network_error);
                    if (error.getResponse() != null) {
                        int mstatus = error.getResponse().getStatus();
                        switch (mstatus) {
                            case 401:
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
                    onLoaded();
                }
            });
        } else if (mReportFromSelected == REPORT_FROM_PAKING) {
            operationAPI.getParkReporFromInfoData(mArrayUrl[mReportFromSelected], assetId, date, currentPage, count, new retrofit.Callback<GetParkingDataBean.Response>() {
                @Override
                public void success(GetParkingDataBean.Response response, Response response2) {
                    if (response.isSuccess()) {
                        if (response.getData() != null) {
                            LogUtils.i("------response.isNull(\"data\")------>");
                            parkingFunction(response.getData());
                        } else {
                            onLoaded();
                        }
                    } else {
                        showToast(response.getMessage());
                        onLoaded();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    String mmessage = getString(R.string.Login_activity_network_error);
                    if (error.getResponse() != null) {
                        int mstatus = error.getResponse().getStatus();
                        switch (mstatus) {
                            case 401:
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
                    onLoaded();
                }
            });
        } else if (mReportFromSelected == REPORT_FROM_FENCE_WARM) {
            // The page index goes in the second numeric slot, after the same constant 0 that the
            // count request sends.
            operationAPI.getFenceReporFromInfoData(mArrayUrl[mReportFromSelected], assetId, date, 0, currentPage, count, new retrofit.Callback<GetFenceWarmBean.Response>() {
                @Override
                public void success(GetFenceWarmBean.Response response, Response response2) {
                    if (response.isSuccess()) {
                        if (response.getData() != null) {
                            LogUtils.i("------response.isNull(\"data\")------>");
                            fenceWarmFunction(response.getData());
                        } else {
                            onLoaded();
                        }
                    } else {
                        showToast(response.getMessage());
                        onLoaded();
                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    String mmessage = getString(R.string.Login_activity_network_error);
                    if (error.getResponse() != null) {
                        int mstatus = error.getResponse().getStatus();
                        switch (mstatus) {
                            case 401:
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
                    onLoaded();
                }
            });
        } else {
            // A kind with no request branch only stops loading.
            onLoaded();
        }
    }

    /**
     * The adapter here must match the one the page handlers update: 1 and 3 use the location
     * adapter, 4 parking, 5 fence, and 0 and 2 the oil adapter, which also gets the kind.
     * The handlers pass the day's total once it arrives.
     */
    private void setListViewAdapter() {
        BaseAdapter adapter;
        if (mReportFromSelected == REPORT_FROM_LOCATION || mReportFromSelected == REPORT_FROM_WARM) {
            // mSourceCount here still holds the previous total, which is 0 on the first load,
            // because the new count reply arrives later.
            mLocationReportFromAdapter = new LocationReportFromAdapter(this, mList, mSourceCount, mHandler);
            adapter = mLocationReportFromAdapter;
        } else if (mReportFromSelected == REPORT_FROM_FENCE_WARM) {
            mAdapterFenceWarm = new FenceWarmReportFromAdapter(this, mListFenceWarm);
            adapter = mAdapterFenceWarm;
        } else if (mReportFromSelected == REPORT_FROM_PAKING) {
            mAdapterParking = new ParkingReportFromAdapter(this, mListParking);
            adapter = mAdapterParking;
        } else {
            mOilReportFromAdapter = new OilReportFromAdapter(this, mList, mSourceCount, mHandler, mReportFromSelected);
            adapter = mOilReportFromAdapter;
        }
        mXListView.setAdapter(adapter);
    }

    private void parkingFunction(List<ParkingDataBean> data) {
        LogUtils.i("----parkingFunction------> data---->" + data.size());

        if ((data != null) && (data.size() > 0)) {
            // Parking rows follow the header row, so size minus one is the row count. Example with
            // total 65: after two pages of 30 the check is 60 < 65, so the third page is appended,
            // giving 65 rows; any later page would meet 65 >= 65, be dropped, and turn load-more
            // off.
            if ((mListParking.size() - 1) >= mSourceCount) {
                mXListView.setPullLoadEnable(false);
            } else {
                // Load-more stays on after the last page is appended; the next pull reaches the
                // guard in getReportFromInfo, which only stops loading.
                mXListView.setPullLoadEnable(true);
                mListParking.addAll(data);
            }
            onLoaded();
            // The adapter gets the total and the same list object each time, then redraws through
            // its own notifyDataChanged.
            mAdapterParking.setmCount(mSourceCount);
            mAdapterParking.setmList(mListParking);
            mAdapterParking.notifyDataChanged();
        } else {
            showToast(getString(R.string.report_from_activity_toast_no_data));
            onLoaded();
        }
    }

    private void fenceWarmFunction(List<FenceWarmBean> data) {
        if ((data != null) && (data.size() > 0)) {
            // Once the list (less its header row) holds the total, the page is dropped and
            // load-more is turned off.
            if ((mListFenceWarm.size() - 1) >= mSourceCount) {
                mXListView.setPullLoadEnable(false);
            } else {
                mXListView.setPullLoadEnable(true);
                mListFenceWarm.addAll(data);
            }
            onLoaded();
            mAdapterFenceWarm.setmCount(mSourceCount);
            mAdapterFenceWarm.setmList(mListFenceWarm);
            mAdapterFenceWarm.notifyDataChanged();
        } else {
            showToast(getString(R.string.report_from_activity_toast_no_data));
            onLoaded();
        }
    }

    /**
     * The kind picks between the location adapter and the oil adapter, matching
     * setListViewAdapter.
     */
    private void yuanShiFunction(int type, List<AssetInfoBean> data) {
        LogUtils.i("----yuanShiFunction------> mSourceCount---->" + mSourceCount);
        LogUtils.i("----yuanShiFunction------> data---->" + data.size());
        if ((data != null) && (data.size() > 0)) {
            LogUtils.i("----yuanShiFunction------> mList---->" + mList.size());
            // mList has no header, so its size is compared with the total as is: with total 65 and
            // 60 rows held, the third page is appended.
            if (mList.size() >= mSourceCount) {
                mXListView.setPullLoadEnable(false);
            } else {
                mXListView.setPullLoadEnable(true);
                mList.addAll(data);
            }
            onLoaded();
            if (type == REPORT_FROM_LOCATION || type == REPORT_FROM_WARM) {
                mLocationReportFromAdapter.setmCount(mSourceCount);
                mLocationReportFromAdapter.setmList(mList);
                mLocationReportFromAdapter.notifyDataChanged();
            } else {
                mOilReportFromAdapter.setmCount(mSourceCount);
                mOilReportFromAdapter.setmList(mList);
                mOilReportFromAdapter.notifyDataChanged();
            }
        } else {
            // An empty page shows the toast and stops loading.
            showToast(getString(R.string.report_from_activity_toast_no_data));
            onLoaded();
        }
    }

    private void selectedReportFrom() {
        Intent intent = getIntent();
        // A missing key gives -1, and any negative kind finishes the activity; the value is later
        // used as an index into mArrayUrl and mArrayTitle.
        mReportFromSelected = intent.getExtras().getInt("report_from_key", -1);
        if (mReportFromSelected < 0) {
            finish();
        }
    }

    private void initDateTextViewTextDefault() {
        // Starts at today; Time.month is zero-based, like the DatePicker that the dialog opens.
        Time time = ConvertTime.getNowTime();
        mYear = time.year;
        mMonth = time.month;
        mDay = time.monthDay;

        setDateTxetViewText(mYear, mMonth, mDay);
    }

    private void setDateTxetViewText(int year, int month, int day) {
        // The text shows the month plus one, so month index 0 shows as 1; setDate keeps the
        // request string in step with the text.
        mTxtvDate.setText(year + "/" + (month + 1) + "/" + day);
        setDate(year, month, day);
    }

    private void setDate(int year, int month, int day) {
        // ConvertTime receives the one-based month.
        date = ConvertTime.getDateString(year, month + 1, day);
    }

    // stop loading
    private void onLoaded() {
        // Stops both the refresh and load-more indicators; every outcome of a page request ends
        // here.
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    /**
     * The lifecycle overrides only log and defer to BaseActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.i("----------> onResume---->");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.i("----------> onPause---->");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.i("----------> onStop---->");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.i("----------> onDestroy---->");
    }

    @Override
    protected boolean canReceiveEvents() {
        // Answers true; onExitAPPEvent below takes the ExitAPPEvent that the 401 branches in this
        // activity also post.
        return true;
    }

    @Subscribe
    public void onExitAPPEvent(ExitAPPEvent event) {
        // Closes this screen on any ExitAPPEvent, including the one it posts itself on a 401.
        finish();
    }
}
