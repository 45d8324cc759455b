/*
 * Wraps a WebView and a horizontal ProgressBar in a FrameLayout; the bar is added second, so it
 * draws over the page's top edge. One WebChromeClient drives the bar, hands file-chooser requests
 * to the host through mCallBack, grants geolocation and funnels popups back into the main view.
 * The host must call setmCallBack before a page can open a chooser or a window, and must answer
 * the stored ValueCallback from its activity result. The remaining setters pass straight through
 * to the inner WebView or its WebSettings.
 */
package com.online.sconline.widgets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a loading bar over its top edge. File choosers go through the host
 * (CustomWebViewInterface): request 9001 answers a single Uri, 9002 an Uri array.
 */
public class CustomWebView extends FrameLayout {

    /**
     * This is the only style that shows the bar; any other value, including the default -1, leaves
     * it hidden.
     */
    public static final int Horizontal = 0;

    private final WebView mWebView;
    private final ProgressBar mProgressBar;
    /**
     * -1 until setProgressStyle: no bar is shown.
     */
    private int mProgressStyle = -1;
    private CustomWebViewInterface mCallBack;

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new WebView(context);
        // MATCH_PARENT in both directions, so the page fills the frame under the bar.
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A max of 100 matches WebView's 0 to 100 progress scale.
        mProgressBar.setMax(100);
        // Hidden until the first progress report arrives while the style is Horizontal.
        mProgressBar.setVisibility(View.GONE);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgressStyle == Horizontal) {
                    mProgressBar.setProgress(newProgress);
                    // Shown while loading and hidden at 100, so a finished page leaves no bar.
                    mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
            }

            // Called by WebView before Android 5.0; not part of the public API, hence no @Override.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                setUploadMessage(uploadMsg);
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                // The chooser has no title, and 9001 tells the host to answer with a single Uri.
                mCallBack.custom_startActivityForResult(Intent.createChooser(intent, null), 9001);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Any previous pending callback is answered first, and then this Uri[] callback is
                // stored for the host.
                setUploadMessage(filePathCallback);
                // createIntent builds the intent from the page's accept types, and returning true
                // tells WebView that the callback will be answered.
                mCallBack.custom_startActivityForResult(fileChooserParams.createIntent(), 9002);
                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location to every origin without asking; false means the grant is not
                // kept, so the prompt callback comes again next time.
                callback.invoke(origin, true, false);
            }

            /**
             * window.open: the new window's first URL is loaded in this same view.
             */
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // The popup WebView is built with the activity the host supplies.
                WebView popup = new WebView(mCallBack.getCurrentActivity());
                popup.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView popupView, String url) {
                        // The popup's first URL is loaded in the main view and the popup is
                        // destroyed, so no second view stays around.
                        mWebView.loadUrl(url);
                        popupView.destroy();
                        return true;
                    }
                });
                ((WebView.WebViewTransport) resultMsg.obj).setWebView(popup);
                // Sending the message hands the popup to WebView, and returning true says a window
                // was created.
                resultMsg.sendToTarget();
                return true;
            }
        });
    }

    /**
     * WebView waits for an answer to every chooser, so one still pending is answered empty first.
     */
    @SuppressWarnings("unchecked")
    private void setUploadMessage(ValueCallback uploadMessage) {
        // Answering null tells WebView the earlier chooser ended with no file, which lets it show
        // the next one.
        if (mCallBack.getCurrentUploadMessage() != null) {
            mCallBack.getCurrentUploadMessage().onReceiveValue(null);
        }
        // The raw ValueCallback type lets one host slot hold both Uri and Uri[] callbacks, so the
        // host must answer with the type that matches the request code.
        mCallBack.setCurrentUploadMessage(uploadMessage);
    }

    /**
     * Gives direct access to settings and calls that are not wrapped below.
     */
    public WebView getmWebView() {
        return mWebView;
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void setmCallBack(CustomWebViewInterface callBack) {
        mCallBack = callBack;
    }

    public void setWebViewLayerType(int layerType) {
        mWebView.setLayerType(layerType, null);
    }

    public void setProgressStyle(int style) {
        // Read on each progress report, so it can be set before or after loading starts.
        mProgressStyle = style;
    }

    /**
     * Height of the loading bar in pixels.
     */
    public void setBarHeight(int height) {
        // The layout params exist because addView set them in the constructor; requestLayout makes
        // the new height take effect.
        mProgressBar.getLayoutParams().height = height;
        mProgressBar.requestLayout();
    }

    public void setWebViewClient(WebViewClient client) {
        mWebView.setWebViewClient(client);
    }

    public void setUseWideViewPort(boolean use) {
        mWebView.getSettings().setUseWideViewPort(use);
    }

    public void setSupportZoom(boolean support) {
        mWebView.getSettings().setSupportZoom(support);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        mWebView.getSettings().setBuiltInZoomControls(enabled);
    }

    public void setDisplayZoomControls(boolean enabled) {
        mWebView.getSettings().setDisplayZoomControls(enabled);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        mWebView.getSettings().setLoadWithOverviewMode(overview);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        mWebView.getSettings().setJavaScriptEnabled(enabled);
    }

    public void setDomStorageEnabled(boolean enabled) {
        mWebView.getSettings().setDomStorageEnabled(enabled);
    }

    public void setAllowFileAccess(boolean allow) {
        mWebView.getSettings().setAllowFileAccess(allow);
    }

    public void setAppCacheEnabled(boolean enabled) {
        mWebView.getSettings().setAppCacheEnabled(enabled);
    }

    public void setPluginState(WebSettings.PluginState state) {
        mWebView.getSettings().setPluginState(state);
    }

    public void setCacheMode(int mode) {
        // mode is one of WebSettings' LOAD_ constants, such as LOAD_DEFAULT.
        mWebView.getSettings().setCacheMode(mode);
    }
}
