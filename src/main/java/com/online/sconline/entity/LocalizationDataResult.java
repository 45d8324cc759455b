/*
 * Response model that extends BaseResponse with a localized text map plus its language and version
 * strings and an update flag. All fields start null or false until the setters fill them.
 */
package com.online.sconline.entity;

import com.online.sconline.models.BaseResponse;

import java.util.Map;

public class LocalizationDataResult extends BaseResponse {
    /**
     * Key-to-text pairs; may be null if the response carried none.
     */
    private Map<String, String> localizationdata;
    private String locallanguage;
    private String localversion;
    /**
     * Defaults to false, so an unset flag reads as "no update needed".
     */
    private boolean needupdate;

    public Map<String, String> getLocalizationdata() {
        return localizationdata;
    }

    public void setLocalizationdata(Map<String, String> localizationdata) {
        this.localizationdata = localizationdata;
    }

    public String getLocallanguage() {
        return locallanguage;
    }

    public void setLocallanguage(String locallanguage) {
        this.locallanguage = locallanguage;
    }

    public String getLocalversion() {
        return localversion;
    }

    public void setLocalversion(String localversion) {
        this.localversion = localversion;
    }

    public boolean isNeedupdate() {
        return needupdate;
    }

    public void setNeedupdate(boolean needupdate) {
        this.needupdate = needupdate;
    }
}
