package platformstub;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the tracking platform's HTTP API: distances, polygon tests and the
 * GPS (WGS-84) to map (BD-09) shift, the first and last by the map SDK stand-in's own maths.
 */
final class Geo {

    private Geo() {
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        return DistanceUtil.getDistance(new LatLng(lat1, lon1), new LatLng(lat2, lon2));
    }

    /** Ray casting over points [{lat, lon}]. */
    static boolean inPolygon(JsonArray points, double lat, double lon) {
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            JsonObject a = points.get(i).getAsJsonObject();
            JsonObject b = points.get(j).getAsJsonObject();
            double aLat = a.get("lat").getAsDouble(), aLon = a.get("lon").getAsDouble();
            double bLat = b.get("lat").getAsDouble(), bLon = b.get("lon").getAsDouble();
            if ((aLat > lat) != (bLat > lat) && lon < (bLon - aLon) * (lat - aLat) / (bLat - aLat) + aLon) {
                inside = !inside;
            }
        }
        return inside;
    }

    /** WGS-84 to GCJ-02 (inside China only) to BD-09: {lat, lon}. */
    static double[] toMap(double lat, double lon) {
        LatLng p = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
                .coord(new LatLng(lat, lon)).convert();
        return new double[] {p.latitude, p.longitude};
    }
}
