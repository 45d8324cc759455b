/*
 * One user's position record: user id, a registration string, GPS and receive times, coordinates,
 * speed, heading, an integer validity flag, state and status strings, a flag, mileage, oil
 * capacity, temperature and an address. It is a plain holder, where each setter stores its
 * argument unchanged and each getter returns it.
 */
package com.online.sconline.models.profile;

public class UserInfoItem {
    /**
     * Every field except address starts with a capital letter. Those setters assign without this,
     * which works because each parameter name differs in case, while setAddress needs this because
     * its parameter shares the field's name.
     */
    private String UserId;
    private String Mobile_VehicleRegistration;
    private String GpsTime;
    private String RecvTime;
    /**
     * Coordinates are doubles with no range check, and both default to 0.
     */
    private double Longitude;
    private double Latitude;
    private double Speed;
    /**
     * Head is an int with no range check.
     */
    private int Head;
    /**
     * GpsValid is an int here, while GetCarGpsLogItem keeps a boolean, so values copied between
     * them need converting.
     */
    private int GpsValid;
    private String GpsState;
    private String UserStatu;
    private int Flag;
    private double Mileages;
    private double Oilcapacity;
    private double Temperature;
    /**
     * Null until setAddress is called, and nothing here fills it from the coordinates.
     */
    private String address;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getMobile_VehicleRegistration() {
        return Mobile_VehicleRegistration;
    }

    public void setMobile_VehicleRegistration(String mobile_VehicleRegistration) {
        Mobile_VehicleRegistration = mobile_VehicleRegistration;
    }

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

    public int getGpsValid() {
        return GpsValid;
    }

    public void setGpsValid(int gpsValid) {
        GpsValid = gpsValid;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
