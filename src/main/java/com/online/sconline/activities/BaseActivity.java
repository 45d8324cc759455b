/*
 * Base for the app's activities. During creation it injects dependencies, sets the layout, binds
 * views and optionally registers with the event bus, in that order, and it undoes the registration
 * on destroy. On each resume and pause it sends a local broadcast asking the application to show
 * or hide the push-message popup, and on resume and restart it reapplies the chosen language. It
 * also wraps starts and finishes in slide animations and offers a wait dialog, toasts and a weakly
 * held dialog reference.
 */
package com.online.sconline.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.online.sconline.BaseApplication;
import com.online.sconline.R;
import com.online.sconline.dialogs.BaseDialog;
import com.online.sconline.language.LanguageManager;
import com.online.sconline.modules.baselib.ActivityModule;
import com.online.sconline.modules.baselib.ApplicationComponent;
import com.online.sconline.preferences.DataStore;
import com.squareup.otto.Bus;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public  abstract  class BaseActivity extends FragmentActivity{
    @Inject Bus bus;
    @Inject FragmentManager fragmentManager;
    @Inject DataStore dataStore;
    /**
     * Held weakly, so a tracked dialog that nothing else references can be collected; showDialog
     * only records it and does not display it.
     */
    private WeakReference<BaseDialog> showdialog;
    AlertDialog mDialog;
    /**
     * True between onPause and the next onResume; subclasses can check it before touching the UI.
     */
    protected boolean pauseflag=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because bus is used just below and dataStore is read in every
        // onResume; the default injectObjects sets neither.
        injectObjects();
        int layoutID = getLayoutId();
        // A layout id of 0 or less skips setContentView, so a subclass can build its view another
        // way.
        if( layoutID > 0) {
            setContentView(getLayoutId());
        }
        // Views are bound only after the content view exists, since ButterKnife looks them up in
        // the inflated layout.
        initViews();
        // Off by default here; a subclass that returns true must keep returning true so that
        // onDestroy unregisters the same object.
        if(canReceiveEvents()) {
            bus.register(this);
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        changLanguage();
    }
    @Override
    protected void onResume(){
        super.onResume();
        showPushMessage();
        pauseflag=false;
        changLanguage();
    }
    @Override
    protected void onPause(){
        super.onPause();
        hidePushMessage();
        pauseflag=true;
    }
    /** 显示消息弹窗 */
    private void showPushMessage() {
        // messagetype 0 with a null message asks the application only to re-show already queued
        // messages, not to add one.
        Bundle bundle=new Bundle(2);
        bundle.putInt("messagetype",0);
        bundle.putString("message", null);
        Intent intent = new Intent("pushMessageReceived");
        intent.putExtra("pushmessageinfo", bundle);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }
    /** 隐藏消息弹窗 */
    private void hidePushMessage() {
        Bundle bundle=new Bundle(2);
        // messagetype -1 asks the application to hide the popup while this activity is paused.
        bundle.putInt("messagetype",-1);
        bundle.putString("message", null);
        Intent intent = new Intent("pushMessageReceived");
        intent.putExtra("pushmessageinfo", bundle);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }
    void showWaitDialog() {
        View view = View.inflate(this, R.layout.dialog_wait, null);
        mDialog = new AlertDialog.Builder(this).create();
        // The content view is set after show(), because an AlertDialog builds its own layout when
        // first shown and would replace one set earlier; a dimAmount of 0.5 darkens the background
        // by half.
        mDialog.show();
        Window mWindow = mDialog.getWindow();
        mWindow.setContentView(view);
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        attributes.dimAmount = 0.5f;
        mWindow.setAttributes(attributes);
    }
    void hideWaitDialog() {
        // Requires an earlier showWaitDialog call; otherwise mDialog is still null.
        mDialog.cancel();
    }
    protected abstract int getLayoutId();
    protected void injectObjects() {
        return;
    }
    protected ActivityModule activityModule() {
        return new ActivityModule(this);
    }
    protected ApplicationComponent applicationComponent() {
        return ((BaseApplication)getApplicationContext()).applicationComponent();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(canReceiveEvents()) {
            bus.unregister(this);
        }
    }
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(getEnterAnimId(), getExitAnimId());
    }
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(getEnterAnimId(), getExitAnimId());
    }
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(getFinishEnterAnimId(), getFinishExitAnimId());
    }
    public final void startActivityAndFinishSelf(Intent intent){
        startActivity(intent);
        // Calls super.finish() to skip this class's finish animation, so the forward slide set by
        // startActivity stays in effect.
        super.finish();
    }
    public final void startActivityForResultAndFinishSelf(Intent intent,int requestCode) {
        startActivityForResult(intent, requestCode);
        super.finish();
    }
    protected boolean canReceiveEvents(){
        return false;
    }
    protected int getEnterAnimId(){
        return R.anim.in_from_right;
    }
    protected int getExitAnimId(){
        return R.anim.out_from_left;
    }
    protected int getFinishEnterAnimId(){
        return R.anim.in_from_left;
    }
    protected int getFinishExitAnimId(){
        return R.anim.out_from_right;
    }
    protected void initViews() {
        ButterKnife.inject(this);
    }
    protected void showToast(String tips,int duration) {
        Toast toast = Toast.makeText(this, tips, duration);
        View view = toast.getView();
        toast.setView(view);
        toast.show();
    }
    protected void showToast(String tips) {
        this.showToast(tips,Toast.LENGTH_SHORT);
    }
    protected void showToast(int tips,int duration) {
        Toast.makeText(this, tips, duration).show();
    }
    protected void showToast(int tips) {
        this.showToast(tips,Toast.LENGTH_SHORT);
    }
    protected void showDialog(BaseDialog baseDialog) {
        showdialog = new WeakReference<>(baseDialog);
    }
    protected BaseDialog getShowDialog() {
        // Null when no dialog was recorded or it has been garbage collected.
        return showdialog != null ? showdialog.get() : null;
    }
    protected void hideShowDialog() {
        if (showdialog != null && showdialog.get() != null) {
            showdialog.get().dismiss();
            showdialog = null;
        }
    }
    private void changLanguage() {
        int nowSelectedLanguage = this.dataStore.getCurrentlanguage();
        // -1 means no stored choice. If getLocaleExist returns 0 the system locale is applied
        // directly; any other result falls back to language index 1. A stored value such as 3
        // applies getLocale(3).
        if (nowSelectedLanguage == -1) {
            int isExist = LanguageManager.getLocaleExist(LanguageManager
                    .getSystemLocal(this));
            if (isExist == 0) {
                LanguageManager.changeLanguage(this,
                        LanguageManager.getSystemLocal(this));
                return;
            } else {
                nowSelectedLanguage = 1;
            }
        }
        LanguageManager.changeLanguage(this,
                LanguageManager.getLocale(nowSelectedLanguage));
    }
}
