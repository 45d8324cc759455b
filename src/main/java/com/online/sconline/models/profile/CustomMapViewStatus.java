/*
 * Holds the map state for the car being followed: its id, whether auto-tracking is on, the trail
 * polyline overlays, the marker overlays, the position list and the marker data list. It also
 * holds the car id of the open info window and the last clicked marker. The getters hand out the
 * live lists, so callers add to and read through them directly. The public locker is the lock that
 * clearActivecarData takes, and callers of getActivecarTrailPoint are told to hold it.
 * clearActivecarData removes every overlay from the map and empties all four lists.
 */
package com.online.sconline.models.profile;

import android.text.TextUtils;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class CustomMapViewStatus {

    /**
     * These are instance fields, not static, so each status object carries its own copy of the
     * fixed id and display name, and nothing in this class reads them.
     */
    public final String myphonecarid = "mycellphone";
    public final String myphonename = "我的手机";
    private String activecarid;

    /**
     * Takes the locker so callers that also lock it never see the lists half emptied. Each overlay
     * is removed from the map before its list is cleared, because once the list is empty nothing
     * here still refers to that overlay.
     */
    public void clearActivecarData(){
        synchronized(this.activecar_maker_overlaylist_data_locker){
            for (Overlay overlay :
                    this.activecar_polyline_overlaylist) {
                overlay.remove();
            }
            this.activecar_polyline_overlaylist.clear();
            for (Overlay overlay :
                    this.activecar_maker_overlaylist) {
                overlay.remove();
            }
            this.activecar_maker_overlaylist.clear();
            // Emptying the position and marker data lists makes the size check in
            // getActivecarTrailPoint fail for every position until new data is added.
            this.activecar_positionlist.clear();
            this.activecar_maker_overlaylist_data.clear();
        }
    }

    /**
     * The constructor sets this to true, so a new status starts with tracking on.
     */
    private boolean autotrack;//是否自动跟踪

    /**
     * The four thresholds below are only stored and returned here. Their defaults are 4, 50, 4 and
     * 5, and no setter checks the range.
     */
    private int activecar_polyline_overlaylist_mindistance = 4;  //活动车辆的轨道线最小距离
    private int activecar_polyline_overlaylist_maxcount = 50;    //活动车辆的轨道线节点最大数量
    private int activecar_maker_overlaylist_mindistance = 4; //活动车辆的marker最小距离
    private int activecar_maker_overlaylist_drawcount = 5;   //活动车辆的画点数量
    private List<Overlay> activecar_polyline_overlaylist = new ArrayList<Overlay>();  //活动车辆的轨道overlay(polyline)
    private List<LatLng> activecar_positionlist = new ArrayList<LatLng>(); //所有数据节点
    private List<Overlay> activecar_maker_overlaylist = new ArrayList<Overlay>(); //活动车辆的Maker Overlay
    private List<CarListsItem> activecar_maker_overlaylist_data = new ArrayList<CarListsItem>();   //活动车辆的Marker 数据源

    private String currentinfowindowcarid; //当前显示的infowindows的carid
    /**
     * It is final and created at field initialisation, so it exists before the constructor body
     * runs and every caller locks the same object for the life of this status.
     */
    public final Object activecar_maker_overlaylist_data_locker = new Object(); //用于锁住集合
    private Marker last_showmarker; //当前点击的marker

    public String getCurrentinfowindowcarid() {
        return currentinfowindowcarid;
    }

    public void setCurrentinfowindowcarid(String currentinfowindowcarid) {
        this.currentinfowindowcarid = currentinfowindowcarid;
    }

    /**
     * Returns the live list that getActivecarTrailPoint indexes, not a copy.
     */
    public List<CarListsItem> getActivecar_maker_overlaylist_data() {
        return activecar_maker_overlaylist_data;
    }

    /**
     * Replaces the reference without taking the locker, so code still holding the old list keeps
     * working on that old list.
     */
    public void setActivecar_maker_overlaylist_data(List<CarListsItem> activecar_maker_overlaylist_data) {
        this.activecar_maker_overlaylist_data = activecar_maker_overlaylist_data;
    }

    /**
     * The trail point at position while it still holds the fix of gpsTime, else null: an answer
     * for a point of a trail cleared or refilled since is dropped. Call it holding the locker.
     */
    public CarListsItem getActivecarTrailPoint(int position, String gpsTime) {
        // The size check turns an index past the end into null, and the position must not be
        // negative, since get would then throw. Example: with three items, position 5 gives null
        // and position 1 gives the second item.
        CarListsItem item = position < activecar_maker_overlaylist_data.size()
                ? activecar_maker_overlaylist_data.get(position) : null;
        // TextUtils.equals counts two nulls as equal, so an item with no GPS time matches a null
        // gpsTime. Example: if the item at 1 has time T, asking with T returns it and asking with
        // any other time returns null.
        return item != null && TextUtils.equals(item.getGpsTime(), gpsTime) ? item : null;
    }

    public CustomMapViewStatus(){
        autotrack = true;
    }

    public int getActivecar_polyline_overlaylist_maxcount() {
        return activecar_polyline_overlaylist_maxcount;
    }

    public void setActivecar_polyline_overlaylist_maxcount(int activecar_polyline_overlaylist_maxcount) {
        this.activecar_polyline_overlaylist_maxcount = activecar_polyline_overlaylist_maxcount;
    }

    public int getActivecar_maker_overlaylist_mindistance() {
        return activecar_maker_overlaylist_mindistance;
    }

    public void setActivecar_maker_overlaylist_mindistance(int activecar_maker_overlaylist_mindistance) {
        this.activecar_maker_overlaylist_mindistance = activecar_maker_overlaylist_mindistance;
    }

    public int getActivecar_maker_overlaylist_drawcount() {
        return activecar_maker_overlaylist_drawcount;
    }

    public void setActivecar_maker_overlaylist_drawcount(int activecar_maker_overlaylist_drawcount) {
        this.activecar_maker_overlaylist_drawcount = activecar_maker_overlaylist_drawcount;
    }

    public List<Overlay> getActivecar_maker_overlaylist() {
        return activecar_maker_overlaylist;
    }

    public void setActivecar_maker_overlaylist(List<Overlay> activecar_maker_overlaylist) {
        this.activecar_maker_overlaylist = activecar_maker_overlaylist;
    }

    public int getActivecar_polyline_overlaylist_mindistance() {
        return activecar_polyline_overlaylist_mindistance;
    }

    public void setActivecar_polyline_overlaylist_mindistance(int activecar_polyline_overlaylist_mindistance) {
        this.activecar_polyline_overlaylist_mindistance = activecar_polyline_overlaylist_mindistance;
    }

    public List<Overlay> getActivecar_polyline_overlaylist() {
        return activecar_polyline_overlaylist;
    }

    public void setActivecar_polyline_overlaylist(List<Overlay> activecar_polyline_overlaylist) {
        this.activecar_polyline_overlaylist = activecar_polyline_overlaylist;
    }

    public List<LatLng> getActivecar_positionlist() {
        return activecar_positionlist;
    }

    public void setActivecar_positionlist(List<LatLng> activecar_positionlist) {
        this.activecar_positionlist = activecar_positionlist;
    }

    public  String getActivecarid() {
        return activecarid;
    }

    public void setActivecarid(String activecarid) {
        this.activecarid = activecarid;
    }

    public boolean isAutotrack() {
        return autotrack;
    }

    public void setAutotrack(boolean autotrack) {
        this.autotrack = autotrack;
    }

    public Marker getLast_showmarker() {
        return last_showmarker;
    }

    public void setLast_showmarker(Marker last_showmarker) {
        this.last_showmarker = last_showmarker;
    }
}
