/*
 * Robolectric tests of the login screen, its remembered-login boxes, the home tab's web view and
 * the car list tab, covering search, monitoring changes sent to the server, and address fetches.
 * main() is the shared step: it waits for LoginActivity to start MainActivity, sets the
 * pull-to-refresh close durations to zero, and idles the looper so the list loads. PullDataService
 * is started only by tests that need positions, through startService, and stopService destroys it
 * after each test. cars() and monitoredOnServer() read the local database and the server back, to
 * compare them with what the screen shows.
 */
package com.online.sconline;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.online.sconline.activities.LoginActivity;
import com.online.sconline.activities.MainActivity;
import com.online.sconline.activities.PullDataService;
import com.online.sconline.database.DatabaseUtils;
import com.online.sconline.entity.CarListsQueryCondition;
import com.online.sconline.models.profile.CarListsItem;
import com.online.sconline.preferences.DataStore;
import com.online.sconline.utils.Constants;
import com.online.sconline.utils.PublicClass;
import com.online.sconline.widgets.CustomWebView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20-J24: the older flow, from LoginActivity (its own launcher entry) as user "fleet". */
public class OlderFlowTest extends AppTest {
    /**
     * The plates of rows 0 to 2 in list order, which are cars 1001, 1002 and 1003.
     */
    private static final String[] PLATES = {"粤B12345", "粤B23456", "粤B34567"};
    /**
     * Set only by startService; it stays null in tests that do not poll.
     */
    private ServiceController<PullDataService> service;

