/*
 * Plain record of one tracked device's identity and configuration. The eight fields and their
 * getter and setter pairs carry no logic, so values stay exactly as a caller or JSON mapper set
 * them. CarListsItem repeats all eight fields alongside position data.
 */
package com.online.sconline.models.profile;

public class CarInfoItem {

    /// <summary>
    /// 设备ID
    /// </summary>
    private int Car_ID;

    /// <summary>
    /// 车牌号，冗余字段
    /// </summary>
    private String Mobile_VehicleRegistration;

    /// <summary>
    /// 设备所属用户ID，在对应的用户表中
    /// </summary>
    private int Mobile_Consumer_ID;

    /// <summary>
    /// 设备编号（手机号）
    /// </summary>
    private String Mobile_ID;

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

    /**
     * Car_ID defaults to 0 when never set, so 0 cannot be told apart from a missing id.
     */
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

    /**
     * Holds an int user id, while CarListsItem also keeps a separate String UserId.
     */
    public int getMobile_Consumer_ID() {
        return Mobile_Consumer_ID;
    }

    public void setMobile_Consumer_ID(int mobile_Consumer_ID) {
        Mobile_Consumer_ID = mobile_Consumer_ID;
    }

    /**
     * Mobile_ID and Mobile_Sim are Strings, so digit strings keep any leading zeros that an int
     * would drop.
     */
    public String getMobile_ID() {
        return Mobile_ID;
    }

    public void setMobile_ID(String mobile_ID) {
        Mobile_ID = mobile_ID;
    }

    /**
     * Mobile_Type is a plain int, and nothing here limits which values it may take.
     */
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

    /**
     * NetParameter is kept as opaque text; nothing here parses it.
     */
    public String getNetParameter() {
        return NetParameter;
    }

    public void setNetParameter(String netParameter) {
        NetParameter = netParameter;
    }
}
