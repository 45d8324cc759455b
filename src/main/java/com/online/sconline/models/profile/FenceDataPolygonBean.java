/*
 * Adds a fence geometry, created empty in the constructor, so the getter returns an object until
 * setGeoInfoItem stores another one or null.
 */
package com.online.sconline.models.profile;

public class FenceDataPolygonBean extends FenceDataBean {

    private GeoInfoItem fenceGeometry;

    public FenceDataPolygonBean() {
        fenceGeometry = new GeoInfoItem();
    }

    public GeoInfoItem getGeoInfoItem() {
        return fenceGeometry;
    }

    public void setGeoInfoItem(GeoInfoItem geoInfoItem) {
        this.fenceGeometry = geoInfoItem;
    }
}
