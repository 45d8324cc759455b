/*
 * Shows a vehicle's recorded route for one date on a Baidu map and replays it point by point. On
 * resume it requests the car's latest position and the day's trace; the trace request first passes
 * a count of 20 and, unless the reported total is exactly 20, asks again with the total as the
 * count. paintTrace turns the records into map points, draws start and end markers and a line, and
 * starts a background loop that steps a shared index every 500 ms while the play checkbox is
 * unchecked. Each step posts to a Handler, which moves the map to that record, syncs the seek bar
 * and later refreshes the car info panel. The seek bar, the checkbox, the loop and the Handler all
 * read or write that one index.
 */
package com.online.sconline.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.InjectView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.online.sconline.R;
import com.online.sconline.activities.BaseFragment;
import com.online.sconline.activities.ScLiveLoginActivity;
import com.online.sconline.activities.utils.SwitchActivity;
import com.online.sconline.appinterface.ITrackCallBack;
import com.online.sconline.common.ConvertTime;
import com.online.sconline.events.ExitAPPEvent;
import com.online.sconline.map.AdrressSearch;
import com.online.sconline.map.MapManager;
import com.online.sconline.models.profile.AssetInfoBean;
import com.online.sconline.models.profile.GetAssetInfoBean;
import com.online.sconline.models.profile.GetTrace;
import com.online.sconline.modules.DaggerScLiveMainActivityComponent;
import com.online.sconline.myview.CarInfoView;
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
 * A simple {@link Fragment} subclass.
 * Use the {@link TrackFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TrackFragment extends BaseFragment implements ITrackCallBack.ICallBack
{
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    /**
     * Keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    /**
     * Static, so one value is shared by every TrackFragment instance and any code that reads it;
     * onResume sets it false, and while it is false each playback step queues a car info refresh
     * and CarInfoView is given false through setIsBtnOnclick.
     */
    public static boolean isViewShow = false;
    /**
     * Count used by the second trace request; the first reply's reported total replaces it.
     */
    private long defaultCount = 20;
    private Context mContext;
    private BaiduMap mBaiduMap;
    private Marker mMarkerStart;
    private Marker mMarkerEnd;
    private Marker mMarkerTrace;
    private String date;
    /**
     * Records of the last final trace reply, replaced on each one and emptied in place by
     * startPaintTrace.
     */
    private List<AssetInfoBean> mlist;
    /**
     * Playback position, advanced by the background loop, set to the bar's progress by the seek
     * bar listener and read by the Handler; valid values run from 0 to pointsList.size() - 1.
     */
    private int mCurIndex;
    /**
     * Host activity, set in onAttach; onStart calls it.
     */
    private ITrackCallBack.ICallBack mTraceCallback;
    /**
     * Map points of the painted trace, also the lock object for playback; it is only cleared and
     * refilled in place, never reassigned, so the lock stays the same object.
     */
    private List<LatLng> pointsList = new ArrayList();

    /**
     * dataStore and operationAPI are filled by injectObjects; getLastLocation and getTrace read
     * the car id and send requests through them, so both must be set before onResume.
     */
    @Inject
    DataStore dataStore;

    @Inject
    OperationAPI operationAPI;
    /**
     * The view fields are package-private so TrackFragment$$ViewInjector, in the same package, can
     * assign them.
     */
    @InjectView(R.id.mapview__fragment_track)
    MapView mMapView;

    @InjectView(R.id.btn_fragment_track_normal)
    Button mBtnMapTypeNormal;

    @InjectView(R.id.btn_fragment_track_satellite)
    Button mBtnMapTypeSatellite;

    @InjectView(R.id.seekbar_fragment_track)
    SeekBar mSeekBar;

    @InjectView(R.id.cbbox_track)
    CheckBox mCboxPlay;

    private View rootView;
    /**
     * Shared by both map type buttons; the clicked view's id picks the map type and any other id
     * does nothing. It calls mBaiduMap, which initMapView sets before setOnClickListener attaches
     * this.
     */
    private View.OnClickListener mOnMapButtonClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.btn_fragment_track_normal:
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                    break;
                case R.id.btn_fragment_track_satellite:
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                    break;
                default:
                    break;
            }
        }
    };

    public TrackFragment()
    {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TrackFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static TrackFragment newInstance(String param1, String param2)
    {
        // Arguments go in a Bundle so the framework restores them when it re-creates the fragment;
        // onCreate reads them back.
        TrackFragment fragment = new TrackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the plain constructor instead of
        // newInstance; both params then stay null.
        if (getArguments() != null)
        {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Kept so the asynchronous replies and the Handler can build the car info panel inside
        // this view.
        this.rootView = view;
        initView(this.rootView);
    }

    @Override
    protected void injectObjects()
    {
        // Builds the Dagger component from the base class's activity module and application
        // component and fills the @Inject fields dataStore and operationAPI.
        DaggerScLiveMainActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId()
    {
        // Every id TrackFragment$$ViewInjector looks up must exist in this layout, because those
        // lookups are required and fail otherwise.
        return R.layout.fragment_track;
    }

    /**
     * Called from onViewCreated, so the map and listeners exist before onResume starts the
     * requests that use them. The map is set up first because the listeners and every later reply
     * go through mBaiduMap.
     */
    private void initView(View view)
    {
        mContext = getActivity();
        ViewUtils.inject(this, view);
        initMapView();
        setOnClickListener();
        initSeekBar();
    }

    private void initMapView()
    {
        // getMap returns the controller that every later draw, clear and camera move goes through.
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        MapStatusUpdate u = MapStatusUpdateFactory
                .zoomTo(15);          //百度地图设置缩放级别，越大地图越详细
        mBaiduMap.animateMapStatus(u);
    }

    private void initSeekBar()
    {
        // Checked means paused: the playback loop advances only while this box is unchecked.
        mCboxPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                if (mlist != null && mlist.size() > 0)
                {
                    // At the last point any toggle rewinds to 0 and unchecks, so playback restarts
                    // from the first point; e.g. with 30 points and the index at 29, the index
                    // becomes 0. The nested setChecked(false) fires this listener again, but the
                    // index is then 0 and, with more than one point, the test fails, so it stops
                    // there.
                    if (mCurIndex == pointsList.size() - 1)
                    {
                        mCurIndex = 0;
                        mCboxPlay.setChecked(false);
                    }
                }
                else
                {
                    // Without records the box is forced checked and the bar disabled; the
                    // setChecked(true) inside re-enters this listener once, then finds the box
                    // already checked and fires no further change.
                    noTrackData();
                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Both user drags and setProgress calls from the code reach here when the value
                // changes, so dragging moves the next playback step to that point; setMax in
                // paintTrace keeps progress within valid pointsList indexes.
                mCurIndex = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }
        });
    }

    /**
     * Centers the map on the car's latest reported position and fills the car info panel with it;
     * the car id comes from dataStore.
     */
    private void getLastLocation()
    {
        String assetId = dataStore.getCarId();
        operationAPI.getNowLocationData(assetId, new Callback<GetAssetInfoBean.Response>()
        {
            @Override
            public void success(GetAssetInfoBean.Response response, Response response1)
            {
                // The reply can come after the user left the page; the fragment is then detached.
                if (getActivity() == null)
                {
                    return;
                }
                if (response.isSuccess())
                {
                    AssetInfoBean bean = response.getData();
                    if (bean != null && bean != null)
                    {
                        // Uses the same mContext and mBaiduMap as the playback Handler, so this
                        // reply and playback steps move the one map.
                        MapManager.locationToNow(mContext, mBaiduMap, bean);
                        initCarInfoView(rootView, bean);
                    }
                }
                else
                {
                    // The server's own message is shown when the request went through but reported
                    // failure.
                    showToast(response.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error)
            {
                if (getActivity() == null)
                {
                    return;
                }
                // Default text, kept when the error carries no HTTP response, as with a connection
                // failure.
                String mmessage = getString(R.string.Login_activity_network_error);
                if (error.getResponse() != null)
                {
                    int mstatus = error.getResponse().getStatus();
                    switch (mstatus)
                    {
                        // 401 ends the session: the exit event is posted and the login screen is
                        // opened. The case returns, so the message is shown once.
                        case 401:
                            mmessage = PublicClass
                                    .GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized);
                            showToast(mmessage);
                            bus.post(new ExitAPPEvent());
                            SwitchActivity
                                    .switchActivityNoData(mContext, ScLiveLoginActivity.class);
                            return;
                        default:
                            // Any status other than 401, e.g. 500, shows the same network-error
                            // text as a failure without a response.
                            mmessage = getString(R.string.Login_activity_network_error);
                            break;
                    }
                }
                showToast(mmessage);
            }
        });
    }

    /**
     * Fetches the day's trace in at most two requests: a call with count 20 may re-request with
     * the reported total, and that second call has a different count, so it takes the else branch.
     * E.g. a total of 57 makes the first reply call getTrace(date, 0, 57), whose reply is painted.
     */
    private void getTrace(final String date, final int page, final long count)
    {
        String assetId = dataStore.getCarId();
        operationAPI.getTrace(assetId, date, page, count, new Callback<GetTrace.Response>()
        {
            @Override
            public void success(GetTrace.Response response, Response response1)
            {
                if (getActivity() == null)
                {
                    return;
                }
                if (response.isSuccess())
                {
                    // First request only fetches the total count; a total of exactly 20 is already complete
                    if (count == 20 && response.getTotalCount() != 20)
                    {
                        // Keeping the total lets the re-request ask for every record at once.
                        defaultCount = response.getTotalCount();
                        getTrace(date, 0, defaultCount);
                    }
                    else
                    {
                        mlist = response.getData();
                        // Removes the old markers, line and other overlays before the new trace or
                        // the last location is drawn.
                        mBaiduMap.clear();
                        // A line needs at least two points, so zero or one record counts as no
                        // trace and the map falls back to the car's latest position.
                        if (mlist != null && mlist.size() > 1)
                        {
                            LogUtils.i("------------------> mList.size-------->" + mlist.size());
                            paintTrace(mlist);
                            // Unchecking starts playback; if the box was checked, the listener
                            // this fires sees index 0, not the last index, and leaves it alone.
                            mCboxPlay.setChecked(false);
                            mSeekBar.setEnabled(true);
                        }
                        else
                        {
                            getLastLocation();
                            noTrackData();
                        }
                        // Resets the bar in both branches; its listener also sets mCurIndex to 0
                        // if the progress changed.
                        mSeekBar.setProgress(0);
                    }
                }
                else
                {
                    showToast(response.getMessage(), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void failure(RetrofitError error)
            {
                if (getActivity() == null)
                {
                    return;
                }
                // Same handling as in getLastLocation: 401 ends the session, and any other status
                // or a missing response shows the network-error text.
                String mmessage = getString(R.string.Login_activity_network_error);
                if (error.getResponse() != null)
                {
                    int mstatus = error.getResponse().getStatus();
                    switch (mstatus)
                    {
                        case 401:
                            mmessage = PublicClass
                                    .GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized);
                            showToast(mmessage);
                            bus.post(new ExitAPPEvent());
                            SwitchActivity
                                    .switchActivityNoData(mContext, ScLiveLoginActivity.class);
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
     * No-data state: the box checked so the loop holds its index, the bar disabled so it cannot be
     * dragged.
     */
    private void noTrackData()
    {
        mCboxPlay.setChecked(true);
        mSeekBar.setEnabled(false);
    }

    private void setOnClickListener()
    {
        mBtnMapTypeNormal.setOnClickListener(mOnMapButtonClick);
        mBtnMapTypeSatellite.setOnClickListener(mOnMapButtonClick);
    }

    /**
     * Rebuilds pointsList from the records, draws start and end markers and the line, sizes the
     * seek bar and restarts playback from index 0.
     */
    private void paintTrace(List<AssetInfoBean> list)
    {
        // pointsList is filled in the same order as list, so index i in pointsList and index i in
        // mlist refer to the same record. The playback thread reads the list and the index under
        // the same lock, so it never sees a half-filled list or an index past its end.
        synchronized (pointsList)
        {
            pointsList.clear();
            mCurIndex = 0;

            for (AssetInfoBean bean : list)
            {
                LatLng latlng = new LatLng(bean.getLat(), bean.getLon());
                // Each record's lat/lon goes through coordinate_Converter_GPS before it is stored,
                // so the markers and line use the converted points.
                latlng = PublicClass.coordinate_Converter_GPS(latlng);
                pointsList.add(latlng);
            }
        }
        // Only two or more points get markers, a line and playback; with fewer, pointsList is
        // still rebuilt and the index reset.
        if (pointsList != null && pointsList.size() > 1)
        {
            setStarMarker(pointsList.get(0));
            setEndMarker(pointsList.get(pointsList.size() - 1));

            // 添加路线,(坐标点至少两个点才可以开始划线)
            try
            {
                // Any exception while building or adding the line is ignored, so the markers stay
                // and playback still starts.
                OverlayOptions ooPolyline = new PolylineOptions().width(10).color(0xAA0000FF)
                        .points(pointsList);
                mBaiduMap.addOverlay(ooPolyline);
            }
            catch (Exception e)
            {
            }
            // Max is the last index, so progress maps one to one onto pointsList; e.g. 57 points
            // give a max of 56.
            mSeekBar.setMax(pointsList.size() > 0 ? pointsList.size() - 1 : 0);
            startMuniRun();
        }
    }


    private void setStarMarker(LatLng latlng)
    {
        // 往地图上添加图标
        BitmapDescriptor bdStart = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_st);
        OverlayOptions ooA = new MarkerOptions().position(latlng).icon(bdStart)
                .zIndex(9).draggable(true);
        // The overlay returned for the marker options is kept in mMarkerStart; setEndMarker does
        // the same for mMarkerEnd.
        mMarkerStart = (Marker) (mBaiduMap.addOverlay(ooA));

    }

    private void setEndMarker(LatLng latlng)
    {
        BitmapDescriptor bdEnd = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_en);
        OverlayOptions ooA = new MarkerOptions().position(latlng).icon(bdEnd)
                .zIndex(9).draggable(true);
        mMarkerEnd = (Marker) (mBaiduMap.addOverlay(ooA));
    }

    /**
     * The playback task, replaced on each paintTrace and cancelled in onPause.
     */
    AsyncTask<Void, LatLng, String> task;
    /**
     * Loop flag for the playback task: onResume sets it true and onPause false, which ends the
     * loop after its current sleep.
     */
    private boolean isRun = true;

    private void startMuniRun()
    {
        // The old loop never ends by itself and would hold the serial executor, so the new task
        // would never run.
        if (task != null)
        {
            task.cancel(true);
        }
        task = new AsyncTask<Void, LatLng, String>()
        {
            @Override
            protected String doInBackground(Void... params)
            {
                LogUtils.e("============doInBackground======");
                try
                {
                    while (isRun)
                    {
                        // One step per 500 ms, so 57 points take 56 steps, about 28 seconds, to
                        // reach the last one.
                        Thread.sleep(500);
                        // Reads the checkbox from the background thread on each step; while it is
                        // checked the index is held.
                        if (!mCboxPlay.isChecked())
                        {
                            synchronized (pointsList)
                            {
                                // onProgressUpdate ignores the point passed here; the Handler
                                // reads mCurIndex when it runs, by which time the increment below
                                // has usually happened.
                                publishProgress(pointsList.get(mCurIndex));
                                mCurIndex++;
                                // At the end the index is held at the last point, so the loop
                                // keeps publishing it every 500 ms until the box is checked or the
                                // task ends.
                                if (mCurIndex >= pointsList.size())
                                {
                                    mCurIndex = pointsList.size() - 1;
                                }
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    // cancel(true) in onPause or startMuniRun interrupts the sleep, and that
                    // exception lands here and ends the task.
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(LatLng... values)
            {
                LogUtils.e("============onProgressUpdate======");
                try
                {
                    // Message 2 is one playback step; the Handler takes the record from mlist at
                    // mCurIndex, not from the published point.
                    MyHanler.sendEmptyMessage(2);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onPreExecute()
            {
                LogUtils.e("============onPreExecute======");
            }

            @Override
            protected void onPostExecute(String result)
            {
                super.onPostExecute(result);
                LogUtils.e("============onPostExecute======");
            }
        };
        task.execute();

    }

    /**
     * Created with no Looper argument, so it handles messages on the thread that constructs the
     * fragment. Message 2 moves the map for one step and message 3 refreshes the car info panel a
     * second later; both read mlist at mCurIndex as it is when they run.
     */
    private Handler MyHanler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 2:
                    // The checks guard against mlist having been replaced, cleared or left null (a
                    // reply with no data list) by a newer request while the message was queued.
                    if (mlist != null && mlist.size() > mCurIndex)
                    {
                        AssetInfoBean mAssetInfoBean = mlist.get(mCurIndex);
                        try
                        {
                            MapManager.locationToNow(mContext, mBaiduMap, mAssetInfoBean);
                        }
                        catch (Exception e)
                        {
                            LogUtils.e(e.getMessage(), e);
                        }
                        // Keeps the bar in step with playback; its listener writes the same value
                        // back to mCurIndex.
                        mSeekBar.setProgress(mCurIndex);
                        if (!isViewShow)
                        {
                            // One delayed refresh is queued per step, so the panel trails the map
                            // by a second and may show a later record, since the index keeps
                            // advancing meanwhile.
                            MyHanler.sendEmptyMessageDelayed(3, 1000);
                        }
                    }
                    break;
                case 3:
                    if (mlist != null && mlist.size() > mCurIndex)
                    {
                        try
                        {
                            AssetInfoBean mAssetInfoBean = mlist.get(mCurIndex);
                            initCarInfoView(rootView, mAssetInfoBean);
                        }
                        catch (Exception e)
                        {
                            LogUtils.e(e.getMessage(), e);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Creates a new CarInfoView over the root view on every call, fills it with this record and
     * starts an address lookup that writes into the same view; any exception is logged and
     * dropped.
     */
    private void initCarInfoView(View view, AssetInfoBean assetInfo)
    {

        try
        {
            CarInfoView mCarInfoView = new CarInfoView(view, getActivity());
            // The panel's button behaviour follows isViewShow as read at the moment the panel is
            // built.
            mCarInfoView.setIsBtnOnclick(isViewShow);
            mCarInfoView.initView();
            mCarInfoView.setCarInfo(assetInfo);

            AdrressSearch.getAddres(mContext, assetInfo, mCarInfoView);

        }
        catch (Exception e)
        {
            LogUtils.e("---------------------->" + e.getMessage());
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Calls the host activity's setTimeData with zeros, not this fragment's own
        // implementation.
        mTraceCallback.setTimeData(0, 0, 0);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The MapView follows the fragment lifecycle: onResume here, onPause in onPause and
        // onDestroy in onDestroy.
        mMapView.onResume();
        // Must be true before startPaintTrace, because the task started from the trace reply loops
        // only while it is set.
        isRun = true;
        isViewShow = false;
        // The two requests are independent and their replies can arrive in either order.
        getLastLocation();
        startPaintTrace();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        LogUtils.e("============setUserVisibleHint======");
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint())
        {
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Clearing the flag first ends the loop even when the cancel below is skipped because the
        // task is not in RUNNING state.
        isRun = false;
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING)
        {
            // cancel(true) interrupts the sleep so the task ends at once; dropping the reference
            // keeps startMuniRun from cancelling it again.
            task.cancel(true);
            task = null;
        }
        mMapView.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases the map view's resources along with the fragment.
        mMapView.onDestroy();
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            mTraceCallback = (ITrackCallBack.ICallBack) activity;
        }
        catch (ClassCastException e)
        {
            // Rethrown with the activity's name; the fragment cannot work without this callback,
            // which onStart uses.
            throw new ClassCastException(
                    activity.toString() + " must implement ITrackCallBack.ICallBack");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    @Override
    public void setTimeData(int year, int month, int day)
    {
        // getDateString receives month + 1, so callers pass the month counted from zero; e.g.
        // month 0 is passed on as 1 and month 11 as 12.
        date = ConvertTime.getDateString(year, month + 1, day);
    }

    @Override
    public void startPaintTrace()
    {
        // Emptied in place first, so until the new reply arrives the Handler's size checks fail
        // and playback steps do nothing.
        if (mlist != null && !mlist.isEmpty())
        {
            mlist.clear();
        }
        // Always starts with the 20-record request, and getTrace decides from its reply whether a
        // second one is needed; date is whatever setTimeData last set, or null if it was never
        // called.
        getTrace(date, 0, 20);

    }

}
