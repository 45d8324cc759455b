/*
 * Stand-in for the Baidu location SDK's LocationClient: hands on to Android's LocationManager and
 * passes each fix, as a BDLocation, to the registered listeners on the main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        List<String> providers = locationManager.getAllProviders();
        Location last = null;
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!providers.contains(provider) || (!option.openGps && provider.equals(LocationManager.GPS_PROVIDER))) {
                continue;
            }
            // scanSpan becomes Android's minimum update interval, so 0 means repeated updates in
            // this stub, while the SDK locates only once for a span under 1000 ms.
            locationManager.requestLocationUpdates(provider, option.scanSpan, 0f, updates, Looper.getMainLooper());
            Location known = locationManager.getLastKnownLocation(provider);
            if (last == null) {
                last = known;
            }
        }
        if (last != null) {
            final Location fix = last;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(fix);
                }
            });
        }
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        locationManager.removeUpdates(updates);
    }

    private void deliver(Location location) {
        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
        // Types other than "bd09ll", even "gcj02", keep the device's WGS-84 position here, while
        // the SDK converts to any type it supports.
        if ("bd09ll".equals(option.coorType)) {
            point = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(point).convert();
        }
        BDLocation bdLocation = new BDLocation(location, point.latitude, point.longitude);
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(bdLocation);
        }
    }
}
