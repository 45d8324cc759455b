/*
 * Stand-in for the Baidu search SDK's GeoCoder: a reverse lookup asks the reverse-geocoding
 * service at the root that the app's manifest names (meta-data "geocoderroot") on a background
 * thread, and the result is delivered on the main thread. No answer is reported as not found.
 */
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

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

    /** Releases the coder: it drops its listener. */
    public void destroy() {
        listener = null;
    }

    /** Asks GET {root}/geocoder/v2/ for the map point and reads result.formatted_address. */
    private static ReverseGeoCodeResult lookUp(LatLng point) {
        String address = null;
        try {
            Context context = SDKInitializer.getContext();
            String root = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("geocoderroot");
            URL url = new URL(String.format(Locale.US, "%s/geocoder/v2/?location=%f,%f&output=json&coordtype=bd09ll",
                    root, point.latitude, point.longitude));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                JSONObject reply = new JSONObject(body.toString("UTF-8"));
                JSONObject result = reply.optJSONObject("result");
                if (reply.optInt("status", -1) == 0 && result != null && !result.isNull("formatted_address")) {
                    address = result.getString("formatted_address");
                }
            }
        } catch (Exception e) {
            // No service or no answer: reported as not found.
        }
        if (address == null || address.isEmpty()) {
            return new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        }
        return new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, address);
    }
}
