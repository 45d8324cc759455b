/*
 * Drives the logged-in main screens under Robolectric against the local platform stub server and
 * checks what the device list, the all-devices map and the device user's home show. Expected
 * values are fetched from the same server with the token the app stored (latest) and run through
 * the app's own GPS conversion (onMap, at), so readings and coordinates are never hard-coded.
 * Loading is asynchronous, so every check of loaded content goes through waitFor with a condition.
 * Tab switches are followed by frames, which lets the pager's scroll animation finish before
 * positions are read. The helpers are static so other test classes can reuse them.
 */
package com.online.sconline;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.online.sconline.activities.ScLiveMainActivity;
import com.online.sconline.activities.ScLiveMainImeiActivity;
import com.online.sconline.activities.ScLiveTheCarMainActivity;
import com.online.sconline.preferences.DataStore;
import com.online.sconline.utils.PublicClass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import platformstub.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J4 main tabs, J5 device list, J6 all devices on the map, J19 the device user's home. */
public class DevicesTest extends AppTest {

    /**
     * Tab button ids in pager order: index i must match page i of the pager's adapter, because
     * assertTabs pairs them by index.
     */
    private static final int[] TABS = {R.id.button_main_activity_device, R.id.button_main_activity_fence,
            R.id.btn_main_activity_report_forms, R.id.btn_main_activity_settings};

    /**
     * The app's DataStore, taken from its application component, holds the token and the selected
     * car after login.
     */
    static DataStore dataStore() {
        return ((BaseApplication) RuntimeEnvironment.getApplication()).applicationComponent().dataStore();
    }

