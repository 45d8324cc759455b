/*
 * Mutable bean for one device row of a grouped list: id and name, an online flag, and readings
 * kept as strings. The readings are stored as received, with no parsing, range or unit checks.
 */
package com.online.sconline.models.profile;

/**
 * One device of a group in the device list; readings arrive as text.
 */
public class AssetChildGroupBean {

    private String assetId;

    private String assetName;

    /**
     * A primitive, so it is false when absent; it is read through getOnline rather than isOnline.
     */
    private boolean online;

    /**
     * Kept as text, unlike the double fields in AssetInfoBean, so any number parsing is left to
     * the reader.
     */
    private String oil;

    private String speed;

    /**
     * Free-form text with no format enforced here.
     */
    private String datetime;

    private String temperature;

    /**
     * The name is used as spelled, and its getter and setter follow it.
     */
    private String totalMillage;

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public boolean getOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getOil() {
        return oil;
    }

    public void setOil(String oil) {
        this.oil = oil;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getTotalMillage() {
        return totalMillage;
    }

    public void setTotalMillage(String totalMillage) {
        this.totalMillage = totalMillage;
    }
}
