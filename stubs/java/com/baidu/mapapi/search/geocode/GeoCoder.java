/*
 * Stand-in for the Baidu search SDK's GeoCoder: reverse lookups are handed on to Android's
 * Geocoder on a background thread, and the result is delivered on the main thread.
 */
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng point = option.location;
        final OnGetGeoCoderResultListener target = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ReverseGeoCodeResult result = lookUp(point);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        target.onGetReverseGeoCodeResult(result);
                    }
                });
            }
        }, "GeoCoder").start();
    }

    private static ReverseGeoCodeResult lookUp(LatLng point) {
        List<Address> addresses = null;
        try {
            addresses = new Geocoder(SDKInitializer.getContext())
                    .getFromLocation(point.latitude, point.longitude, 1);
        } catch (IOException e) {
            // No geocoding backend: reported as not found.
        }
        if (addresses == null || addresses.isEmpty()) {
            return new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        }
        Address address = addresses.get(0);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(address.getAddressLine(i));
        }
        return new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, sb.toString());
    }
}
