/*
 * Robolectric tests that log in through LoginActivity, mark cars 1001 and 1002 monitored in the
 * local database, and run PullDataService by hand, so the map's markers, trails, info windows and
 * dialogs can be checked. loginOld must come first in every test, because it sets the service
 * field that stopPolling destroys after the test. carWindow, markers and lines read overlays back
 * from the BaiduMap. pick, pickYesterday and historyWindow drive MoreActivity's date-range dialog.
 * moveCar1001 and runTasksAtOnce set up a position change and AsyncTask timing, and results that
 * arrive later are awaited with waitFor conditions.
 */
package com.online.sconline;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.online.sconline.activities.LoginActivity;
import com.online.sconline.activities.MainActivity;
import com.online.sconline.activities.MoreActivity;
import com.online.sconline.activities.PanoramaActivity;
import com.online.sconline.activities.PullDataService;
import com.online.sconline.database.DBCallback;
import com.online.sconline.database.DatabaseUtils;
import com.online.sconline.events.ManualRefreshDataEvent;
import com.online.sconline.events.MapShowCarPositionEvent;
import com.online.sconline.events.ReceiveGetCarAddressInfoEvent;
import com.online.sconline.events.UpdateCarListsDataEvent;
import com.online.sconline.models.BaseResponse;
import com.online.sconline.models.profile.ActiveCarInfoItem;
import com.online.sconline.models.profile.CarMarkerType;
import com.online.sconline.models.profile.CarPositionItem;
import com.online.sconline.models.profile.GetCarAddressInfoItem;
import com.online.sconline.modules.baselib.ApplicationComponent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25-J29: the older flow's live map, track history, street view, password change and log out. */
public class OlderFlowMapTest extends AppTest {
    /**
     * Controller of the polling service built in loginOld; it stays null in a test that never
     * reaches that point.
     */
    private ServiceController<PullDataService> service;

    /**
     * Runs after every test and tears down the service only when loginOld got far enough to build
     * it.
     */
    @After
    public void stopPolling() {
        if (service != null) {
            service.destroy();
        }
    }

    /**
     * Gives the tests the event bus they post to and the data store whose password and token they
     * read.
     */
    private static ApplicationComponent app() {
        return ((BaseApplication) RuntimeEnvironment.getApplication()).applicationComponent();
    }

