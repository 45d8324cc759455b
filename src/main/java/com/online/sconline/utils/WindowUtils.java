/*
 * Shows a list of push messages in a single system overlay window docked at the bottom of the
 * screen, and hides it again. All state is static: isShown records whether the view is attached.
 * While the view is attached, showPopupWindow only replaces the adapter's items and never adds a
 * second window. hidePopupWindow removes the view and clears the flag.
 */
package com.online.sconline.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.online.sconline.R;
import com.online.sconline.adapters.PushMessageAdapter;
import com.online.sconline.models.pushhandler.PushMessageItem;

import java.util.ArrayList;

public class WindowUtils {

    private static final String TAG = "WindowUtils";

    private static View mView = null;
    private static ListView mListView = null;
    private static WindowManager mWindowManager = null;
    private static Context mContext = null;
    public static Boolean isShown = false;
    private static ArrayList<PushMessageItem> pushmessagelist = null;
    private static PushMessageAdapter pushMessageAdapter = null;

    public static void showPopupWindow(final Context context, ArrayList<PushMessageItem> mpushmessagelist) {
        pushmessagelist = mpushmessagelist;
        if (isShown) {
            // Already on screen: only refresh the list contents
            pushMessageAdapter.setOriginalItems(pushmessagelist);
            return;
        }
        else
        {
            // Each showing gets a new adapter. The list passed in is kept by reference in
            // pushmessagelist.
            pushMessageAdapter = new PushMessageAdapter(context);
            pushMessageAdapter.setOriginalItems(pushmessagelist);
        }

        // The window manager comes from the application context, but the layout is inflated with
        // the caller's context.
        mContext = context.getApplicationContext();
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mView = getContentView(context);
        mListView = (ListView) mView.findViewById(R.id.pushmessagelistview);
        mListView.setAdapter(pushMessageAdapter);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // TYPE_PHONE puts the view in a system window above application windows rather than inside
        // an activity.
        params.type=WindowManager.LayoutParams.TYPE_PHONE;
        // Not touch-modal lets touches outside the strip reach the windows behind it. Not
        // focusable leaves key input and the soft keyboard with the app underneath.
        params.flags= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        // Full width, with a height that fits the list, anchored to the bottom edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        mWindowManager.addView(mView, params);
        isShown = true;
    }

    public static void hidePopupWindow() {
        // Calling hide when nothing is shown does nothing.
        if (isShown && null != mView) {
            mWindowManager.removeView(mView);
            isShown = false;
        }
    }

    private static View getContentView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.pushpopupwindow, null);
    }

}
