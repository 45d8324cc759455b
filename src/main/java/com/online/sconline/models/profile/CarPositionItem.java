/*
 * Plain record of one position report: coordinates, speed, heading, GPS validity, sensor readings,
 * status and two time strings. Fields are only stored and returned; no unit conversion, validation
 * or parsing happens here. Unset numbers read 0, unset strings null, and GpsValid false.
 */
package com.online.sconline.models.profile;

public class CarPositionItem {

    ///<summary>
    /// 互联手机ID
    /// </summary>
    private int MobileID;


    ///<summary>
    /// 经度 wgs84
    /// </summary>
    private double Longitude;

    ///<summary>
    /// 纬度 wgs84
    /// </summary>
    private double Latitude;

    ///<summary>
    /// 车速
    /// </summary>
    private double Speed;

    ///<summary>
    /// 车辆方向
    /// </summary>
    private int Head;

    ///<summary>
    /// GPS是否有效
    /// </summary>
    private boolean GpsValid;

    ///<summary>
    /// 车辆控制参数说明
    /// </summary>
    private String GpsState;


    ///<summary>
    /// 油量
    /// </summary>
    private double OilCapacity;

    /**
     * The Temperature accessors sit above their field, which Java allows because member order does
     * not affect access.
     */
    public double getTemperature() {
        return Temperature;
    }

    public void setTemperature(double temperature) {
        Temperature = temperature;
    }

    /**
     * No unit is stated for Temperature, and it is left as a raw double.
     */
    private double Temperature;

    ///<summary>
    /// 状态
    /// </summary>
    private String UserStatu;

    ///<summary>
    /// 异常标志
    /// </summary>
    private int Flag;

    ///<summary>
    /// “里程Mileage”单位km、“经度Longitude”单位10的6次方分之一度、“纬度Latitude”单位10的6次方分之一度、“速度Speed”单位0.1km/s。
    /// </summary>
    private double Mileages;

    ///<summary>
    /// GPS时间
    /// </summary>
    private String GpsTime;

    ///<summary>
    /// 到达时间
    /// </summary>
    private String RecvTime;

    /**
     * MobileID is an int, whereas CarListsItem's Mobile_ID is a String, so matching the two needs
     * a conversion.
     */
    public int getMobileID() {
        return MobileID;
    }

    public void setMobileID(int mobileID) {
        MobileID = mobileID;
    }

    /**
     * If the unit in the Mileages comment holds, a raw 116400000 means 116.4 degrees; this getter
     * returns it unscaled.
     */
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

    /**
     * Under that same comment's unit, a raw 120 would mean 12 per the stated unit; no scaling is
     * applied here.
     */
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

    /**
     * A boolean here, so a source sending 0 or 1 needs a mapper that turns numbers into booleans.
     */
    public boolean isGpsValid() {
        return GpsValid;
    }

    public void setGpsValid(boolean gpsValid) {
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

    /**
     * Spelled OilCapacity with a capital C, unlike CarListsItem's Oilcapacity, so a field-name
     * JSON mapper expects different keys for the two classes.
     */
    public double getOilCapacity() {
        return OilCapacity;
    }

    public void setOilCapacity(double oilCapacity) {
        OilCapacity = oilCapacity;
    }

    /**
     * GpsTime and RecvTime are kept as unparsed strings.
     */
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
}
