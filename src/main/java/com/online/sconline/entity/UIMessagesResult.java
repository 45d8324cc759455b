/*
 * Response model that extends BaseResponse with a download flag, version details, and a list of UI
 * message items. Each item pairs a key with its text. All fields keep Java defaults (false, 0 or
 * null) until their setters run.
 */
package com.online.sconline.entity;

import com.online.sconline.models.BaseResponse;

import java.util.ArrayList;

public class UIMessagesResult extends BaseResponse {
    private boolean needDownload;
    /**
     * Holds the version as an int, while localversion below is a String. Comparing the two
     * requires a conversion.
     */
    private int newVersion;
    private String locallanguage;
    private String localversion;

    public boolean isNeedDownload() {
        return needDownload;
    }

    public void setNeedDownload(boolean needDownload) {
        this.needDownload = needDownload;
    }

    public int getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(int newVersion) {
        this.newVersion = newVersion;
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

    /**
     * Null until setMessageItems is called, so readers must handle a missing list.
     */
    private ArrayList<UIMessageItem> messageItems;

    public ArrayList<UIMessageItem> getMessageItems() {
        return messageItems;
    }

    public void setMessageItems(ArrayList<UIMessageItem> messageItems) {
        this.messageItems = messageItems;
    }
}
