/*
 * Carries a car id string and an int show type, both supplied at construction.
 */
package com.online.sconline.events;

public class MapShowCarPositionEvent {
    private String Car_ID;
    private int ShowType;

    public MapShowCarPositionEvent(String Car_ID, int ShowType) {
        this.Car_ID = Car_ID;
        this.ShowType = ShowType;
    }

    public String getCar_ID() {
        return Car_ID;
    }

    public void setCar_ID(String car_ID) {
        // Assigns without "this." because the parameter name differs in case from the field name.
        Car_ID = car_ID;
    }

    public int getShowType() {
        return ShowType;
    }

    public void setShowType(int showType) {
        ShowType = showType;
    }
}
