package platformstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the stand-in for the tracking platform's HTTP API: what each device of data.json reports.
 * A device drives its route every day from activeFrom up to now (default time zone); parking
 * periods and fence alarms follow from the points of the day.
 */
final class Tracks {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter JSON_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** One route point as driven on one day; totalMileage is the odometer at that point. */
    static final class Fix {
        final JsonObject point;
        final LocalDateTime at;
        final double totalMileage;

        Fix(JsonObject point, LocalDateTime at, double totalMileage) {
            this.point = point;
            this.at = at;
            this.totalMileage = totalMileage;
        }

        double num(String key) {
            return point.get(key).getAsDouble();
        }

        String text(String key) {
            return point.get(key).getAsString();
        }
    }

    private final JsonArray places;
    private final long offlineAfterMinutes;

    Tracks(JsonObject data) {
        places = data.getAsJsonArray("places");
        offlineAfterMinutes = data.get("offlineAfterMinutes").getAsLong();
    }

    /** The day's points; none before activeFrom or after today, and today's only up to now. */
    List<Fix> day(JsonObject device, LocalDate day) {
        List<Fix> fixes = new ArrayList<>();
        LocalDate from = LocalDate.parse(device.get("activeFrom").getAsString());
        LocalDateTime now = LocalDateTime.now();
        if (day.isBefore(from) || day.isAfter(now.toLocalDate())) {
            return fixes;
        }
        JsonArray route = device.getAsJsonArray("route");
        double perDay = route.get(route.size() - 1).getAsJsonObject().get("mileage").getAsDouble();
        double base = device.get("odometer").getAsDouble() + ChronoUnit.DAYS.between(from, day) * perDay;
        for (JsonElement e : route) {
            JsonObject p = e.getAsJsonObject();
            LocalDateTime at = day.atTime(LocalTime.parse(p.get("time").getAsString()));
            if (at.isAfter(now)) {
                break;
            }
            fixes.add(new Fix(p, at, Math.round((base + p.get("mileage").getAsDouble()) * 10) / 10.0));
        }
        return fixes;
    }

    /** The newest point at or before now today, else the last one of yesterday; null if none. */
    Fix latest(JsonObject device) {
        LocalDate today = LocalDate.now();
        List<Fix> fixes = day(device, today);
        if (fixes.isEmpty()) {
            fixes = day(device, today.minusDays(1));
        }
        return fixes.isEmpty() ? null : fixes.get(fixes.size() - 1);
    }

    boolean online(Fix fix) {
        return Duration.between(fix.at, LocalDateTime.now()).toMinutes() <= offlineAfterMinutes;
    }

    /** models/profile/AssetInfoBean. */
    JsonObject asset(JsonObject device, Fix f, boolean online) {
        JsonObject o = new JsonObject();
        o.add("assetId", device.get("assetId"));
        o.add("assetName", device.get("assetName"));
        o.add("clientId", device.get("clientId"));
        o.add("lat", f.point.get("lat"));
        o.add("lon", f.point.get("lon"));
        o.add("direction", f.point.get("direction"));
        o.addProperty("datetime", TIME.format(f.at));
        o.addProperty("online", online);
        o.add("oil", f.point.get("oil"));
        o.add("speed", f.point.get("speed"));
        o.addProperty("totalMillage", f.totalMileage);
        o.add("temperature", f.point.get("temperature"));
        o.add("GSMSignal", f.point.get("gsm"));
        o.add("GPSSignal", f.point.get("gps"));
        o.add("terminalStatus", f.point.get("terminalStatus"));
        o.add("assetStatus", f.point.get("assetStatus"));
        o.add("alarmInfo", f.point.get("alarm"));
        o.add("address", nearestPlace(f.num("lat"), f.num("lon"), false).get("address"));
        return o;
    }

    /** models/profile/AssetChildGroupBean, from the latest point. */
    JsonObject child(JsonObject device) {
        JsonObject o = new JsonObject();
        o.add("assetId", device.get("assetId"));
        o.add("assetName", device.get("assetName"));
        Fix f = latest(device);
        o.addProperty("online", f != null && online(f));
        if (f != null) {
            o.addProperty("oil", f.text("oil"));
            o.addProperty("speed", f.text("speed"));
            o.addProperty("datetime", TIME.format(f.at));
            o.addProperty("temperature", f.text("temperature"));
            o.addProperty("totalMillage", String.valueOf(f.totalMileage));
        }
        return o;
    }

