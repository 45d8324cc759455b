/*
 * Shows the phone's own position and the user's active cars on a map, draws a trail for one
 * selected car, and fills in an info window for whichever marker is open. Bus events drive it: a
 * car-list update starts an AsyncTask that merges car fixes from the local database into
 * carshowpositionlist under carshowpositionlist_locker, then refreshMapView on the main thread
 * adds, moves or removes marker overlays and extends the trail. Address lookups leave as
 * SendGetCarAddressInfoEvent and return through onReceiveGetCarAddressInfoEvent, which writes the
 * address into the stored item and redraws the open window. customMapViewStatus holds the shared
 * view state: active car, open window's car id, last shown marker, trail lists and the autotrack
 * flag. The location client started in onCreate feeds onReceiveLocation at a five-second interval.
 */
package com.online.sconline.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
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
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.online.sconline.R;
import com.online.sconline.database.DatabaseUtils;
import com.online.sconline.entity.CustomNavigationItem;
import com.online.sconline.events.MapShowCarPositionEvent;
import com.online.sconline.events.ReceiveGetCarAddressInfoEvent;
import com.online.sconline.events.SendGetCarAddressInfoEvent;
import com.online.sconline.events.ShowActivityEvent;
import com.online.sconline.events.UpdateCarListsDataEvent;
import com.online.sconline.events.UpdateMapOverlayEvent;
import com.online.sconline.models.ResultStatus;
import com.online.sconline.models.profile.CarLists;
import com.online.sconline.models.profile.CarListsItem;
import com.online.sconline.models.profile.CarMarkerType;
import com.online.sconline.models.profile.CarShowPositionItem;
import com.online.sconline.models.profile.CustomMapViewStatus;
import com.online.sconline.models.profile.GetCarAddressInfoItem;
import com.online.sconline.models.profile.UserInfoItem;
import com.online.sconline.modules.DaggerMainActivityComponent;
import com.online.sconline.preferences.DataStore;
import com.online.sconline.utils.PublicClass;
import com.online.sconline.utils.ScreenTools;
import com.online.sconline.utils.Strings;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Serves as its own location listener, my-location click listener and marker click listener;
 * onCreate and onViewCreated register it for each of these.
 */
public class Main_Map_Fragment extends BaseFragment implements HeaderController, BDLocationListener, BaiduMap.OnMyLocationClickListener, BaiduMap.OnMarkerClickListener {
    private final static String TAG = "Main_Map_Fragment";

    @Inject
    DataStore dataStore;


    @InjectView(R.id.tab_map_mapview)
    MapView mapview;
    @InjectView(R.id.tab_map_myposition)
    ImageButton mypositionbtn;
    @InjectView(R.id.tab_map_track)
    CheckBox autotrackcheckbox;

    @InjectView(R.id.tab_map_normalbtn)
    ImageButton normalbtn;
    @InjectView(R.id.tab_map_satellitebtn)
    ImageButton satellitebtn;

    static Main_Map_Fragment newInstance() {
        Main_Map_Fragment fragment = new Main_Map_Fragment();
        return fragment;
    }

    /**
     * Created and started in onCreate; onDestroy stops it and sets it back to null.
     */
    public LocationClient mLocationClient = null;

    /**
     * True while a sync task is in flight; onUpdateCarListsDataEvent ignores updates until
     * onPostExecute clears it, so events arriving meanwhile start no second task.
     */
    private boolean sync_carlistsdata_status = false;
    /**
     * Keyed by car id as a decimal string such as "12"; each entry holds the marker options, their
     * overlays once added, and the latest car data. The background task writes it and main-thread
     * handlers read it, so each access here takes carshowpositionlist_locker.
     */
    private Map<String, CarShowPositionItem> carshowpositionlist = new HashMap<String, CarShowPositionItem>();
    private Object carshowpositionlist_locker = new Object();

    private boolean isrefreshing = false;
    /**
     * Set in onDetach and read by the sync task's onPostExecute to decide whether to draw.
     */
    private boolean fragment_exited = false;
    private int cur_pulltype = -1;
    /**
     * Null until the first successful fix; action_mypostion and the first-fix centering in
     * onReceiveLocation both test for null.
     */
    private LatLng myposition_latlng = null;
    private UserInfoItem curUserInfoItem = null;

    /**
     * Zoom used when the first fix centers the map and again once the map finishes loading.
     */
    private int initmaplevel = 18;

    /**
     * When non-null, these are reused instead of inflating the info window layouts again.
     */
    private View userInfoWindowRootView = null;
    private View carInfoWindowRootView = null;

