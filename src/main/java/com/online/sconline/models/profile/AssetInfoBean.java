/*
 * Mutable bean for one position report: identity, coordinates, heading, time, online flag, numeric
 * readings, signal levels, text status fields and an address string. The numeric fields are
 * primitives, so a missing value reads as 0 or false and cannot be told apart from a real zero.
 */
package com.online.sconline.models.profile;

/**
 * Latest state of one device (also one track or report point); datetime is "yyyy-MM-dd HH:mm:ss".
 */
public class AssetInfoBean {

    private String assetId;

    private String assetName;

    private String clientId;

    /**
     * lat and lon both default to 0 when missing, and that is a real point, so this class alone
     * cannot tell a zero pair from no fix.
     */
    private double lat;

    private double lon;

    /**
     * An integer heading; no range is enforced here.
     */
    private int direction;

    private String datetime;

    /**
     * Read through isOnline, unlike AssetChildGroupBean's getOnline.
     */
    private boolean online;

    private double oil;

    private double speed;

    /**
     * A double here, while AssetChildGroupBean keeps the same reading as text.
     */
    private double totalMillage;

    private double temperature;

    /**
     * These two names start with capitals, unlike the other fields, and their accessors follow
     * them as getGSMSignal and getGPSSignal.
     */
    private int GSMSignal;

    private int GPSSignal;

    /**
     * The status and alarm fields are text kept unchanged, with no parsing here.
     */
    private String terminalStatus;

    private String assetStatus;

    private String alarmInfo;

    /**
     * Null until set; nothing here ties it to lat and lon.
     */
    private String address;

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

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public double getOil() {
        return oil;
    }

    public void setOil(double oil) {
        this.oil = oil;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getTotalMillage() {
        return totalMillage;
    }

    public void setTotalMillage(double totalMillage) {
        this.totalMillage = totalMillage;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public int getGSMSignal() {
        return GSMSignal;
    }

    public void setGSMSignal(int GSMSignal) {
        this.GSMSignal = GSMSignal;
    }

    public int getGPSSignal() {
        return GPSSignal;
    }

    public void setGPSSignal(int GPSSignal) {
        this.GPSSignal = GPSSignal;
    }

    public String getTerminalStatus() {
        return terminalStatus;
    }

    public void setTerminalStatus(String terminalStatus) {
        this.terminalStatus = terminalStatus;
    }

    public String getAssetStatus() {
        return assetStatus;
    }

    public void setAssetStatus(String assetStatus) {
        this.assetStatus = assetStatus;
    }

    public String getAlarmInfo() {
        return alarmInfo;
    }

    public void setAlarmInfo(String alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
