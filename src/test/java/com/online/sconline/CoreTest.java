/*
 * Checks the app's fixed helpers with plain assertions: the web API root for the running
 * application, the GPS-to-map coordinate conversion, the parsing of platform date strings, the
 * built-in text lookup and the Gson adapter for CarMarkerType. Each test calls one static helper
 * and compares its result with a known value. Only the date test touches shared state, the JVM
 * default time zone, and it puts the zone back in a finally block.
 */
package com.online.sconline;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.online.sconline.models.profile.CarMarkerType;
import com.online.sconline.utils.Constants;
import com.online.sconline.utils.PublicClass;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/** The core rules the jobs rest on: the API root, map coordinates, platform dates and texts. */
public class CoreTest extends AppTest {

    @Test
    public void apiRootIsTheManifestStageEntry() {
        assertEquals("http://127.0.0.1:18080", Constants.WebApiRoot(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void gpsPositionsMoveToMapCoordinates() {
        LatLng map = PublicClass.coordinate_Converter_GPS(new LatLng(22.5431, 114.0579));
        // The expected point is shifted from the input by about +0.00294 in latitude and +0.01166
        // in longitude, and the 0.00005 tolerance allows a few metres of rounding either way.
        assertEquals(22.54604, map.latitude, 0.00005);
        assertEquals(114.06956, map.longitude, 0.00005);
    }

    @Test
    public void platformDatesReadInBothForms() {
        TimeZone zone = TimeZone.getDefault();
        // 1425169800000 ms is 00:30 UTC on that day, so fixing the default zone to UTC+8 is what
        // makes both forms read as 08:30. Restoring the zone afterwards keeps other tests
        // independent of this one.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals("2015-03-01 08:30:00", PublicClass.jsonDateFormat("/Date(1425169800000+0800)/"));
            assertEquals("2015-03-01 08:30:00", PublicClass.jsonDateFormat("2015-03-01T08:30:00"));
            // A string in neither form comes back unchanged rather than failing.
            assertEquals("not a date", PublicClass.jsonDateFormat("not a date"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void textsComeFromTheBuiltInDictionary() {
        assertEquals("未认证通过!", PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized));
        // An unknown key returns the key itself, so a missing text shows up as its key instead of
        // null.
        assertEquals("Unknown_Key", PublicClass.GetLocalizationWithKey("Unknown_Key"));
    }

    @Test
    public void markerTypesGoThroughTheirSerializerAsNumbers() {
        Gson gson = new GsonBuilder().registerTypeAdapter(CarMarkerType.class, new CarMarkerType.Serializer()).create();
        // The registered serializer writes the enum as its number (UserTrack as 2) and reads the
        // number back (1 as CarTrack).
        assertEquals("2", gson.toJson(CarMarkerType.UserTrack));
        assertEquals(CarMarkerType.CarTrack, gson.fromJson("1", CarMarkerType.class));
    }
}
