/*
 * Stand-in for the Baidu street-view SDK's PanoramaView: shows no imagery, but keeps the panorama
 * position and settings, and reports each load as begun and then (posted) ended.
 */
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class PanoramaView extends View {

    public enum ImageDefinition { ImageDefinitionHigh }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PanoramaViewListener listener;
    private ImageDefinition imageLevel;
    private double longitude;
    private double latitude;
    private float heading;
    private int zoomLevel;

    public PanoramaView(Context context) {
        this(context, null);
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanoramaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPanoramaViewListener(PanoramaViewListener listener) {
        this.listener = listener;
    }

    public void setPanoramaImageLevel(ImageDefinition imageLevel) {
        this.imageLevel = imageLevel;
    }

    /** Ends with onLoadPanoramaEnd("{\"x\":lon,\"y\":lat}"). */
    public void setPanorama(final double longitude, final double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
        if (listener == null) {
            return;
        }
        // This stub reports every position as loaded and never calls onLoadPanoramaError, unlike
        // the SDK, which reports an error where a point has no street view.
        listener.onLoadPanoramaBegin();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoadPanoramaEnd("{\"x\":" + longitude + ",\"y\":" + latitude + "}");
                }
            }
        });
    }

    public double getPanoramaLongitude() {
        return longitude;
    }

    public double getPanoramaLatitude() {
        return latitude;
    }

    public void setPanoramaHeading(float heading) {
        this.heading = heading;
    }

    public void setPanoramaZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
