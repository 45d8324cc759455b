/*
 * Shows the splash layout, then after a fixed delay picks the next screen from stored login state.
 * A logged-in user with a non-empty access token goes to one of two main screens, chosen by user
 * type. Everyone else goes to the login screen, and every branch leaves through
 * startActivityAndFinishSelf.
 */
package com.online.sconline.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.online.sconline.R;
import com.online.sconline.modules.DaggerInitActivityComponent;

public class InitActivity extends BaseActivity {
    /**
     * The delay is in milliseconds, the unit postDelayed expects, so 2000 is two seconds.
     */
    private static final int SPLASH_DISPLAY_TIME = 2000;//Splash Show Time

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startLoginActivityAfterTwoSeconds();
    }

    @Override protected void injectObjects() {
        DaggerInitActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build().inject(this);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_init;
    }

    protected void startLoginActivityAfterTwoSeconds() {
        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so the runnable can start activities there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            	//已经登录则按用户类型直接进入主界面,否则进入登录界面
            	boolean isLogin =  dataStore.getLogin();
                String token = dataStore.getAccessToken();
            	if(isLogin&& !token.equals("")){
            		int type= dataStore.getUserType();
            		// Type 0 opens ScLiveMainActivity and type 1 opens ScLiveMainImeiActivity. Any
            		// other stored type falls back to login, the same as a logged-out user.
            		if(type==0){
                		startActivityAndFinishSelf(new Intent(InitActivity.this, ScLiveMainActivity.class));
                	}else if(type==1){
                		startActivityAndFinishSelf(new Intent(InitActivity.this, ScLiveMainImeiActivity.class));
                	}else {
                		startActivityAndFinishSelf(new Intent(InitActivity.this, ScLiveLoginActivity.class));
                	}
            	}else{
            		startActivityAndFinishSelf(new Intent(InitActivity.this, ScLiveLoginActivity.class));
            	}
            }
        }, SPLASH_DISPLAY_TIME);
    }
}
