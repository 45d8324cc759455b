/*
 * Exercises the fence tab, the add-circle dialogs and the delete screen for account and device
 * users against the stub server. State is checked in two places: on the map, by filtering its
 * overlays by options class (of, labels), and on the server, by reading the fence list with the
 * app's token (serverFences, assetIds). The stub starts with two fences, so a new fence is element
 * 2 of the server's list and counts start from 2. List rows are identified by their first TextView
 * (texts), and check and tap use that text to find which row to click. Asynchronous work is
 * awaited with waitFor conditions or by idling the main looper.
 */
package com.online.sconline;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.online.sconline.activities.ScLiveFenceDeleteActivity;
import com.online.sconline.activities.ScLiveMainActivity;
import com.online.sconline.activities.ScLiveMainImeiActivity;
import com.online.sconline.fragment.FenceFragment;
import com.online.sconline.fragment.FenceImeiFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** J16-J18: fences on the map, adding a circle fence, deleting fences. */
public class FencesTest extends AppTest {

    /** J16: the fence tab draws the account's cars and fences; the list button and map types work. */
    @Test
    public void fenceTabShowsCarsAndFences() throws Exception {
        // The account user starts on the device tab; clicking the fence tab builds the
        // FenceFragment whose map is read below.
        ScLiveMainActivity main = login("fleet", "fleet123", false, ScLiveMainActivity.class);
        click(main, R.id.button_main_activity_fence);
        final BaiduMap map = fenceMap(main, FenceFragment.class);
        waitFor("cars and fences", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // At least three markers, one per car, together with one fence's label mean both
                // the cars and the fences have been drawn.
                return of(map, MarkerOptions.class).size() >= 3 && labels(map).contains("华强北");
            }
        });
        assertTrue(labels(map).contains("市民中心"));
        // The first circle overlay carries the 800 radius the stub stores for that fence.
        assertEquals(800, of(map, CircleOptions.class).get(0).getRadius());

        click(main, R.id.btn_eletronic_fence_fragment_list);
        // The list button opens a popup, and the application shadow returns the most recent one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Popup rows are read by their first text, in the order the server lists the fences.
        assertEquals("[市民中心, 华强北]", texts((ViewGroup) popup.getContentView()).toString());

        click(main, R.id.btn_eletronic_fence_fragment_satellite);
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        click(main, R.id.btn_eletronic_fence_fragment_normal);
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, map.getMapType());
    }

    /** J17: long press, name and radius, one car picked: the fence is stored for that car and drawn. */
    @Test
    public void accountUserAddsCircleFenceForPickedCar() throws Exception {
        BaiduMap map = openFenceTab();
        // addCircle places the fence at 22.55, 114.05 with radius 500, then returns the car dialog
        // shown next.
        Dialog cars = addCircle(map, "科技园");
        check(cars, "粤B23456", R.id.cbox_fence_car_list_sub);
        cars.findViewById(R.id.edtxt_electronic_fence_dalog_fence_selected_btn_ok).performClick();
        waitForLabel(map, "科技园");

        // The stub already holds two fences, so the new one is at index 2 of its list.
        JsonObject fence = serverFences().get(2).getAsJsonObject();
        assertEquals("科技园", fence.get("fenceName").getAsString());
        // Range type 1 goes with cars picked one by one; the group-box test below expects 0
        // instead.
        assertEquals(1, fence.get("fenceRangeType").getAsInt());
        // assetIds reduces the assets to their ids, so only car 1002 may be linked.
        assertEquals("[\"1002\"]", assetIds(fence));
        // The newest circle is the last circle overlay; its radius and centre come from the
        // dialog's 500 and the long-press point.
        CircleOptions circle = of(map, CircleOptions.class).get(of(map, CircleOptions.class).size() - 1);
        assertEquals(500, circle.getRadius());
        assertEquals(22.55, circle.getCenter().latitude, 1e-9);
        assertEquals(RuntimeEnvironment.getApplication().getString(
                R.string.string_electronic_fence_dialog_add_fence_success), ShadowToast.getTextOfLatestToast());
    }

    /** A group's box picks every car: the fence is for all cars. */
    @Test
    public void groupBoxMakesFenceForAllCars() throws Exception {
        BaiduMap map = openFenceTab();
        Dialog cars = addCircle(map, "科技园");
        check(cars, "配送车队", R.id.cbox_fence_car_list_menu);
        cars.findViewById(R.id.edtxt_electronic_fence_dalog_fence_selected_btn_ok).performClick();
        waitForLabel(map, "科技园");

        JsonObject fence = serverFences().get(2).getAsJsonObject();
        assertEquals(0, fence.get("fenceRangeType").getAsInt());
        // Ticking this one group's box is expected to send all three cars, including 1003 from the
        // other group, in server order.
        assertEquals("[\"1001\",\"1002\",\"1003\"]", assetIds(fence));
    }

    /** No car picked: a toast, and nothing is sent. */
    @Test
    public void noCarPickedSendsNothing() throws Exception {
        BaiduMap map = openFenceTab();
        Dialog cars = addCircle(map, "科技园");
        // OK is pressed without any box ticked; the latest toast must be the "pick a car" text.
        cars.findViewById(R.id.edtxt_electronic_fence_dalog_fence_selected_btn_ok).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(
                R.string.string_electronic_fence_dialog_add_fence_selected_only_car), ShadowToast.getTextOfLatestToast());
        // Idling runs anything queued, so a server count still at 2 shows no fence was sent.
        ShadowLooper.idleMainLooper();
        assertEquals(2, serverFences().size());
    }

    /** A device user's fence skips the car dialog and is for its own device. */
    @Test
    public void deviceUserFenceIsForItsOwnDevice() throws Exception {
        ScLiveMainImeiActivity main = login("868120145233619", "233619", true, ScLiveMainImeiActivity.class);
        click(main, R.id.button_main_activity_fence);
        final BaiduMap map = fenceMap(main, FenceImeiFragment.class);
        waitFor("own car and fences", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly one marker: the device user sees only its own car.
                return of(map, MarkerOptions.class).size() == 1 && labels(map).contains("华强北");
            }
        });
        // The returned dialog is ignored. For the device user no car dialog is filled, so the
        // label appearing proves the fence was sent without it.
        addCircle(map, "科技园");
        waitForLabel(map, "科技园");

        JsonObject fence = serverFences().get(2).getAsJsonObject();
        assertEquals(1, fence.get("fenceRangeType").getAsInt());
        // The device's own car 1002 is linked with range type 1, just like a single picked car.
        assertEquals("[\"1002\"]", assetIds(fence));
    }

    /** J18: the checked fence is deleted on the server, the list reloads without it, and a toast says so. */
    @Test
    public void deletesCheckedFences() throws Exception {
        ScLiveFenceDeleteActivity delete = openDeleteScreen();
        // The delete list is a ListView, so check finds the row by its text and clicks that row's
        // box.
        check(delete.findViewById(R.id.listview_fence_delete_activity), "市民中心", R.id.cbox_activity_fence_delete_list_item);
        click(delete, R.id.btn_fence_delete_activity_delete);
        // The list reloads from the server after the delete, so only the remaining fence is
        // expected as a row.
        waitForRows(delete, "[华强北]");

        assertEquals(1, serverFences().size());
        // The toast shows the success text from the activity's own resources.
        assertEquals(delete.getString(R.string.string_activity_sc_live_fence_delete_title_success),
                ShadowToast.getTextOfLatestToast());
    }

    /** Select-all deletes every fence. */
    @Test
    public void selectAllDeletesEveryFence() throws Exception {
        ScLiveFenceDeleteActivity delete = openDeleteScreen();
        // The select-all box ticks every row, so the delete removes both stored fences.
        click(delete, R.id.cbox_activity_fence_delete_list_all_selected);
        click(delete, R.id.btn_fence_delete_activity_delete);
        waitForRows(delete, "[]");
        assertEquals(0, serverFences().size());
    }

    private BaiduMap openFenceTab() throws Exception {
        // Same login and wait as fenceTabShowsCarsAndFences, shared by the add-fence tests.
        ScLiveMainActivity main = login("fleet", "fleet123", false, ScLiveMainActivity.class);
        click(main, R.id.button_main_activity_fence);
        final BaiduMap map = fenceMap(main, FenceFragment.class);
        waitFor("cars and fences", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return of(map, MarkerOptions.class).size() >= 3 && labels(map).contains("华强北");
            }
        });
        return map;
    }

    private ScLiveFenceDeleteActivity openDeleteScreen() throws Exception {
        ScLiveMainActivity main = login("fleet", "fleet123", false, ScLiveMainActivity.class);
        click(main, R.id.button_main_activity_fence);
        click(main, R.id.btn_eletronic_fence_fragment_delete_fence);
        ScLiveFenceDeleteActivity delete = next(main, ScLiveFenceDeleteActivity.class);
        // Both starting fences must be rows before the screen is used, otherwise check would not
        // find them.
        waitForRows(delete, "[市民中心, 华强北]");
        return delete;
    }

    /** Long-presses the map and fills the first dialog; returns the dialog shown next. */
    private static Dialog addCircle(BaiduMap map, String name) {
        // The long-press point becomes the fence centre; its latitude 22.55 is asserted later
        // against the drawn circle.
        map.performMapLongClick(new LatLng(22.55, 114.05));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edtxt_electronic_fence_dalog_fence_name)).setText(name);
        ((TextView) dialog.findViewById(R.id.edtxt_electronic_fence_dalog_fence_radius)).setText("500");
        dialog.findViewById(R.id.edtxt_electronic_fence_dalog_fence_btn_ok).performClick();
        // Running the looper after OK lets the next dialog appear before it is fetched as the
        // latest one.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    private static BaiduMap fenceMap(FragmentActivity main, Class<? extends Fragment> type) {
        // The fragment is found by type among the manager's fragments; account and device tabs are
        // both read through the same map view id.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return ((MapView) fragment.getView().findViewById(R.id.bmapView_eletronic_fence_fragment)).getMap();
            }
        }
        // Fails loudly when the tab's fragment is not attached, rather than returning null.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static <T> List<T> of(BaiduMap map, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            // Markers, circles and texts share one overlay list, so each overlay is told apart by
            // its options class.
            if (type.isInstance(overlay.getOptions())) {
                found.add(type.cast(overlay.getOptions()));
            }
        }
        return found;
    }

    private static List<String> labels(BaiduMap map) {
        List<String> labels = new ArrayList<>();
        for (TextOptions text : of(map, TextOptions.class)) {
            labels.add(text.getText());
        }
        return labels;
    }

    private static void waitForLabel(final BaiduMap map, final String label) throws Exception {
        waitFor(label, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return labels(map).contains(label);
            }
        });
    }

    private static void waitForRows(final Activity delete, final String rows) throws Exception {
        waitFor("rows " + rows, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.equals(texts((ViewGroup) delete.findViewById(R.id.listview_fence_delete_activity)).toString());
            }
        });
    }

    /** The first text of each row of a list. */
    private static List<String> texts(ViewGroup list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row that is itself a TextView is used as is; otherwise its first child must be a
            // TextView, or the cast throws.
            texts.add(((TextView) (row instanceof TextView ? row : ((ViewGroup) row).getChildAt(0))).getText().toString());
        }
        return texts;
    }

    private static void check(Dialog dialog, String label, int box) {
        check(dialog.findViewById(R.id.exlistview_fence_select_list), label, box);
    }

    private static void check(View list, String label, int box) {
        // Only visible children are searched, so the label must be on screen. A missing label
        // fails the test here instead of clicking row -1.
        int row = texts((ViewGroup) list).indexOf(label);
        if (row < 0) {
            fail("no row " + label);
        }
        ((ViewGroup) list).getChildAt(row).findViewById(box).performClick();
    }

    /** The fences the server holds for the logged-in user. */
    private JsonArray serverFences() throws Exception {
        // Reads the server's list directly with the app's stored token, independent of what the
        // screens show.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/mapi/fence/GetFenceList").openConnection();
        connection.setRequestProperty("token", ((BaseApplication) RuntimeEnvironment.getApplication())
                .applicationComponent().dataStore().getAccessToken());
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))
                .getAsJsonObject().getAsJsonArray("data");
    }

    private static String assetIds(JsonObject fence) {
        // Only each asset's assetId is kept, in server order, serialized as a JSON array such as
        // ["1002"].
        JsonArray ids = new JsonArray();
        for (int i = 0; i < fence.getAsJsonArray("assets").size(); i++) {
            ids.add(fence.getAsJsonArray("assets").get(i).getAsJsonObject().get("assetId"));
        }
        return ids.toString();
    }

    /** While the list has not loaded (here its request fails), select-all and delete do nothing. */
    @Test
    public void selectAllAndDeleteBeforeTheListLoadsDoNothing() throws Exception {
        ScLiveMainActivity main = login("fleet", "fleet123", false, ScLiveMainActivity.class);
        click(main, R.id.button_main_activity_fence);
        // Stopping the server after the fence tab is open makes the delete screen's own list
        // request fail.
        server.stop();
        click(main, R.id.btn_eletronic_fence_fragment_delete_fence);
        final ScLiveFenceDeleteActivity delete = next(main, ScLiveFenceDeleteActivity.class);
        // The network-error toast marks the failed load, so the clicks below happen on a list that
        // never loaded.
        waitFor("the failed load", () -> delete.getString(R.string.Login_activity_network_error)
                .equals(ShadowToast.getTextOfLatestToast()));
        click(delete, R.id.cbox_activity_fence_delete_list_all_selected);
        click(delete, R.id.btn_fence_delete_activity_delete);
        // Still no rows, and no exception came from select-all or delete on the empty list.
        assertEquals("[]", texts((ViewGroup) delete.findViewById(R.id.listview_fence_delete_activity)).toString());
    }

    /** J17: tapping a group's header in the car dialog collapses it, and tapping again expands it. */
    @Test
    public void groupHeaderTapCollapsesAndExpands() throws Exception {
        Dialog cars = addCircle(openFenceTab(), "科技园");
        ViewGroup list = (ViewGroup) cars.findViewById(R.id.exlistview_fence_select_list);
        // Collapsing the first group hides its two cars: five rows become three.
        tap(cars, "配送车队");
        assertEquals("[配送车队, 售后服务, 粤B34567]", texts(list).toString());
        tap(cars, "配送车队");
        // Tapping again brings the two cars back under their group, in the same order.
        assertEquals("[配送车队, 粤B12345, 粤B23456, 售后服务, 粤B34567]", texts(list).toString());
    }

    /** A car ticked in a row shown again after a group collapses is the one picked. */
    @Test
    public void carTickedAfterCollapseIsPicked() throws Exception {
        BaiduMap map = openFenceTab();
        Dialog cars = addCircle(map, "科技园");
        tap(cars, "配送车队");
        // After the collapse 粤B34567 sits at a row index that held another car before, and the
        // test expects 1003 to be sent.
        check(cars, "粤B34567", R.id.cbox_fence_car_list_sub);
        cars.findViewById(R.id.edtxt_electronic_fence_dalog_fence_selected_btn_ok).performClick();
        waitForLabel(map, "科技园");
        assertEquals("[\"1003\"]", assetIds(serverFences().get(2).getAsJsonObject()));
    }

    /** A ticked car stays ticked and picked when the rows are shown again. */
    @Test
    public void tickedCarStaysPickedWhenRowsRedraw() throws Exception {
        BaiduMap map = openFenceTab();
        Dialog cars = addCircle(map, "科技园");
        check(cars, "粤B23456", R.id.cbox_fence_car_list_sub);
        // Collapsing the other group redraws the rows; the earlier tick must survive that.
        tap(cars, "售后服务");
        ViewGroup list = (ViewGroup) cars.findViewById(R.id.exlistview_fence_select_list);
        // The row is looked up again by text, because its index and view may have changed.
        assertTrue(((CheckBox) list.getChildAt(texts(list).indexOf("粤B23456"))
                .findViewById(R.id.cbox_fence_car_list_sub)).isChecked());
        cars.findViewById(R.id.edtxt_electronic_fence_dalog_fence_selected_btn_ok).performClick();
        waitForLabel(map, "科技园");
        assertEquals("[\"1002\"]", assetIds(serverFences().get(2).getAsJsonObject()));
    }

    /** A car and then both group boxes ticked: each car is sent once. */
    @Test
    public void groupBoxesAfterACarSendEachCarOnce() throws Exception {
        BaiduMap map = openFenceTab();
        Dialog cars = addCircle(map, "科技园");
        check(cars, "粤B23456", R.id.cbox_fence_car_list_sub);
        // Ticking both groups after a single car must not send 1002 twice.
        check(cars, "配送车队", R.id.cbox_fence_car_list_menu);
        check(cars, "售后服务", R.id.cbox_fence_car_list_menu);
        cars.findViewById(R.id.edtxt_electronic_fence_dalog_fence_selected_btn_ok).performClick();
        waitForLabel(map, "科技园");
        assertEquals("[\"1001\",\"1002\",\"1003\"]", assetIds(serverFences().get(2).getAsJsonObject()));
    }

    /** J18: a checked fence scrolled off the list and back is still checked, and it is deleted. */
    @Test
    public void checkedFenceStaysCheckedAfterScrolling() throws Exception {
        ScLiveMainActivity main = login("fleet", "fleet123", false, ScLiveMainActivity.class);
        // Twelve more fences make 14, enough that scrolling to the end and back rebuilds the first
        // row's view.
        for (int i = 0; i < 12; i++) {
            // Single quotes keep the JSON readable here; postFence turns them into double quotes.
            postFence("{'fenceName':'F" + i + "','fenceType':0,'fenceGeometry':{'center':{'lat':22.5,'lon':114},'radius':100}}");
        }
        click(main, R.id.button_main_activity_fence);
        click(main, R.id.btn_eletronic_fence_fragment_delete_fence);
        final ScLiveFenceDeleteActivity delete = next(main, ScLiveFenceDeleteActivity.class);
        final ListView list = (ListView) delete.findViewById(R.id.listview_fence_delete_activity);
        waitFor("14 fences", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting for 14 items as well as some laid-out rows, since check needs visible
                // children.
                return list.getCount() == 14 && list.getChildCount() > 0;
            }
        });
        check(list, "市民中心", R.id.cbox_activity_fence_delete_list_item);
        // Scrolling to the last row and back to the first rebuilds the checked row.
        list.setSelection(13);
        ShadowLooper.idleMainLooper();
        list.setSelection(0);
        ShadowLooper.idleMainLooper();
        // Row 0 is the checked fence again, and its box must still be ticked.
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.cbox_activity_fence_delete_list_item)).isChecked());
        click(delete, R.id.btn_fence_delete_activity_delete);
        waitFor("fence deleted", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Only the checked fence is gone: 14 − 1 = 13.
                return serverFences().size() == 13 && !serverFences().toString().contains("市民中心");
            }
        });
    }

    /** Taps a group's header row in the car dialog. */
    private static void tap(Dialog dialog, String group) {
        ExpandableListView list = (ExpandableListView) dialog.findViewById(R.id.exlistview_fence_select_list);
        int row = texts(list).indexOf(group);
        // On an ExpandableListView a click on a group header toggles that group; the row's own id
        // is passed as the list reports it.
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        ShadowLooper.idleMainLooper();
    }

    private void postFence(String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/mapi/fence/fenceadd").openConnection();
        connection.setRequestProperty("token", ((BaseApplication) RuntimeEnvironment.getApplication())
                .applicationComponent().dataStore().getAccessToken());
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        // Every single quote in the body becomes a double quote before sending.
        connection.getOutputStream().write(json.replace('\'', '"').getBytes("UTF-8"));
        // A 200 confirms the stub stored the fence before the delete screen loads its list.
        assertEquals(200, connection.getResponseCode());
    }

    /** J16: the main screen rebuilt (e.g. turned) on another tab; the fence tab then opens and draws. */
    @Test
    public void fenceTabOpensAfterTheScreenIsRebuilt() throws Exception {
        login("fleet", "fleet123", false, ScLiveMainActivity.class);
        ActivityController<ScLiveMainActivity> controller = Robolectric.buildActivity(ScLiveMainActivity.class).setup();
        // Opening settings and letting the pager scroll there puts the rebuild on a tab other than
        // the fence tab.
        click(controller.get(), R.id.btn_main_activity_settings);
        DevicesTest.frames(controller.get());
        // recreate replaces the activity, and controller.get() then returns the new one, so the
        // clicks below act on the rebuilt screen.
        controller.recreate();
        click(controller.get(), R.id.button_main_activity_fence);
        // The fence label drawn on the new screen's map proves the tab opened and loaded after the
        // rebuild.
        waitForLabel(fenceMap(controller.get(), FenceFragment.class), "华强北");
    }

    /** J17: the car dialog keeps its cars when the fence tab reloads them while it is open. */
    @Test
    public void carDialogKeepsItsCarsWhenTheTabReloads() throws Exception {
        ScLiveMainActivity main = login("fleet", "fleet123", false, ScLiveMainActivity.class);
        click(main, R.id.button_main_activity_fence);
        // Six location requests means the tab has handled two car lists before the dialog opens.
        waitForLocations(6);
        Dialog cars = addCircle(fenceMap(main, FenceFragment.class), "科技园");
        // Leaving for the report tab and coming back makes the fence tab load its cars again.
        click(main, R.id.btn_main_activity_report_forms);
        click(main, R.id.button_main_activity_fence);
        // Nine requests means one more list of three cars has been handled while the dialog was
        // open.
        waitForLocations(9);
        tap(cars, "配送车队");
        // The dialog still collapses into the same three rows, so its cars were kept through the
        // reload.
        assertEquals("[配送车队, 售后服务, 粤B34567]",
                texts((ViewGroup) cars.findViewById(R.id.exlistview_fence_select_list)).toString());
    }

    /** Waits until the fence tab has asked n car locations: three for each car list it handled. */
    private void waitForLocations(int n) throws Exception {
        // Counts latestLocation requests in the stub's request log; equality rather than at-least
        // means the wait ends at exactly that load.
        waitFor(n + " locations", () -> server.requests().stream().filter(r -> r.startsWith("/mapi/latestLocation")).count() == n);
    }
}
