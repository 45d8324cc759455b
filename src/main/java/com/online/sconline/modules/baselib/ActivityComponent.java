/*
 * Base contract for screen components: expose the host activity and its FragmentManager, and
 * inject a screen of type T, which must extend BaseActivity.
 */
package com.online.sconline.modules.baselib;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.online.sconline.activities.BaseActivity;

public interface ActivityComponent<T extends BaseActivity> {

    FragmentActivity activity();

    FragmentManager fragmentManager();

    void inject(T activity);

}
