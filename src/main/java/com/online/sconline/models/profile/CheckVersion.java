/*
 * Carries a version-check request and its reply. The request sends the client's device type and
 * version strings. The reply holds an int needupdate, a version string and an update URL.
 */
package com.online.sconline.models.profile;

import com.online.sconline.models.BaseResponse;

public class CheckVersion {

    ///设备型号，1 表示安卓 2表示ios
    private int mobiletype;

    //当前客户端版本号
    private String curversion;

    /**
     * Kept alongside curversion as a separate string; neither is parsed or compared here.
     */
    private String cursystemversion;

    public int getMobiletype() {
        return mobiletype;
    }

    public void setMobiletype(int mobiletype) {
        this.mobiletype = mobiletype;
    }

    public String getCurversion() {
        return curversion;
    }

    public void setCurversion(String curversion) {
        this.curversion = curversion;
    }

    public String getCursystemversion() {
        return cursystemversion;
    }

    public void setCursystemversion(String cursystemversion) {
        this.cursystemversion = cursystemversion;
    }

    public static class Response extends BaseResponse {

        /**
         * An int rather than a boolean, so any meaning beyond the default 0 comes from the sender.
         */
        private int needupdate;

        private String version;

        /**
         * Stored as given and never checked to be a valid URL.
         */
        private String updateurl;

        public int getNeedupdate() {
            return needupdate;
        }

        public void setNeedupdate(int needupdate) {
            this.needupdate = needupdate;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUpdateurl() {
            return updateurl;
        }

        public void setUpdateurl(String updateurl) {
            this.updateurl = updateurl;
        }
    }

}
