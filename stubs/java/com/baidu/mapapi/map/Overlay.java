/* Stand-in for the Baidu map SDK's Overlay: one thing put on a BaiduMap, built from its options. */
package com.baidu.mapapi.map;

public class Overlay {

    final BaiduMap map;
    final OverlayOptions options;

    Overlay(BaiduMap map, OverlayOptions options) {
        this.map = map;
        this.options = options;
    }

    public OverlayOptions getOptions() {
        return options;
    }

    public void remove() {
        map.getOverlays().remove(this);
    }
}
