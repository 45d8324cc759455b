/*
 * Flat record for one vehicle in a list view. It joins the identity fields of CarInfoItem with
 * live position, status and sensor readings, plus an IsChanged flag and a user id. Every field is
 * a primitive or a String, so clone() gives a fully independent copy. Callers can edit that copy
 * and compare it with the original. No setter touches IsChanged; callers set and clear it through
 * setIsChanged.
 */
package com.online.sconline.models.profile;

public class CarListsItem implements Cloneable{

    /// <summary>
    /// 车牌号，冗余字段
    /// </summary>
    private String Mobile_VehicleRegistration;

    /// <summary>
    /// 设备编号（手机号）
    /// </summary>
    private String Mobile_ID;

    /// <summary>
    /// 设备ID
    /// </summary>
    private int Car_ID;

    /**
     * Has no description here; it is the same int owner id that CarInfoItem carries.
     */
    private int Mobile_Consumer_ID;


    /// <summary>
    /// 再定X，定Y
    /// </summary>
    private int Mobile_Type;

    /// <summary>
    /// 设备电话号码
    /// </summary>
    private String Mobile_Sim;

    /// <summary>
    /// 设备序列号
    /// </summary>
    private String Mobile_SN;

    /// <summary>
    /// Gprs网络参数
    /// </summary>
    private String NetParameter;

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
    private int GpsValid;

    ///<summary>
    /// 车辆控制参数说明
    /// </summary>
    private String GpsState;

    ///<summary>
    /// 状态
    /// </summary>
    private String UserStatu;

    ///<summary>
    /// 异常标志
    /// </summary>
    private int Flag;

    ///<summary>
    /// GPS时间
    /// </summary>
    private String GpsTime;

    ///<summary>
    /// 到达时间
    /// </summary>
    private String RecvTime;

    ///<summary>
    /// 里程
    /// </summary>
    private double Mileages;

    ///<summary>
    /// 油量
    /// </summary>
    private double Oilcapacity;

    ///<summary>
    /// 温度Temperature;
    /// </summary>
    private double Temperature;

    /**
     * Address is free text; nothing in this class derives it from Longitude and Latitude.
     */
    private String Address;

    /**
     * Monitor_Status is an int while Operation_Status is a String, so the two statuses are
     * compared in different ways.
     */
    private int Monitor_Status;

    private String Operation_Status;


    //是否有变化
    private boolean IsChanged = false;

    /**
     * UserId is a String, separate from the int Mobile_Consumer_ID; the class never links the two.
     */
    private String UserId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getMonitor_Status() {
        return Monitor_Status;
    }

    public void setMonitor_Status(int monitor_Status) {
        Monitor_Status = monitor_Status;
    }


    public int getCar_ID() {
        return Car_ID;
    }

    public void setCar_ID(int car_ID) {
        Car_ID = car_ID;
    }

    public String getMobile_VehicleRegistration() {
        return Mobile_VehicleRegistration;
    }

    public void setMobile_VehicleRegistration(String mobile_VehicleRegistration) {
        Mobile_VehicleRegistration = mobile_VehicleRegistration;
    }

    public int getMobile_Consumer_ID() {
        return Mobile_Consumer_ID;
    }

    public void setMobile_Consumer_ID(int mobile_Consumer_ID) {
        Mobile_Consumer_ID = mobile_Consumer_ID;
    }

    public String getMobile_ID() {
        return Mobile_ID;
    }

    public void setMobile_ID(String mobile_ID) {
        Mobile_ID = mobile_ID;
    }

    public int getMobile_Type() {
        return Mobile_Type;
    }

    public void setMobile_Type(int mobile_Type) {
        Mobile_Type = mobile_Type;
    }

    public String getMobile_Sim() {
        return Mobile_Sim;
    }

    public void setMobile_Sim(String mobile_Sim) {
        Mobile_Sim = mobile_Sim;
    }

    public String getMobile_SN() {
        return Mobile_SN;
    }

    public void setMobile_SN(String mobile_SN) {
        Mobile_SN = mobile_SN;
    }

    public String getNetParameter() {
        return NetParameter;
    }

    public void setNetParameter(String netParameter) {
        NetParameter = netParameter;
    }

    /**
     * Coordinates are doubles with no scaling here. CarPositionItem's comment describes millionths
     * of a degree, so copying between the two classes must check the scale.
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
     * GpsValid is an int here but a boolean in CarPositionItem, so moving a value between them
     * needs an explicit mapping, for example non-zero to true.
     */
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

    /**
     * super.clone() copies every field, including IsChanged and UserId. The class implements
     * Cloneable, so the catch cannot run; it only satisfies the checked exception and keeps the
     * return type CarListsItem for callers.
     */
    @Override
    public CarListsItem clone() {
        try{
            return (CarListsItem) super.clone();
        }catch (CloneNotSupportedException e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Starts false from its initializer. Setting any other field does not raise it, so code that
     * edits an item must call setIsChanged itself and reset it after use.
     */
    public boolean isChanged() {
        return IsChanged;
    }

    public void setIsChanged(boolean isChanged) {
        IsChanged = isChanged;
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

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getOperation_Status() {
        return Operation_Status;
    }

    public void setOperation_Status(String operation_Status) {
        Operation_Status = operation_Status;
    }
}
