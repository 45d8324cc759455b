/*
 * Pairs an integer car id with one CarPositionItem position record. Either field keeps its
 * default, 0 or null, until it is set.
 */
package com.online.sconline.models.profile;

public class ActiveCarInfoItem {

    /// <summary>
    /// 设备ID
    /// </summary>
    private int Car_ID;

    private CarPositionItem Car_Position;

    public int getCar_ID() {
        return Car_ID;
    }

    public void setCar_ID(int car_ID) {
        Car_ID = car_ID;
    }

    public CarPositionItem getCar_Position() {
        return Car_Position;
    }

    public void setCar_Position(CarPositionItem car_Position) {
        Car_Position = car_Position;
    }
}
