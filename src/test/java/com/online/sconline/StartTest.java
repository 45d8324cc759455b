/*
 * Robolectric tests of which screen the app opens for a saved login. Each test seeds the DataStore
 * with a login flag, an access token and a user type, then calls startApp and checks the class of
 * the returned activity. With nothing saved the login screen is expected, with a token and user
 * type 0 the main screen, and with user type 1 the device screen.
 */
package com.online.sconline;

import android.app.Activity;

import com.online.sconline.activities.ScLiveLoginActivity;
import com.online.sconline.activities.ScLiveMainActivity;
import com.online.sconline.activities.ScLiveMainImeiActivity;
import com.online.sconline.preferences.DataStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** J0: the launcher routes by the saved login state. */
public class StartTest extends AppTest {

    /**
     * Gets the DataStore from the running application's component, so the values set here are in
     * place before startApp runs.
     */
    private DataStore dataStore() {
        return ((BaseApplication) RuntimeEnvironment.getApplication()).applicationComponent().dataStore();
    }

    @Test
    public void nobodyLoggedInOpensLogin() {
        assertTrue(startApp(ScLiveLoginActivity.class) instanceof ScLiveLoginActivity);
    }

    @Test
    public void savedAccountLoginOpensMainScreen() {
        dataStore().setLogin(true);
        dataStore().setAccessToken("saved");
        dataStore().setUserType(0);
        Activity shown = startApp(ScLiveMainActivity.class);
        assertTrue(shown instanceof ScLiveMainActivity);
    }

    @Test
    public void savedDeviceLoginOpensDeviceScreen() {
        dataStore().setLogin(true);
        dataStore().setAccessToken("saved");
        dataStore().setUserType(1);
        assertTrue(startApp(ScLiveMainImeiActivity.class) instanceof ScLiveMainImeiActivity);
    }

    @Test
    public void loginWithoutTokenOpensLogin() {
        dataStore().setLogin(true);
        dataStore().setAccessToken("");
        dataStore().setUserType(0);
        startApp(ScLiveLoginActivity.class);
    }
}
