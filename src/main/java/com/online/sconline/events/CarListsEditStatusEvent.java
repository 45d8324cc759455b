/*
 * Carries one int edit status, fixed at construction but replaceable through the setter.
 */
package com.online.sconline.events;

public class CarListsEditStatusEvent {
    private int edit_status;

    public CarListsEditStatusEvent(int edit_status) {
        this.edit_status = edit_status;
    }

    public int getEdit_status() {
        return edit_status;
    }

    public void setEdit_status(int edit_status) {
        this.edit_status = edit_status;
    }
}
