/*
 * Fence geometry held as a radius with a center point, or as a list of points. The points list
 * starts empty, while the center stays null until it is set.
 */
package com.online.sconline.models.profile;

import java.util.ArrayList;
import java.util.List;

public class GeoInfoItem {

    private int radius;//所画圆的半径
    private List<LatLonInfoItem> points;
    /**
     * Null until setCenter is called, so code that reads it must check for null first.
     */
    private LatLonInfoItem center;

    public GeoInfoItem() {
        points = new ArrayList<>();
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public List<LatLonInfoItem> getPoints() {
        return points;
    }

    public void setPoints(List<LatLonInfoItem> points) {
        this.points = points;
    }

    public LatLonInfoItem getCenter() {
        return center;
    }

    public void setCenter(LatLonInfoItem center) {
        this.center = center;
    }
}
