/*
 * Static helpers whose only state is three static fields: Cur_LocalizationDataResult holds the
 * active text dictionary read by GetLocalizationWithKey, and rootpathurl is copied from
 * Constants.serverurl by initLocalizationData. The map marker builders tag every MarkerOptions
 * with a Bundle whose marker_type ("1" car, "2" plate, "3" trail point) and car_id let the
 * marker's extra info tell markers apart. The date helpers turn platform date strings into
 * "yyyy-MM-dd HH:mm:ss", which isNeedUpdateAddress then slices to check cached addresses. Pixel
 * sizes for layouts and markers all go through ScreenTools.dip2px.
 */
package com.online.sconline.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.online.sconline.R;
import com.online.sconline.database.DatabaseUtils;
import com.online.sconline.entity.LocalizationBaseData;
import com.online.sconline.entity.LocalizationDataResult;
import com.online.sconline.language.LanguageManager;
import com.online.sconline.map.SwitchLatLng;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared helpers: localized texts, dates, map markers, layout parameters and device details.
 */
public class PublicClass {

    /**
     * While this is null, GetLocalizationWithKey reads the built-in dictionary instead, so texts
     * are available before the localized result is set.
     */
    public static LocalizationDataResult Cur_LocalizationDataResult = null;

    /**
     * Key sent to the reverse geocoder (a fixed placeholder here).
     */
    public static String baiduak = "stand-in-ak";

    /**
     * Home web portal shown by Main_Index_Fragment: the web root, set by initLocalizationData.
     */
    public static String rootpathurl = null;

    /**
     * Matches "/Date(<ms>)/" with an optional "+hhmm" or "-hhmm" suffix. Group 1 is the signed
     * millisecond count and group 2 the offset, which jsonDateFormat does not use.
     */
    private static final Pattern JSON_DATE = Pattern.compile("/Date\\((-?\\d+)([+-]\\d{4})?\\)/");
    /**
     * Group 1 is the date and group 2 the time; a T or a space may join them. The trailing .*
     * swallows fractions and zone suffixes, so they are dropped.
     */
    private static final Pattern ISO_DATE = Pattern.compile("(\\d{4}-\\d{2}-\\d{2})[T ](\\d{2}:\\d{2}:\\d{2}).*");

    /**
     * The built-in texts overlaid with the texts cached in the database for the device language.
     * Runs once Constants.serverurl is known, so it also sets rootpathurl from it.
     */
    public static LocalizationDataResult initLocalizationData(Context context) {
        rootpathurl = Constants.serverurl;
        // The device locale passes through getLocaleExist and getLanuageStr to give the language
        // string that selects the cached texts.
        String language = LanguageManager.getLanuageStr(
                LanguageManager.getLocaleExist(LanguageManager.getSystemLocal(context)));
        LocalizationDataResult result = DatabaseUtils.instance().local_sync_GetLocalizationDataWithLanguage(language);
        Map<String, String> dic = LocalizationBaseData.getInitLocalizationDic();
        // The built-in texts go in first and putAll then lays the cached texts over them. A cached
        // value wins for a shared key, while keys found only in the built-in set keep their
        // built-in text.
        dic.putAll(result.getLocalizationdata());
        // The merged map replaces the result's own data, so callers get the full set of keys, not
        // just the cached ones.
        result.setLocalizationdata(dic);
        return result;
    }

    /**
     * The text for key; before initLocalizationData has run, the built-in text. An unknown key
     * returns itself.
     */
    public static String GetLocalizationWithKey(String key) {
        // The source is chosen on each call, so once Cur_LocalizationDataResult is set, every
        // later lookup uses it without further setup.
        Map<String, String> dic = Cur_LocalizationDataResult != null
                ? Cur_LocalizationDataResult.getLocalizationdata()
                : LocalizationBaseData.getInitLocalizationDic();
        String value = dic.get(key);
        // A missing text shows as its key instead of as null or an empty view.
        return value != null ? value : key;
    }

