/* Stand-in for the Baidu street-view SDK's BMapManager: init always succeeds with state 0. */
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {

    public BMapManager(Context context) {
    }

    public boolean init(MKGeneralListener listener) {
        listener.onGetPermissionState(0);
        return true;
    }

    public void destroy() {
    }
}