    /** models/profile/CarPositionItem (oilKey "OilCapacity") or GetCarGpsLogItem ("Oilcapacity"). */
    JsonObject legacy(JsonObject device, Fix f, String oilKey) {
        JsonObject o = new JsonObject();
        o.addProperty("MobileID", Integer.parseInt(device.get("assetId").getAsString()));
        o.addProperty("GpsTime", JSON_TIME.format(f.at));
        o.addProperty("RecvTime", JSON_TIME.format(f.at));
        o.add("Longitude", f.point.get("lon"));
        o.add("Latitude", f.point.get("lat"));
        o.add("Speed", f.point.get("speed"));
        o.add("Head", f.point.get("direction"));
        o.addProperty("GpsValid", f.num("gps") >= 4);
        o.add("GpsState", f.point.get("terminalStatus"));
        o.add("UserStatu", f.point.get("assetStatus"));
        o.addProperty("Flag", f.text("alarm").isEmpty() ? 0 : 1);
        o.addProperty("Mileages", f.totalMileage);
        o.add(oilKey, f.point.get("oil"));
        o.add("Temperature", f.point.get("temperature"));
        return o;
    }

    /** models/profile/ParkingDataBean: each run of zero-speed points, until the car moves again. */
    List<JsonObject> parking(JsonObject device, List<Fix> fixes) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < fixes.size(); i++) {
            if (fixes.get(i).num("speed") > 0) {
                continue;
            }
            int end = i;
            while (end < fixes.size() - 1 && fixes.get(end).num("speed") == 0) {
                end++;
            }
            if (end > i) {
                JsonObject o = new JsonObject();
                o.addProperty("parkingId", device.get("assetId").getAsString() + "-"
                        + DateTimeFormatter.BASIC_ISO_DATE.format(fixes.get(i).at) + "-" + (rows.size() + 1));
                o.add("assetId", device.get("assetId"));
                o.addProperty("startDateTime", JSON_TIME.format(fixes.get(i).at));
                o.addProperty("endDateTime", JSON_TIME.format(fixes.get(end).at));
                rows.add(o);
            }
            i = end;
        }
        return rows;
    }

    /**
     * models/profile/FenceWarmBean: a row each time the day's points cross into (recordType 0) or
     * out of (1) one of the fences; alarmType 0 keeps both, 1 entries only, 2 exits only.
     */
    List<JsonObject> fenceAlarms(List<Fix> fixes, List<JsonObject> fences, int alarmType, boolean zh) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject fence : fences) {
            Boolean was = null;
            for (Fix f : fixes) {
                boolean in = inside(fence, f);
                if (was != null && in != was && (alarmType == 0 || alarmType == (in ? 1 : 2))) {
                    JsonObject o = new JsonObject();
                    o.add("fenceId", fence.get("fenceId"));
                    o.add("fenceName", fence.get("fenceName"));
                    o.addProperty("recordType", in ? 0 : 1);
                    o.addProperty("recordName", in ? (zh ? "进入围栏" : "Entered fence") : (zh ? "离开围栏" : "Left fence"));
                    o.addProperty("occurDateTime", JSON_TIME.format(f.at));
                    rows.add(o);
                }
                was = in;
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return a.get("occurDateTime").getAsString().compareTo(b.get("occurDateTime").getAsString());
            }
        });
        return rows;
    }

    private static boolean inside(JsonObject fence, Fix f) {
        double[] p = Geo.toMap(f.num("lat"), f.num("lon"));
        JsonObject geo = fence.getAsJsonObject("fenceGeometry");
        if (fence.get("fenceType").getAsInt() == 0) {
            JsonObject c = geo.getAsJsonObject("center");
            return Geo.distance(c.get("lat").getAsDouble(), c.get("lon").getAsDouble(), p[0], p[1])
                    <= geo.get("radius").getAsDouble();
        }
        return Geo.inPolygon(geo.getAsJsonArray("points"), p[0], p[1]);
    }

    /** The place nearest to a GPS point, or with onMap to a map (BD-09) point. */
    JsonObject nearestPlace(double lat, double lon, boolean onMap) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement e : places) {
            JsonObject p = e.getAsJsonObject();
            double[] at = {p.get("lat").getAsDouble(), p.get("lon").getAsDouble()};
            if (onMap) {
                at = Geo.toMap(at[0], at[1]);
            }
            double d = Geo.distance(lat, lon, at[0], at[1]);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }
}
