/*
 * Immutable latitude and longitude pair: both values are set once by the constructor and only read
 * after that.
 */
package com.online.sconline.models.profile;

public class LatLonInfoItem {

    private double lat;

    private double lon;

    public LatLonInfoItem(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
