/*
 * Carries one int update type, set in the constructor and changeable through the setter.
 */
package com.online.sconline.events;

public class UpdateCarListsDataEvent {
    private int updatetype;

    public UpdateCarListsDataEvent(int updatetype) {
        this.updatetype = updatetype;
    }

    public int getUpdatetype() {
        return updatetype;
    }

    public void setUpdatetype(int updatetype) {
        this.updatetype = updatetype;
    }
}
