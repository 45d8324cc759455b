/*
 * Shows a vehicle's recorded track for a chosen time range on a Baidu map. The header's right item
 * opens a range dialog, and its confirm button runs getHistoryData. That method's AsyncTask
 * fetches GPS log records with UTC bounds and publishes each one to the UI thread, where
 * drawCarHistoryPolyline and drawActiveCarPolyline append segments, markers and records to the
 * shared CustomMapViewStatus. Tapping a track marker opens an info window filled from the record
 * stored at the marker's index and posts an address lookup on the bus; the matching reply event
 * fills in the address and redraws the window. customMapViewStatus is created in onViewCreated, so
 * every path that uses it needs the view to exist first.
 */
package com.online.sconline.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.online.sconline.R;
import com.online.sconline.dialogs.BaseDialog;
import com.online.sconline.dialogs.ErrorDialog;
import com.online.sconline.dialogs.InfoDialog;
import com.online.sconline.dialogs.LoadingDialog;
import com.online.sconline.entity.CustomNavigationItem;
import com.online.sconline.events.ManualOperationEvent;
import com.online.sconline.events.NetWorkErrorEvent;
import com.online.sconline.events.ReceiveGetCarAddressInfoEvent;
import com.online.sconline.events.SendGetCarAddressInfoEvent;
import com.online.sconline.events.ShowActivityEvent;
import com.online.sconline.models.BaseResponse;
import com.online.sconline.models.ResultStatus;
import com.online.sconline.models.profile.CarListsItem;
import com.online.sconline.models.profile.CarMarkerType;
import com.online.sconline.models.profile.CustomMapViewStatus;
import com.online.sconline.models.profile.GetCarAddressInfoItem;
import com.online.sconline.models.profile.GetCarGpsLog;
import com.online.sconline.models.profile.GetCarGpsLogItem;
import com.online.sconline.models.profile.ManualOperationType;
import com.online.sconline.modules.DaggerMainActivityComponent;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;
import com.online.sconline.utils.Constants;
import com.online.sconline.utils.PublicClass;
import com.online.sconline.utils.ScreenTools;
import com.online.sconline.utils.Strings;
import com.squareup.otto.Subscribe;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class Module_History_Fragment extends BaseFragment implements HeaderController, BaiduMap.OnMarkerClickListener {
    private static final String TAG = "Module_History_Fragment";

    @Inject
    OperationAPI operationAPI;
    @Inject
    DataStore dataStore;

    @InjectView(R.id.tab_map_mapview)
    MapView mapview;
    @InjectView(R.id.tab_map_normalbtn)
    ImageButton normalbtn;
    @InjectView(R.id.tab_map_satellitebtn)
    ImageButton satellitebtn;
    @InjectView(R.id.tab_map_showdatetime_group)
    ViewGroup showdatetime_group;
    @InjectView(R.id.tab_map_starttime)
    TextView starttimetxt;
    @InjectView(R.id.tab_map_endtime)
    TextView endtimetxt;

    /**
     * getcurcarid and getcurcarnumber later read the "carid" and "carnumber" strings from this
     * bundle.
     */
    static Module_History_Fragment newInstance(Bundle bundledata) {
        Module_History_Fragment fragment = new Module_History_Fragment();
        fragment.setArguments(bundledata);
        return fragment;
    }

    private boolean isrefreshing = false;
    private boolean fragment_exited = false;
    private int cur_pulltype = -1;
    /**
     * Zoom level applied once the map reports it has loaded.
     */
    private int initmaplevel = 18;
    /**
     * When non-null, updateCarInfoWindowRootView reuses this view for the info window instead of
     * inflating the layout again.
     */
    private View carInfoWindowRootView = null;
    /**
     * Holds the drawn track: kept positions, segment and marker overlays, the record behind each
     * marker, the active car id and the last marker whose window was shown. It is created in
     * onViewCreated, and onDestroy, the drawing code and the event handler assume it exists.
     */
    private CustomMapViewStatus customMapViewStatus = null;
    /**
     * Caches of the car id and number read from the arguments, filled on first access.
     */
    private String cur_carid = null,cur_carnumber = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment_exited = false;
    }

    @Override
    public void onDestroy() {
        // Clears the active car's track data before the map view is torn down; the MapView gets
        // its onDestroy, onResume and onPause forwarded from the fragment lifecycle.
        customMapViewStatus.clearActivecarData();
        mapview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapview.onResume();
    }

    @Override
    public void onPause() {
        mapview.onPause();
        super.onPause();
    }

    @Override
    protected void injectObjects() {
        DaggerMainActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.more_history_fragment;
    }

    @OnClick(R.id.tab_map_normalbtn)
    public void action_shownormalmap(View v){
        mapview.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
        normalbtn.setVisibility(View.INVISIBLE);
        satellitebtn.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tab_map_satellitebtn)
    public void action_showsatellite(View v){
        mapview.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        normalbtn.setVisibility(View.VISIBLE);
        satellitebtn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before setActiveCarId, which reads and clears it.
        customMapViewStatus=new CustomMapViewStatus();
        // Makes the car from the arguments the active car, so track address replies and the info
        // window checkbox are matched against its id.
        setActiveCarId(getcurcarid());

        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.my_location_30x30);
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker);
        mapview.getMap().setMyLocationConfigeration(config);
        mapview.getMap().setMyLocationEnabled(true);
        // Lets onMarkerClick open record windows for this map.
        mapview.getMap().setOnMarkerClickListener(this);
        mapview.getMap().setBuildingsEnabled(true);
        // The initial zoom waits for the load callback and changes only the zoom, keeping whatever
        // centre the map has.
        mapview.getMap().setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                setMapZoom(initmaplevel);
            }
        });
    }

    /**
     * Sets both target and zoom in one status update; the overload below sets only the target and
     * setMapZoom only the zoom.
     */
    private void setCenterPosition(LatLng centerPosition,float zoomvalue){
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(centerPosition)
                .zoom(zoomvalue)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mapview.getMap().setMapStatus(mMapStatusUpdate);
    }

    private void setCenterPosition(LatLng centerPosition){
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(centerPosition)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mapview.getMap().setMapStatus(mMapStatusUpdate);
    }

    private void setMapZoom(float zoomvalue){
        MapStatus mMapStatus = new MapStatus.Builder()
                .zoom(zoomvalue)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mapview.getMap().setMapStatus(mMapStatusUpdate);
    }

    @Override
    protected boolean canReceiveEvents() {
        return true;
    }

    private void refreshComplete(int pulltype) {
        isrefreshing = false;
    }

    private boolean isexited() {
        return fragment_exited;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragment_exited = true;
    }

    /**
     * Forgets which car's window is current, hides the window and clears the last shown marker, so
     * a later address reply finds no marker to redraw in onReceiveGetCarAddressInfoEvent.
     */
    private void closeInfoWindow(boolean reset) {
        setCurrentInfoWindowCarId(null);
        mapview.getMap().hideInfoWindow();
        customMapViewStatus.setLast_showmarker(null);
    }

    private void getData(final int pulltype) {
        isrefreshing = true;
        cur_pulltype = pulltype;

        refreshComplete(pulltype);
    }

    @Override
    public CharSequence getTitleHeaderString() {
        return "轨迹回放";
    }

    @Override
    public CharSequence getTitleContentString() {
        // The header subtitle is the car number from the arguments, or null when there are none.
        String result = null;
        if (getcurcarnumber() != null) {
            result = getcurcarnumber();
        }
        return result;
    }

    @Override
    public boolean isHideNavigationContainer() {
        return false;
    }

    @Override
    public boolean isHideBottomGroup() {
        return true;
    }

    @Override
    public List<CustomNavigationItem> getNavigationItem() {
        // Builds two header items: a left back image that posts a GOBACK operation on the bus, and
        // a right text item that opens the time range dialog.
        List<CustomNavigationItem> navigationItemList = new ArrayList<CustomNavigationItem>();
        CustomNavigationItem item = new CustomNavigationItem();
        item.setItemPostionType(CustomNavigationItem.ItemPostionType.LEFT);
        item.setItemType(CustomNavigationItem.ItemType.IMAGE);
        item.setImageResId(R.drawable.back_button_white);
        item.setLyp(PublicClass.getCustomLeftItemLayoutParams(getActivity(), 25, 25, 15));
        item.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bus.post(new ManualOperationEvent(ManualOperationType.GOBACK));
            }
        });
        navigationItemList.add(item);

        item = new CustomNavigationItem();
        item.setItemPostionType(CustomNavigationItem.ItemPostionType.RIGHT);
        item.setItemType(CustomNavigationItem.ItemType.TEXT);
        item.setText("选择");
        item.setLyp(PublicClass.getCustomRightItemLayoutParams(getActivity(), 45, 25, 15));
        item.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDateTimeWindow();
            }
        });
        navigationItemList.add(item);

        return navigationItemList;
    }

    //获取当前日期
    private String getCurDateTime(String formatstr){
        // Formats the current moment in the device's default time zone; the dialog uses it for
        // today's date and the current time.
        SimpleDateFormat dateformat=new SimpleDateFormat(formatstr);
        return dateformat.format(new Date());
    }

    //获取指定日期
    private String getDateTimebyString(Date mdate,String formatstr){
        // Formats a given date in the default time zone; getHistoryData uses it for the displayed
        // range.
        SimpleDateFormat dateformat=new SimpleDateFormat(formatstr);
        return dateformat.format(mdate);
    }

    //获取UTC日期
    private String getUtcDateTimebyString(Date mdate,String formatstr){
        // Same as getDateTimebyString but in UTC, used for the request bounds; for example 08:30
        // local in a UTC+8 zone formats with hour 00 and minute 30.
        SimpleDateFormat dateformat=new SimpleDateFormat(formatstr);
        dateformat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateformat.format(mdate);
    }

    //转换日期
    private Date getDateTimeByString(String datestr){
        // Parses the dialog's "date time" text at minute precision. On a parse failure it prints
        // the stack trace and returns the current moment, so bad text never stops the pickers or
        // the range check.
        SimpleDateFormat dateformat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date;
        try {
            date = dateformat.parse(datestr);
        } catch (ParseException e) {
            e.printStackTrace();
            date=new Date();
        }
        return date;
    }

    //转换日期
    private String getDateTimeByString(String datestr,String informat,String outformat){
        // Re-formats a date string from one pattern to another, falling back to the current moment
        // if it does not parse; getHistoryData uses it to turn a compact yyyyMMddHHmmss string
        // into yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat format=new SimpleDateFormat(informat);
        Date indate;
        try {
            indate=format.parse(datestr);
        } catch (ParseException e) {
            indate=new Date();
            e.printStackTrace();
        }
        return getDateTimebyString(indate,outformat);
    }

    //选择时间段对话框
    private void showSelectDateTimeWindow(){
        // Four buttons hold the start and end date and time as text, a radio group picks the flag,
        // and the confirm button validates the range and starts the query. The button text is the
        // only state: each picker reads its start value from it and writes the choice back to it.
        final Dialog mDialog = new Dialog(getActivity(), R.style.cutomchoice_dialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialog_rootview = inflater.inflate(R.layout.module_history_selectdatewindow, null);

        final Button startdate = (Button) dialog_rootview.findViewById(R.id.startdate);
        final Button starttime = (Button) dialog_rootview.findViewById(R.id.starttime);
        final Button enddate = (Button) dialog_rootview.findViewById(R.id.enddate);
        final Button endtime = (Button) dialog_rootview.findViewById(R.id.endtime);
        final RadioGroup flagtypegroup=(RadioGroup)dialog_rootview.findViewById(R.id.flagtypegroup);

        // The defaults run from midnight today to the current minute.
        startdate.setText(getCurDateTime("yyyy-MM-dd"));
        starttime.setText("00:00");
        enddate.setText(getCurDateTime("yyyy-MM-dd"));
        endtime.setText(getCurDateTime("HH:mm"));

        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves all four buttons, and each case seeds its picker from the
                // current button text so the picker opens at the shown value.
                int btnid=v.getId();
                final Button button=(Button)v;
                switch (btnid){
                    case R.id.startdate:
                        Date curdate=getDateTimeByString(startdate.getText() + " " + starttime.getText());
                        Calendar mycalendar=Calendar.getInstance();
                        mycalendar.setTime(curdate);
                        int year=mycalendar.get(Calendar.YEAR);
                        // Calendar.MONTH is zero-based, as is the month DatePickerDialog takes and
                        // returns, which is why onDateSet adds one when formatting; picking March
                        // gives monthOfYear 2, written as 03.
                        int month=mycalendar.get(Calendar.MONTH);
                        int day=mycalendar.get(Calendar.DATE);
                        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                startdate.setText(String.format("%04d-%02d-%02d",year, monthOfYear+1, dayOfMonth));
                            }
                        }, year, month, day);
                        datePickerDialog.show();
                        break;
                    case R.id.starttime:
                        Date curdate1=getDateTimeByString(startdate.getText() + " " + starttime.getText());
                        Calendar mycalendar1=Calendar.getInstance();
                        mycalendar1.setTime(curdate1);
                        int hour=mycalendar1.get(Calendar.HOUR_OF_DAY);
                        int minute=mycalendar1.get(Calendar.MINUTE);
                        // The picker is in 24-hour mode and the result is written as two-digit
                        // hour and minute, matching the HH:mm part that getDateTimeByString
                        // parses.
                        TimePickerDialog timePickerDialog=new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                starttime.setText(String.format("%02d:%02d", hourOfDay, minute));
                            }
                        },hour,minute,true);
                        timePickerDialog.show();
                        break;
                    case R.id.enddate:
                        Date curdate2=getDateTimeByString(enddate.getText() + " " + endtime.getText());
                        Calendar mycalendar2=Calendar.getInstance();
                        mycalendar2.setTime(curdate2);
                        int year2=mycalendar2.get(Calendar.YEAR);
                        int month2=mycalendar2.get(Calendar.MONTH);
                        int day2=mycalendar2.get(Calendar.DATE);
                        DatePickerDialog datePickerDialog2 = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                enddate.setText(String.format("%04d-%02d-%02d",year, monthOfYear+1, dayOfMonth));
                            }
                        }, year2, month2, day2);
                        datePickerDialog2.show();
                        break;
                    case R.id.endtime:
                        Date curdate3=getDateTimeByString(enddate.getText() + " " + endtime.getText());
                        Calendar mycalendar3=Calendar.getInstance();
                        mycalendar3.setTime(curdate3);
                        int hour3=mycalendar3.get(Calendar.HOUR_OF_DAY);
                        int minute3=mycalendar3.get(Calendar.MINUTE);
                        TimePickerDialog timePickerDialog3=new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                endtime.setText(String.format("%02d:%02d", hourOfDay, minute));
                            }
                        },hour3,minute3,true);
                        timePickerDialog3.show();
                        break;
                }
            }
        };

        startdate.setOnClickListener(onClickListener);
        starttime.setOnClickListener(onClickListener);
        enddate.setOnClickListener(onClickListener);
        endtime.setOnClickListener(onClickListener);

        Button negativebtn = (Button) dialog_rootview.findViewById(R.id.dialog_alert_negative_button);
        negativebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        Button positivebtn = (Button) dialog_rootview.findViewById(R.id.dialog_alert_positive_button);
        positivebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ends are parsed at minute precision; getHistoryData adds the seconds when
                // it builds the request strings.
                Date startdatetime=getDateTimeByString(startdate.getText()+" "+starttime.getText());
                Date enddatetime=getDateTimeByString(enddate.getText()+" "+endtime.getText());
                // Rejects a reversed range and leaves the dialog open; equal start and end also
                // count as invalid.
                if (startdatetime.getTime()>=enddatetime.getTime()){
                    new ErrorDialog.Builder()
                            .title("错误")
                            .content("选择时间段不正确！")
                            .positiveButton("OK", null)
                            .show(fragmentManager);
                    return;
                }

                // The flag defaults to 1 when no radio button is checked. The three buttons map to
                // 0, 1 and 2, and the value is sent as a string in the request.
                int flag=1;
                switch (flagtypegroup.getCheckedRadioButtonId()){
                    case R.id.flag_0:
                        flag=0;
                        break;
                    case R.id.flag_1:
                        flag=1;
                        break;
                    case R.id.flag_2:
                        flag=2;
                        break;
                }
                // The dialog is handed over so the task can dismiss it once records arrive; on
                // failure or an empty result it stays open.
                getHistoryData(mDialog,startdatetime,enddatetime,flag);
            }
        });

        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(dialog_rootview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.customchoice_dialog_animation);// 添加动画

        mDialog.show();

    }

    /**
     * Returns the cached car id, or reads "carid" from the arguments the first time and caches it;
     * without arguments it returns null and retries on later calls.
     */
    private String getcurcarid(){
        String result=null;
        if (cur_carid!=null){
            result=cur_carid;
        }else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                result = bundle.getString("carid");
                cur_carid = result;
            }
        }

        return result;
    }

    /**
     * Same caching as getcurcarid, for the "carnumber" argument.
     */
    private String getcurcarnumber(){
        String result=null;
        if (cur_carnumber!=null){
            result=cur_carnumber;
        }else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                result = bundle.getString("carnumber");
                cur_carnumber = result;
            }
        }

        return result;
    }

    /**
     * Created without a Looper argument, so it runs on the thread that creates the fragment; a 401
     * seen on the AsyncTask's worker thread is handed over here and posted as a NetWorkErrorEvent
     * from that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 处理请求的响应结果
            int msgtype = msg.what;
            // Only 401 has an action here; other codes only reach the default handling.
            switch (msgtype) {
                case 401:
                    bus.post(new NetWorkErrorEvent(1));
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void sendMessage(int msgtype) {
        Message message = new Message();
        message.what = msgtype;
        handler.sendMessage(message);
    }

    //get car history data
    private void getHistoryData(final Dialog operationdialog,Date startdatetime,Date enddatetime,int flag){

        // Shows a loading dialog, builds the request and clears the previous track, then runs an
        // AsyncTask. The worker thread fetches the records and publishes them one at a time, and
        // onProgressUpdate draws each one on the UI thread, so all map and dialog changes stay on
        // that thread.
        BaseDialog mdialog=new LoadingDialog.Builder()
                .title(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_LoadingDialog_Title))
                .content(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_LoadingDialog_Content))
                .show(fragmentManager);
        showDialog(mdialog);

        final GetCarGpsLog requestdata=new GetCarGpsLog();
        requestdata.setCarid(getcurcarid());
        // The digits in these patterns are literal text, so the start is sent with seconds 00 and
        // the end with seconds 59; a range ending at 18:45 covers up to 18:45:59 UTC.
        requestdata.setStarttime(getUtcDateTimebyString(startdatetime,"yyyyMMddHHmm00"));
        requestdata.setEndtime(getUtcDateTimebyString(enddatetime,"yyyyMMddHHmm59"));
        requestdata.setFlag(Integer.toString(flag));

        // Drops the previous query's positions, overlays and records, so drawActiveCarPolyline
        // starts a fresh track with a first-point marker.
        customMapViewStatus.clearActivecarData();

        // The range label stays hidden until onPostExecute confirms that records were found.
        showdatetime_group.setVisibility(View.INVISIBLE);
        // Shows the range in local time with seconds by formatting to the compact request pattern
        // and parsing it back; start 08:30 becomes 08:30:00 and end 18:45 becomes 18:45:59.
        starttimetxt.setText(getDateTimeByString(getDateTimebyString(startdatetime,"yyyyMMddHHmm00"),"yyyyMMddHHmmss","yyyy-MM-dd HH:mm:ss"));
        endtimetxt.setText(getDateTimeByString(getDateTimebyString(enddatetime,"yyyyMMddHHmm59"),"yyyyMMddHHmmss","yyyy-MM-dd HH:mm:ss"));

        final AsyncTask<Void, Object, BaseResponse> mtask = new AsyncTask<Void, Object, BaseResponse>() {

            @Override
            protected BaseResponse doInBackground(Void... params) {
                // Starts as a failure with zero records, so any path that misses the success
                // branch reports failure.
                BaseResponse result = new BaseResponse();
                result.setStatus(ResultStatus.FAILURE);
                result.setMessage("获取失败!");
                result.setR_flag(0);
                try {
                    GetCarGpsLog.Response response=
                            operationAPI.sync_getcargpslogbyutc(requestdata.getCarid(),requestdata.getFlag(),requestdata.getStarttime(),requestdata.getEndtime());
                    if (response.isSuccess() == false) {
                        result.setMessage(response.getMessage());
                    } else {
                        result.setStatus(ResultStatus.SUCCESS);
                        result.setMessage(response.getMessage());
                        // r_flag carries the record count, so onPostExecute can tell an empty
                        // result from a drawn one.
                        int rcount = response.getCargpsloglist().size();
                        result.setR_flag(rcount);
                        if (rcount>0){
                            // The pattern has no decimals, and the percent is (i+1)/rcount*100;
                            // three records give 33, 67 and 100.
                            DecimalFormat df = new DecimalFormat("0");
                            // Sent once before the first record, so the range dialog closes before
                            // drawing begins.
                            publishProgress();
                            for(int i=0;i<rcount;i++){
                                GetCarGpsLogItem item = response.getCargpsloglist().get(i);
                                String progressText="轨迹绘制中...\n"+df.format((float)(i+1)/rcount*100)+"%";
                                // The leading 1 only makes the values length 4, which
                                // onProgressUpdate uses to tell a text update and drawing from
                                // the dialog-close signal. The record is drawn there, on the UI
                                // thread. Only the last record is passed finished = true. This is
                                // what makes drawActiveCarPolyline keep it and place the end marker.
                                publishProgress(1,progressText,item,(i == rcount - 1));
                            }
                        }
                    }
                } catch (RetrofitError error) {
                    // A RetrofitError with no HTTP response, or with a status other than 400 or
                    // 401, keeps the generic message.
                    String mmessage = Constants.RequestResultError;
                    if (error.getResponse() != null) {
                        int mstatus = error.getResponse().getStatus();
                        switch (mstatus) {
                            case 400:
                                mmessage = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultBadRequest);
                                break;
                            case 401:
                                mmessage = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized);
                                // Also signals the handler, which posts the network error event
                                // from its own thread.
                                sendMessage(401);
                                break;
                            default:
                                mmessage = Constants.RequestResultError;
                                break;
                        }
                    }
                    result.setMessage(mmessage);
                    Log.v(TAG, "getData Error => " + error.getMessage());
                }
                return result;
            }

            @Override
            protected void onPostExecute(BaseResponse baseResponse) {
                super.onPostExecute(baseResponse);
                // The loading dialog is hidden on every outcome before any result dialog is shown.
                hideShowDialog();
                if (baseResponse.isSuccess() == false) {//显示错误
                    new ErrorDialog.Builder().title("错误").content(baseResponse.getMessage()).positiveButton(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_YES),null).show(fragmentManager);
                } else {
                    // Zero records leaves the range dialog open, so another range can be picked.
                    if (baseResponse.getR_flag()<=0){//如果无效则提示
                        new InfoDialog.Builder()
                                .title("提示")
                                .content("记录为空")
                                .positiveButton(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_YES), null)
                                .show(fragmentManager);
                    }else {
                        // Only the path with records dismisses the range dialog here and reveals
                        // the range label.
                        operationdialog.dismiss();
                        showdatetime_group.setVisibility(View.VISIBLE);//显示提示信息
                    }
                }
            }

            @Override
            protected void onProgressUpdate(Object... values){
                super.onProgressUpdate(values);
                // No values closes the date-range dialog. Four values put the progress text into
                // the loading dialog's content view and draw the record.
                if (values.length==0){
                    operationdialog.dismiss();
                }else if (values.length==4){
                    // If the loading dialog has no view, the text update is skipped but the record
                    // is still drawn.
                    View view=mdialog.getView();
                    if (view!=null){
                        TextView contentView=(TextView)view.findViewById(R.id.dialog_alert_content);
                        contentView.setText((String)values[1]);
                    }
                    drawCarHistoryPolyline((GetCarGpsLogItem)values[2], (Boolean)values[3]);
                }
            }
        };
        mtask.execute();
    }

    ///////////////////////////////receive event automessage///////////////////////////////////
    @Subscribe
    public void onReceiveGetCarAddressInfoEvent(ReceiveGetCarAddressInfoEvent event) {
        // Handles only replies addressed to this fragment's simple class name, the same name
        // sendGeocoderAddressMessage sets as the destination.
        if (PublicClass.isHaveDestination(event.getSendData().getData_Destination(), Module_History_Fragment.class.getSimpleName())) {
            GetCarAddressInfoItem mdata = event.getSendData();
            Log.v(TAG, "接收数据：carid:" + mdata.getCar_ID() + " address:" + mdata.getAddress() + " commandstr:" + mdata.getCommandStr());
            CarMarkerType carMarkerType = mdata.getSourceType();
            String Car_Id = Integer.toString(mdata.getCar_ID());
            int itemPosition = mdata.getItemPosition();
            // Only track replies for the active car are used; replies of other types or for other
            // cars are ignored here.
            if ((carMarkerType == CarMarkerType.CarTrack && Car_Id.equalsIgnoreCase(customMapViewStatus.getActivecarid()))) {
                // The same lock guards the data-list writes in drawActiveCarPolyline and the read
                // in onMarkerClick.
                synchronized (customMapViewStatus.activecar_maker_overlaylist_data_locker) {
                    // A reply for a point of a track cleared since by a new query finds no item
                    // there, or the item of another fix, and is dropped.
                    CarListsItem carListsItem = customMapViewStatus.getActivecarTrailPoint(itemPosition, mdata.getGpsTime());
                    // The record is updated in place, so later reads of it see the address. The
                    // window of the last shown marker is redrawn from a clone, and
                    // refreshInfoWindow checks that marker's car.
                    if (carListsItem != null) {
                        carListsItem.setAddress(mdata.getAddress());
                        carListsItem.setOperation_Status(mdata.getCommandStr());
                        Marker marker = customMapViewStatus.getLast_showmarker();
                        if (marker != null) {
                            refreshInfoWindow(marker, carListsItem.clone(), carMarkerType);
                        }
                    }
                }
            }
        }
    }

    /**
     * Redraws only when the marker belongs to the record's car and its marker_type fits the source
     * type: "1" or "2" with Normal, or "3" with CarTrack. Any other pairing leaves the window as
     * it is.
     */
    private void refreshInfoWindow(Marker marker, CarListsItem carInfoWindowData, CarMarkerType incarMarkerType) {
        String marker_type = (String) marker.getExtraInfo().get("marker_type");
        String car_id = Integer.toString(carInfoWindowData.getCar_ID());
        if (car_id.equalsIgnoreCase((String) marker.getExtraInfo().get("car_id"))) {
            if (marker_type.equalsIgnoreCase("1") || marker_type.equalsIgnoreCase("2")) {//general marker
                if (incarMarkerType == CarMarkerType.Normal) {
                    updateCarInfoWindowRootView(marker, carInfoWindowData, CarMarkerType.Normal);
                }
            } else if (marker_type.equalsIgnoreCase("3")) {//active car marker
                if (incarMarkerType == CarMarkerType.CarTrack) {
                    updateCarInfoWindowRootView(marker, carInfoWindowData, CarMarkerType.CarTrack);
                }
            }
        }
    }

    private void setActiveCarId(String carId) {
        // Acts only when the id is blank or differs case-insensitively from the current one; then
        // the track data is cleared and the new id stored, so passing the same id again keeps the
        // drawn track.
        if (Strings.isBlank(carId) || (!carId.equalsIgnoreCase(customMapViewStatus.getActivecarid()))) {
            customMapViewStatus.setActivecarid(null);
            customMapViewStatus.clearActivecarData();
            customMapViewStatus.setActivecarid(carId);
            if (!Strings.isBlank(carId)) {
                setCurrentInfoWindowCarId(carId);
            }
        }
    }

    private void setCurrentInfoWindowCarId(String carId) {
        // Stores the id unless it equals the current one; a blank id is always stored, which is
        // how closeInfoWindow and onMarkerClick reset it to null.
        if (Strings.isBlank(carId) || (!carId.equalsIgnoreCase(customMapViewStatus.getCurrentinfowindowcarid()))) {
            customMapViewStatus.setCurrentinfowindowcarid(carId);
        }
    }

    //////////////////////////////画轨迹////////////////////////////
    private void drawCarHistoryPolyline(GetCarGpsLogItem item,boolean finished) {
        // Only the position drawn on the map goes through coordinate_Converter_GPS; the stored
        // record keeps the raw latitude and longitude, which the panorama button passes on.
        LatLng mlatlng = new LatLng(item.getLatitude(), item.getLongitude());
        mlatlng=PublicClass.coordinate_Converter_GPS(mlatlng);

        CarListsItem carInfoWindowData=converter_GetCarGpsLogItem(item);
        // Address and status start empty, so the info window shows the fetching text and a marker
        // click can request the address.
        carInfoWindowData.setAddress(null);
        carInfoWindowData.setOperation_Status(null);

        drawActiveCarPolyline(mlatlng,  carInfoWindowData, finished);
    }

    /**
     * Copies one log record into the CarListsItem used by markers and the info window; the car
     * number comes from the arguments, and GPS validity becomes 1 or 0.
     */
    private CarListsItem converter_GetCarGpsLogItem(GetCarGpsLogItem item){
        CarListsItem result = new CarListsItem();
        result.setCar_ID(item.getMobileID());
        result.setMobile_VehicleRegistration(getcurcarnumber());
        result.setGpsTime(item.getGpsTime());
        result.setRecvTime(item.getRecvTime());
        result.setGpsValid(item.isGpsValid()?1:0);
        result.setGpsState(item.getGpsState());
        result.setUserStatu(item.getUserStatu());
        result.setLatitude(item.getLatitude());
        result.setLongitude(item.getLongitude());
        result.setHead(item.getHead());
        result.setSpeed(item.getSpeed());
        result.setFlag(item.getFlag());
        result.setMileages(item.getMileages());
        result.setOilcapacity(item.getOilcapacity());
        result.setTemperature(item.getTemperature());
        return result;
    }

    /**
     * Posts an address request on the bus and returns true, or returns false without posting when
     * isNeedUpdateAddress reports that the address needs no update. The address click handler
     * shows the fetching text only when this returns true.
     */
    private boolean sendGeocoderAddressMessage(CarListsItem carListsItem,CarMarkerType carMarkerType,int itemposition) {
        boolean sent = false;
        if (!PublicClass.isNeedUpdateAddress(carListsItem.getAddress(), carListsItem.getGpsTime())) {
            sent = false;
        } else {
            GetCarAddressInfoItem mdata = convert_CarListsItem(carListsItem);
            // Source and destination both name this fragment, so the reply passes the check in
            // onReceiveGetCarAddressInfoEvent.
            mdata.setData_Source(Module_History_Fragment.class.getSimpleName());
            mdata.setData_Destination(Module_History_Fragment.class.getSimpleName());
            mdata.setSourceType(carMarkerType);
            // The position is the marker's index in the data list, or -1, and the reply carries it
            // back so getActivecarTrailPoint can find the record.
            mdata.setItemPosition(itemposition);
            SendGetCarAddressInfoEvent mevent = new SendGetCarAddressInfoEvent();
            mevent.setSendData(mdata);
            bus.post(mevent);
            sent = true;
        }
        return sent;
    }

    private GetCarAddressInfoItem convert_CarListsItem(CarListsItem carListsItem) {
        GetCarAddressInfoItem result = new GetCarAddressInfoItem();
        result.setCar_ID(carListsItem.getCar_ID());
        result.setGpsTime(carListsItem.getGpsTime());
        result.setLongitude(carListsItem.getLongitude());
        result.setLatitude(carListsItem.getLatitude());
        result.setGpsValid(carListsItem.getGpsValid());
        // Placeholder only; sendGeocoderAddressMessage overwrites it with the real position.
        result.setItemPosition(-1);
        return result;
    }

    /**
     * Adds one point to the active track. The first kept point gets a start marker and centres the
     * map, and each later point adds a dotted arrow segment from the previous one. The finished
     * point adds an end marker and recentres, and every drawcount-th point may add an intermediate
     * marker.
     */
    private void drawActiveCarPolyline(LatLng curPosition, CarListsItem carInfoWindowData, boolean finished) {
        //如果点与上一个点的距离不足指定距离，则跳过该点
        if (customMapViewStatus.getActivecar_positionlist().size() > 1 && !finished) {
            // The filter applies only once two points exist and never to the finished point, so
            // the first two points and the last one are always kept. A point within the minimum
            // distance of the last kept point is dropped with no segment and no marker.
            LatLng lastps = customMapViewStatus.getActivecar_positionlist().get(customMapViewStatus.getActivecar_positionlist().size() - 1);
            double sdistance = DistanceUtil.getDistance(lastps, curPosition);
            if (sdistance <= customMapViewStatus.getActivecar_polyline_overlaylist_mindistance()) {
                return;
            }
        }
        customMapViewStatus.getActivecar_positionlist().add(curPosition);

        // A size of 1 means this is the first kept point since the data was cleared.
        if (customMapViewStatus.getActivecar_positionlist().size() <= 1) {
            setCenterPosition(curPosition);//如果位置集合为1,则以当前位置为地图中心
            //第一个标记位置
            int recno = customMapViewStatus.getActivecar_maker_overlaylist_data().size();
            // recno is read before the add, so it equals the index the record takes in the data
            // list. onMarkerClick uses the marker's marker_recno as that index, which keeps
            // markers and records paired only while both lists grow together.
            MarkerOptions markerOptions = PublicClass.generateActiveCarMarker(getActivity(), Integer.toString(carInfoWindowData.getCar_ID()), curPosition, 0, recno, 1);
            Overlay noverlay = mapview.getMap().addOverlay(markerOptions);
            customMapViewStatus.getActivecar_maker_overlaylist().add(noverlay);
            synchronized (customMapViewStatus.activecar_maker_overlaylist_data_locker) {
                customMapViewStatus.getActivecar_maker_overlaylist_data().add(carInfoWindowData);
            }
        } else {
            // Each segment joins the previous kept point to this one, so the track is a chain of
            // two-point polylines with one overlay each.
            LatLng pt1 = customMapViewStatus.getActivecar_positionlist().get(customMapViewStatus.getActivecar_positionlist().size() - 2);
            LatLng pt2 = customMapViewStatus.getActivecar_positionlist().get(customMapViewStatus.getActivecar_positionlist().size() - 1);

            List<LatLng> linelatlnglist = new ArrayList<LatLng>();
            linelatlnglist.add(pt1);
            linelatlnglist.add(pt2);

            //带箭头轨迹
            BitmapDescriptor mcustomstyle = BitmapDescriptorFactory.fromResource(R.drawable.my_icon_road_green_arrow);
            PolylineOptions lineitem = new PolylineOptions().width(15).points(linelatlnglist).customTexture(mcustomstyle).dottedLine(true);

            Overlay moverlay = mapview.getMap().addOverlay(lineitem);
            customMapViewStatus.getActivecar_polyline_overlaylist().add(moverlay);

            // The finished record always gets the end marker, even when it lies close to the
            // previous point, because the distance filter skips it.
            if (finished) {
                //添加最后一个点位置标记
                setCenterPosition(curPosition);
                int recno = customMapViewStatus.getActivecar_maker_overlaylist_data().size();
                MarkerOptions markerOptions = PublicClass.generateActiveCarMarker(getActivity(), Integer.toString(carInfoWindowData.getCar_ID()), curPosition, 0, recno, 2);
                Overlay noverlay = mapview.getMap().addOverlay(markerOptions);
                customMapViewStatus.getActivecar_maker_overlaylist().add(noverlay);
                synchronized (customMapViewStatus.activecar_maker_overlaylist_data_locker) {
                    customMapViewStatus.getActivecar_maker_overlaylist_data().add(carInfoWindowData);
                }
            } else {
                //如果是参数指定的倍数个点，则添加位置标记
                if (customMapViewStatus.getActivecar_positionlist().size() % customMapViewStatus.getActivecar_maker_overlaylist_drawcount() == 0) {
                    // Counts kept points: with a drawcount of 10 the check fires at the 10th, 20th
                    // and later points. A marker is placed only if that point is farther than the
                    // marker minimum distance from the point two places before it.
                    LatLng pt3 = customMapViewStatus.getActivecar_positionlist().get(customMapViewStatus.getActivecar_positionlist().size() - 3);
                    double sdistance = DistanceUtil.getDistance(pt2, pt3);
                    if (sdistance > customMapViewStatus.getActivecar_maker_overlaylist_mindistance()) {
                        int recno = customMapViewStatus.getActivecar_maker_overlaylist_data().size();
                        MarkerOptions markerOptions = PublicClass.generateActiveCarMarker(getActivity(), Integer.toString(carInfoWindowData.getCar_ID()), curPosition, 0, recno, 0);
                        Overlay noverlay = mapview.getMap().addOverlay(markerOptions);
                        customMapViewStatus.getActivecar_maker_overlaylist().add(noverlay);
                        synchronized (customMapViewStatus.activecar_maker_overlaylist_data_locker) {
                            customMapViewStatus.getActivecar_maker_overlaylist_data().add(carInfoWindowData);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        closeInfoWindow(true);
        String marker_type = (String) marker.getExtraInfo().get("marker_type");

        if (marker_type.equalsIgnoreCase("3")) {//active car marker
            int marker_recno = (Integer) marker.getExtraInfo().get("marker_recno");
            CarListsItem carInfoWindowData;
            synchronized (customMapViewStatus.activecar_maker_overlaylist_data_locker) {
                carInfoWindowData = customMapViewStatus.getActivecar_maker_overlaylist_data().get(marker_recno);
            }
            setCurrentInfoWindowCarId(null);
            updateCarInfoWindowRootView(marker, carInfoWindowData, CarMarkerType.CarTrack);//add tip window
            sendGeocoderAddressMessage(carInfoWindowData, CarMarkerType.CarTrack, marker_recno);
        }
        return true;
    }

    /**
     * Fills and shows the info window only when the record is non-null and its car id matches the
     * marker's car_id. The listeners are attached again on each call so they capture this record
     * and type.
     */
    private void updateCarInfoWindowRootView(final Marker marker, final CarListsItem carInfoWindowData, final CarMarkerType carMarkerType) {
        if (carInfoWindowData != null) {
            final String car_id = Integer.toString(carInfoWindowData.getCar_ID());
            // Markers without marker_recno get -1, the same position the address click sends for
            // windows that are not track windows.
            Object marker_recno=marker.getExtraInfo().get("marker_recno");
            int mitemposition;
            if (marker_recno==null){
                mitemposition=-1;
            }else {
                mitemposition=(Integer)marker_recno;
            }
            final int itemPos=mitemposition;

            if (car_id.equalsIgnoreCase((String) marker.getExtraInfo().get("car_id"))) {
                // Remembered so that an address reply can redraw this window.
                customMapViewStatus.setLast_showmarker(marker);
                View rootview;
                if (carInfoWindowRootView == null) {
                    View view = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.main_map_custom_infowindow, null);
                    rootview = view.findViewById(R.id.main_map_custom_infowindow_root);
                } else {
                    rootview = carInfoWindowRootView;
                }

                //关闭信息窗口按钮
                ImageButton closebtn = (ImageButton) rootview.findViewById(R.id.closebtn);
                closebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeInfoWindow(true);
                    }
                });

                TextView titletext = (TextView) rootview.findViewById(R.id.titletext);
                titletext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeInfoWindow(true);
                    }
                });

                //显示更多功能按钮
                ImageButton morebtn = (ImageButton) rootview.findViewById(R.id.morebtn);
                // Posts a show-activity request with the car id and number; the panorama button
                // below also passes the record's raw position, heading, marker type value and
                // formatted GPS time.
                morebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("targetname", Module_History_Fragment.class.getName());
                        bundle.putString("carid", Integer.toString(carInfoWindowData.getCar_ID()));
                        bundle.putString("carnumber", carInfoWindowData.getMobile_VehicleRegistration());
                        bus.post(new ShowActivityEvent(1, bundle));
                    }
                });

                //显示全景按钮
                ImageButton panorbtn = (ImageButton) rootview.findViewById(R.id.panorbtn);
                panorbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("targetname", Module_Panorama_Fragment.class.getName());
                        bundle.putString("carid", Integer.toString(carInfoWindowData.getCar_ID()));
                        bundle.putString("carnumber", carInfoWindowData.getMobile_VehicleRegistration());
                        bundle.putInt("carmarkertype", carMarkerType.getValue());
                        bundle.putDouble("longitude", carInfoWindowData.getLongitude());
                        bundle.putDouble("latitude", carInfoWindowData.getLatitude());
                        bundle.putInt("head", carInfoWindowData.getHead());
                        bundle.putString("gpstime", PublicClass.jsonDateFormat(carInfoWindowData.getGpsTime()));

                        bus.post(new ShowActivityEvent(0, bundle));
                    }
                });

                TextView carnumber = (TextView) rootview.findViewById(R.id.carnumber);
                TextView speed = (TextView) rootview.findViewById(R.id.speed);
                TextView gpstime = (TextView) rootview.findViewById(R.id.gpstime);
                TextView gpsstate = (TextView) rootview.findViewById(R.id.gpsstate);
                TextView userstatu = (TextView) rootview.findViewById(R.id.userstatu);
                final TextView address = (TextView) rootview.findViewById(R.id.address);
                CheckBox activecheckbox = (CheckBox) rootview.findViewById(R.id.activecheckbox);

                TextView activecheckbox_text = (TextView) rootview.findViewById(R.id.activecheckbox_text);

                // Checking the box makes this car active and unchecking it clears the active car;
                // the label beside it flips the box itself and applies the new state.
                activecheckbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean ischecked = ((CheckBox) v).isChecked();
                        setActiveCarId(ischecked ? car_id : null);
                    }
                });

                activecheckbox_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finds the checkbox through the label's parent, so both views must share
                        // one parent.
                        CheckBox checkBox = (CheckBox) ((ViewGroup) v.getParent()).findViewById(R.id.activecheckbox);
                        boolean ischecked = checkBox.isChecked();
                        checkBox.setChecked(!ischecked);
                        setActiveCarId(!ischecked ? car_id : null);
                    }
                });

                // Track windows hide the active-car controls; only other types show them.
                if (carMarkerType == CarMarkerType.CarTrack) {//historymap window not show active_control
                    activecheckbox.setVisibility(View.INVISIBLE);
                    activecheckbox_text.setVisibility(View.INVISIBLE);
                } else {
                    activecheckbox.setVisibility(View.VISIBLE);
                    activecheckbox_text.setVisibility(View.VISIBLE);
                }

                // The box state is synced to whether this car is the active one each time the
                // window is drawn.
                if (car_id.equalsIgnoreCase(customMapViewStatus.getActivecarid())) {
                    if (activecheckbox.isChecked() == false) {
                        activecheckbox.setChecked(true);
                    }
                } else {
                    if (activecheckbox.isChecked() == true) {
                        activecheckbox.setChecked(false);
                    }
                }

                carnumber.setText(carInfoWindowData.getMobile_VehicleRegistration());

                // For track windows the click sends the marker's index so the reply can find the
                // record; other types send -1.
                address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int itemposition;
                        if (carMarkerType==CarMarkerType.CarTrack){
                            itemposition=itemPos;
                        }else {
                            itemposition=-1;
                        }

                        if (sendGeocoderAddressMessage(carInfoWindowData, carMarkerType, itemposition)) {
                            address.setText("获取中...");
                            address.setTextColor(getResources().getColor(R.color.blue));
                        }
                    }
                });

                // A record with no GPS time shows the fetching text in every field. Otherwise a
                // blank address shows the fetching text, "ERROR" in any case shows a red
                // tap-to-retry message, and any other address is shown in black.
                if (Strings.isBlank(carInfoWindowData.getGpsTime())) {
                    speed.setText("获取中...");
                    gpstime.setText("获取中...");
                    gpsstate.setText("获取中...");
                    userstatu.setText("获取中...");
                    address.setText("获取中...");
                    address.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    speed.setText(carInfoWindowData.getSpeed() + "Km/h");
                    gpstime.setText(PublicClass.jsonDateFormat(carInfoWindowData.getGpsTime()));
                    gpsstate.setText(carInfoWindowData.getGpsState());
                    userstatu.setText(carInfoWindowData.getUserStatu());

                    String addressstr = carInfoWindowData.getAddress();
                    if (Strings.isBlank(addressstr)) {
                        address.setText("获取中...");
                        address.setTextColor(getResources().getColor(R.color.blue));
                    } else if (addressstr.equalsIgnoreCase("ERROR")) {
                        address.setText("获取失败,请 “点击我” 重新获取！");
                        address.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        address.setText(addressstr);
                        address.setTextColor(getResources().getColor(R.color.black));
                    }
                }

                // Vertical offset in pixels: -42 dp for Normal, -26 dp for CarTrack and 0 for any
                // other type, converted with ScreenTools.
                int y = 0;
                if (carMarkerType==CarMarkerType.Normal){
                    y=ScreenTools.instance(getActivity().getApplicationContext()).dip2px(-42);
                }else if (carMarkerType==CarMarkerType.CarTrack){
                    y=ScreenTools.instance(getActivity().getApplicationContext()).dip2px(-26);
                }

                InfoWindow mInfoWindow=new InfoWindow(rootview,marker.getPosition(),y);
                mapview.getMap().showInfoWindow(mInfoWindow);
            }
        }
    }
}
