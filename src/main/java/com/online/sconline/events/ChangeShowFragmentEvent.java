/*
 * Carries one int fragment id, set in the constructor and changeable through the setter.
 */
package com.online.sconline.events;

public class ChangeShowFragmentEvent {
    private int showFragmentid;

    public ChangeShowFragmentEvent(int showFragmentid) {
        this.showFragmentid = showFragmentid;
    }

    public int getShowFragmentid() {
        return showFragmentid;
    }

    public void setShowFragmentid(int showFragmentid) {
        this.showFragmentid = showFragmentid;
    }
}
