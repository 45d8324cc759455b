/* Stand-in for the Baidu map SDK's Marker: a point overlay that can be moved and turned. */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    private LatLng position;
    private float rotate;

    Marker(BaiduMap map, MarkerOptions options) {
        super(map, options);
        position = options.getPosition();
        rotate = options.getRotate();
    }

    public Bundle getExtraInfo() {
        return ((MarkerOptions) options).extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }
}
