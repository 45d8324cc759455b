/*
 * Carries an int run type that defaults to 0 when no value is given.
 */
package com.online.sconline.events;

public class NetWorkErrorEvent {
    private int runtype;

    public NetWorkErrorEvent() {
        // The no-argument form delegates to the int constructor with 0.
        this(0);
    }

    public NetWorkErrorEvent(int runtype) {
        this.runtype = runtype;
    }

    public int getRuntype() {
        return runtype;
    }

    public void setRuntype(int runtype) {
        this.runtype = runtype;
    }
}
