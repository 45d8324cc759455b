/*
 * Tests of one car's page, ScLiveTheCarMainActivity, opened through DevicesTest's helpers and
 * checked against the PlatformServer's data: the latest position, geocoder answers, trace requests
 * and the commands it records. The tests cover the live map, navigation intents, the track tab
 * with its date picker and playback, street view, and the command dialogs. Track tests share
 * state: pickDate keeps the overlays shown before the pick so waitForTrack can tell a new track
 * from the old one, and each track test ends with leaveTrack so playback stops before the next
 * test. Positions are compared as the strings that at and onMap produce.
 */
package com.online.sconline;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.online.sconline.activities.ScLiveTheCarMainActivity;
import com.online.sconline.utils.PublicClass;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.online.sconline.DevicesTest.at;
import static com.online.sconline.DevicesTest.fleet;
import static com.online.sconline.DevicesTest.latest;
import static com.online.sconline.DevicesTest.map;
import static com.online.sconline.DevicesTest.onMap;
import static com.online.sconline.DevicesTest.openCar;
import static com.online.sconline.DevicesTest.text;
import static com.online.sconline.DevicesTest.waitForInfoWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A car's page (J7-J11), opened on 粤B12345 (device 1001) from the fleet user's device list. */
public class CarPageTest extends AppTest {

    /** What the stand-in geocoder answers for a map point: the nearest place in data.json. */
    private String nearestPlace(LatLng point) throws Exception {
        // Asks the server's geocoder directly, with the point formatted by at, and reads
        // result.formatted_address; the page must show the same text.
        URL url = new URL(server.url() + "/geocoder/v2/?output=json&location=" + at(point));
        return JsonParser.parseReader(new InputStreamReader(url.openStream(), "UTF-8")).getAsJsonObject()
                .getAsJsonObject("result").get("formatted_address").getAsString();
    }

    /**
     * Set by openCar1001, which every test calls first.
     */
    private ScLiveTheCarMainActivity car;
    /**
     * The track map's overlays just before a date is picked, compared by waitForTrack.
     */
    private List<Overlay> shown;

    private void openCar1001() throws Exception {
        car = openCar(fleet(), 1);
        // Waiting for the live map's info window means the car's position has been loaded before
        // any test goes on.
        waitForInfoWindow(map(car, R.id.b_map_view_activity_the_car_main));
    }

    private BaiduMap trackMap() {
        return map(car, R.id.mapview__fragment_track);
    }

