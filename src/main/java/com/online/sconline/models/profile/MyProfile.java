/*
 * Mutable holder of a single string, the first start time, with no format rule enforced here.
 */
package com.online.sconline.models.profile;

/**
 * Stored as JSON in the profile preference.
 */
public class MyProfile {

    private String firststarttime;

    public String getFirststarttime() {
        return firststarttime;
    }

    public void setFirststarttime(String firststarttime) {
        this.firststarttime = firststarttime;
    }
}