    /**
     * Created in onViewCreated, so the click and event handlers that read it rely on the view
     * having been created first.
     */
    private CustomMapViewStatus customMapViewStatus = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment_exited = false;
        // The client is built on the application context; the listener is registered and
        // initLocation sets the options before start(), so the first request already uses them.
        mLocationClient = new LocationClient(getActivity().getApplicationContext());
        mLocationClient.registerLocationListener(this);
        initLocation();
        mLocationClient.start(); // 调用此方法开始定位

    }

    @Override
    protected void injectObjects() {

        DaggerMainActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build().inject(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.main_map_fragment;
    }

    @OnClick(R.id.tab_map_myposition)
    public void action_mypostion() {
        if (myposition_latlng != null) {
            setCenterPosition(myposition_latlng, mapview.getMap().getMapStatus().zoom);
            onMyLocationClick();
        } else {
            showToast("正在获取中...");
        }
    }

    @OnClick(R.id.tab_map_normalbtn)
    public void action_shownormalmap(View v) {
        mapview.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
        normalbtn.setVisibility(View.INVISIBLE);
        satellitebtn.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tab_map_satellitebtn)
    public void action_showsatellite(View v) {
        mapview.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        normalbtn.setVisibility(View.VISIBLE);
        satellitebtn.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.tab_map_track)
    public void action_track(View v) {
        CheckBox checkBox = (CheckBox) v;
        customMapViewStatus.setAutotrack(checkBox.isChecked());
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view starts with fresh map state, and the checkbox is set to match its default
        // autotrack value.
        customMapViewStatus = new CustomMapViewStatus();
        autotrackcheckbox.setChecked(customMapViewStatus.isAutotrack());
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.my_location_30x30);


        // NORMAL mode with direction enabled draws the phone's position using the custom icon; the
        // listeners registered next route my-location and marker taps back to this fragment.
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker);
        mapview.getMap().setMyLocationConfigeration(config);
        mapview.getMap().setMyLocationEnabled(true);
        mapview.getMap().setOnMyLocationClickListener(this);
        mapview.getMap().setOnMarkerClickListener(this);
        mapview.getMap().setBuildingsEnabled(true);

        // The zoom is applied only once the map has loaded; a zoom-only status leaves the current
        // center as it is.
        mapview.getMap().setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                setMapZoom(initmaplevel);
            }
        });
    }


    @Override
    protected boolean canReceiveEvents() {
        return true;
    }


    @Subscribe
    public void onUpdateCarListsDataEvent(final UpdateCarListsDataEvent event) {
        Log.v(TAG, "onUpdateCarListsDataEvent execute");
        if (sync_carlistsdata_status == false && event.getUpdatetype() != 1000 && event.getUpdatetype() != 2) {
            if (event.getUpdatetype() == 0) {
                // The phone's own window is left open, since it does not depend on the car markers
                // being removed.
                if (isCurrentinfowindowcaridByMyphonecarid() == false) {
                    closeInfoWindow(true);
                }
                refreshMapView(null);
                setActiveCarId(null);
            } else {
                sync_CarListsData();
            }
        }
    }

    /**
     * True only when the open window belongs to the phone, which uses the id "mycellphone",
     * compared ignoring case; a blank id gives false.
     */
    private boolean isCurrentinfowindowcaridByMyphonecarid() {
        boolean result = false;
        if (Strings.isBlank(customMapViewStatus.getCurrentinfowindowcarid()) == false) {
            if (customMapViewStatus.getCurrentinfowindowcarid().equalsIgnoreCase("mycellphone") == true) {
                result = true;
            }
        }
        return result;
    }

    @Subscribe
    public void onUpdateMapOverlayEvent(final UpdateMapOverlayEvent event) {
        Log.v(TAG, "onUpdateMapOverlayEvent execute");

        if (event.getActivecaridlist().size() > 0) {
            refreshMapViewbyCarLists(event.getActivecaridlist());
        }
    }

    @Subscribe
    public void onMapShowCarPositionEvent(MapShowCarPositionEvent event) {
        // Read under the lock, as the sync task may be writing the map. The data is cloned so the
        // info window holds a snapshot rather than the live entry.
        CarShowPositionItem carShowPositionItem;
        synchronized (carshowpositionlist_locker) {
            carShowPositionItem = carshowpositionlist.get(event.getCar_ID());
        }
        if (carShowPositionItem != null) {
            CarListsItem carInfoWindowData = carShowPositionItem.getCardata().clone();
            Overlay carimage_overlay = carShowPositionItem.getCarimage_overlay();
            MarkerOptions carimage = carShowPositionItem.getCarimage();
            // Show type 1 also makes this car active, which resets and then starts its trail on
            // later refreshes; other show types only center on the car and open its window.
            if (event.getShowType() == 1) {
                setActiveCarId(event.getCar_ID());
            }
            // Centers on the car's last merged position while keeping the current zoom.
            setCenterPosition(carimage.getPosition(), mapview.getMap().getMapStatus().zoom);
            // A null overlay means the car has data but refreshMapView has not drawn it yet, so
            // there is no marker to anchor a window to.
            if (carimage_overlay != null) {
                // The window opened is tracked, so refreshes redraw this car and not another.
                setCurrentInfoWindowCarId(event.getCar_ID());
                updateCarInfoWindowRootView((Marker) carimage_overlay, carInfoWindowData, CarMarkerType.Normal);
                // Item position -1 marks a lookup that is not tied to a trail point.
                sendGeocoderAddressMessage(carInfoWindowData, CarMarkerType.Normal, -1);
            }

        }
    }

    @Subscribe
    public void onReceiveGetCarAddressInfoEvent(ReceiveGetCarAddressInfoEvent event) {
        if (PublicClass.isHaveDestination(event.getSendData().getData_Destination(), Main_Map_Fragment.class.getSimpleName()) == true) {
            GetCarAddressInfoItem mdata = event.getSendData();
            Log.v(TAG, "接收数据：carid:" + mdata.getCar_ID() + " address:" + mdata.getAddress() + " commandstr:" + mdata.getCommandStr());
            CarMarkerType carMarkerType = mdata.getSourceType();
            // The numeric car id becomes a decimal string so it matches the keys of
            // carshowpositionlist and the active id.
            String Car_Id = Integer.toString(mdata.getCar_ID());
            int itemPosition = mdata.getItemPosition();
            if (carMarkerType == CarMarkerType.Normal) {
                synchronized (carshowpositionlist_locker) {
                    CarShowPositionItem carShowPositionItem = carshowpositionlist.get(Car_Id);
                    if (carShowPositionItem != null) {
                        carShowPositionItem.getCardata().setAddress(mdata.getAddress());
                        carShowPositionItem.getCardata().setOperation_Status(mdata.getCommandStr());
                        Marker marker = customMapViewStatus.getLast_showmarker();
                        if (marker != null) {
                            // refreshInfoWindow redraws only if the last shown marker belongs to
                            // this car, so a reply for car 12 while car 7's window is open just
                            // updates the stored data.
                            refreshInfoWindow(marker, carShowPositionItem.getCardata().clone(), carMarkerType);
                        }
                    }
                }
            } else if (carMarkerType == CarMarkerType.CarTrack) {
                // Replies for a car that is no longer active are dropped, because changing the
                // active car cleared its trail data.
                if (Car_Id.equalsIgnoreCase(customMapViewStatus.getActivecarid()) == true) {
                    synchronized (customMapViewStatus.activecar_maker_overlaylist_data_locker) {
                        // A reply for a point of a trail cleared since finds no item there, or the
                        // item of another fix, and is dropped.
                        CarListsItem carListsItem = customMapViewStatus.getActivecarTrailPoint(itemPosition, mdata.getGpsTime());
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
    }

    /**
     * Redraws only when the marker's car_id matches the data and its marker_type fits the source:
     * types "1" and "2" accept Normal data, type "3" accepts CarTrack data. Any other combination
     * leaves the window unchanged.
     */
    private void refreshInfoWindow(Marker marker, CarListsItem carInfoWindowData, CarMarkerType incarMarkerType) {
        String marker_type = (String) marker.getExtraInfo().get("marker_type");
        String car_id = Integer.toString(carInfoWindowData.getCar_ID());
        if (car_id.equalsIgnoreCase((String) marker.getExtraInfo().get("car_id")) == true) {
            if (marker_type.equalsIgnoreCase("1") == true || marker_type.equalsIgnoreCase("2") == true) {
                if (incarMarkerType == CarMarkerType.Normal) {
                    updateCarInfoWindowRootView(marker, carInfoWindowData, CarMarkerType.Normal);
                }
            } else if (marker_type.equalsIgnoreCase("3") == true) {
                if (incarMarkerType == CarMarkerType.CarTrack) {
                    updateCarInfoWindowRootView(marker, carInfoWindowData, CarMarkerType.CarTrack);
                }
            }
        }
    }

    /**
     * Resets the trail only on a real change, meaning a blank id or one that differs from the
     * active id ignoring case. Selecting "12" while "12" is active keeps its trail; selecting "7"
     * clears the trail and makes "7" both the active car and the open window's car; null clears
     * the active car and trail but leaves the window id.
     */
    private void setActiveCarId(String carId) {
        if (Strings.isBlank(carId) == true || carId.equalsIgnoreCase(customMapViewStatus.getActivecarid()) == false) {
            // The active id is nulled before clearActivecarData runs, and the new id is set only
            // afterwards.
            customMapViewStatus.setActivecarid(null);
            customMapViewStatus.clearActivecarData();
            customMapViewStatus.setActivecarid(carId);

            if (Strings.isBlank(carId) == false) {
                setCurrentInfoWindowCarId(carId);
            }
        }
    }

    /**
     * A blank id always clears the field; a non-blank id is written only when it differs from the
     * current one.
     */
    private void setCurrentInfoWindowCarId(String carId) {
        if (Strings.isBlank(carId) == true || carId.equalsIgnoreCase(customMapViewStatus.getCurrentinfowindowcarid()) == false) {
            customMapViewStatus.setCurrentinfowindowcarid(carId);
        }
    }

    /**
     * Reads the active cars for the stored email on a background thread and merges them into
     * carshowpositionlist; onPostExecute then draws on the main thread.
     */
    private void sync_CarListsData() {
        sync_carlistsdata_status = true;
        new AsyncTask<Void, Object, CarLists.Response>() {

            @Override
            protected CarLists.Response doInBackground(Void... params) {
                CarLists.Response result = new CarLists.Response();
                // The result starts as FAILURE and becomes SUCCESS only after the merge loop
                // completes, and onPostExecute draws only on success.
                result.setStatus(ResultStatus.FAILURE);
                CarLists.Response response = DatabaseUtils.instance().local_sync_GetActiveCarLists_GpsInfo(dataStore.getEmail());
                Map<String, CarListsItem> mcurrentcarlists = response.getCarlistdic();
                result.setCarlistdic(mcurrentcarlists);
                Iterator<Map.Entry<String, CarListsItem>> entries = mcurrentcarlists.entrySet().iterator();
                synchronized (carshowpositionlist_locker) {
                    while (entries.hasNext()) {
                        Map.Entry<String, CarListsItem> entry = entries.next();
                        CarListsItem item = entry.getValue();
                        String car_id = Integer.toString(item.getCar_ID());
                        CarShowPositionItem carShowPositionItem;
                        // For a new car, image and plate-number marker options are built at the
                        // converted position; their overlays stay null until refreshMapView adds
                        // them.
                        if (carshowpositionlist.containsKey(car_id) == false) {
                            carShowPositionItem = new CarShowPositionItem();
                            LatLng mlatlng = new LatLng(item.getLatitude(), item.getLongitude());
                            // Stored latitude and longitude go through coordinate_Converter_GPS
                            // before they are used as a map position.
                            mlatlng = PublicClass.coordinate_Converter_GPS(mlatlng);
                            // The rotation is the negated heading, so a heading of 90 gives -90.
                            carShowPositionItem.setCarimage(PublicClass.generateCarImageMarker(Main_Map_Fragment.this.getActivity(), car_id, mlatlng, item.getHead() * -1));
                            carShowPositionItem.setCarnumber(PublicClass.generateCarnumberMarker(Main_Map_Fragment.this.getActivity(), car_id, mlatlng, item.getMobile_VehicleRegistration()));
                            carShowPositionItem.setCardata(item);
                        } else {
                            carShowPositionItem = carshowpositionlist.get(car_id);
                            LatLng mlatlng = new LatLng(item.getLatitude(), item.getLongitude());
                            mlatlng = PublicClass.coordinate_Converter_GPS(mlatlng);
                            carShowPositionItem.getCarimage().position(mlatlng).rotate(item.getHead() * -1);
                            carShowPositionItem.getCarnumber().position(mlatlng);
                            carShowPositionItem.setCardata(item);
                        }
                        // Uses the same key as the lookup above, so an existing entry is simply
                        // replaced by itself.
                        carshowpositionlist.put(Integer.toString(item.getCar_ID()), carShowPositionItem);
                    }
                }

                result.setStatus(ResultStatus.SUCCESS);
                return result;
            }


            @Override
            protected void onPostExecute(CarLists.Response aresponse) {
                super.onPostExecute(aresponse);
                // Once the screen is left, its map view is destroyed and nothing is drawn.
                if (aresponse.isSuccess() && !isexited()) {
                    Main_Map_Fragment.this.refreshMapView(aresponse.getCarlistdic());
                }

                // Cleared whether or not anything was drawn, so the next update event can start a
                // new sync.
                sync_carlistsdata_status = false;
            }
        }.execute();

    }

    /**
     * Walks every stored car. A car present in activecarlists gets its overlays added or moved,
     * its trail extended if active, and its window refreshed if open; any other car, or every car
     * when the argument is null, has its overlays cleared and is removed. Stored {"7","12"} with a
     * list holding only "12" removes "7" and draws "12".
     */
    private void refreshMapView(Map<String, CarListsItem> activecarlists) {
        synchronized (carshowpositionlist_locker) {
            Iterator<Map.Entry<String, CarShowPositionItem>> entries = carshowpositionlist.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, CarShowPositionItem> entry = entries.next();
                if (activecarlists != null && activecarlists.containsKey(entry.getKey()) == true) {
                    MarkerOptions carimage = entry.getValue().getCarimage();
                    MarkerOptions carnumber = entry.getValue().getCarnumber();
                    Overlay carimage_overlay, carnumber_overlay;
                    // The first draw adds the overlay and keeps it in the entry; later draws move
                    // and rotate the existing Marker, so no duplicate overlay is added.
                    if (entry.getValue().getCarimage_overlay() == null) {
                        carimage_overlay = mapview.getMap().addOverlay(entry.getValue().getCarimage());
                        entry.getValue().setCarimage_overlay(carimage_overlay);
                    } else {
                        carimage_overlay = entry.getValue().getCarimage_overlay();
                        Marker marker = ((Marker) carimage_overlay);
                        marker.setPosition(carimage.getPosition());
                        marker.setRotate(carimage.getRotate());
                    }
                    if (entry.getValue().getCarnumber_overlay() == null) {
                        carnumber_overlay = mapview.getMap().addOverlay(entry.getValue().getCarnumber());
                        entry.getValue().setCarnumber_overlay(carnumber_overlay);
                    } else {
                        carnumber_overlay = entry.getValue().getCarnumber_overlay();
                        Marker marker = ((Marker) carnumber_overlay);
                        marker.setPosition(carnumber.getPosition());
                        marker.setRotate(carnumber.getRotate());
                    }
                    CarListsItem carInfoWindowData = entry.getValue().getCardata();

                    String activecarid = customMapViewStatus.getActivecarid();
                    String currentinfowindowcarid = customMapViewStatus.getCurrentinfowindowcarid();
                    // For the active car, the trail receives a clone, so each trail point keeps a
                    // snapshot of this fix; autotrack then recenters at the current zoom.
                    if (Strings.isBlank(activecarid) == false && activecarid.equalsIgnoreCase(entry.getKey()) == true) {
                        drawActiveCarPolyline(carimage.getPosition(), carInfoWindowData.clone());
                        if (customMapViewStatus.isAutotrack() == true) {
                            setCenterPosition(carimage.getPosition(), mapview.getMap().getMapStatus().zoom);
                        }
                        // The lookup is posted only when isNeedUpdateAddress says the stored
                        // address needs refreshing.
                        sendGeocoderAddressMessage(carInfoWindowData, CarMarkerType.Normal, -1);
                    }
                    // An open window for this car is redrawn at the new marker position; it
                    // requests an address here only when this car is not also the active one,
                    // since the active branch above has already asked.
                    if (Strings.isBlank(currentinfowindowcarid) == false && currentinfowindowcarid.equalsIgnoreCase(entry.getKey()) == true && carimage_overlay != null) {
                        updateCarInfoWindowRootView((Marker) carimage_overlay, carInfoWindowData.clone(), CarMarkerType.Normal);
                        if (currentinfowindowcarid.equalsIgnoreCase(activecarid) == false) {
                            sendGeocoderAddressMessage(carInfoWindowData, CarMarkerType.Normal, -1);
                        }
                    }
                } else {
                    // Removing through the iterator lets entries be dropped during the loop
                    // without a ConcurrentModificationException.
                    entry.getValue().clearAll();
                    entry.setValue(null);
                    entries.remove();
                }
            }
        }
    }

    /**
     * Posts a lookup and returns true only when isNeedUpdateAddress accepts the item's address and
     * GPS time; otherwise it sends nothing. The address click handler uses the result to decide
     * whether to show the waiting text.
     */
    private boolean sendGeocoderAddressMessage(CarListsItem carListsItem, CarMarkerType carMarkerType, int itemposition) {
        boolean sent = false;
        boolean isneedupdate = PublicClass.isNeedUpdateAddress(carListsItem.getAddress(), carListsItem.getGpsTime());
        if (isneedupdate == true)
        {
            sent = true;
            GetCarAddressInfoItem mdata = convert_CarListsItem(carListsItem);
            mdata.setData_Source(Main_Map_Fragment.class.getSimpleName());
            // The destination string joins both fragment names with a comma, so the car list
            // fragment and this fragment each accept the reply.
            mdata.setData_Destination(Main_CarLists_Fragment.class.getSimpleName() + "," + Main_Map_Fragment.class.getSimpleName());
            mdata.setSourceType(carMarkerType);
            // -1 for car markers and the trail index for trail points; the reply carries it back
            // so the matching point can be found.
            mdata.setItemPosition(itemposition);
            SendGetCarAddressInfoEvent mevent = new SendGetCarAddressInfoEvent();
            mevent.setSendData(mdata);
            bus.post(mevent);
        }
        return sent;
    }

    private GetCarAddressInfoItem convert_CarListsItem(CarListsItem carListsItem) {
        // Copies the id, GPS time, position and validity flag; the item position defaults to -1
        // and callers overwrite it.
        GetCarAddressInfoItem result = new GetCarAddressInfoItem();
        result.setCar_ID(carListsItem.getCar_ID());
        result.setGpsTime(carListsItem.getGpsTime());
        result.setLongitude(carListsItem.getLongitude());
        result.setLatitude(carListsItem.getLatitude());
        result.setGpsValid(carListsItem.getGpsValid());
        result.setItemPosition(-1);
        return result;
    }


    /**
     * Appends curPosition to the active car's trail and draws a dotted segment from the previous
     * point; on every drawcount-th point it may also add a clickable point marker that stores
     * carInfoWindowData.
     */
    private void drawActiveCarPolyline(LatLng curPosition, CarListsItem carInfoWindowData) {
        //比较与上一个点的距离，如果太小，就没必要重复显示
        if (customMapViewStatus.getActivecar_positionlist().size() > 0) {
            LatLng lastps = customMapViewStatus.getActivecar_positionlist().get(customMapViewStatus.getActivecar_positionlist().size() - 1);
            double dist = DistanceUtil.getDistance(lastps, curPosition);
            // If the minimum were 10 m, a move of 8 m from the last point would add nothing,
            // neither a point nor a segment.
            if (dist <= customMapViewStatus.getActivecar_polyline_overlaylist_mindistance()) {
                return;
            }
        }

        //如果overlaysize达到最大值，则清空
        if (customMapViewStatus.getActivecar_polyline_overlaylist().size() >= customMapViewStatus.getActivecar_polyline_overlaylist_maxcount()) {
            // When the segment count reaches the maximum, clearActivecarData is called before this
            // point is appended.
            customMapViewStatus.clearActivecarData();
        }
        //将curPosition添加到最后一个
        customMapViewStatus.getActivecar_positionlist().add(curPosition);

        List<LatLng> linelatlnglist;
        PolylineOptions lineitem;
        Overlay moverlay;
        // A single point draws nothing; segments start with the second point.
        if (customMapViewStatus.getActivecar_positionlist().size() > 1) {
            //生成线
            LatLng pt1 = customMapViewStatus.getActivecar_positionlist().get(customMapViewStatus.getActivecar_positionlist().size() - 2);
            LatLng pt2 = customMapViewStatus.getActivecar_positionlist().get(customMapViewStatus.getActivecar_positionlist().size() - 1);
            linelatlnglist = new ArrayList<LatLng>();
            linelatlnglist.add(pt1);
            linelatlnglist.add(pt2);
            BitmapDescriptor mcustomstyle = BitmapDescriptorFactory.fromResource(R.drawable.my_icon_road_green_arrow);
            lineitem = new PolylineOptions().width(15).points(linelatlnglist).customTexture(mcustomstyle).dottedLine(true);
            moverlay = mapview.getMap().addOverlay(lineitem);
            // Each segment overlay is kept in the status list whose size is checked against the
            // maximum above.
            customMapViewStatus.getActivecar_polyline_overlaylist().add(moverlay);

            //每隔一定点数且距离足够时，在轨迹线上添加点标记
            if (customMapViewStatus.getActivecar_positionlist().size() % customMapViewStatus.getActivecar_maker_overlaylist_drawcount() == 0) {
                LatLng pt3 = customMapViewStatus.getActivecar_positionlist().get(customMapViewStatus.getActivecar_positionlist().size() - 3);
                double dist = DistanceUtil.getDistance(pt2, pt3);
                if (dist > customMapViewStatus.getActivecar_maker_overlaylist_mindistance()) {
                    // The copied address and status are cleared so the point's window does not
                    // show the car's address from an earlier fix.
                    carInfoWindowData.setAddress(null);
                    carInfoWindowData.setOperation_Status(null);
                    // recno is the index this data will have in the list; the marker stores it as
                    // marker_recno so onMarkerClick and address replies can find the entry.
                    int recno = customMapViewStatus.getActivecar_maker_overlaylist_data().size();
                    MarkerOptions markerOptions = PublicClass.generateActiveCarMarker(getActivity(), Integer.toString(carInfoWindowData.getCar_ID()), curPosition, 0.0F, recno, 0);
                    Overlay noverlay = mapview.getMap().addOverlay(markerOptions);
                    customMapViewStatus.getActivecar_maker_overlaylist().add(noverlay);
                    // The data list has its own lock because address replies read and write its
                    // entries.
                    synchronized (customMapViewStatus.activecar_maker_overlaylist_data_locker) {
                        customMapViewStatus.getActivecar_maker_overlaylist_data().add(carInfoWindowData);
                    }
                }
            }

        }


    }

    /**
     * Removes markers for cars whose status is anything other than "1": "12,0" removes car 12,
     * "12,1" keeps it, and "12" alone, lacking a status, is skipped.
     */
    private void refreshMapViewbyCarLists(final List<String> activecarlists) {
        synchronized (carshowpositionlist_locker) {
            Iterator<String> iterator = activecarlists.iterator();
            while (iterator.hasNext()) {
                String carinfostr = iterator.next();
                String[] caridarr = carinfostr.split(",");
                if (caridarr.length >= 2) {
                    String car_id = caridarr[0];
                    String status = caridarr[1];
                    if (status.equalsIgnoreCase("1") == false) //状态不为"1"时移除该车辆标记
                    {
                        CarShowPositionItem carShowPositionItem;
                        // If the removed car's window is open, it is hidden and the window id
                        // cleared.
                        if (car_id.equalsIgnoreCase(customMapViewStatus.getCurrentinfowindowcarid()) == true) {
                            mapview.getMap().hideInfoWindow();
                            setCurrentInfoWindowCarId(null);
                        }
                        carShowPositionItem = carshowpositionlist.get(car_id);
                        if (carShowPositionItem != null) {
                            carShowPositionItem.clearAll();
                            carshowpositionlist.remove(car_id);
                        }
                    }
                }
            }
        }
    }


    private void refreshComplete(int pulltype) {

        isrefreshing = false;

    }


    /**
     * Becomes true once the fragment detaches and is never reset within this instance.
     */
    private boolean isexited() {
        return fragment_exited;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Set after detaching so sync results arriving later are not drawn onto the map.
        fragment_exited = true;
    }


    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // With no bound map view there is nowhere to draw, so the fix is dropped.
        if (bdLocation == null || mapview == null) {
            return;
        }
        boolean result = false;
        StringBuffer sb = new StringBuffer(256);
        sb.append("time : ");
        sb.append(bdLocation.getTime());
        sb.append("\nerror code : ");
        sb.append(bdLocation.getLocType());
        sb.append("\nlatitude : ");
        sb.append(bdLocation.getLatitude());
        sb.append("\nlontitude : ");
        sb.append(bdLocation.getLongitude());
        sb.append("\nradius : ");
        sb.append(bdLocation.getRadius());
        sb.append("\ndirection : ");
        sb.append(bdLocation.getDirection());

        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(bdLocation.getDirection()).latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();
        mapview.getMap().setMyLocationData(locData);


        if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
            sb.append("\nspeed : ");
            sb.append(bdLocation.getSpeed());
            sb.append("\nsatellite : ");
            sb.append(bdLocation.getSatelliteNumber());
            sb.append("\nheight : ");
            sb.append(bdLocation.getAltitude());
            sb.append("\ndirection : ");
            sb.append(bdLocation.getDirection());
            sb.append("\naddr : ");
            sb.append(bdLocation.getAddrStr());
            sb.append("\ndescribe : ");
            sb.append("gps定位成功");
            result = true;
        } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
            sb.append("\naddr : ");
            sb.append(bdLocation.getAddrStr());
            //运营商信息
            sb.append("\noperationers : ");
            sb.append(bdLocation.getOperators());
            sb.append("\ndescribe : ");
            sb.append("网络定位成功");
            result = true;
        } else if (bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {
            sb.append("\ndescribe : ");
            sb.append("离线定位成功，离线定位结果也是有效的");
            result = true;
        } else if (bdLocation.getLocType() == BDLocation.TypeServerError) {
            sb.append("\ndescribe : ");
            sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");

        } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
            sb.append("\ndescribe : ");
            sb.append("网络不同导致定位失败，请检查网络是否通畅");
        } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
            sb.append("\ndescribe : ");
            sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
        }

        if (result == true) {
            // Only the first successful fix centers at zoom 18; later fixes leave the view where
            // the user moved it.
            if (myposition_latlng == null) {
                setCenterPosition(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), initmaplevel);
            }
            myposition_latlng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            if (curUserInfoItem == null) {
                curUserInfoItem = new UserInfoItem();
            }
            curUserInfoItem.setUserId(dataStore.getEmail());
            curUserInfoItem.setMobile_VehicleRegistration("我的手机");
            curUserInfoItem.setGpsTime(bdLocation.getTime());
            curUserInfoItem.setGpsValid(1);
            // The direction is truncated to an int, so 123.7 becomes 123.
            curUserInfoItem.setHead((int) bdLocation.getDirection());
            curUserInfoItem.setSpeed(bdLocation.getSpeed());
            curUserInfoItem.setLatitude(bdLocation.getLatitude());
            curUserInfoItem.setLongitude(bdLocation.getLongitude());
            curUserInfoItem.setGpsState("获取中...");
            curUserInfoItem.setAddress(bdLocation.getAddrStr());

            //判断当前的infowindow是不是我的手机标记
            if (Strings.isBlank(customMapViewStatus.getCurrentinfowindowcarid()) == false) {
                if (customMapViewStatus.getCurrentinfowindowcarid().equalsIgnoreCase("mycellphone") == true) {
                    updateUserInfoWindowRootView(curUserInfoItem, CarMarkerType.UserTrack);
                }
            }
        }
        Log.v("BaiduLocationApi", "BaiduLocationApi =>" + sb.toString());
    }


    /**
     * Callers pass the current zoom to move the map without zooming, or initmaplevel to zoom as
     * well.
     */
    private void setCenterPosition(LatLng centerPosition, float zoomvalue) {
        MapStatus mMapStatus = new MapStatus.Builder().target(centerPosition).zoom(zoomvalue).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mapview.getMap().setMapStatus(mMapStatusUpdate);
    }

    private void setMapZoom(float zoomvalue) {
        MapStatus mMapStatus = new MapStatus.Builder().zoom(zoomvalue).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mapview.getMap().setMapStatus(mMapStatusUpdate);
    }

    private void initLocation() {
        // High accuracy mode, bd09ll coordinates, a 5000 ms interval and address results; these
        // are set before start() in onCreate.
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度,默认值gcj02
        int span = 1000 * 5;
        option.setScanSpan(span);// 设置发起定位请求的间隔时间为5000ms
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        option.setOpenGps(true);// 打开gps
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(false);//返回的定位结果不包含周边POI信息
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);//设置定位是否需要过滤GPS仿真结果

        mLocationClient.setLocOption(option);
    }

    /**
     * Sets isrefreshing and cur_pulltype, then refreshComplete clears the flag straight away.
     */
    private void getData(int pulltype) {
        isrefreshing = true;
        cur_pulltype = pulltype;
        refreshComplete(pulltype);
    }


    @Override
    public CharSequence getTitleHeaderString() {
        return "地图";
    }

    @Override
    public CharSequence getTitleContentString() {
        return null;
    }

    @Override
    public boolean isHideNavigationContainer() {
        return true;
    }

    @Override
    public boolean isHideBottomGroup() {
        return false;
    }

    @Override
    public List<CustomNavigationItem> getNavigationItem() {
        return null;
    }


    @Override
    public void onDestroy() {
        mapview.onDestroy();
        mLocationClient.stop();
        mLocationClient = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapview.onResume();
    }

    @Override
    public void onPause() {
        // The map view is paused before super.onPause.
        mapview.onPause();
        super.onPause();
    }

    /**
     * Hides the window and clears both the window id and the last shown marker, so later address
     * replies and refreshes no longer redraw it.
     */
    private void closeInfoWindow(boolean reset) {
        setCurrentInfoWindowCarId(null);
        mapview.getMap().hideInfoWindow();
        customMapViewStatus.setLast_showmarker(null);
    }


    @Override
    public boolean onMyLocationClick() {
        closeInfoWindow(true);
        setCurrentInfoWindowCarId("mycellphone");
        updateUserInfoWindowRootView(curUserInfoItem, CarMarkerType.UserTrack);
        return true;
    }


    @Override
    public boolean onMarkerClick(Marker marker) {

        closeInfoWindow(true);

        String marker_type = (String) marker.getExtraInfo().get("marker_type");
        CarListsItem carInfoWindowData;
        if (marker_type.equalsIgnoreCase("1") == true || marker_type.equalsIgnoreCase("2") == true) {
            String car_id = (String) marker.getExtraInfo().get("car_id");
            synchronized (carshowpositionlist_locker) {
                carInfoWindowData = carshowpositionlist.get(car_id).getCardata().clone();
            }
            setCurrentInfoWindowCarId(car_id);
            updateCarInfoWindowRootView(marker, carInfoWindowData, CarMarkerType.Normal);
            sendGeocoderAddressMessage(carInfoWindowData, CarMarkerType.Normal, -1);
        } else if (marker_type.equalsIgnoreCase("3") == true) {
            int marker_recno = (Integer) marker.getExtraInfo().get("marker_recno");
            synchronized (customMapViewStatus.activecar_maker_overlaylist_data_locker)
            {
                carInfoWindowData = customMapViewStatus.getActivecar_maker_overlaylist_data().get(marker_recno).clone();
            }
            setCurrentInfoWindowCarId(null);
            updateCarInfoWindowRootView(marker, carInfoWindowData, CarMarkerType.CarTrack);
            sendGeocoderAddressMessage(carInfoWindowData, CarMarkerType.CarTrack, marker_recno);
        }
        return true;
    }

    /**
     * Shows the car window anchored to the marker, doing nothing when the data is null or the
     * marker's car_id differs from the data. The listeners capture this data, so the buttons act
     * on the snapshot passed in here.
     */
    private void updateCarInfoWindowRootView(Marker marker, final CarListsItem carInfoWindowData, final CarMarkerType carMarkerType) {
        if (carInfoWindowData != null) {

            final String car_id = Integer.toString(carInfoWindowData.getCar_ID());
            final int position;
            // Only trail markers carry marker_recno; car markers lack it and get -1.
            Object marker_recno = marker.getExtraInfo().get("marker_recno");
            if (marker_recno == null) {
                position = -1;
            } else {
                position = (Integer) marker_recno;
            }
            if (car_id.equalsIgnoreCase((String) marker.getExtraInfo().get("car_id")) == true) {
                // Remembered so that address replies know which marker's window to redraw.
                customMapViewStatus.setLast_showmarker(marker);
                View rootview;
                if (carInfoWindowRootView == null) {
                    View view = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.main_map_custom_infowindow, null);
                    rootview = view.findViewById(R.id.main_map_custom_infowindow_root);
                } else {
                    rootview = carInfoWindowRootView;
                }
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

                ImageButton morebtn = (ImageButton) rootview.findViewById(R.id.morebtn);
                // The history screen is requested with ShowActivityEvent type 1, carrying the car
                // id and plate; the panorama button below uses type 0 and also sends the type,
                // position, heading and time.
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
                final TextView speed = (TextView) rootview.findViewById(R.id.speed);
                final TextView gpstime = (TextView) rootview.findViewById(R.id.gpstime);
                final TextView gpsstate = (TextView) rootview.findViewById(R.id.gpsstate);
                final TextView userstatu = (TextView) rootview.findViewById(R.id.userstatu);
                final TextView address = (TextView) rootview.findViewById(R.id.address);
                final CheckBox activecheckbox = (CheckBox) rootview.findViewById(R.id.activecheckbox);
                final TextView activecheckbox_text = (TextView) rootview.findViewById(R.id.activecheckbox_text);
                activecheckbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean ischecked = ((CheckBox) v).isChecked();
                        // Ticking makes this car active and unticking clears the active car,
                        // through setActiveCarId's reset rules.
                        setActiveCarId(ischecked == true ? car_id : null);
                    }
                });
                activecheckbox_text.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping the label toggles the sibling checkbox found through their
                        // shared parent and applies the new state, the same as tapping the box.
                        CheckBox checkBox = (CheckBox) ((ViewGroup) v.getParent()).findViewById(R.id.activecheckbox);
                        boolean ischecked = checkBox.isChecked();
                        checkBox.setChecked(!ischecked);
                        setActiveCarId(!ischecked == true ? car_id : null);
                    }
                });

                // Trail point windows hide the active-car toggle.
                if (carMarkerType == CarMarkerType.CarTrack) {
                    activecheckbox.setVisibility(View.INVISIBLE);
                    activecheckbox_text.setVisibility(View.INVISIBLE);
                } else {
                    activecheckbox.setVisibility(View.VISIBLE);
                    activecheckbox_text.setVisibility(View.VISIBLE);
                }

                // The checkbox reflects whether this car is the active one, whatever state the
                // view was left in.
                if (car_id.equalsIgnoreCase(customMapViewStatus.getActivecarid()) == true) {
                    if (activecheckbox.isChecked() == false) {
                        activecheckbox.setChecked(true);
                    }
                } else {
                    if (activecheckbox.isChecked() == true) {
                        activecheckbox.setChecked(false);
                    }
                }
                carnumber.setText(carInfoWindowData.getMobile_VehicleRegistration());
                address.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Only trail windows send their point index, so the reply updates that
                        // point instead of the car.
                        int itemposition = -1;
                        if (carMarkerType == CarMarkerType.CarTrack) {
                            itemposition = position;
                        }
                        boolean sent = sendGeocoderAddressMessage(carInfoWindowData, carMarkerType, itemposition);
                        if (sent == true) {
                            address.setText("获取中...");
                            address.setTextColor(getResources().getColor(R.color.blue));
                        }
                    }
                });
                // A blank GPS time means no fix has been merged, so every field shows waiting
                // text.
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
                    // A blank address shows waiting text in blue, "ERROR" shows a red retry
                    // prompt, and any other value is shown in black.
                    if (Strings.isBlank(addressstr) == true) {
                        address.setText("获取中...");
                        address.setTextColor(getResources().getColor(R.color.blue));
                    } else if (addressstr.equalsIgnoreCase("ERROR") == true) {
                        address.setText("获取失败,请 “点击我” 重新获取！");
                        address.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        address.setText(addressstr);
                        address.setTextColor(getResources().getColor(R.color.black));
                    }
                }
                // The window's vertical offset depends on the marker: -42 dp for cars and -26 dp
                // for trail points, converted to pixels; any other type gets 0.
                int y = 0;
                if (carMarkerType == CarMarkerType.Normal) {
                    y = ScreenTools.instance(getActivity().getApplicationContext()).dip2px(-42);
                } else if (carMarkerType == CarMarkerType.CarTrack) {
                    y = ScreenTools.instance(getActivity().getApplicationContext()).dip2px(-26);
                }

                InfoWindow mInfoWindow = new InfoWindow(rootview, marker.getPosition(), y);
                mapview.getMap().showInfoWindow(mInfoWindow);
            }
        }
    }

    /**
     * Acts only for UserTrack. With a null item it shows a default plate label, the stored email
     * and waiting text; otherwise it shows the last fix. The window is anchored at
     * myposition_latlng with a -16 dp offset.
     */
    private void updateUserInfoWindowRootView(final UserInfoItem userInfoItem, final CarMarkerType carMarkerType) {
        if (carMarkerType == CarMarkerType.UserTrack) {
            View rootview;
            if (userInfoWindowRootView == null) {
                View view = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.main_map_custom_userinfowindow, null);
                rootview = view.findViewById(R.id.main_map_custom_userinfowindow_root);
            } else {
                rootview = userInfoWindowRootView;
            }
            ImageButton panorbtn = (ImageButton) rootview.findViewById(R.id.panorbtn);
            panorbtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Before the first valid fix there is no position to look at.
                    if (userInfoItem == null) {
                        showToast("正在获取中...");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("targetname", Module_Panorama_Fragment.class.getName());
                    bundle.putString("carid", "mycellphone");
                    bundle.putString("carnumber", "我的手机");
                    bundle.putInt("carmarkertype", carMarkerType.getValue());
                    bundle.putDouble("longitude", userInfoItem.getLongitude());
                    bundle.putDouble("latitude", userInfoItem.getLatitude());
                    bundle.putInt("head", userInfoItem.getHead());
                    bundle.putString("gpstime", userInfoItem.getGpsTime());
                    bus.post(new ShowActivityEvent(0, bundle));
                }
            });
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

            TextView carnumber = (TextView) rootview.findViewById(R.id.carnumber);
            final TextView speed = (TextView) rootview.findViewById(R.id.speed);
            final TextView gpstime = (TextView) rootview.findViewById(R.id.gpstime);
            final TextView gpsstate = (TextView) rootview.findViewById(R.id.gpsstate);
            final TextView userid = (TextView) rootview.findViewById(R.id.userid);
            final TextView address = (TextView) rootview.findViewById(R.id.address);
            if (userInfoItem == null) {
                carnumber.setText("我的手机");
                userid.setText(dataStore.getEmail());
            } else {
                carnumber.setText(userInfoItem.getMobile_VehicleRegistration());
                userid.setText(userInfoItem.getUserId());
            }
            // A null item or a blank GPS time both show waiting text in all fix fields.
            if (userInfoItem == null || Strings.isBlank(userInfoItem.getGpsTime())) {
                speed.setText("获取中...");
                gpstime.setText("获取中...");
                gpsstate.setText("获取中...");
                address.setText("获取中...");
            } else {
                speed.setText(userInfoItem.getSpeed() + "Km/h");
                gpstime.setText(userInfoItem.getGpsTime());
                gpsstate.setText(userInfoItem.getGpsState());
                address.setText(userInfoItem.getAddress());
            }
            int y;
            y = ScreenTools.instance(getActivity().getApplicationContext()).dip2px(-16);
            InfoWindow mInfoWindow = new InfoWindow(rootview, myposition_latlng, y);
            mapview.getMap().showInfoWindow(mInfoWindow);
        }
    }


}