    /**
     * Logs in on LoginActivity as the launcher opens it, marks cars 1001 and 1002 monitored as the
     * car list's "提交" stores them (J23), and runs the PullDataService MainActivity started.
     */
    private MainActivity loginOld() throws Exception {
        // setup() runs the activity through its creation and resume, so its views exist before the
        // fields are typed into.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.activity_login_username, "fleet");
        type(login, R.id.activity_login_password, "fleet123");
        click(login, R.id.activity_login_login);
        // The login reply comes back later, so this waits until LoginActivity has asked to start
        // another activity.
        waitFor("main screen", new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(login).peekNextStartedActivity() != null;
            }
        });
        MainActivity main = next(login, MainActivity.class);
        // A one-element array lets the anonymous callback set a flag that the waiting condition
        // below reads.
        final boolean[] stored = new boolean[1];
        // Each entry is a car id, then the stored status after the comma; both cars get 1, the
        // monitored status.
        DatabaseUtils.instance().local_UpdateActiveCarLists("fleet", Arrays.asList("1001,1", "1002,1"), new DBCallback<BaseResponse>() {
            public void success(BaseResponse response) {
                stored[0] = true;
            }

            // A failure leaves stored[0] false, so the wait below never sees its condition met.
            public void failure(String error) {
            }
        });
        waitFor("monitored cars", new Callable<Boolean>() {
            public Boolean call() {
                return stored[0];
            }
        });
        // Robolectric only records MainActivity's request to start the service, so the test takes
        // that intent and builds the service itself; polling runs from here on.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // create() and then startCommand with flags 0 and start id 1 follow the order in which the
        // system starts a service.
        service = Robolectric.buildService(PullDataService.class, intent).create().startCommand(0, 1);
        return main;
    }

    /** The map tab once a poll drew both cars, after a tap on car 1001: its info window. */
    private static View carWindow(MainActivity main) throws Exception {
        // Switches to the map tab first so the map view is the one being drawn into.
        click(main, R.id.activity_main_map);
        final BaiduMap map = map(main);
        waitFor("car markers", new Callable<Boolean>() {
            public Boolean call() {
                // Two markers of type "1" and two of type "2" mean both cars have a car marker and
                // a plate marker.
                return markers(map, "1").size() == 2 && markers(map, "2").size() == 2;
            }
        });
        // markers puts car 1001 first, so this taps car 1001 and opens its info window.
        map.performMarkerClick(markers(map, "1").get(0));
        return map.getInfoWindow().getView();
    }

    /**
     * Both MainActivity and MoreActivity hold a map view under the same id, so this serves both
     * screens.
     */
    private static BaiduMap map(Activity activity) {
        return ((MapView) activity.findViewById(R.id.tab_map_mapview)).getMap();
    }

    /** Markers of one marker_type ("1" car, "2" plate, "3" trail point), car 1001 first. */
    private static List<Marker> markers(BaiduMap map, String type) {
        List<Marker> found = new ArrayList<Marker>();
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker && type.equals(((Marker) o).getExtraInfo().getString("marker_type"))) {
                // Car 1001 is inserted at index 0 and every other car is appended, so car 1001 is
                // always first whatever the overlay order; overlays [1002, 1001] give found =
                // [1002] and then [1001, 1002].
                found.add("1001".equals(((Marker) o).getExtraInfo().getString("car_id")) ? 0 : found.size(), (Marker) o);
            }
        }
        return found;
    }

    private static List<PolylineOptions> lines(BaiduMap map) {
        List<PolylineOptions> found = new ArrayList<PolylineOptions>();
        for (Overlay o : map.getOverlays()) {
            // Only overlays built from PolylineOptions count, so markers and other overlays are
            // skipped; each entry is one drawn line with its own list of points.
            if (o.getOptions() instanceof PolylineOptions) {
                found.add((PolylineOptions) o.getOptions());
            }
        }
        return found;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The message of the alert dialog shown last. */
    private static String alert() {
        // Idles first so that a dialog posted to the main looper is shown before it is read; it
        // reads the latest dialog even if that dialog is already closed.
        ShadowLooper.idleMainLooper();
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_alert_content);
    }

    private static void clickNavigation(Activity activity, String label) {
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.navigation_bar_container);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Matches only TextView children whose text equals the label exactly.
            if (bar.getChildAt(i) instanceof TextView && label.equals(((TextView) bar.getChildAt(i)).getText().toString())) {
                bar.getChildAt(i).performClick();
                // Idles so the work posted by the click, such as opening a dialog, runs before
                // returning.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // A missing label fails the test at once instead of clicking nothing.
        throw new AssertionError("no navigation item " + label);
    }

    /** Opens the picker of a date or time button of the window and sets a, b, c (or hour, minute). */
    private static void pick(Dialog window, int id, int a, int b, int c) {
        // The button opens its picker, which becomes the latest dialog.
        window.findViewById(id).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // A time picker takes a and b as hour and minute, and c is ignored.
        if (picker instanceof DatePickerDialog) {
            ((DatePickerDialog) picker).updateDate(a, b, c);
        } else {
            ((TimePickerDialog) picker).updateTime(a, b);
        }
        ((AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the window's listener sees the picked value before the next pick opens another
        // dialog.
        ShadowLooper.idleMainLooper();
    }

    /** Sets the window's range to the whole of yesterday. */
    private static void pickYesterday(Dialog window) {
        // Calendar.MONTH is zero-based, as DatePickerDialog.updateDate expects, so the fields pass
        // straight through.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -1);
        pick(window, R.id.startdate, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        pick(window, R.id.enddate, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        // The start time is left as the window sets it; only the end time moves to 23:59.
        pick(window, R.id.endtime, 23, 59, 0);
    }

    /** Track history of car 1001 (J26): the date-range window of MoreActivity. */
    private static Dialog historyWindow(MoreActivity more) {
        // The "选择" item opens the range dialog, which is then the latest dialog.
        clickNavigation(more, "选择");
        return ShadowDialog.getLatestDialog();
    }

    private int status(String path, String token) throws Exception {
        // Calls the test server directly with the token header, bypassing the app, and returns
        // only the HTTP status code.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestProperty("token", token);
        return connection.getResponseCode();
    }

    @Test
    public void liveMapShowsCarsMyPositionAndTheActiveCarsTrail() throws Exception {
        MainActivity main = loginOld();
        // The plate in car 1001's window shows the tap opened the right car.
        assertEquals("粤B12345", text(carWindow(main), R.id.carnumber));
        final BaiduMap map = map(main);
        // the window is drawn anew when the address comes back
        waitFor("address", new Callable<Boolean>() {
            public Boolean call() {
                // The address arrives after the window is first drawn, so the condition re-reads
                // the current window's view each time.
                return text(map.getInfoWindow().getView(), R.id.address).contains("深圳");
            }
        });

        // Ticking the box makes car 1001 the active car, whose trail is drawn.
        map.getInfoWindow().getView().findViewById(R.id.activecheckbox).performClick();
        // The car moves, then a real poll.
        LatLng before = moveCar1001(map);
        // Asks for a poll at once instead of waiting for the service's own period.
        app().eventBus().post(new ManualRefreshDataEvent());
        waitFor("trail", new Callable<Boolean>() {
            public Boolean call() {
                // One polyline on the map is car 1001's trail.
                return lines(map).size() == 1;
            }
        });
        // The trail's second point lies where the marker stood before moveCar1001 changed it.
        assertEquals(before.latitude, lines(map).get(0).getPoints().get(1).latitude, 1e-9);

        // With no location fix yet, the first tap only shows the waiting toast.
        click(main, R.id.tab_map_myposition);
        assertEquals("正在获取中...", ShadowToast.getTextOfLatestToast());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(114.06);
        // Feeds a GPS fix through the shadowed LocationManager; the idle lets the location
        // listener run.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        // A second tap, now with a fix, opens the phone's own window on the map.
        click(main, R.id.tab_map_myposition);
        View mine = map.getInfoWindow().getView();
        assertEquals("我的手机", text(mine, R.id.carnumber));
        assertEquals("fleet", text(mine, R.id.userid));
        // The phone's window sits at the map's centre, so the map was moved to the fix.
        assertEquals(map.getMapStatus().target.latitude, map.getInfoWindow().getPosition().latitude, 1e-9);

        click(main, R.id.tab_map_satellitebtn);
        // The two buttons switch the map type and can be toggled back.
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        click(main, R.id.tab_map_normalbtn);
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, map.getMapType());
    }

    @Test
    public void trackHistoryDrawsYesterdaysTrail() throws Exception {
        MainActivity main = loginOld();
        // The "more" button in car 1001's window opens MoreActivity for that car.
        carWindow(main).findViewById(R.id.morebtn).performClick();
        MoreActivity more = next(main, MoreActivity.class);
        assertEquals("粤B12345", text(more.getWindow().getDecorView(), R.id.navigation_bar_title_content));
        Dialog window = historyWindow(more);
        pickYesterday(window);
        // Submitting the range starts the track fetch.
        window.findViewById(R.id.dialog_alert_positive_button).performClick();
        final View range = more.findViewById(R.id.tab_map_showdatetime_group);
        waitFor("trail", new Callable<Boolean>() {
            public Boolean call() {
                // The range group becomes visible only once the trail is drawn.
                return range.getVisibility() == View.VISIBLE;
            }
        });
        assertFalse(window.isShowing());
        assertTrue(text(range, R.id.tab_map_endtime).endsWith(" 23:59:59"));
        BaiduMap map = map(more);
        // 12 points, the second of two equal ones dropped; start and end markers at its ends
        List<PolylineOptions> lines = lines(map);
        List<Marker> points = markers(map, "3");
        // 12 points minus one repeated point leave 11, and joining neighbours in pairs gives 10
        // two-point lines.
        assertEquals(10, lines.size());
        assertEquals(lines.get(0).getPoints().get(0).latitude, points.get(0).getPosition().latitude, 1e-9);
        // The last line's second point is where the last trail marker sits.
        assertEquals(lines.get(9).getPoints().get(1).latitude, points.get(points.size() - 1).getPosition().latitude, 1e-9);
    }

    @Test
    public void historyWindowRefusesReversedRangeAndReportsEmptyRecord() throws Exception {
        MainActivity main = loginOld();
        carWindow(main).findViewById(R.id.morebtn).performClick();
        MoreActivity more = next(main, MoreActivity.class);
        Dialog window = historyWindow(more);
        // With the dates left as the window sets them, a start of 23:59 lies after the end, so
        // submitting is refused before any request.
        pick(window, R.id.starttime, 23, 59, 0);
        window.findViewById(R.id.dialog_alert_positive_button).performClick();
        assertEquals("选择时间段不正确！", alert());

        // A past range for which the server has no track.
        pick(window, R.id.startdate, 2023, 5, 1);
        pick(window, R.id.enddate, 2023, 5, 2);
        window.findViewById(R.id.dialog_alert_positive_button).performClick();
        // The reply comes back later; alert() idles on each check until the empty-record message
        // shows.
        waitFor("reply", new Callable<Boolean>() {
            public Boolean call() {
                return alert().equals("记录为空");
            }
        });
        // On an empty record the window stays open and no line is drawn.
        assertTrue(window.isShowing());
        assertTrue(lines(map(more)).isEmpty());
    }

    @Test
    public void streetViewOpensAtTheCar() throws Exception {
        MainActivity main = loginOld();
        View window = carWindow(main);
        // The car marker's position is taken before leaving the screen, to compare with the
        // panorama's position.
        LatLng car = markers(map(main), "1").get(0).getPosition();
        window.findViewById(R.id.panorbtn).performClick();
        PanoramaActivity panorama = next(main, PanoramaActivity.class);
        // Idles so the panorama activity's posted setup has run before its views are read.
        ShadowLooper.idleMainLooper();
        View screen = panorama.getWindow().getDecorView();
        PanoramaView view = (PanoramaView) screen.findViewById(R.id.panoramaview);
        // The panorama opens at the exact coordinates of car 1001's marker.
        assertEquals(car.latitude, view.getPanoramaLatitude(), 1e-9);
        assertEquals(car.longitude, view.getPanoramaLongitude(), 1e-9);
        assertEquals("街景", text(screen, R.id.navigation_bar_title_header));
        assertEquals("粤B12345", text(screen, R.id.navigation_bar_title_content));
        assertEquals("载入完成", text(screen, R.id.tab_map_loadstatus));
    }

    /**
     * Opens the Me tab, opens the password dialog, fills its three fields and submits; the dialog
     * is returned so callers can check whether it stayed open.
     */
    private static Dialog passwordWindow(MainActivity main, String old, String fresh, String confirm) {
        click(main, R.id.activity_main_mydata);
        click(main, R.id.mydata_modifypasswd);
        Dialog window = ShadowDialog.getLatestDialog();
        ((TextView) window.findViewById(R.id.mydata_oldpassword)).setText(old);
        ((TextView) window.findViewById(R.id.mydata_newpassword)).setText(fresh);
        ((TextView) window.findViewById(R.id.mydata_confirmpassword)).setText(confirm);
        window.findViewById(R.id.dialog_alert_positive_button).performClick();
        return window;
    }

    @Test
    public void changePasswordStoresTheNewOne() throws Exception {
        final Dialog window = passwordWindow(loginOld(), "fleet123", "fleet456", "fleet456");
        // The dialog closes only after the server's reply.
        waitFor("reply", new Callable<Boolean>() {
            public Boolean call() {
                return !window.isShowing();
            }
        });
        assertEquals("密码修改成功", alert());
        assertEquals("fleet456", app().dataStore().getPassword());
        // A direct login with the new password shows that the server stored it as well as the app.
        HttpURLConnection login = (HttpURLConnection) new URL(server.url() + "/mapi/login").openConnection();
        login.setDoOutput(true);
        // The form body is written as UTF-8 bytes, and reading the response code sends the POST.
        login.getOutputStream().write("loginName=fleet&pwd=fleet456".getBytes("UTF-8"));
        assertEquals(200, login.getResponseCode());
    }

    @Test
    public void passwordWindowChecksItsFields() throws Exception {
        MainActivity main = loginOld();
        // Each invalid input gets its own alert before any request is sent.
        passwordWindow(main, "", "new1", "new1");
        assertEquals("旧密码不能为空！", alert());
        passwordWindow(main, "fleet123", "", "");
        assertEquals("新密码不能为空！", alert());
        Dialog window = passwordWindow(main, "fleet123", "new1", "new2");
        assertEquals("确认密码不正确！", alert());
        // A mismatched confirmation keeps the dialog open and leaves the stored password
        // unchanged.
        assertTrue(window.isShowing());
        assertEquals("fleet123", app().dataStore().getPassword());
    }

    @Test
    public void logOutFromTheMeTab() throws Exception {
        final MainActivity main = loginOld();
        // The token is read before logging out so it can be tried against the server afterwards.
        String token = app().dataStore().getAccessToken();
        click(main, R.id.activity_main_mydata);
        // Back on the Me tab asks for confirmation; the negative button keeps MainActivity open.
        main.onBackPressed();
        assertEquals("亲,确定要退出系统吗?", alert());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_negative_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(main.isFinishing());

        // The quit button shows the same confirmation; the positive button finishes the screen.
        click(main, R.id.mydata_quit);
        assertEquals("亲,确定要退出系统吗?", alert());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_positive_button).performClick();
        waitFor("screen closed", new Callable<Boolean>() {
            public Boolean call() {
                return main.isFinishing();
            }
        });
        // Logging out stops the polling service, and the server rejects the old token with 401.
        assertEquals(PullDataService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertEquals(401, status("/getactivecargpsinfo", token));
    }

    /** Car 1001 moves: a poll's answer stored as PullDataService stores it; returns where it stood. */
    private static LatLng moveCar1001(final BaiduMap map) throws Exception {
        // Only the car id and a new position are set on the item.
        ActiveCarInfoItem moved = new ActiveCarInfoItem();
        moved.setCar_ID(1001);
        moved.setCar_Position(new CarPositionItem());
        moved.getCar_Position().setLatitude(22.55);
        moved.getCar_Position().setLongitude(114.05);
        // The marker's position is read before the store, so the wait compares against the drawn
        // value, not the raw latitude 22.55.
        final LatLng before = markers(map, "1").get(0).getPosition();
        // Writes through the same synchronous update the service uses for a poll's answer.
        DatabaseUtils.instance().local_DBTable_Sync_UpdateCarLists("fleet", Arrays.asList(moved));
        app().eventBus().post(new UpdateCarListsDataEvent(1));
        // Done once car 1001's marker latitude differs from where it stood.
        waitFor("car moved", () -> markers(map, "1").get(0).getPosition().latitude != before.latitude);
        return before;
    }

    /** Runs each AsyncTask's background part on a worker thread at once, leaving its UI part queued. */
    static void runTasksAtOnce() {
        // Each task runs on a new thread that is joined at once, so its background part has
        // finished when execute returns, while the UI part it posts to the main looper waits for
        // the next idle; OlderFlowTest uses this as well.
        ShadowPausedAsyncTask.overrideExecutor(r -> {
            Thread worker = new Thread(r);
            worker.start();
            try {
                worker.join();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void trackHistoryIsDrawnOnTheUiThread() throws Exception {
        MainActivity main = loginOld();
        carWindow(main).findViewById(R.id.morebtn).performClick();
        MoreActivity more = next(main, MoreActivity.class);
        Dialog window = historyWindow(more);
        pickYesterday(window);
        // Set before the submit so the history fetch task runs through this executor.
        runTasksAtOnce();
        window.findViewById(R.id.dialog_alert_positive_button).performClick();
        // fetched, but nothing drawn until the UI thread runs
        assertTrue(lines(map(more)).isEmpty());
        // Idling runs the queued UI part, which draws the 10 lines.
        ShadowLooper.idleMainLooper();
        assertEquals(10, lines(map(more)).size());
    }

    /** A car shown without making it active takes over the window that refreshes redraw. */
    @Test
    public void aCarShownKeepsItsWindowOnTheNextRefresh() throws Exception {
        MainActivity main = loginOld();
        carWindow(main);
        final BaiduMap map = map(main);
        // Shows car 1002 through the event alone, without making it active.
        app().eventBus().post(new MapShowCarPositionEvent("1002", 0));
        assertEquals("粤B23456", text(map.getInfoWindow().getView(), R.id.carnumber));
        // After a redraw caused by moving car 1001, the window still belongs to car 1002.
        moveCar1001(map);
        assertEquals("粤B23456", text(map.getInfoWindow().getView(), R.id.carnumber));
    }

    /** An address reply for a trail point of a trail cleared since (the car made active anew) is dropped. */
    @Test
    public void addressOfAClearedTrailPointIsDropped() throws Exception {
        MainActivity main = loginOld();
        // Ticking the box makes car 1001 active again, clearing any earlier trail.
        carWindow(main).findViewById(R.id.activecheckbox).performClick();
        // Builds an address reply as if one had come back for trail point 0 of car 1001, addressed
        // to the main map.
        GetCarAddressInfoItem reply = new GetCarAddressInfoItem();
        reply.setCar_ID(1001);
        reply.setSourceType(CarMarkerType.CarTrack);
        reply.setItemPosition(0);
        reply.setData_Destination("Main_Map_Fragment");
        reply.setAddress("广东省深圳市");
        ReceiveGetCarAddressInfoEvent event = new ReceiveGetCarAddressInfoEvent();
        event.setSendData(reply);
        app().eventBus().post(event);
        // The reply is dropped, so the window still shows car 1001 and is not replaced by a trail
        // point's window.
        assertEquals("粤B12345", text(map(main).getInfoWindow().getView(), R.id.carnumber));
    }

    @Test
    public void phoneWindowBeforeAFixOpensNoStreetView() throws Exception {
        MainActivity main = loginOld();
        click(main, R.id.activity_main_map);
        // Taps the phone's location marker before any fix has arrived.
        map(main).performMyLocationClick();
        map(main).getInfoWindow().getView().findViewById(R.id.panorbtn).performClick();
        // Without a fix, the street-view button only shows the waiting toast.
        assertEquals("正在获取中...", ShadowToast.getTextOfLatestToast());
    }
}
