/*
 * Opens every activity declared in the app's manifest through Robolectric's full setup, failing if
 * any of them throws while being created, started or resumed. Each gets the same two extras, so
 * screens that read source_activity or report_from_key find a value.
 */
package com.online.sconline;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** Every activity of the manifest opens without a missing resource. */
public class ScreensTest extends AppTest {

    @Test
    public void everyActivityOpens() throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.online.sconline", PackageManager.GET_ACTIVITIES);
        // Requiring at least 13 entries stops the loop from passing on a near-empty activity list.
        assertTrue(info.activities.length >= 13);
        for (ActivityInfo activity : info.activities) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(activity.name);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                    .putExtra("source_activity", "ScLiveLoginActivity").putExtra("report_from_key", 0);
            // setup drives each activity to resumed, where its layout and resources are inflated.
            Robolectric.buildActivity(type, intent).setup();
        }
    }
}
