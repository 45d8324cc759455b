/*
 * Login screen where the user picks one of two account types with a pair of checkboxes, enters a
 * name and password, and signs in through the token refresher with the device id as client id. At
 * start the stored user type ticks the right box, sets the hints and prefills the last saved name
 * for that type; clicking a box switches all three. A successful login saves the name under the
 * chosen type, marks the session logged in and replaces this screen with the main screen for type
 * 0 or the IMEI main screen for type 1. Tapping the language label opens the language screen
 * tagged with this class's name.
 */
package com.online.sconline.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.online.sconline.R;
import com.online.sconline.activities.utils.SwitchActivity;
import com.online.sconline.events.ExitAPPEvent;
import com.online.sconline.models.account.Login;
import com.online.sconline.models.profile.MyProfile;
import com.online.sconline.modules.DaggerScLiveLoginActivityComponent;
import com.online.sconline.network.AccessTokenAPI;
import com.online.sconline.network.AccountAPI;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.network.TokenRefresher;
import com.online.sconline.preferences.DataStore;
import com.online.sconline.utils.Constants;
import com.online.sconline.utils.PublicClass;
import com.online.sconline.utils.Strings;
import com.squareup.otto.Subscribe;

import java.util.Date;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ScLiveLoginActivity extends BaseActivity {

    @Override
    protected boolean canReceiveEvents() {
        return true;
    }

    @Subscribe
    public void onExitAPPEvent(ExitAPPEvent event) {
        // Posted by the language screen after a new language is chosen, so this screen closes.
        finish();
    }

    @InjectView(R.id.editt_login_user_name)
    EditText mEdittLoginUserName;
    @InjectView(R.id.editt_login_user_passwd)
    EditText mEdittLoginUserPasswd;
    @InjectView(R.id.login_activity_cbox_one)
    CheckBox mCboxOne;
    @InjectView(R.id.login_activity_cbox_two)
    CheckBox mCboxTwo;
    @InjectView(R.id.btn_login)
    Button mBtnLogin;
    @InjectView(R.id.txtv_login_selected_language)
    TextView mTxtvSelectedLanguage;
    @Inject AccessTokenAPI accessTokenAPI;
    @Inject AccountAPI accountAPI;
    @Inject DataStore dataStore;
    @Inject OperationAPI operationAPI;

    @Inject TokenRefresher tokenRefresher;

    /**
     * mStrUserName first holds the saved name from initData and is later overwritten with the
     * trimmed text at login.
     */
    private String mStrUserName, mStrUserPasswd;
    /**
     * 0 goes with checkbox one and the stored email, 1 with checkbox two and the stored IMEI user
     * name.
     */
    private int mUserType;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i("----------> onCreate---->");
        mContext = this;
        initView();
    }

    private void updateconfig() {
        // Only when there is no profile or its first-start time is blank, the stored profile is
        // replaced by a new one holding the current time in yyyy-MM-dd HH:mm:ss; an existing time
        // is kept.
        if (dataStore.getProfile() == null || Strings.isBlank(dataStore.getProfile().getFirststarttime())) {
            MyProfile myProfile = new MyProfile();
            myProfile.setFirststarttime(PublicClass.getDateTimebyString(new Date(), "yyyy-MM-dd HH:mm:ss"));
            dataStore.setProfile(myProfile);
        }
    }
    /**
     * One listener shared by all four clickable views; it dispatches on the clicked view's id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.login_activity_cbox_one:
                case R.id.login_activity_cbox_two:
                    onCboxOnClick(v);
                    break;
                case R.id.btn_login:
                    onBtnClick(v);
                    break;
                case R.id.txtv_login_selected_language:
                    // The source name must match the language screen's "ScLiveLoginActivity" check
                    // exactly, or its back button sends the user to a main screen instead of here.
                    SwitchActivity.switchActivityData(mContext, ScLiveLanguageActivity.class, "ScLiveLoginActivity");
                    break;
                default:
                    break;
            }
        }
    };

    private void initView() {
        // Views must be bound before setOnClickListerner and initData touch the fields.
        ViewUtils.inject(this);
        setOnClickListerner();
        initData();
    }

    private void setOnClickListerner() {
        mCboxOne.setOnClickListener(mOnClickListener);
        mCboxTwo.setOnClickListener(mOnClickListener);
        mBtnLogin.setOnClickListener(mOnClickListener);
        mTxtvSelectedLanguage.setOnClickListener(mOnClickListener);
    }

    private void initData() {
        mUserType = dataStore.getUserType();
        // Type 1 prefills with the IMEI user name; any other value, including 0, uses the stored
        // email.
        if (mUserType == 1) {
            mStrUserName = dataStore.getUserNameForImei();
        } else {
            mStrUserName = dataStore.getEmail();
        }
        setCboxChecked(mUserType);
        setEdtextHit(mUserType);
        // A null or empty saved name leaves the field empty so its hint shows.
        if (mStrUserName != null && !mStrUserName.equals("")) {
            mEdittLoginUserName.setText(mStrUserName);
        }
    }
    /**
     * 填入测试账号
     */
    private void setTestAccount() {
        mEdittLoginUserName.setText("demo");
        mEdittLoginUserPasswd.setText("123456");
    }

    private void setEdtextHit(int userTpye) {
        // Values other than 0 and 1 leave the hints unchanged.
        if (userTpye == 0) {
            mEdittLoginUserName.setHint(getString(R.string.Login_activity_input_your_account));
            mEdittLoginUserPasswd.setHint(getString(R.string.Login_activity_input_your_passwd));
        } else if (userTpye == 1) {
            mEdittLoginUserName.setHint(getString(R.string.Login_activity_input_your_account_imei));
            mEdittLoginUserPasswd.setHint(getString(R.string.Login_activity_input_your_passwd));
        }
    }

    private void setCboxChecked(int userType) {
        if (userType == 0) {
            // The two boxes act as a radio pair: checking one explicitly clears the other.
            mCboxOne.setChecked(true);
            mCboxTwo.setChecked(false);
        } else if (userType == 1) {
            mCboxTwo.setChecked(true);
            mCboxOne.setChecked(false);
        }
    }

    /**点击登录按钮*/
    private void onBtnClick(View v) {
        // Trimming makes whitespace-only input count as empty in checkLoginData.
        mStrUserName = mEdittLoginUserName.getText().toString().trim();
        mStrUserPasswd = mEdittLoginUserPasswd.getText().toString().trim();
        String mStrClinetID = getDeviceID();
        // Reads the checkboxes and also updates mUserType as a side effect.
        int userType = getUserType();
        if (checkLoginData(mStrUserName, mStrUserPasswd, mStrClinetID)) {
            userLogin(mStrUserName, mStrUserPasswd, mStrClinetID, userType);
        }
    }

    private void onCboxOnClick(View v) {
        // Any view other than checkbox one counts as type 1; the name field is cleared first so a
        // name typed for the other type does not linger when nothing is saved for this one.
        int type = (v.getId() == R.id.login_activity_cbox_one) ? 0 : 1;
        mEdittLoginUserName.setText("");
        setEdtextHit(type);
        setCboxChecked(type);
        String name;
        if (type == 0) {
            name = dataStore.getEmail();
            if (name != null && !name.equals("")) {
                mEdittLoginUserName.setText(name);
            }
        } else {
            name = dataStore.getUserNameForImei();
            if (name != null && !name.equals("")) {
                mEdittLoginUserName.setText(name);
            }
        }
    }

    private int getUserType() {
        // Neither box checked falls back to 0, the same as checkbox one.
        if (mCboxOne.isChecked()) {
            mUserType = 0;
        } else if (mCboxTwo.isChecked()) {
            mUserType = 1;
        } else {
            mUserType = 0;
        }
        return mUserType;
    }

    /**保存登陆用户的信息和登陆的类型*/
    private void saveLoginData(String username, String password, String regID,
                               int user_type, boolean isOnChecked, boolean isLogined) {
        // With either flag true the name is stored under the key for its type, the type is saved
        // and the login flag set; both false clears the login data. The call in userLogin passes
        // true for both.
        if(isOnChecked || isLogined) {
            if (user_type == 0) {
                dataStore.setEmail(username);
            } else {
                dataStore.setUserNameForImei(username);
            }
            dataStore.setUserType(user_type);
            dataStore.setLogin(true);
        } else {
            dataStore.clearLoginData();
        }
    }

    /**用户登录时请求服务器，得到access——token，然后在登陆*/
    private void userLogin(final String username, final String password, final String clientId, final int userType) {
        // Both callbacks hide this dialog, so it is closed on success and on failure.
        showWaitDialog();
        tokenRefresher.sendRefreshTokenRequest(username, password, clientId, userType, new retrofit.Callback<Login.Response>() {
            @Override
            public void success(Login.Response response, Response rawResponse) {
                hideWaitDialog();
                // A delivered response may still report failure; then the server's message is
                // toasted and nothing is saved.
                if (response.isSuccess()) {
                    saveLoginData(username, password, clientId, userType, true, true);
                    showToast(getString(R.string.Login_activity_login_success));
                    if (userType == 0) {
                        startActivityAndFinishSelf(new Intent(ScLiveLoginActivity.this, ScLiveMainActivity.class));
                    } else {
                        startActivityAndFinishSelf(new Intent(ScLiveLoginActivity.this, ScLiveMainImeiActivity.class));
                    }
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // The default text is the network error; only an HTTP 401 replaces it with the
                // localized unauthorized text, so e.g. a 500 or no response at all still shows the
                // network error.
                String mmessage = getString(R.string.Login_activity_network_error);
                if (retrofitError.getResponse() != null) {
                    int mstatus = retrofitError.getResponse().getStatus();
                    switch (mstatus) {
                        case 401:
                            mmessage = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized);
                            break;
                        default:
                            mmessage = getString(R.string.Login_activity_network_error);
                            break;
                    }
                }
                hideWaitDialog();
                showToast(mmessage);
            }
        });
    }

    /**对用户登录的信息进行判断*/
    private boolean checkLoginData(String username, String password, String clientId) {
        boolean valid = false;
        // Name is checked before password, so at most one toast is shown per attempt.
        if (username == null || username.equalsIgnoreCase("")) {
            showToast(getString(R.string.Login_activity_account_not_null));
        } else if (password == null || password.equalsIgnoreCase("")) {
            showToast(getString(R.string.Login_activity_passwd_not_null));
        } else {
            valid = true;
        }
        return valid;
    }

    /**获取手机的设备号，作为clientid，发给服务器*/
    private String getDeviceID() {
        // getDeviceId needs the READ_PHONE_STATE permission; its result is sent as the client id
        // without a check.
        TelephonyManager phoneManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return phoneManager.getDeviceId();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.i("----------> onPause---->");
    }

    @Override
    protected void injectObjects() {
        // Builds the screen's component and injects the five @Inject fields into this instance.
        DaggerScLiveLoginActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.i("----------> onStop---->");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.i("----------> onDestroy---->");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sc_live_login;
    }
}
