/* Stand-in for the Baidu navigation SDK's NaviParaOption: start and end of a route, with names. */
package com.baidu.mapapi.navi;

import com.baidu.mapapi.model.LatLng;

public class NaviParaOption {

    private LatLng startPoint;
    private String startName;
    private LatLng endPoint;
    private String endName;

    public NaviParaOption startPoint(LatLng startPoint) {
        this.startPoint = startPoint;
        return this;
    }

    public NaviParaOption startName(String startName) {
        this.startName = startName;
        return this;
    }

    public NaviParaOption endPoint(LatLng endPoint) {
        this.endPoint = endPoint;
        return this;
    }

    public NaviParaOption endName(String endName) {
        this.endName = endName;
        return this;
    }

    public LatLng getStartPoint() {
        return startPoint;
    }

    public String getStartName() {
        return startName;
    }

    public LatLng getEndPoint() {
        return endPoint;
    }

    public String getEndName() {
        return endName;
    }
}
