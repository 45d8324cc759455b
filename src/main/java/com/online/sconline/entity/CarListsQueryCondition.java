/*
 * Plain holder for a single car-number string used as a query condition; it starts null until the
 * setter is called.
 */
package com.online.sconline.entity;

public class CarListsQueryCondition {
    private String carnumber;

    public String getCarnumber() {
        return carnumber;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }
}
