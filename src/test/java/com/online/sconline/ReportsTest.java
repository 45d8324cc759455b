/*
 * Exercises the report screens against the test server from the base class, whose
 * server.requests() logs every request URL in order. A report tile opens ScLiveReportFromActivity
 * for one car, and that screen loads today's rows on opening. Picking another day in the date
 * dialog then starts that day's requests: first one with count=20, then pages of countPerPage
 * rows, each fetched by clicking the list footer. The helpers count list rows without the footer
 * and poll with waitFor until rows or the no-data toast appear. openReport skips the login screens
 * by storing a token and car in the DataStore and shrinking the page size.
 */
package com.online.sconline;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.online.sconline.activities.ScLiveMainActivity;
import com.online.sconline.activities.ScLiveMainImeiActivity;
import com.online.sconline.activities.ScLiveReportFromActivity;
import com.online.sconline.fragment.ReportFromDeviceListFragment;
import com.online.sconline.fragment.ReportFromFragment;
import com.online.sconline.fragment.ReportFromImeiFragment;
import com.online.sconline.fragment.ReportFromTypeFragment;
import com.online.sconline.preferences.DataStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J14/J15: reports of a car's day, for account and device users; paging and empty days. */
public class ReportsTest extends AppTest {
    /**
     * Report endpoints indexed by tile kind 0 to 5. openTile pairs them with TILES and the title
     * array by the same index, so all three must keep one order.
     */
    private static final String[] URLS = {"reportMileage", "reportLocation", "reportOil", "reportAlarm", "park",
            "fencealarm/GetFenceAlarmList"};
    private static final int[] TILES = {R.id.layout_report_from_mileage, R.id.layout_report_from_location,
            R.id.layout_report_from_oil, R.id.layout_report_from_warm, R.id.layout_report_from_stop,
            R.id.layout_report_from_fence};

