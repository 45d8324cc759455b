/*
 * Host contract through which a web view widget starts activities for results, stores and
 * retrieves a pending ValueCallback, and reaches its Activity.
 */
package com.online.sconline.widgets;

import android.app.Activity;
import android.content.Intent;
import android.webkit.ValueCallback;

public interface CustomWebViewInterface {
    void custom_startActivityForResult(Intent intent, int requestCode);
    ValueCallback getCurrentUploadMessage();
    void setCurrentUploadMessage(ValueCallback uploadMessage);
    Activity getCurrentActivity();
}
