/*
 * Ties one vehicle's data to two Baidu map markers, a plate label and an icon. It keeps each
 * marker's MarkerOptions description and the Overlay returned once it is drawn. clearAll takes
 * both drawn overlays off the map and then drops every reference, leaving the holder empty for
 * reuse.
 */
package com.online.sconline.models.profile;

import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;

public class CarShowPositionItem {

    private MarkerOptions carnumber;

    private MarkerOptions carimage;

    private Overlay carnumber_overlay;

    private Overlay carimage_overlay;

    private CarListsItem cardata;

    /**
     * Each overlay is removed from the map before its reference is nulled; clearing the field
     * first would leave the drawn marker on the map with no way to reach it. The null checks make
     * a second call harmless.
     */
    public void clearAll() {
        if (carnumber_overlay != null) {
            carnumber_overlay.remove();
            carnumber_overlay = null;
        }
        if (carimage_overlay != null) {
            carimage_overlay.remove();
            carimage_overlay = null;
        }

        // The options are dropped too, so redrawing needs new MarkerOptions to be set.
        carnumber = null;
        carimage = null;

        this.setCardata(null);
    }

    public MarkerOptions getCarnumber() {
        return carnumber;
    }

    public void setCarnumber(MarkerOptions carnumber) {
        this.carnumber = carnumber;
    }

    public MarkerOptions getCarimage() {
        return carimage;
    }

    public void setCarimage(MarkerOptions carimage) {
        this.carimage = carimage;
    }

    public Overlay getCarnumber_overlay() {
        return carnumber_overlay;
    }

    public void setCarnumber_overlay(Overlay carnumber_overlay) {
        this.carnumber_overlay = carnumber_overlay;
    }

    public Overlay getCarimage_overlay() {
        return carimage_overlay;
    }

    public void setCarimage_overlay(Overlay carimage_overlay) {
        this.carimage_overlay = carimage_overlay;
    }

    public CarListsItem getCardata() {
        return cardata;
    }

    public void setCardata(CarListsItem cardata) {
        this.cardata = cardata;
    }
}
