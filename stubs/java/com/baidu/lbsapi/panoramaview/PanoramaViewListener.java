/* Stand-in for the Baidu street-view SDK's PanoramaViewListener: panorama loading events. */
package com.baidu.lbsapi.panoramaview;

public interface PanoramaViewListener {

    void onLoadPanoramaBegin();

    void onLoadPanoramaEnd(String json);

    void onLoadPanoramaError(String error);
}
