/*
 * Stand-in for the Baidu navigation SDK's BaiduMapNavigation: app navigation becomes a geo: view
 * intent to the destination, web navigation an https view intent carrying both points.
 */
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public class BaiduMapNavigation {

    public static void openBaiduMapNavi(NaviParaOption option, Context context)
            throws BaiduMapAppNotSupportNaviException {
        LatLng end = option.getEndPoint();
        String point = end.latitude + "," + end.longitude;
        String label = option.getEndName() == null ? "" : "(" + Uri.encode(option.getEndName()) + ")";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point + label));
        // Unlike the Baidu SDK, which throws this exception when its own map app is missing or too
        // old, this stub throws it only when no installed app can open a geo: view intent.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new BaiduMapAppNotSupportNaviException("No app can show " + intent.getData());
        }
        start(context, intent);
    }

    public static void openWebBaiduMapNavi(NaviParaOption option, Context context) {
        Uri.Builder uri = Uri.parse("https://maps.example.invalid/navi").buildUpon();
        appendPoint(uri, "origin", option.getStartPoint());
        appendPoint(uri, "destination", option.getEndPoint());
        start(context, new Intent(Intent.ACTION_VIEW, uri.build()));
    }

    private static void appendPoint(Uri.Builder uri, String name, LatLng point) {
        if (point != null) {
            uri.appendQueryParameter(name, point.latitude + "," + point.longitude);
        }
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
