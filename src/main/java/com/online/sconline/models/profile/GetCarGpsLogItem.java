/*
 * One GPS log record for a mobile unit: device id, GPS and receive time strings, coordinates,
 * speed, heading, state and status strings, a flag, mileage, oil capacity, temperature, a validity
 * flag and a record id. Values are stored and returned as given, with no unit conversion or range
 * check.
 */
package com.online.sconline.models.profile;

public class GetCarGpsLogItem {

    private int MobileID;
    /**
     * Times are kept as plain strings, and no parsing or format check happens here.
     */
    private String GpsTime;
    private String RecvTime;
    private double Longitude;
    private double Latitude;
    private double Speed;
    /**
     * Head is an int with no range check.
     */
    private int Head;
    private String GpsState;
    private String UserStatu;
    private int Flag;
    private double Mileages;
    private double Oilcapacity;
    private double Temperature;
    /**
     * A boolean, unlike the int GpsValid in UserInfoItem and GetCarAddressInfoItem, so code
     * copying between them must convert the value.
     */
    private boolean GpsValid;
    /**
     * Defaults to 0 until it is set.
     */
    private int RecId;

    /**
     * The getter and setter sit on one line each but follow the same plain pattern as the rest,
     * assigning without this because the parameter name differs in case.
     */
    public int getMobileID() {return MobileID;}

    public void setMobileID(int mobileID) {MobileID = mobileID;}

    public String getGpsTime() {
        return GpsTime;
    }

    public void setGpsTime(String gpsTime) {
        GpsTime = gpsTime;
    }

    public String getRecvTime() {
        return RecvTime;
    }

    public void setRecvTime(String recvTime) {
        RecvTime = recvTime;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getSpeed() {
        return Speed;
    }

    public void setSpeed(double speed) {
        Speed = speed;
    }

    public int getHead() {
        return Head;
    }

    public void setHead(int head) {
        Head = head;
    }

    public String getGpsState() {
        return GpsState;
    }

    public void setGpsState(String gpsState) {
        GpsState = gpsState;
    }

    public String getUserStatu() {
        return UserStatu;
    }

    public void setUserStatu(String userStatu) {
        UserStatu = userStatu;
    }

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int flag) {
        Flag = flag;
    }

    public double getMileages() {
        return Mileages;
    }

    public void setMileages(double mileages) {
        Mileages = mileages;
    }

    public double getOilcapacity() {
        return Oilcapacity;
    }

    public void setOilcapacity(double oilcapacity) {
        Oilcapacity = oilcapacity;
    }

    public double getTemperature() {
        return Temperature;
    }

    public void setTemperature(double temperature) {
        Temperature = temperature;
    }

    public boolean isGpsValid() {
        return GpsValid;
    }

    public void setGpsValid(boolean gpsValid) {
        GpsValid = gpsValid;
    }

    public int getRecId() {
        return RecId;
    }

    public void setRecId(int recId) {
        RecId = recId;
    }

}