    /**
     * Sets the date at 12:00:00, with months zero-based as in Calendar: day(2025, Calendar.JUNE,
     * 15) appears as 20250615 in request URLs.
     */
    private static Calendar day(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day, 12, 0, 0);
        return c;
    }

    /** The requests the server received for the given day (yyyyMMdd), in order. */
    private List<String> asked(String day) {
        List<String> asked = new ArrayList<String>();
        for (String request : server.requests()) {
            // Matching on "&date=" plus the day keeps only that day's requests, in the order the
            // server logged them.
            if (request.contains("&date=" + day)) {
                asked.add(request);
            }
        }
        return asked;
    }

    /**
     * Returns the first fragment of the type; it throws AssertionError rather than returning null,
     * so the test fails with the missing type's name.
     */
    private static <T extends Fragment> T shown(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ListView list(Activity report) {
        return (ListView) report.findViewById(R.id.listview_report_from_activity);
    }

    /** Rows the list shows (ListView.getCount follows the adapter only when it is told). */
    private static int rows(Activity report) {
        // Header rows still count, which is why the stop and fence reports expect one extra row.
        // With one footer and 5 entries, getCount is 6 and this gives 5.
        return list(report).getCount() - list(report).getFooterViewsCount();
    }

    private static boolean toldNoData(Activity report) {
        // ShadowToast.reset in openTile keeps an earlier toast from making this true for a new
        // report.
        return report.getString(R.string.report_from_activity_toast_no_data).equals(ShadowToast.getTextOfLatestToast());
    }

    private static void waitRows(final Activity report, final int n) throws Exception {
        waitFor(n + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count must be exactly n, so a list that passes n never ends the wait.
                return rows(report) == n;
            }
        });
    }

    /** The first load of a day ends with a row beyond the header or with the no-data toast. */
    private static void waitLoaded(final Activity report, final int header) throws Exception {
        waitFor("report", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // header is 1 for the stop and fence reports (kinds 4 and 5), whose list holds a
                // header row before any data.
                return rows(report) > header || toldNoData(report);
            }
        });
    }

    private static void pickDay(Activity report, Calendar d) {
        // The date text opens its dialog on touch, so a single ACTION_DOWN at (5,5) is dispatched.
        // The newest dialog is then taken as the picker, set to the day and confirmed, which
        // starts that day's requests.
        report.findViewById(R.id.txt_report_from_date).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(d.get(Calendar.YEAR), d.get(Calendar.MONTH), d.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void clickFooter(Activity report) {
        // The last adapter position is the footer row, and clicking it asks for the next page.
        list(report).getAdapter().getView(list(report).getCount() - 1, null, list(report)).performClick();
    }

    /** Taps a report tile; checks the title, car and day shown, then loads yesterday's rows. */
    private void openTile(FragmentActivity main, int kind, String car, int rows) throws Exception {
        Calendar now = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Clears the previous tile's toast so waitLoaded cannot finish on a stale no-data message.
        ShadowToast.reset();
        main.findViewById(TILES[kind]).performClick();
        Activity report = next(main, ScLiveReportFromActivity.class);
        assertEquals(main.getResources().getStringArray(R.array.report_from_type_fragment_tab_title_array)[kind],
                text(report, R.id.txt_report_from_activity_title));
        assertEquals(car, text(report, R.id.txt_report_from_activity_car));
        // The shown date drops leading zeros of month and day, so 2025/06/05 becomes 2025/6/5 by
        // replacing "/0".
        assertEquals(String.format("%tY/%<tm/%<td", now).replace("/0", "/"), text(report, R.id.txt_report_from_date));
        // The screen loads today when it opens, and this waits for that to finish before switching
        // to yesterday.
        waitLoaded(report, kind < 4 ? 0 : 1);
        pickDay(report, yesterday);
        waitRows(report, rows);
        // Only the fence report adds fenceAlarmType=0 before the paging parameters. At the
        // screen's own page size the expected request is page 0 with count=20, and the assertion
        // message lists every logged request.
        assertTrue(server.requests().toString(), server.requests().contains(String.format("/mapi/%s?assetId=1001"
                + "&date=%tY%<tm%<td%s&page=0&count=20", URLS[kind], yesterday, kind == 5 ? "&fenceAlarmType=0" : "")));
    }

    @Test
    public void accountUserPicksACarAndOpensEachReport() throws Exception {
        ScLiveMainActivity main = login("fleet", "fleet123", false, ScLiveMainActivity.class);
        click(main, R.id.btn_main_activity_report_forms);
        ReportFromFragment page = shown(main.getSupportFragmentManager().getFragments(), ReportFromFragment.class);
        shown(page.getChildFragmentManager().getFragments(), ReportFromDeviceListFragment.class);
        final ExpandableListView cars = (ExpandableListView) page.getView().findViewById(R.id.exlistview_devicelist_fragment);
        // More than two laid-out children means a car row exists at index 1, which is read as the
        // first car.
        waitFor("device list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cars.getChildCount() > 2;
            }
        });
        View row = cars.getChildAt(1);
        assertEquals("粤B12345", ((TextView) row.findViewById(R.id.textview_car_number)).getText().toString());
        String oil = ((TextView) row.findViewById(R.id.textview_car_oil)).getText().toString();
        // The oil text must be the label, one or more spaces, a decimal figure and "L", such as
        // the label followed by " 35.2L".
        assertTrue(oil, oil.matches(main.getString(R.string.string_adapter_car_oil) + " +[0-9.]+L"));
        cars.performItemClick(row, 1, 0);
        // The item click swaps in the report-type fragment only once the main looper runs.
        ShadowLooper.idleMainLooper();
        shown(page.getChildFragmentManager().getFragments(), ReportFromTypeFragment.class);
        // Yesterday's rows: mileage changes, points, oil readings, alarms, stops and fence alarms
        // (the last two under a header row).
        int[] rows = {11, 12, 12, 1, 1 + 3, 1 + 4};
        // All six tiles are opened in turn from the same main screen.
        for (int kind = 0; kind < 6; kind++) {
            openTile(main, kind, "粤B12345", rows[kind]);
        }
    }

    @Test
    public void deviceUserOpensReportsOfItsOwnDevice() throws Exception {
        ScLiveMainImeiActivity main = login("868120145233601", "233601", true, ScLiveMainImeiActivity.class);
        // The device screen stores its car id in the background, and the report tile reads it, so
        // the test waits until it is 1001.
        waitFor("own device stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1001".equals(store().getCarId());
            }
        });
        click(main, R.id.btn_main_activity_report_forms);
        ReportFromImeiFragment page = shown(main.getSupportFragmentManager().getFragments(), ReportFromImeiFragment.class);
        shown(page.getChildFragmentManager().getFragments(), ReportFromTypeFragment.class);
        // Only the oil tile (kind 2) is checked, expecting the same 12 rows as the account user
        // gets for car 1001.
        openTile(main, 2, "粤B12345", 12);
    }

    private static DataStore store() {
        return ((BaseApplication) RuntimeEnvironment.getApplication()).applicationComponent().dataStore();
    }

    /** A saved account login with the given car chosen; returns once the screen has loaded today. */
    private ScLiveReportFromActivity openReport(String car, int kind, long pageSize) throws Exception {
        DataStore store = store();
        // Logs in over HTTP to get a real access token without going through the login screens.
        HttpURLConnection login = (HttpURLConnection) new URL(server.url() + "/mapi/login").openConnection();
        login.setDoOutput(true);
        login.getOutputStream().write("loginName=fleet&pwd=fleet123".getBytes("UTF-8"));
        store.setAccessToken(JsonParser.parseReader(new InputStreamReader(login.getInputStream()))
                .getAsJsonObject().get("accessToken").getAsString());
        store.setCarId(car);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScLiveReportFromActivity.class)
                .putExtra("report_from_key", kind);
        ActivityController<ScLiveReportFromActivity> controller = Robolectric.buildActivity(ScLiveReportFromActivity.class, intent);
        // A smaller page than the app's 30, so that a day of 1001 (12 points) takes three pages.
        ReflectionHelpers.setField(controller.get(), "countPerPage", pageSize);
        // setup runs create, start and resume, which begins today's load, so countPerPage has to
        // be set before it.
        ScLiveReportFromActivity report = controller.setup().get();
        waitLoaded(report, kind < 4 ? 0 : 1);
        return report;
    }

    @Test
    public void countThenPagesOfTheSameSizeUpToTheLast() throws Exception {
        // Oil report for car 1001 with pages of 5: the day's 12 rows arrive as 5, 5 and 2.
        ScLiveReportFromActivity report = openReport("1001", 2, 5);
        pickDay(report, day(2025, Calendar.JUNE, 15));
        waitRows(report, 5);
        clickFooter(report);
        waitRows(report, 10);
        clickFooter(report);
        waitRows(report, 12);
        // A footer click after the last page sends no request, so the logged list ends at page 2.
        clickFooter(report);
        ShadowLooper.idleMainLooper();
        String q = "/mapi/reportOil?assetId=1001&date=20250615&page=";
        assertEquals(Arrays.asList(q + "0&count=20", q + "0&count=5", q + "1&count=5", q + "2&count=5"), asked("20250615"));
        List<String> times = new ArrayList<String>();
        for (int i = 0; i < 12; i++) {
            View row = list(report).getAdapter().getView(i, null, list(report));
            times.add(((TextView) row.findViewById(R.id.txt_report_from_time)).getText().toString());
        }
        // Times in order show the pages were appended one after another, without repeats or gaps.
        assertEquals(Arrays.asList("00:00:00", "05:30:00", "06:30:00", "07:30:00", "09:00:00", "10:30:00",
                "12:30:00", "14:30:00", "16:30:00", "20:00:00", "22:00:00", "23:30:00"), times);
    }

    @Test
    public void fenceAlarmPagesCountTheirHeaderRowApart() throws Exception {
        // Fence report for car 1002 with pages of 5: a header plus 5 alarms, then a second page
        // adds the sixth.
        ScLiveReportFromActivity report = openReport("1002", 5, 5);
        pickDay(report, day(2025, Calendar.JUNE, 15));
        waitRows(report, 1 + 5);
        clickFooter(report);
        waitRows(report, 1 + 6);
        // Index 0 is the count request and index 1 is page 0, so index 2 must be page=1, which is
        // what the footer click asked for.
        assertEquals("/mapi/fencealarm/GetFenceAlarmList?assetId=1002&date=20250615&fenceAlarmType=0&page=1&count=5",
                asked("20250615").get(2));
    }

    @Test
    public void aDayWithoutRowsEmptiesTheListAndSaysSo() throws Exception {
        final ScLiveReportFromActivity report = openReport("1001", 1, 30);
        // Today's location report for 1001 must have rows, so that emptying them on the new day is
        // visible.
        assertTrue(rows(report) > 0);
        pickDay(report, day(2023, Calendar.DECEMBER, 31));
        waitFor("no-data toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toldNoData(report);
            }
        });
        // The earlier day's rows are removed rather than left under the toast.
        assertEquals(0, rows(report));
        String q = "/mapi/reportLocation?assetId=1001&date=20231231&page=0&count=";
        // Only the count request and a first page of 30 are sent, and no further pages follow an
        // empty day.
        assertEquals(Arrays.asList(q + "20", q + "30"), asked("20231231"));
    }

    /** A new day's list offers no more pages until that day's count has come back (here it never does). */
    @Test
    public void aNewDayOffersNoMorePagesBeforeItsCount() throws Exception {
        ScLiveReportFromActivity report = openReport("1001", 2, 5);
        pickDay(report, day(2025, Calendar.JUNE, 15));
        waitRows(report, 5);
        // A footer is offered because 5 of the day's 12 rows have been shown.
        assertEquals(1, list(report).getFooterViewsCount());
        // With the server stopped, the next day's count request never gets an answer.
        server.stop();
        pickDay(report, day(2025, Calendar.JUNE, 16));
        ShadowLooper.idleMainLooper();
        assertEquals(0, list(report).getFooterViewsCount());
    }
}
