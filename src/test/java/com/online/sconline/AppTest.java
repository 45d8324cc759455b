/*
 * Base for the app's Robolectric tests. Before each test it clears state left from the last one,
 * starts a new PlatformServer and points every app root at it. Tests then drive the UI through
 * static helpers: startApp runs the launcher, next turns the most recently started intent into a
 * live activity, click and type act on views, and waitFor idles the main looper until a reply from
 * another thread has been handled. The server is stopped after each test.
 */
package com.online.sconline;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.online.sconline.activities.InitActivity;
import com.online.sconline.activities.ScLiveLoginActivity;
import com.online.sconline.database.DatabaseUtils;
import com.online.sconline.utils.Constants;
import com.online.sconline.utils.PublicClass;
import com.online.sconline.utils.WindowUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Date;
import java.util.concurrent.Callable;

import platformstub.PlatformServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a fresh stand-in server on a free port, as the manifest
 * points it at one on this machine; the user's accepted permission prompts are granted. Each test
 * is one run of the process: the application is created after the last run's database and local
 * broadcast singletons and popup state are dropped, and Android's clock reads the machine's time.
 * The app's API and geocoder roots, and the manifest's geocoderroot, point at the test's server.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTest {
    /**
     * A new server each test; its url() is also written into static fields, so only the current
     * test's server is ever reached.
     */
    protected PlatformServer server;

    @Before
    public void startServer() {
        ReflectionHelpers.setStaticField(DatabaseUtils.class, "sDatabaseUtils", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        WindowUtils.isShown = false;
        SystemClock.setCurrentTimeMillis(new Date().getTime());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Port 0 lets the server take a free port; each root below is set from url(), so that line
        // must come after start.
        server = PlatformServer.start(0);
        Constants.serverurl = server.url();
        Constants.geocoderurl = server.url();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("geocoderroot", server.url());
        PublicClass.rootpathurl = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: replies come back from pool threads. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // The deadline uses the JVM clock, since Thread.sleep does not move Robolectric's shadowed
        // clock; the condition is checked after idling, so a reply posted just before is handled
        // first.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    /** Creates, starts and resumes the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Reading the intent removes it from the activity's queue, so each started activity is
        // followed once and a second call sees the next one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started by " + from, intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        // The intent is passed on so its extras reach the activity; setup creates, starts and
        // resumes it.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The launcher: InitActivity shows its splash, and after two seconds opens the next screen. */
    public static Activity startApp(Class<? extends Activity> expected) {
        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        // Idling 2000 ms of looper time runs the splash's delayed start of the next screen.
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        return next(init, expected);
    }

    /** From the start, logs in on the login screen and returns the main screen it opens. */
    public static <T extends Activity> T login(String name, String password, boolean imei, Class<T> main) throws Exception {
        final ScLiveLoginActivity login = (ScLiveLoginActivity) startApp(ScLiveLoginActivity.class);
        if (imei) {
            // The mode is switched before typing because switching refills the name field.
            click(login, R.id.login_activity_cbox_two);
        }
        type(login, R.id.editt_login_user_name, name);
        type(login, R.id.editt_login_user_passwd, password);
        click(login, R.id.btn_login);
        // Finishing the login screen is the only sign of success here; a refused login never
        // finishes, so the wait fails with a timeout.
        waitFor("login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        return next(login, main);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        // Idling runs whatever the click posted to the main thread before the caller checks the
        // result.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sets the text directly, with no key events or focus change.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
