/*
 * Lets the user change their password. initView wires the save and back buttons. Save reads the
 * three inputs trimmed, and checkPasswd checks them and shows a toast for the first problem, so
 * only a valid set reaches changePasswd. changePasswd picks one of two AccountAPI calls from the
 * user type stored in dataStore; its callback closes the screen on success, or shows the server's
 * message or a network message otherwise. An ExitAPPEvent on the bus also closes the screen.
 */
package com.online.sconline.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.online.sconline.R;
import com.online.sconline.events.ExitAPPEvent;
import com.online.sconline.models.ResultResponse;
import com.online.sconline.modules.DaggerScLiveMainActivityComponent;
import com.online.sconline.network.AccountAPI;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ScLiveChangePasswdActivity extends BaseActivity {

    //用户旧密码
    @InjectView(R.id.etx_change_passwd_activity_user_passwd_old)
    EditText mEdtxtOldPasswd;
    //用户新密码
    @InjectView(R.id.etx_change_passwd_activity_user_passwd_one)
    EditText mEdtxtNewPasswd;
    //用户新密码再次录入
    @InjectView(R.id.etx_change_passwd_activity_user_passwd_two)
    EditText mEdtxtNewPasswdAgain;
    //确定保存密码
    @InjectView(R.id.btn_change_passwd_activity_passwd_store)
    Button mBtnStorPasswd;
    //返回
    @InjectView(R.id.imgv_change_passwd_activity_back)
    ImageView mImgvback;

    @Inject
    AccountAPI accountAPI;

    @Inject
    OperationAPI operationAPI;

    /**
     * Supplies the user type that chooses the endpoint, and the user name sent with the IMEI-based
     * call.
     */
    @Inject
    DataStore dataStore;

    private Context mContext;

    @Override
    protected void injectObjects() {
        // Builds a component and injects accountAPI, operationAPI and dataStore into this
        // activity.
        DaggerScLiveMainActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_passwd;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * The lifecycle overrides only log through LogUtils after calling super.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        LogUtils.i("----------> onStart---->");

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        LogUtils.i("----------> onResume---->");
    }

    private void initView()
    {
        mContext = this;

        ViewUtils.inject(this);

        // Inputs are trimmed before checking, so an entry of only spaces becomes "" and is
        // rejected as empty.
        mBtnStorPasswd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先验证密码，再向服务器发送验证请求
                String mOldPasswd = mEdtxtOldPasswd.getText().toString().trim();
                String mNewPasswd = mEdtxtNewPasswd.getText().toString().trim();
                String mNewPasswdAgain = mEdtxtNewPasswdAgain.getText().toString().trim();
                // A failed check has already shown its toast, so nothing else happens and no
                // request is sent.
                if(checkPasswd(mOldPasswd,mNewPasswd,mNewPasswdAgain)){
                    changePasswd(mOldPasswd,mNewPasswd);
                }
            }
        });

        mImgvback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 请求后台更换密码
     * @param oldPasswd
     * @param newPasswd
     */
    private void changePasswd(String oldPasswd,String newPasswd)
    {
        int mUserType = dataStore.getUserType();
        // Type 0 uses the plain old/new password call; any other value uses the IMEI-based call,
        // which also sends the stored user name.
        if(mUserType == 0)
        {
            accountAPI.changePasswd(oldPasswd, newPasswd, new Callback<ResultResponse>() {
                @Override
                public void success(ResultResponse resultResponse, Response response) {
                    // When the server refuses, its own message is shown and the screen stays open
                    // so the user can edit the fields.
                    if (resultResponse.isSuccess()) {
                        showToast(getString(R.string.change_passwd_activity_change_success));
                        finish();
                    } else {
                        showToast(resultResponse.getMessage());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Any RetrofitError, whether a lost connection or an HTTP error status, gives
                    // the same network error text; the status is not examined here.
                    showToast(getString(R.string.Login_activity_network_error));
                }
            });
        }else{
            String clienId = dataStore.getUserNameForImei();
            accountAPI.changPasswdByImei(clienId, oldPasswd, newPasswd, new Callback<ResultResponse>() {
                @Override
                public void success(ResultResponse resultResponse, Response response) {
                    if (resultResponse.isSuccess()) {
                        showToast(getString(R.string.change_passwd_activity_change_success));
                        finish();
                    } else {
                        showToast(resultResponse.getMessage());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    showToast(getString(R.string.Login_activity_network_error));
                }
            });
        }
    }

    /**
     * Applies the rules in order and stops at the first failure, showing its toast and returning
     * false: old empty, new empty, repeat empty (same message as new empty), then new and repeat
     * differing. The last comparison is case-sensitive, so new "Abc" with repeat "abc" fails with
     * the mismatch message, while "abc" twice returns true.
     */
    private boolean checkPasswd(String oldPasswd,String newPasswd,String newPasswdAgain)
    {
        boolean valid = false;
        if(oldPasswd == null || oldPasswd.equalsIgnoreCase("")){
            showToast(getString(R.string.change_passwd_activity_old_passwd_not_null));
        }else if(newPasswd == null || newPasswd.equalsIgnoreCase("")){
            showToast(getString(R.string.change_passwd_activity_new_passwd_not_null));
        }else if(newPasswdAgain == null || newPasswdAgain.equalsIgnoreCase("")){
            showToast(getString(R.string.change_passwd_activity_new_passwd_not_null));
        }else if(!newPasswd.equals(newPasswdAgain)){
            showToast(getString(R.string.change_passwd_activity_passwd_not_eaqual));
        }else{
            valid = true;
        }
        return valid;
    }


    @Override
    protected void onPause()
    {
        super.onPause();
        LogUtils.i("----------> onPause---->");
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        LogUtils.i("----------> onStop---->");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        LogUtils.i("----------> onDestroy---->");
    }

    /**
     * Opts this screen in to event delivery, which the onExitAPPEvent handler below needs.
     */
    @Override
    protected boolean canReceiveEvents() {
        return true;
    }

    /**
     * Closes the screen when ExitAPPEvent is posted, such as after a 401 answer in the
     * fence-delete screen.
     */
    @Subscribe
    public void onExitAPPEvent(ExitAPPEvent event)
    {
        finish();
    }
}