    /** The fleet user's main screen with the device list loaded. */
    static ScLiveMainActivity fleet() throws Exception {
        // A non-null adapter on the device list is taken as the sign that the list data has
        // arrived.
        final ScLiveMainActivity main = login("fleet", "fleet123", false, ScLiveMainActivity.class);
        waitFor("device list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return deviceList(main).getExpandableListAdapter() != null;
            }
        });
        return main;
    }

    static ExpandableListView deviceList(Activity main) {
        return (ExpandableListView) main.findViewById(R.id.exlistview_devicelist_fragment);
    }

    /** Taps the device row at the list's flat position (1: 粤B12345, 2: 粤B23456, 4: 粤B34567). */
    static ScLiveTheCarMainActivity openCar(ScLiveMainActivity main, int row) {
        ExpandableListView list = deviceList(main);
        // The visible child at the flat position is clicked, which only matches while the list is
        // unscrolled and every row is laid out.
        list.performItemClick(list.getChildAt(row), row, 0);
        return next(main, ScLiveTheCarMainActivity.class);
    }

    static BaiduMap map(Activity activity, int id) {
        return ((MapView) activity.findViewById(id)).getMap();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void waitForInfoWindow(final BaiduMap map) throws Exception {
        waitFor("info window", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return map.getInfoWindow() != null;
            }
        });
    }

    /** The device's latest fix as the server gives it to the logged-in user. */
    static JsonObject latest(PlatformServer server, String assetId) throws Exception {
        // The stub is asked directly, outside the app, with the app's own token, so the answer is
        // the fix this user is given.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/mapi/latestLocation?assetId=" + assetId)
                .openConnection();
        c.setRequestProperty("token", dataStore().getAccessToken());
        // The fix is the "data" object of the response envelope.
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject()
                .getAsJsonObject("data");
    }

    /** A point as the map shows it: the fix converted from GPS. */
    static String onMap(JsonObject fix) {
        // The server's fix is in GPS lat/lon, while markers use converted points, so the expected
        // value goes through the same conversion.
        return at(PublicClass.coordinate_Converter_GPS(new LatLng(fix.get("lat").getAsDouble(), fix.get("lon").getAsDouble())));
    }

    static String at(LatLng point) {
        // Six decimals in Locale.US fix both precision and decimal point, so two points compare as
        // strings; for example (22.54604, 114.06956) becomes "22.546040,114.069560".
        return String.format(Locale.US, "%.6f,%.6f", point.latitude, point.longitude);
    }

    /** Draws frames for 800 ms: the pager's page change runs as a scroll animation. */
    static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // A window-sized bitmap gives the decor view a real canvas to draw into at each step.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // 40 steps of 20 ms of main-looper time, with a draw after each, make the 800 ms the page
        // change needs.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            decor.draw(new Canvas(bitmap));
        }
    }

    /** Each tab scrolls its page into view and is the one highlighted; ends on the first tab. */
    private static void assertTabs(Activity main, String... pages) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager_main_activity);
        // Going from tab 3 down to tab 0 means every click moves the pager away from the page
        // shown before it.
        for (int i = 3; i >= 0; i--) {
            click(main, TABS[i]);
            frames(main);
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            assertEquals(pages[i], page.getClass().getSimpleName());
            // The page's left edge equals the pager's scroll offset only when the scroll has
            // settled on that page, which proves it is the one in view.
            assertEquals(pager.getScrollX(), page.getView().getLeft());
            for (int j = 0; j < 4; j++) {
                TextView label = (TextView) main.findViewById(TABS[j]).findViewById(R.id.textv_top_image_view);
                // Only the selected tab's label is orange (0xffea6200); the other three must be
                // opaque black.
                assertEquals(j == i ? 0xffea6200 : 0xff000000, label.getCurrentTextColor());
            }
        }
    }

    @Test
    public void mainTabsSwitchPages() throws Exception {
        ScLiveMainActivity main = login("fleet", "fleet123", false, ScLiveMainActivity.class);
        assertTabs(main, "DevicesFragment", "FenceFragment", "ReportFromFragment", "SettingFragment");
    }

    @Test
    public void deviceListShowsGroupsAndReadings() throws Exception {
        ScLiveMainActivity main = fleet();
        ExpandableListView list = deviceList(main);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Two groups and five flat rows: 2 headers plus 3 cars, matching the rows 1, 2 and 4 named
        // for openCar.
        assertEquals(2, adapter.getGroupCount());
        assertEquals(5, list.getCount());
        // The header of group 1 shows the group name and, in parentheses, its car count.
        View group = adapter.getGroupView(1, true, null, list);
        assertEquals("售后服务", ((TextView) group.findViewById(R.id.textview_company_name)).getText().toString());
        assertEquals("(1)", ((TextView) group.findViewById(R.id.textview_comany_car_count)).getText().toString());
        View row = adapter.getChildView(1, 0, true, null, list);
        // Online state and speed depend on the server's current fix, so they are read from it
        // rather than fixed in the test.
        JsonObject fix = latest(server, "1003");
        assertEquals("粤B34567", ((TextView) row.findViewById(R.id.textview_car_number)).getText().toString());
        assertEquals(fix.get("online").getAsBoolean() ? "Online" : "Offline",
                ((TextView) row.findViewById(R.id.textview_car_status)).getText().toString());
        assertEquals("Speed " + fix.get("speed").getAsString() + "km/h",
                ((TextView) row.findViewById(R.id.textview_car_speed)).getText().toString());
    }

    @Test
    public void allDevicesOnTheMap() throws Exception {
        ScLiveMainActivity main = fleet();
        BaiduMap map = carsOnMap(main);
        List<String> markers = new ArrayList<String>();
        // The cast assumes every overlay is a marker, which holds because carsOnMap waited for
        // exactly three overlays.
        for (Overlay overlay : map.getOverlays()) {
            markers.add(at(((MarkerOptions) overlay.getOptions()).getPosition()));
        }
        for (String id : Arrays.asList("1001", "1002", "1003")) {
            // The id is used as the assertion message, so a failure names the car whose marker is
            // missing.
            assertEquals(id, true, markers.contains(onMap(latest(server, id))));
        }
        click(main, R.id.btn_all_location_fragment_satellite);
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        click(main, R.id.btn_all_location_fragment_normal);
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, map.getMapType());
    }

    @Test
    public void deviceUserHomeOpensItsCar() throws Exception {
        // The device account logs in with its own credentials and lands on the IMEI main screen
        // instead of the fleet one.
        ScLiveMainImeiActivity main = login("868120145233619", "233619", true, ScLiveMainImeiActivity.class);
        BaiduMap home = map(main, R.id.bmapView_imei_main_fragment);
        waitForInfoWindow(home);
        assertEquals("粤B23456", ((TextView) home.getInfoWindow().getView()).getText().toString());
        // The info window sits at device 1002's converted fix, compared as six-decimal strings.
        assertEquals(onMap(latest(server, "1002")), at(home.getInfoWindow().getPosition()));
        // Logging in as the device stores its car id and name, and the car screen opened below
        // shows that same car.
        assertEquals("1002", dataStore().getCarId());
        assertEquals("粤B23456", dataStore().getCarName());
        assertTabs(main, "ImeiMainFragment", "FenceImeiFragment", "ReportFromImeiFragment", "SettingFragment");
        click(main, R.id.txt_view_iemi_main_fragment_location);
        ScLiveTheCarMainActivity car = next(main, ScLiveTheCarMainActivity.class);
        BaiduMap live = map(car, R.id.b_map_view_activity_the_car_main);
        waitForInfoWindow(live);
        assertEquals("粤B23456", text(car, R.id.txt_signal_location_car_number));
    }

    /** Switches the device page to the map and waits for the three cars' markers. */
    private static BaiduMap carsOnMap(Activity main) throws Exception {
        // Switching to the map view starts its load; exactly three overlays means one marker per
        // car.
        click(main, R.id.btn_devices_fragment_map);
        final BaiduMap map = map(main, R.id.bmapView_all_location_fragment);
        waitFor("three markers", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return map.getOverlays().size() == 3;
            }
        });
        return map;
    }

    /** J6: the map screen stopped and started again (back from another screen) shows each car once. */
    @Test
    public void mapShowsEachCarOnceAfterReturning() throws Exception {
        // fleet() logs in and loads the list; a second main screen is then built under a
        // controller so its lifecycle can be driven step by step.
        fleet();
        final ActivityController<ScLiveMainActivity> controller = Robolectric.buildActivity(ScLiveMainActivity.class).setup();
        waitFor("device list", () -> deviceList(controller.get()).getExpandableListAdapter() != null);
        final BaiduMap map = carsOnMap(controller.get());
        // A copy taken now, so the later check can compare against the overlays that existed
        // before the restart.
        final List<Overlay> before = new ArrayList<Overlay>(map.getOverlays());
        // This lifecycle order is what returning from another screen produces. The wait then needs
        // three overlays, none of them an old object, which means the old markers were removed and
        // each car redrawn once.
        controller.pause().stop().restart().start().resume();
        waitFor("three new markers and no old one", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return map.getOverlays().size() == 3 && Collections.disjoint(before, map.getOverlays());
            }
        });
    }

    /** J5: the list's reload fails after the user switched to the map: nothing shows, nothing breaks. */
    @Test
    public void listFailingAfterLeavingItShowsNothing() throws Exception {
        ScLiveMainActivity main = fleet();
        carsOnMap(main);
        // The port is kept so that a plain socket can take the stub's place and receive the app's
        // next request.
        int port = server.port();
        server.stop();
        // In the server's place a port that takes connections and answers only when told.
        ServerSocket slow = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        try {
            // accept waits at most 10 s for the app's list request.
            slow.setSoTimeout(10000);
            click(main, R.id.btn_devices_fragment_list);
            // The accepted connection is left unanswered, which keeps the list reload pending
            // while the user switches to the map.
            Socket list = slow.accept();
            click(main, R.id.btn_devices_fragment_map);
            // Toasts so far are cleared so the count below only sees what the late failure
            // produces.
            ShadowToast.reset();
            // A 500 with an empty body and Connection: close is the failure the pending list
            // request receives.
            list.getOutputStream().write("HTTP/1.1 500 Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("UTF-8"));
            list.close();
            // Polls up to 1000 × 10 ms = 10 s for the app's background work to post something to
            // the main looper, then runs it.
            for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                Thread.sleep(10);
            }
            ShadowLooper.idleMainLooper();
            // No toast means the failed list, no longer on screen, showed nothing.
            assertEquals(0, ShadowToast.shownToastCount());
        } finally {
            slow.close();
        }
        // With the socket closed the map's own requests fail too. Exactly three toasts are
        // expected from them, and reaching that count also shows the app kept running.
        waitFor("the map's own three failures", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() == 3;
            }
        });
    }
}
