/*
 * Request model for one car's log, with a start time, an end time and a flag, plus a reply that
 * adds the list of log items to BaseResponse.
 */
package com.online.sconline.models.profile;

import com.online.sconline.models.BaseResponse;

import java.util.List;

/**
 * Request of one car's track between two UTC times (yyyyMMddHHmmss); Response holds the records.
 */
public class GetCarGpsLog {

    private String carid;

    /**
     * Kept as text, and its value is not checked here.
     */
    private String flag;

    /**
     * Both times are 14-digit strings; because they are UTC, a local time has to be shifted by the
     * zone offset before it is formatted.
     */
    private String starttime;

    private String endtime;

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public static class Response extends BaseResponse {
        /**
         * Null if the reply had no list.
         */
        private List<GetCarGpsLogItem> cargpsloglist;

        public List<GetCarGpsLogItem> getCargpsloglist() {
            return cargpsloglist;
        }

        public void setCargpsloglist(List<GetCarGpsLogItem> cargpsloglist) {
            this.cargpsloglist = cargpsloglist;
        }
    }
}