    /**
     * Runs after every test and destroys the service only if one was started.
     */
    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
    }

    private static DataStore dataStore() {
        // Holds the login state, the password and the access token that the tests check.
        return ((BaseApplication) RuntimeEnvironment.getApplication()).applicationComponent().dataStore();
    }

    private static LoginActivity loginScreen() {
        // setup() creates, starts and resumes the activity, so saved values and auto login take
        // effect here.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static LoginActivity submit(LoginActivity login, String name, String password) {
        type(login, R.id.activity_login_username, name);
        type(login, R.id.activity_login_password, password);
        click(login, R.id.activity_login_login);
        return login;
    }

    /** Waits until the login screen opens the main screen, and lets its car list load. */
    private static MainActivity main(final LoginActivity login) throws Exception {
        // The login reply arrives later, so this waits until LoginActivity asks to start
        // MainActivity.
        waitFor("main screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(login).peekNextStartedActivity() != null;
            }
        });
        MainActivity main = next(login, MainActivity.class);
        // The pull headers scroll by the clock, which stands still while the looper idles here.
        for (int id : new int[] {R.id.tab_index_pull_container, R.id.tab_carlists_pull_container}) {
            ((PtrFrameLayout) main.findViewById(id)).setDurationToCloseHeader(0);
            ((PtrFrameLayout) main.findViewById(id)).setDurationToClose(0);
        }
        // Moves the clock forward 200 ms and runs what falls due, so the car list's first load can
        // finish.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return main;
    }

    private static MainActivity logIn() throws Exception {
        return main(submit(loginScreen(), "fleet", "fleet123"));
    }

    /** Starts the service as the system does for MainActivity's request. */
    private void startService(MainActivity main) {
        // MainActivity only asks for the service; the recorded intent is checked and then used to
        // build it.
        Intent intent = shadowOf(main).getNextStartedService();
        assertEquals(PullDataService.class.getName(), intent.getComponent().getClassName());
        // The intent must carry a "period" extra of 12000; the default of 0 would fail the check.
        assertEquals(12000, intent.getIntExtra("period", 0));
        // create() and then startCommand with flags 0 and start id 1 follow the system's start
        // order.
        service = Robolectric.buildService(PullDataService.class, intent).create().startCommand(0, 1);
    }

    private static List<CarListsItem> cars() {
        // An empty query condition returns all of fleet's stored cars, whose rows line up with the
        // list's rows.
        return DatabaseUtils.instance().local_sync_GetCarLists("fleet", new CarListsQueryCondition()).getCarlist();
    }

    private static void waitForPositions(final int... rows) throws Exception {
        waitFor("positions", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int row : rows) {
                    // GPS time is empty until a poll has stored a position for that row; the
                    // condition holds only once every given row has one.
                    if (cars().get(row).getGpsTime().isEmpty()) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** The cars the server gives positions for: those it monitors. */
    private List<Integer> monitoredOnServer() throws Exception {
        // Asks the test server directly, with the stored token, which cars it reports positions
        // for.
        URLConnection c = new URL(server.url() + "/getactivecargpsinfo").openConnection();
        c.setRequestProperty("token", dataStore().getAccessToken());
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8"))
                .getAsJsonObject().getAsJsonArray("activecargpsinfolist")) {
            // Collects Car_ID from each entry of "activecargpsinfolist", in the server's order.
            ids.add(e.getAsJsonObject().get("Car_ID").getAsInt());
        }
        return ids;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        // Reads the latest dialog's content without idling first, so it sees what is shown at that
        // moment.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_alert_content);
    }

    /** The navigation bar item showing the label (the last item for null), or null. */
    private static View nav(MainActivity main, String label) {
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.navigation_bar_container);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View item = bar.getChildAt(i);
            // A null label picks the last child whatever its type, as with the home tab's refresh
            // item; any other label must match a TextView's text exactly.
            if (label == null ? i == bar.getChildCount() - 1
                    : item instanceof TextView && label.equals(((TextView) item).getText().toString())) {
                return item;
            }
        }
        // Returning null lets monitor wait until "选择" reappears.
        return null;
    }

    /** Waits until the car list shows these plates. */
    private static ListView carList(MainActivity main, final String... plates) throws Exception {
        final ListView list = (ListView) main.findViewById(R.id.tab_carlists_list);
        waitFor("plates " + Arrays.toString(plates), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> shown = new ArrayList<>();
                // Only rows laid out as child views are read, and order and count must match the
                // plates exactly.
                for (int i = 0; i < list.getChildCount(); i++) {
                    shown.add(text(list.getChildAt(i), R.id.main_carlists_item_carnumber));
                }
                return shown.equals(Arrays.asList(plates));
            }
        });
        return list;
    }

    private static void waitForRow(final ListView list, final int row, final int id, final String prefix) throws Exception {
        waitFor(prefix, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A prefix is enough because the row text carries more after it.
                return text(list.getChildAt(row), id).startsWith(prefix);
            }
        });
    }

    private static View rowView(ListView list, int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    /** On the car list tab: 选择, tick the row, 提交, and wait for the list to leave editing. */
    private static ListView monitor(final MainActivity main, int row) throws Exception {
        click(main, R.id.activity_main_carlists);
        ListView list = carList(main, PLATES);
        // "选择" switches the list to editing; the idle lets the boxes appear before one is ticked.
        nav(main, "选择").performClick();
        ShadowLooper.idleMainLooper();
        rowView(list, row, R.id.main_carlists_item_monitorstatus).performClick();
        // "提交" sends the choice, and the bar shows "选择" again only when editing ends.
        nav(main, "提交").performClick();
        waitFor("the list to leave editing", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return nav(main, "选择") != null;
            }
        });
        // The ticked row is stored locally as monitored, with status 1.
        assertEquals(1, cars().get(row).getMonitor_Status());
        return list;
    }

    @Test
    public void logInStoresTheCarsWithProgressAndOpensTheMainScreen() throws Exception {
        MainActivity main = logIn();
        // The progress dialog's last text reached 100%, and the dialog is closed once loading
        // ends.
        assertEquals("载入数据中...\n100%", dialogText());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(PLATES[2], cars().get(2).getMobile_VehicleRegistration());
        assertEquals(3, cars().size());
        assertTrue(((RadioButton) main.findViewById(R.id.activity_main_index)).isChecked());
        assertTrue(dataStore().isAuthorized());
    }

    @Test
    public void emptyFieldsShowTheirErrorDialog() {
        // Each empty field is caught before any request, and nothing is marked authorized.
        LoginActivity login = submit(loginScreen(), "", "fleet123");
        assertEquals("用户名不能为空!", dialogText());
        submit(login, "fleet", "");
        assertEquals("密码不能为空!", dialogText());
        assertFalse(dataStore().isAuthorized());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = submit(loginScreen(), "fleet", "wrong");
        waitFor("the error dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "用户名或密码错误".equals(dialogText());
            }
        });
        // The first dialog shown, the progress dialog, is closed; no screen is started and no cars
        // are stored.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(cars().isEmpty());
    }

    @Test
    public void unreachableServerShowsTheRequestErrorToast() throws Exception {
        // Binding port 0 and then closing the socket gives a local port nobody listens on, so the
        // login connection is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        Constants.serverurl = "http://127.0.0.1:" + closed.getLocalPort();
        LoginActivity login = submit(loginScreen(), "fleet", "fleet123");
        waitFor("the toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Constants.RequestResultError.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The progress dialog closes on the failure as well.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** On a first start clicks the boxes, logs in, then starts the login screen again. */
    private static LoginActivity restartAfterLogin(int... boxes) throws Exception {
        LoginActivity login = loginScreen();
        // Boxes are clicked in the given order before logging in.
        for (int box : boxes) {
            click(login, box);
        }
        main(submit(login, "fleet", "fleet123"));
        // A fresh login screen shows what was stored for the next start.
        return loginScreen();
    }

    @Test
    public void savedPasswordIsFilledInWithoutLoggingIn() throws Exception {
        // With no box clicked, the password comes back filled and the save box ticked.
        LoginActivity again = restartAfterLogin();
        assertEquals("fleet123", ((TextView) again.findViewById(R.id.activity_login_password)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.activity_login_save_password)).isChecked());
        // Even after idling no screen starts, because auto login was not chosen.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void autoLoginSavesThePasswordAndLogsInOnTheNextStart() throws Exception {
        LoginActivity again = restartAfterLogin(R.id.activity_login_save_password, R.id.activity_login_auto_login);
        assertTrue(((CheckBox) again.findViewById(R.id.activity_login_save_password)).isChecked());
        // The second screen logs in by itself; main() waits until it starts MainActivity.
        main(again);
    }

    @Test
    public void neitherBoxForgetsTheLogin() throws Exception {
        // One click on the save box leaves neither box ticked, so the next start has empty fields
        // and an unticked box.
        LoginActivity again = restartAfterLogin(R.id.activity_login_save_password);
        assertEquals("", ((TextView) again.findViewById(R.id.activity_login_username)).getText().toString());
        assertEquals("", ((TextView) again.findViewById(R.id.activity_login_password)).getText().toString());
        assertFalse(((CheckBox) again.findViewById(R.id.activity_login_save_password)).isChecked());
    }

    @Test
    public void homeTabShowsThePortalAndItsRefreshItemReloadsIt() throws Exception {
        MainActivity main = logIn();
        WebView web = ((CustomWebView) main.findViewById(R.id.tab_index_chktwebview)).getmWebView();
        // The home tab's web view loads the test server's root URL.
        assertEquals(server.url(), shadowOf(web).getLastLoadedUrl());
        assertEquals("首页", ((TextView) main.findViewById(R.id.navigation_bar_title_header)).getText().toString());
        // The last navigation item reloads the page once.
        nav(main, null).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void carListSearchesByPlateAndARowWithAPositionOpensTheMapOnIt() throws Exception {
        MainActivity main = logIn();
        click(main, R.id.activity_main_carlists);
        carList(main, PLATES);
        TextView search = (TextView) main.findViewById(R.id.tab_carlists_devices_search);
        // "3456" matches 粤B23456 and 粤B34567 but not 粤B12345, so two rows remain.
        search.setText("3456");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        carList(main, PLATES[1], PLATES[2]);
        assertEquals("查找完成", ShadowToast.getTextOfLatestToast());
        // Clearing the text brings back all three rows without another search action.
        search.setText("");
        carList(main, PLATES);

        // The service starts after the search, so positions are polled only from here on.
        startService(main);
        waitForPositions(0);
        ListView list = monitor(main, 0);
        // The row shows a GPS time once one is stored; it begins with the year's digits "20".
        waitForRow(list, 0, R.id.main_carlists_item_gpstime, "20");
        // Tapping the row's header switches to the map tab and centres the map on the car.
        rowView(list, 0, R.id.main_carlists_item_header).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((RadioButton) main.findViewById(R.id.activity_main_map)).isChecked());
        // Stored coordinates are GPS ones, so they are converted with coordinate_Converter_GPS
        // before being compared with the map's centre.
        LatLng car = PublicClass.coordinate_Converter_GPS(new LatLng(cars().get(0).getLatitude(), cars().get(0).getLongitude()));
        LatLng centre = ((MapView) main.findViewById(R.id.tab_map_mapview)).getMap().getMapStatus().target;
        assertEquals(car.latitude, centre.latitude, 1e-9);
        assertEquals(car.longitude, centre.longitude, 1e-9);
    }

    /** The server monitors 1001 and 1002 at first; ticking 1003 sends only that changed row. */
    @Test
    public void chosenCarsAreSubmittedAsTheChangedRowsOnly() throws Exception {
        // Ticking row 2 adds car 1003 on the server, while row 0 stays unmonitored locally even
        // though the server monitors car 1001.
        ListView list = monitor(logIn(), 2);
        assertEquals(Arrays.asList(1001, 1002, 1003), monitoredOnServer());
        assertEquals(0, cars().get(0).getMonitor_Status());
        assertTrue(((CheckBox) rowView(list, 2, R.id.main_carlists_item_monitorstatus)).isChecked());
    }

    @Test
    public void cancelRestoresTheChoice() throws Exception {
        MainActivity main = logIn();
        click(main, R.id.activity_main_carlists);
        ListView list = carList(main, PLATES);
        nav(main, "选择").performClick();
        ShadowLooper.idleMainLooper();
        rowView(list, 0, R.id.main_carlists_item_monitorstatus).performClick();
        assertTrue(((CheckBox) rowView(list, 0, R.id.main_carlists_item_monitorstatus)).isChecked());
        // "取消" undoes the tick; neither the local database nor the server changes.
        nav(main, "取消").performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(((CheckBox) rowView(list, 0, R.id.main_carlists_item_monitorstatus)).isChecked());
        assertEquals(0, cars().get(0).getMonitor_Status());
        assertEquals(Arrays.asList(1001, 1002), monitoredOnServer());
    }

    @Test
    public void pollingStoresPositionsAndTheAddressButtonFetchesTheAddress() throws Exception {
        MainActivity main = logIn();
        startService(main);
        // Rows 0 and 1 get positions first, because the server already monitors cars 1001 and
        // 1002; row 2 gets one only after it is monitored.
        waitForPositions(0, 1);
        ListView list = monitor(main, 2);
        waitForPositions(2);
        // The row shows the stored GPS time in the format jsonDateFormat gives.
        String fix = PublicClass.jsonDateFormat(cars().get(2).getGpsTime());
        waitForRow(list, 2, R.id.main_carlists_item_gpstime, fix);
        rowView(list, 2, R.id.main_carlists_item_addressbtn).performClick();
        // The address line is the time part of the fix, from index 11 on after the date and its
        // space, then " -> " and the address.
        waitForRow(list, 2, R.id.main_carlists_item_address, fix.substring(11) + " -> 广东省深圳市");
        assertTrue(text(list.getChildAt(2), R.id.main_carlists_item_operation_status).endsWith("获取地址成功"));
        // A second click finds an address for the same fix and does not fetch again.
        rowView(list, 2, R.id.main_carlists_item_addressbtn).performClick();
        assertTrue(text(list.getChildAt(2), R.id.main_carlists_item_operation_status).endsWith("已经获取地址信息"));
    }

    @Test
    public void addressIsFetchedAgainOnlyWhenMissingFailedOrOfAnotherFix() {
        // A null address with an empty time needs nothing; an empty address or "error" needs a
        // fetch; an address whose leading time equals the fix's time is kept; a different time
        // means a newer fix and needs a fetch.
        assertFalse(PublicClass.isNeedUpdateAddress(null, ""));
        assertTrue(PublicClass.isNeedUpdateAddress("", "2025-05-01 08:10:00"));
        assertTrue(PublicClass.isNeedUpdateAddress("error", "2025-05-01 08:10:00"));
        assertFalse(PublicClass.isNeedUpdateAddress("08:10:00 -> 华强北", "2025-05-01 08:10:00"));
        assertTrue(PublicClass.isNeedUpdateAddress("08:10:00 -> 华强北", "2025-05-01 08:20:00"));
    }

    /** A search made while a pull reloads the list runs once the reload ends (box not left disabled). */
    @Test
    public void aSearchDuringAPullRunsWhenThePullEnds() throws Exception {
        MainActivity main = logIn();
        click(main, R.id.activity_main_carlists);
        carList(main, PLATES);
        // the first pull's header closes once its least loading time has passed
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ((PtrFrameLayout) main.findViewById(R.id.tab_carlists_pull_container)).autoRefresh(true);
        final TextView search = (TextView) main.findViewById(R.id.tab_carlists_devices_search);
        search.setText("3456");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search box is enabled again only when the reload ends, and the queued search then
        // filters the list.
        waitFor("the search box", () -> search.isEnabled());
        carList(main, PLATES[1], PLATES[2]);
        assertEquals("查找完成", ShadowToast.getTextOfLatestToast());
    }

    /** A sync reads the database in the background but changes the list's rows on the UI thread. */
    @Test
    public void aSyncChangesTheRowsOnTheUiThread() throws Exception {
        MainActivity main = logIn();
        click(main, R.id.activity_main_carlists);
        ListView list = carList(main, PLATES);
        // Background parts now finish at once, while their UI parts stay queued.
        OlderFlowMapTest.runTasksAtOnce();
        TextView search = (TextView) main.findViewById(R.id.tab_carlists_devices_search);
        search.setText("3456");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Right after the search the adapter still holds three rows, because the UI part has not
        // run yet.
        assertEquals(3, list.getAdapter().getCount());
        // The filtered rows appear only once the queued UI part runs, which this waits for.
        carList(main, PLATES[1], PLATES[2]);
    }
}