    public static void Vibrate(Context context, long[] pattern, boolean isRepeat) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A repeat index of 1 replays the pattern from its second entry, skipping the initial
        // delay, until cancelled; -1 plays it once.
        vibrator.vibrate(pattern, isRepeat ? 1 : -1);
    }

    public static int getCpuNumCores() {
        // Gives the processors available to the VM at this moment; the value can change between
        // calls.
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * versionName of this package, or "" when it cannot be read.
     */
    public static String getCurVersion(Context context) {
        try {
            // Flags of 0 ask for no extra package data, since only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * File-system path of a file or content Uri; null when a content Uri has no data column.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        String scheme = uri.getScheme();
        String data = null;
        // A Uri without a scheme is taken as a plain path, as is a file Uri; for both, the path
        // part is the answer.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Asks the provider for the single DATA column. A provider that keeps no file path
            // leaves the column out or returns null, and either way the result is null.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex gives -1 when the column is absent, and data then stays null.
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // Only the first row is read, and the cursor is closed on every path once it has
                // been opened.
                cursor.close();
            }
        }
        // Schemes other than file and content, such as http, leave data null.
        return data;
    }

    /**
     * Decodes the stream and shrinks the image to fit width x height, keeping its proportions;
     * null when the stream is not an image.
     */
    public static Bitmap getresizeimagebysize(InputStream inputStream, int width, int height) {
        // The whole image is decoded at full size before any scaling.
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        if (bitmap == null) {
            return null;
        }
        // The smaller ratio keeps both sides inside the box: a 400 x 300 image fitted into 200 x
        // 200 gives min(0.5, 0.667) = 0.5 and a 200 x 150 result.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Images already inside the box are returned as decoded and are never enlarged.
        if (scale >= 1) {
            return bitmap;
        }
        // Sides are rounded to whole pixels, and the true flag turns on filtering for a smoother
        // downscale.
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * GPS (WGS-84) to Baidu (BD-09) coordinates.
     */
    public static LatLng coordinate_Converter_GPS(LatLng latLng) {
        return SwitchLatLng.switchGpsToBD(latLng);
    }

    /**
     * A trail point (marker_type "3") with its index marker_recno; kind 1 is the first point, 2
     * the last, 0 one between.
     */
    public static MarkerOptions generateActiveCarMarker(Context context, String carId, LatLng latLng,
                                                        float rotate, int recno, int kind) {
        BitmapDescriptor icon;
        // kind picks the icon: 1 and 2 use fixed start and end images, and any other value gets a
        // drawn dot.
        if (kind == 1) {
            icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_st);
        } else if (kind == 2) {
            icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_en);
        } else {
            // A 12 dp square, e.g. 18 px at density 1.5.
            int size = ScreenTools.instance(context).dip2px(12);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
            paint.setColor(Color.rgb(0x2e, 0xa0, 0x43));
            // The inner disc has radius size/3 (size/2 - size/6), leaving a white ring size/6
            // wide. For 18 px that is an outer radius of 9, an inner radius of 6 and a 3 px ring.
            canvas.drawCircle(size / 2f, size / 2f, size / 2f - size / 6f, paint);
            icon = BitmapDescriptorFactory.fromBitmap(bitmap);
        }
        Bundle bundle = new Bundle();
        // marker_recno travels with the marker, so the point's place in the trail can be read back
        // from it.
        bundle.putString("marker_type", "3");
        bundle.putString("car_id", carId);
        bundle.putInt("marker_recno", recno);
        // The same rotation is applied to all three icon kinds.
        return new MarkerOptions().position(latLng).rotate(rotate).icon(icon).extraInfo(bundle);
    }

    /**
     * The car icon (marker_type "1") turned by rotate degrees.
     */
    public static MarkerOptions generateCarImageMarker(Context context, String carId, LatLng latLng, int rotate) {
        Bundle bundle = new Bundle();
        // Type "1" marks the car icon itself, as opposed to its plate label ("2") and trail points
        // ("3").
        bundle.putString("marker_type", "1");
        bundle.putString("car_id", carId);
        return new MarkerOptions().position(latLng).rotate(rotate)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.fu_car_green)).extraInfo(bundle);
    }

    /**
     * The plate number drawn as white text on a blue label (marker_type "2").
     */
    public static MarkerOptions generateCarnumberMarker(Context context, String carId, LatLng latLng, String carNumber) {
        // A null plate draws as an empty label made of padding only.
        String text = carNumber == null ? "" : carNumber;
        ScreenTools screenTools = ScreenTools.instance(context);
        int padding = screenTools.dip2px(4);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(screenTools.dip2px(12));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The text width is rounded up and padding is added on both sides, so the label grows with
        // the plate's length.
        int width = (int) Math.ceil(paint.measureText(text)) + padding * 2;
        // descent - ascent is the full line height (ascent is negative), again with padding above
        // and below.
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + padding * 2;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setColor(Color.rgb(0x1e, 0x6f, 0xd9));
        // The corner radius equals the padding, so the corners curve within the padded margin.
        canvas.drawRoundRect(new RectF(0, 0, width, height), padding, padding, paint);
        paint.setColor(Color.WHITE);
        // The baseline sits at padding - ascent, which puts the top of the text exactly padding
        // pixels below the label's top edge.
        canvas.drawText(text, padding, padding - metrics.ascent, paint);

        Bundle bundle = new Bundle();
        bundle.putString("marker_type", "2");
        bundle.putString("car_id", carId);
        // No rotation is set, so the label stays upright while the car icon turns.
        return new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)).extraInfo(bundle);
    }

    /**
     * Header item parameters in dp: width x height, vertically centred, margin from the left edge.
     */
    public static RelativeLayout.LayoutParams getCustomLeftItemLayoutParams(Context context, int width, int height, int margin) {
        ScreenTools screenTools = ScreenTools.instance(context);
        RelativeLayout.LayoutParams lyp = new RelativeLayout.LayoutParams(
                screenTools.dip2px(width), screenTools.dip2px(height));
        lyp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lyp.addRule(RelativeLayout.CENTER_VERTICAL);
        // leftMargin is the gap from the parent's left edge; margin 10 at density 2 gives 20 px.
        lyp.leftMargin = screenTools.dip2px(margin);
        return lyp;
    }

    /**
     * Mirrors getCustomLeftItemLayoutParams on the right edge.
     */
    public static RelativeLayout.LayoutParams getCustomRightItemLayoutParams(Context context, int width, int height, int margin) {
        ScreenTools screenTools = ScreenTools.instance(context);
        RelativeLayout.LayoutParams lyp = new RelativeLayout.LayoutParams(
                screenTools.dip2px(width), screenTools.dip2px(height));
        lyp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lyp.addRule(RelativeLayout.CENTER_VERTICAL);
        // Only rightMargin is set; together with ALIGN_PARENT_RIGHT, it is the gap from the right
        // edge.
        lyp.rightMargin = screenTools.dip2px(margin);
        return lyp;
    }

    public static String getDateTimebyString(Date date, String format) {
        // Formats in the device's default time zone, through Strings.
        return Strings.getLocalTimeStrFromLocalTime(date, format);
    }

    /**
     * Parses with the given pattern; text that does not parse gives the current time.
     */
    public static Date getDateTimeByString(String dateStr, String format) {
        try {
            // A new formatter is made on each call, in the default locale and time zone, so no
            // parser state is shared between threads.
            return new SimpleDateFormat(format).parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    /**
     * A platform date as "yyyy-MM-dd HH:mm:ss": "/Date(ms[+zzzz])/" is shown in the device time
     * zone, ISO "yyyy-MM-ddTHH:mm:ss[.fff][zone]" keeps its wall time. Anything else is returned
     * unchanged.
     */
    public static String jsonDateFormat(String jsonDate) {
        // Null stays null; isNeedUpdateAddress never passes null because it checks for blank text
        // first.
        if (jsonDate == null) {
            return null;
        }
        Matcher matcher = JSON_DATE.matcher(jsonDate);
        if (matcher.matches()) {
            // Only the millisecond count is used, and the instant is shown in the device zone.
            return getDateTimebyString(new Date(Long.parseLong(matcher.group(1))), "yyyy-MM-dd HH:mm:ss");
        }
        matcher = ISO_DATE.matcher(jsonDate);
        if (matcher.matches()) {
            // The time is taken as written, with no time-zone shift.
            return matcher.group(1) + " " + matcher.group(2);
        }
        // Text in neither form passes through, so callers may get a value that is not in the
        // yyyy-MM-dd HH:mm:ss shape.
        return jsonDate;
    }

    /**
     * Heading in degrees (0 = north, clockwise) as one of eight compass directions.
     */
    public static String jsonHeadFormat(int head) {
        String[] directions = {"正北", "东北", "正东", "东南", "正南", "西南", "正西", "西北"};
        // Normalises any int, negatives included, into 0..359; for example, -90 becomes 270.
        int degrees = ((head % 360) + 360) % 360;
        // (degrees*2+45)/90 rounds degrees/45 to the nearest sector: 100 gives 245/90 = 2, and 350
        // gives 745/90 = 8, which % 8 wraps back to 0, the same sector as a heading of 0.
        return directions[((degrees * 2 + 45) / 90) % 8];
    }

    /**
     * Whether name is one of the comma-separated destinations.
     */
    public static boolean isHaveDestination(String destinations, String name) {
        if (destinations == null) {
            return false;
        }
        // Each entry is trimmed before comparing but name is not, so "A, B" contains "B" but not "
        // B". A null name never matches.
        for (String destination : destinations.split(",")) {
            if (destination.trim().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An address is looked up again when there is a position and the stored address is missing,
     * failed ("ERROR") or was found for another fix: stored addresses start with the fix's
     * "HH:mm:ss -> ".
     */
    public static boolean isNeedUpdateAddress(String address, String gpsTime) {
        // Without a fix time there is nothing to compare against, so no lookup is asked for.
        if (Strings.isBlank(gpsTime)) {
            return false;
        }
        if (Strings.isBlank(address) || address.equalsIgnoreCase("ERROR")) {
            return true;
        }
        // The time is normalised to yyyy-MM-dd HH:mm:ss, so characters 11 to 18 are the HH:mm:ss
        // part.
        String gpstime = jsonDateFormat(gpsTime);
        // A time string that did not normalise to full length cannot be compared, so a fresh
        // lookup is asked for.
        if (gpstime.length() < 19) {
            return true;
        }
        // An address whose prefix matches this fix's HH:mm:ss plus " -> " is kept; any other
        // address is looked up again.
        return !address.startsWith(gpstime.substring(11, 19) + " -> ");
    }
}