    /** Opens the track tab, which loads today, and waits until today's track is drawn or found missing. */
    private void openTrack() throws Exception {
        click(car, R.id.btn_activity_the_car_main_car_track);
        waitFor("today's track", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Three overlays mean the day's track is drawn (two markers and the line at index
                // 2); a disabled seek bar means the day has no track. Either one ends the wait.
                return trackMap().getOverlays().size() == 3 || !car.findViewById(R.id.seekbar_fragment_track).isEnabled();
            }
        });
    }

    private void pickDate(int year, int month, int day) {
        // Copied before the pick, so it still holds the old overlays when waitForTrack compares.
        shown = new ArrayList<Overlay>(trackMap().getOverlays());
        click(car, R.id.btn_activity_the_car_maindate_picker_select);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based as in Calendar: pickDate(2025, 2, 1) is 1 March 2025, sent to
        // the server as date=20250301.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Returns the date label the page should show. */
    private String pickYesterday() {
        // Uses the device clock, which AppTest sets to the machine's time. The label has no zero
        // padding and adds one to the month, e.g. 1 March 2025 gives 2025/3/1.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        return day.get(Calendar.YEAR) + "/" + (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DAY_OF_MONTH);
    }

    /** Waits for the picked day's track to replace what the map showed before. */
    private PolylineOptions waitForTrack() throws Exception {
        waitFor("track", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Three overlays that differ from the snapshot means the new day's track has
                // replaced the old one, not that the old one is still there.
                return trackMap().getOverlays().size() == 3 && !trackMap().getOverlays().equals(shown);
            }
        });
        return (PolylineOptions) trackMap().getOverlays().get(2).getOptions();
    }

    /** Leaving the track page pauses it, which ends its playback thread. */
    private void leaveTrack() {
        // Switching to the command tab moves the page away from the track.
        click(car, R.id.btn_activity_the_car_main_command);
    }

    private Dialog command(int row) {
        ExpandableListView list = (ExpandableListView) car.findViewById(R.id.exlistview_command_fragment);
        // The row is passed as the list position with a null view; the dialog it opens is taken as
        // the latest one shown.
        list.performItemClick(null, row, 0);
        return ShadowDialog.getLatestDialog();
    }

    private JsonObject send(Dialog dialog, int ok, final int count) throws Exception {
        // Cleared first so showedToast sees only the toast from this send.
        ShadowToast.reset();
        dialog.findViewById(ok).performClick();
        waitFor("command " + count, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the server has the count-th command and the page has confirmed it,
                // so both sides agree before the command is read.
                return server.commands().size() == count && ShadowToast.showedToast("Command sent");
            }
        });
        JsonObject sent = server.commands().get(count - 1);
        // The sender field is dropped so the comparison covers only the command and its arguments.
        sent.remove("user");
        return sent;
    }

    private static TextView view(Dialog dialog, int id) {
        return (TextView) dialog.findViewById(id);
    }

    @Test
    public void livePageFollowsTheCar() throws Exception {
        openCar1001();
        final BaiduMap map = map(car, R.id.b_map_view_activity_the_car_main);
        // The car's latest position from the server, in the same format as at, used as the
        // expected place for the window, the camera and the address.
        String there = onMap(latest(server, "1001"));
        assertEquals("粤B12345", ((TextView) map.getInfoWindow().getView()).getText().toString());
        assertEquals(there, at(map.getInfoWindow().getPosition()));
        assertEquals(there, at(map.getMapStatus().target));
        assertEquals("粤B12345", text(car, R.id.txt_signal_location_car_number));
        final String address = nearestPlace(map.getInfoWindow().getPosition());
        waitFor("address", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(car, R.id.btn_signal_location_control).equals(address);
            }
        });

        View panel = car.findViewById(R.id.llayout_signal_location_car_info);
        // The same button toggles the info panel: the first click shows it, the second hides it.
        click(car, R.id.btn_signal_location_control);
        assertEquals(View.VISIBLE, panel.getVisibility());
        click(car, R.id.btn_signal_location_control);
        assertEquals(View.GONE, panel.getVisibility());

        click(car, R.id.btn_activity_the_car_main_satellite);
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        // With the window hidden, 15 s of looper time must bring it back at the same place, which
        // shows the page refreshes the position by itself.
        map.hideInfoWindow();
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        waitForInfoWindow(map);
        assertEquals(there, at(map.getInfoWindow().getPosition()));
    }

    @Test
    public void navigatesFromThePhoneToTheCar() throws Exception {
        openCar1001();
        Location phone = new Location(LocationManager.GPS_PROVIDER);
        phone.setLatitude(22.5333);
        phone.setLongitude(114.0556);
        // A simulated GPS fix becomes the phone's position; the web route's origin must equal it
        // after coordinate_Converter_GPS.
        shadowOf((LocationManager) car.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(phone);
        ShadowLooper.idleMainLooper();
        String there = onMap(latest(server, "1001"));

        click(car, R.id.btn_activity_the_car_main_goto_here);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_web).performClick();
        Uri web = shadowOf(car).getNextStartedActivity().getData();
        assertEquals(at(PublicClass.coordinate_Converter_GPS(new LatLng(22.5333, 114.0556))),
                atPair(web.getQueryParameter("origin")));
        assertEquals(there, atPair(web.getQueryParameter("destination")));

        click(car, R.id.btn_activity_the_car_main_goto_here);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_client).performClick();
        // With no app that handles geo links, choosing the app asks to install one instead of
        // starting anything.
        assertEquals("The map app is missing or too old. Install it?",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        // An activity with a VIEW filter for the geo scheme is registered, so the next choice of
        // the app finds it and starts it.
        ComponentName maps = new ComponentName("maps.app", "maps.app.Navigation");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(car.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(car.getPackageManager()).addIntentFilterForActivity(maps, geo);
        click(car, R.id.btn_activity_the_car_main_goto_here);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_client).performClick();
        Uri app = shadowOf(car).getNextStartedActivity().getData();
        assertEquals("geo", app.getScheme());
        // The geo link's part before '?' is "lat,lng"; atPair formats it so it can match the car's
        // position.
        assertEquals(there, atPair(app.getSchemeSpecificPart().split("\\?")[0]));
    }

    @Test
    public void trackOfAChosenDayPlays() throws Exception {
        openCar1001();
        openTrack();
        assertEquals(pickYesterday(), text(car, R.id.btn_activity_the_car_maindate_picker_select));
        List<LatLng> points = waitForTrack().getPoints();
        // The drawn day has 12 points: the start marker is at the first, the end marker at the
        // last, and the seek bar runs from 0 to 11.
        assertEquals(12, points.size());
        List<Overlay> overlays = trackMap().getOverlays();
        assertEquals(at(points.get(0)), at(((MarkerOptions) overlays.get(0).getOptions()).getPosition()));
        assertEquals(at(points.get(11)), at(((MarkerOptions) overlays.get(1).getOptions()).getPosition()));

        final SeekBar seek = (SeekBar) car.findViewById(R.id.seekbar_fragment_track);
        assertEquals(11, seek.getMax());
        assertTrue(seek.isEnabled());
        // Playback moves the seek bar by itself; once it reaches 2, the track's info window must
        // be at the point that the progress indexes.
        waitFor("playback", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return seek.getProgress() >= 2;
            }
        });
        assertEquals(at(points.get(seek.getProgress())), at(trackMap().getInfoWindow().getPosition()));
        // Clicking the checkbox pauses playback; after 1.2 s of real time and an idle, the
        // progress must not have moved.
        click(car, R.id.cbbox_track);
        int paused = seek.getProgress();
        Thread.sleep(1200);
        ShadowLooper.idleMainLooper();
        assertEquals(paused, seek.getProgress());
        leaveTrack();
    }

    @Test
    public void traceIsCountedThenFetchedWhole() throws Exception {
        openCar1001();
        openTrack();
        pickDate(2025, 2, 1);
        assertEquals(12, waitForTrack().getPoints().size());
        // Only the requests for the picked day are kept: the first asks for 20 points, and the
        // second asks again for the 12 the day holds, both from page 0.
        List<String> asked = new ArrayList<String>();
        for (String request : server.requests()) {
            if (request.contains("date=20250301")) {
                asked.add(request);
            }
        }
        String q = "/mapi/trace?assetId=1001&date=20250301&page=0&count=";
        assertEquals(Arrays.asList(q + "20", q + "12"), asked);
        leaveTrack();
    }

    @Test
    public void dayWithoutTrackShowsLatestPosition() throws Exception {
        openCar1001();
        openTrack();
        // Yesterday's track is drawn first, so the empty day below must clear a track that is on
        // the map.
        pickYesterday();
        waitForTrack();
        // 31 December 2023 has no track; the map then shows no overlays, only an info window at
        // the latest position.
        pickDate(2023, 11, 31);
        waitFor("latest position", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return trackMap().getOverlays().isEmpty() && trackMap().getInfoWindow() != null;
            }
        });
        assertEquals(onMap(latest(server, "1001")), at(trackMap().getInfoWindow().getPosition()));
        CheckBox paused = (CheckBox) car.findViewById(R.id.cbbox_track);
        // With no track the checkbox shows paused and the seek bar is off; clicking the checkbox
        // does not start playback.
        assertTrue(paused.isChecked());
        assertFalse(car.findViewById(R.id.seekbar_fragment_track).isEnabled());
        click(car, R.id.cbbox_track);
        assertTrue(paused.isChecked());
        leaveTrack();
    }

    @Test
    public void streetViewIsPlacedAtTheCar() throws Exception {
        openCar1001();
        click(car, R.id.btn_activity_the_car_main_street_spot);
        final PanoramaView panorama = (PanoramaView) car.findViewById(R.id.panorama_view_street_spot_fragment);
        waitFor("panorama", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A latitude of 0 means the panorama has not been placed yet.
                return panorama.getPanoramaLatitude() != 0;
            }
        });
        String there = onMap(latest(server, "1001"));
        assertEquals(there, at(new LatLng(panorama.getPanoramaLatitude(), panorama.getPanoramaLongitude())));
    }

    @Test
    public void commandsOfEachKindReachTheServer() throws Exception {
        openCar1001();
        click(car, R.id.btn_activity_the_car_main_command);
        // Row 1 takes two fields (an address and a port) under the plain OK button; row 2 takes
        // one value under dialog_ok_button_id_one; row 11 only asks to confirm. Each send raises
        // the expected command count by one.
        Dialog dialog = command(1);
        view(dialog, R.id.edit_commond_one).setText("10.1.2.3");
        view(dialog, R.id.edit_commond_two).setText("7700");
        assertEquals(json("{'cmd':'MDTIPAndPort','assetId':'1001','p1':'10.1.2.3','p2':'7700'}"),
                send(dialog, R.id.dialog_ok_button_id, 1));
        dialog = command(2);
        assertEquals("Set upload interval", view(dialog, R.id.txt_commond_title_one).getText().toString());
        view(dialog, R.id.edit_commond).setText("30");
        assertEquals(json("{'cmd':'MDTLoationInter','assetId':'1001','p1':'30'}"),
                send(dialog, R.id.dialog_ok_button_id_one, 2));
        dialog = command(11);
        assertEquals("Cut the fuel supply?", view(dialog, R.id.txt_dialog_text).getText().toString());
        assertEquals(json("{'cmd':'MDTCloseOilAndElectry','assetId':'1001'}"),
                send(dialog, R.id.dialog_ok_button_id, 3));
    }

    @Test
    public void commandIsChosenByItsLabelNotItsRow() throws Exception {
        openCar1001();
        click(car, R.id.btn_activity_the_car_main_command);
        // Rows 5, 13 and 9 must send the command their labels name. Cancelling row 13 sends
        // nothing, so the next send is the second command.
        Dialog dialog = command(5);
        view(dialog, R.id.edit_commond).setText("80");
        assertEquals(json("{'cmd':'MDTSetOverSpeed','assetId':'1001','p1':'80'}"),
                send(dialog, R.id.dialog_ok_button_id_one, 1));
        dialog = command(13);
        assertEquals("Restart the device?", view(dialog, R.id.txt_dialog_text).getText().toString());
        dialog.findViewById(R.id.dialog_cancel_button_id).performClick();
        dialog = command(9);
        assertEquals(json("{'cmd':'MDTRecoverFactory','assetId':'1001'}"),
                send(dialog, R.id.dialog_ok_button_id, 2));
    }

    @Test
    public void commandReplyAfterLeavingThePageIsDropped() throws Exception {
        openCar1001();
        click(car, R.id.btn_activity_the_car_main_command);
        // The command is confirmed and the page switches to street view at once, with the
        // transaction forced through, so the command list is gone before the reply comes.
        command(13).findViewById(R.id.dialog_ok_button_id).performClick();
        car.findViewById(R.id.btn_activity_the_car_main_street_spot).performClick();
        car.getSupportFragmentManager().executePendingTransactions();
        waitFor("command", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.commands().size() == 1;
            }
        });
        // After the server has the command, the reply gets time to arrive and is then run on the
        // looper; the test passes if handling that late reply does not throw.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
    }

    private static JsonObject json(String text) {
        // Lets the expected commands be written with single quotes, which Gson's parser accepts.
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * Turns a "lat,lng" string from a URI into at's format so it can be compared with map
     * positions.
     */
    private static String atPair(String pair) {
        String[] latLng = pair.split(",");
        return at(new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])));
    }
}
