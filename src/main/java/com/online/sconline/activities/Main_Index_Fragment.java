/*
 * Shows a home-page web view inside a pull-to-refresh container. onCreate turns an asset image
 * into a base64 PNG string, which the web view client uses to draw an error page. onViewCreated
 * wires the pull handler, configures the CustomWebView and loads PublicClass.rootpathurl when it
 * is not blank. A pull, or the right header button, reaches getData, which reloads the current
 * page; the left header button steps back in the web history. Links with map, mail, geo or phone
 * schemes go to other apps through an intent, and all other URLs load in the same view.
 */
package com.online.sconline.activities;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.online.sconline.R;
import com.online.sconline.entity.CustomNavigationItem;
import com.online.sconline.modules.DaggerMainActivityComponent;
import com.online.sconline.utils.PublicClass;
import com.online.sconline.utils.Strings;
import com.online.sconline.widgets.CustomWebView;
import com.online.sconline.widgets.CustomWebViewInterface;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Main_Index_Fragment extends BaseFragment implements HeaderController {
    private final static String TAG = "Main_Index_Fragment";
    @InjectView(R.id.tab_index_pull_container)
    PtrClassicFrameLayout pullContainer;
    @InjectView(R.id.tab_index_chktwebview)
    CustomWebView chktwebview;
    /**
     * Set and cleared inside one getData call, because refreshComplete runs right after the reload
     * is requested rather than when the page finishes.
     */
    private boolean isrefreshing = false;
    /**
     * False from onCreate, true once the fragment is detached; read only through isexited.
     */
    private boolean fragment_exited = false;
    /**
     * Last pull type passed to getData; -1 until the first refresh, and getData is only called
     * here with 0.
     */
    private int cur_pulltype = -1;
    /**
     * Base64 PNG of the error image, or null if the asset could not be decoded; null makes the
     * error page show a text message instead.
     */
    private String myweberrorimagestr;

    /**
     * 获得页面对象
     */
    static Main_Index_Fragment newInstance() {
        Main_Index_Fragment fragment = new Main_Index_Fragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate so the image string is ready before the web view client is installed in
        // onViewCreated.
        initmyweberrorinfo();
        fragment_exited = false;
    }

    @Override
    protected void injectObjects() {
        DaggerMainActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build()
                .inject(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.main_index_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pullContainer.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the inner WebView rather than the content view, so a pull starts only
                // when the page is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, chktwebview.getmWebView(), header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull that arrives while a refresh flag is still set does nothing.
                if (!isrefreshing) {
                    getData(0);
                }
            }
        });

        // Settings, user agent and client are applied before loadUrl so the very first load uses
        // them.
        initwebview(chktwebview);
        // A blank root URL leaves the view empty until something else loads a page.
        if (!Strings.isBlank(PublicClass.rootpathurl)) {
            chktwebview.loadUrl(PublicClass.rootpathurl);
        }
    }


    @Override
    protected boolean canReceiveEvents() {
        return true;
    }

    /**
     * Starts the container's refresh animation, and so its refresh handler, after delaytime
     * milliseconds, posted through the view so it runs on the UI thread.
     */
    private void autoRefresh(int delaytime) {
        pullContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullContainer.autoRefresh();
            }
        }, delaytime);
    }

    /**
     * Closes the pull header and clears the flag so the next pull can start another reload.
     */
    private void refreshComplete(int pulltype) {
        pullContainer.refreshComplete();
        isrefreshing = false;
    }

    private boolean isexited() {
        return fragment_exited;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragment_exited = true;
    }

    /**
     * Reloads whatever page the WebView is on now, which may be a page navigated to rather than
     * the root URL. reload returns before loading ends, so the header closes straight away.
     */
    private void getData(int pulltype) {
        isrefreshing = true;
        cur_pulltype = pulltype;
        chktwebview.getmWebView().reload();
        refreshComplete(pulltype);
    }

    @Override
    public CharSequence getTitleHeaderString() {
        return "首页";
    }

    @Override
    public CharSequence getTitleContentString() {
        return null;
    }

    /**
     * 此函数用于隐藏或显示标题栏
     */
    @Override
    public boolean isHideNavigationContainer() {
        return false;
    }

    /**
     * 此函数用于隐藏或显示底部栏
     */
    @Override
    public boolean isHideBottomGroup() {
        return false;
    }

    /**
     * 用于显示custom按钮
     */
    @Override
    public List<CustomNavigationItem> getNavigationItem() {
        // Builds two header items. The left one steps back in the web history and does nothing
        // when there is no history. The right one starts the container's refresh as if the user
        // had pulled.
        List<CustomNavigationItem> navigationItemList = new ArrayList<CustomNavigationItem>();

        CustomNavigationItem item = new CustomNavigationItem();
        item.setItemPostionType(CustomNavigationItem.ItemPostionType.LEFT);
        item.setItemType(CustomNavigationItem.ItemType.IMAGE);
        item.setImageResId(R.drawable.back_button_white);
        item.setLyp(PublicClass.getCustomLeftItemLayoutParams(getActivity(), 25, 25, 15));
        item.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chktwebview.getmWebView().canGoBack()) {
                    chktwebview.getmWebView().goBack();
                }
            }
        });
        navigationItemList.add(item);

        CustomNavigationItem item1 = new CustomNavigationItem();
        item1.setItemPostionType(CustomNavigationItem.ItemPostionType.RIGHT);
        item1.setItemType(CustomNavigationItem.ItemType.IMAGE);
        item1.setImageResId(R.drawable.refresh_icon_white);
        item1.setLyp(PublicClass.getCustomRightItemLayoutParams(getActivity(), 28, 28, 15));
        item1.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pullContainer.autoRefresh();
            }
        });
        navigationItemList.add(item1);
        return navigationItemList;
    }


    /**
     * Encodes the bitmap as PNG, where Android ignores the quality value, then as base64 with
     * NO_WRAP so the text has no line breaks and fits on one line inside a data: URI. On
     * IOException it returns an empty string.
     */
    public String bitmaptoString(Bitmap bitmap) {
        //结果string
        StringBuffer string = new StringBuffer();
        //将bitmap转换成字节流
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
            bStream.flush();
            bStream.close();
            //再将Byte转换成base64的字符串
            string.append(Base64.encodeToString(bStream.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return string.toString();
    }

    /**
     * Opens the asset, scales it through PublicClass.getresizeimagebysize and encodes it. If the
     * open fails or no bitmap comes back, myweberrorimagestr stays null.
     */
    private void initmyweberrorinfo() {
        AssetManager asm = getActivity().getAssets();
        try {
            String picname = "webviewloaderrorimage.png";
            InputStream minputstream = asm.open(picname);
            Bitmap mbitmap = PublicClass.getresizeimagebysize(minputstream, 400, 400);
            if (mbitmap != null) {
                myweberrorimagestr = bitmaptoString(mbitmap);
                Log.v(TAG, picname + "图片转换成功!");
            } else {
                Log.v(TAG, picname + "图片转换失败!");
            }
            minputstream.close();
        } catch (IOException e) {
            Log.v(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    private void initwebview(CustomWebView curmywebview) {
        // The hosting activity must implement CustomWebViewInterface, or this cast throws
        // ClassCastException.
        CustomWebViewInterface mcontext = (CustomWebViewInterface) getActivity();
        curmywebview.setmCallBack(mcontext);
        curmywebview.setWebViewLayerType(View.LAYER_TYPE_SOFTWARE);
        curmywebview.setProgressStyle(CustomWebView.Horizontal);
        curmywebview.setBarHeight(10);
        curmywebview.setClickable(true);
        curmywebview.setUseWideViewPort(true);
        curmywebview.setSupportZoom(true);
        curmywebview.setBuiltInZoomControls(true);
        curmywebview.setDisplayZoomControls(false);
        curmywebview.setLoadWithOverviewMode(true);
        curmywebview.setJavaScriptEnabled(true);
        //用于window.open
        curmywebview.getmWebView().getSettings().setSupportMultipleWindows(true);

        curmywebview.getmWebView().getSettings().setDatabaseEnabled(true);

        // getDir creates the "database" folder under the app's data directory if it is missing;
        // mode 0 is MODE_PRIVATE. The path is used as the geolocation database location.
        String dbdir= getActivity().getApplicationContext().getDir("database", 0).getPath();
        curmywebview.getmWebView().getSettings().setGeolocationEnabled(true);
        curmywebview.getmWebView().getSettings().setGeolocationDatabasePath(dbdir);
        curmywebview.setDomStorageEnabled(true);

        //应用缓存
        curmywebview.setAllowFileAccess(true);
        curmywebview.setAppCacheEnabled(true);
        curmywebview.getmWebView().getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        curmywebview.setPluginState(WebSettings.PluginState.ON);

        curmywebview.setCacheMode(WebSettings.LOAD_DEFAULT);

        //默认的字体大小正常
        curmywebview.getmWebView().getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        //获得webview的userAgent，然后添加自己定制的userAgent
        String UA = curmywebview.getmWebView().getSettings().getUserAgentString();
        //设置userAgent
        curmywebview.getmWebView().getSettings().setUserAgentString(UA + " zgtgps/" + PublicClass.getCurVersion(getActivity()));
        // Read back after setting only to log the final value: the stock user agent with "
        // zgtgps/" and the app version appended.
        UA = curmywebview.getmWebView().getSettings().getUserAgentString();
        Log.v(TAG, "UA => " + UA);

        // The custom client decides how failed loads and link clicks are handled; the page's own
        // error view is replaced by the markup built below.
        curmywebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                String imagedata="加载失败,下拉可刷新!";
                if (myweberrorimagestr!=null){
                    imagedata="<img width='60%' src='data:image/png;base64,"+myweberrorimagestr+"' />";
                }
                // The markup is wrapped in double quotes so it forms a JavaScript string literal,
                // and it uses only single quotes inside so that literal is not cut short. It
                // centres the image at 60% width, or the text, on a grey full-page table.
                String data="\"<body style='margin:0 auto'><table style='background:#F5F5F5' width='100%' height='100%'><tr><td align='center' valign='middle'>" +imagedata + "</td></tr></table></body>\"";
                // Injected as a javascript: URL, which works because JavaScript was enabled above.
                view.loadUrl("javascript:document.body.outerHTML="+data);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.v(TAG, "跳转的URL =" + url);
                if (url != null) {
                    try {
                        // These schemes are handed to external apps. If startActivity throws, for
                        // example because no app handles the scheme, the web view stays on its page
                        // rather than load a URL it cannot show.
                        if (url.toLowerCase().startsWith("baidumap:") ||
                                url.toLowerCase().startsWith("mailto:") ||
                                url.toLowerCase().startsWith("geo:") ||
                                url.toLowerCase().startsWith("tel:")) {
                            // ACTION_VIEW lets the system pick the app for the scheme; for example
                            // a "tel:" link opens the dialler.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        return true;
                    }
                }
                // Every other URL, including http and https, loads in this same view; returning
                // true tells the WebView the app has handled the navigation.
                view.loadUrl(url);
                return true;
            }
        });


    }

}
