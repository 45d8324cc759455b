/*
 * One car position record: car id, GPS time string, longitude and latitude, an address string, an
 * integer validity flag, source and destination strings, a record number, a list position, a
 * marker type and a command string. It is a plain holder with no logic, and each getter returns
 * its field unchanged.
 */
package com.online.sconline.models.profile;

public class GetCarAddressInfoItem {
    /**
     * Fields start with capital letters. The setters assign them without a this prefix, which
     * works because each parameter name differs from its field in case.
     */
    private int Car_ID;
    private String GpsTime;
    private double Longitude;
    private double Latitude;
    private String Address;
    /**
     * GpsValid is an int here, while GetCarGpsLogItem keeps it as a boolean, so copying between
     * the two needs a conversion.
     */
    private int GpsValid;
    private String Data_Source;
    private String Data_Destination;
    private int RecNo;
    /**
     * ItemPosition is only stored, and nothing here checks it against any list.
     */
    private int ItemPosition;
    /**
     * Null until setSourceType is called, since an enum field has no default constant.
     */
    private CarMarkerType SourceType;
    private String CommandStr;

    public int getCar_ID() {
        return Car_ID;
    }

    public void setCar_ID(int car_ID) {
        Car_ID = car_ID;
    }

    public String getGpsTime() {
        return GpsTime;
    }

    public void setGpsTime(String gpsTime) {
        GpsTime = gpsTime;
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

    public int getGpsValid() {
        return GpsValid;
    }

    public void setGpsValid(int gpsValid) {
        GpsValid = gpsValid;
    }

    public String getData_Source() {
        return Data_Source;
    }

    public void setData_Source(String data_Source) {
        Data_Source = data_Source;
    }

    public String getData_Destination() {
        return Data_Destination;
    }

    public void setData_Destination(String data_Destination) {
        Data_Destination = data_Destination;
    }

    public CarMarkerType getSourceType() {
        return SourceType;
    }

    public void setSourceType(CarMarkerType sourceType) {
        SourceType = sourceType;
    }

    public int getItemPosition() {
        return ItemPosition;
    }

    public void setItemPosition(int itemPosition) {
        ItemPosition = itemPosition;
    }

    public int getRecNo() {
        return RecNo;
    }

    public void setRecNo(int recNo) {
        RecNo = recNo;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCommandStr() {
        return CommandStr;
    }

    public void setCommandStr(String commandStr) {
        CommandStr = commandStr;
    }
}
