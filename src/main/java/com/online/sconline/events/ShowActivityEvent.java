/*
 * Carries an int show type together with an Android Bundle of extra data.
 */
package com.online.sconline.events;

import android.os.Bundle;

public class ShowActivityEvent {
    private int showtype;
    private Bundle data;

    public ShowActivityEvent(int showtype, Bundle data) {
        this.showtype = showtype;
        // Stores the caller's Bundle reference itself, so later changes the sender makes to that
        // Bundle are visible through getData. A null Bundle is accepted as is.
        this.data = data;
    }

    public int getShowtype() {
        return showtype;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    public Bundle getData() {
        return data;
    }

    public void setData(Bundle data) {
        this.data = data;
    }
}
