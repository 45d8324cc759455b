/*
 * Runs the login screen: it restores stored credentials and checkbox states, validates input,
 * requests a token and saves the credentials. It then checks the app version and loads the user's
 * car list into the local database before opening MainActivity. Each network step starts the next
 * one from its callback, in the order auth, UpdateCurrentProfile, gotoMainActivity. These steps
 * share one loading dialog registered through showDialog: car-list progress rewrites its text
 * through mainhandler, and failures hide it before showing a toast or an error dialog. Every user
 * action first calls updateconfig, which stamps a first-start time once.
 */
package com.online.sconline.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.online.sconline.R;
import com.online.sconline.database.DBCallback;
import com.online.sconline.database.DatabaseUtils;
import com.online.sconline.dialogs.BaseDialog;
import com.online.sconline.dialogs.ErrorDialog;
import com.online.sconline.dialogs.LoadingDialog;
import com.online.sconline.models.BaseResponse;
import com.online.sconline.models.account.Login;
import com.online.sconline.models.profile.CheckVersion;
import com.online.sconline.models.profile.GetCarList;
import com.online.sconline.models.profile.MyProfile;
import com.online.sconline.models.profile.ProcessCallBack;
import com.online.sconline.modules.DaggerLoginActivityComponent;
import com.online.sconline.network.AccessTokenAPI;
import com.online.sconline.network.AccountAPI;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.network.TokenRefresher;
import com.online.sconline.preferences.DataStore;
import com.online.sconline.utils.Constants;
import com.online.sconline.utils.PublicClass;
import com.online.sconline.utils.Strings;

import java.text.DecimalFormat;
import java.util.Date;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginActivity extends BaseActivity {
    public static final String TAG = "LoginActivity";

    @Inject DataStore dataStore;
    @Inject TokenRefresher tokenRefresher;
    @Inject
    AccessTokenAPI accessTokenAPI;
    @Inject
    AccountAPI accountAPI;
    @Inject
    OperationAPI operationAPI;

    @InjectView(R.id.activity_login_username)
    EditText emailEditText;
    @InjectView(R.id.activity_login_password)
    EditText passwordEditText;
    @InjectView(R.id.activity_login_save_password)
    CheckBox savePasswordCheckBox;
    @InjectView(R.id.activity_login_auto_login)
    CheckBox autoLoginCheckBox;
    @InjectView(R.id.activity_login_txt_version)
    TextView txtcurversion;

    /**
     * The handler is built while the activity is constructed on the main thread, so its messages
     * are handled there. A message with what 1 carries the progress text in obj. If no dialog or
     * dialog view exists, the text is dropped.
     */
    private Handler mainhandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            switch (msg.what){
                case 1:
                    String progressText=(String) msg.obj;

                    if(LoginActivity.this.getShowDialog()!=null) {
                        View view = LoginActivity.this.getShowDialog().getView();
                        if (view != null) {
                            TextView contentView = (TextView) view.findViewById(R.id.dialog_alert_content);
                            contentView.setText(progressText);
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doLogic();
    }

    @Override protected void injectObjects() {
        DaggerLoginActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build().inject(this);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override protected boolean canReceiveEvents() {
        return false;
    }


    protected void doLogic(){
        // On first run there is no profile or its start time is blank. In that case save-password
        // is checked and persisted, and the call also creates the profile through updateconfig, so
        // this branch runs only once.
        if(dataStore.getProfile()==null|| Strings.isBlank(dataStore.getProfile().getFirststarttime())){
            savePasswordCheckBox.setChecked(true);
            action_savepasswdcheckbox(null);
        }

        txtcurversion.setText("Ver: " + PublicClass.getCurVersion(getApplicationContext()));

        // These values are read after the first-run branch, so on a first launch savePassword
        // comes back true.
        String email = dataStore.getEmail();
        String password = dataStore.getPassword();
        boolean savePassword = dataStore.isSavePassword();
        boolean autoLogin = dataStore.isAutoLogin();

        emailEditText.setText(email);
        // The email is always restored, but the password only when saving is on.
        if (savePassword) {
            passwordEditText.setText(password);
        }
        savePasswordCheckBox.setChecked(savePassword);
        autoLoginCheckBox.setChecked(autoLogin);
        // Auto-login takes the same path as tapping the login button, with a null view.
        if (autoLogin) {
            action_login(null);
        }

    }

    @OnClick(R.id.activity_login_login)
    public void action_login(View view){
        updateconfig();

        String email = emailEditText.getText().toString();
        String password = passwordEditText.getText().toString();


        // Failed validation shows an error dialog and sends no request.
        if (validateLoginData(email, password)) {
            auth(email, password);
        }
    }

    @OnClick(R.id.activity_login_logout)
    public void action_logout(View view){
        updateconfig();
        // Closes the screen without touching stored credentials.
        finish();
    }

    @OnClick(R.id.activity_login_save_password)
    public void action_savepasswdcheckbox(View view){
        updateconfig();
        dataStore.setSavePassword(savePasswordCheckBox.isChecked());
    }

    @OnClick(R.id.activity_login_auto_login)
    public void action_autologincheckbox(View view){
        updateconfig();
        dataStore.setAutoLogin(autoLoginCheckBox.isChecked());
        // doLogic restores the password only when saving is on, so turning auto-login on also
        // forces save-password on. Turning auto-login off leaves save-password as it was.
        if(autoLoginCheckBox.isChecked()){
            savePasswordCheckBox.setChecked(true);
            dataStore.setSavePassword(true);
        }
    }

    private void updateconfig(){
        // A profile with the current time is written only when none is stored or its start time is
        // blank, so later calls keep the first stamp.
        if(dataStore.getProfile()==null||
                Strings.isBlank(dataStore.getProfile().getFirststarttime())){
            MyProfile profile=new MyProfile();
            profile.setFirststarttime(PublicClass.getDateTimebyString(new Date(),"yyyy-MM-dd HH:mm:ss"));
            dataStore.setProfile(profile);
        }
    }

    private void gotoMainActivity(){
        // The pattern "0" prints no decimals, so progress appears as a whole percent.
        final DecimalFormat df = new DecimalFormat("0");

        operationAPI.getcarlist(new GetCarList(), new retrofit.Callback<GetCarList.Response>() {
            @Override
            public void success(final GetCarList.Response response, Response response2) {
                if (response.isSuccess()) {
                    // The fetched list is stored locally under the email saved in dataStore. The
                    // loading dialog stays up until this callback or its failure.
                    DatabaseUtils.instance().local_UpdateCarLists(dataStore.getEmail(), response.getCarlist(), new DBCallback<BaseResponse>() {
                        @Override
                        public void success(BaseResponse baseResponse) {
                            LoginActivity.this.hideShowDialog();
                            if (baseResponse.isSuccess()) {
                                //同步系统参数到车辆配置
                                DatabaseUtils.instance()
                                        .local_sync_InitSysConfig(dataStore.getEmail());
                                // LoginActivity is not finished here, so it stays below
                                // MainActivity on the back stack.
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            } else {
                                showToast(Constants.OperationDataBaseError);
                            }
                        }

                        @Override
                        public void failure(String error) {
                            LoginActivity.this.hideShowDialog();
                            showToast(Constants.OperationDataBaseError);
                        }
                    }, new ProcessCallBack() {
                        @Override
                        public void process(int curindex, int acount) {
                            // Example: curindex 1 of acount 3 gives 33.33, printed as "33%" after
                            // the loading label. An acount of 0 yields NaN or infinity from the
                            // float division rather than an exception.
                            String progressText="载入数据中...\n"+df.format(((float)curindex/(float)acount)*100)+"%";
                            // Posting through mainhandler lets this callback run on any thread
                            // while the dialog text is still set on the main thread.
                            Message message = new Message();
                            message.what = 1;
                            message.obj = progressText;
                            mainhandler.sendMessage(message);
                        }
                    });
                } else {
                    LoginActivity.this.hideShowDialog();
                    showAuthFailureDialog(response.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                String mmessage=Constants.RequestResultError;
                int mtype=0;
                // A null response means no HTTP reply arrived, so only the generic toast can
                // apply.
                if(error.getResponse()!=null) {
                    int mstatus = error.getResponse().getStatus();
                    switch (mstatus) {
                        case 400:
                            mmessage = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultBadRequest);
                            mtype = 1;
                            break;
                        case 401:
                            mmessage = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized);
                            mtype = 1;
                            break;
                        default:
                            mmessage = Constants.RequestResultError;
                            break;
                    }
                }

                // Example: status 401 sets mtype to 1 and shows the localized unauthorized text in
                // an error dialog. A 500 or a network failure leaves mtype at 0 and shows the
                // generic toast.
                if(mtype==0) {
                    LoginActivity.this.hideShowDialog();
                    showToast(Constants.RequestResultError);
                }
                else{
                    LoginActivity.this.hideShowDialog();
                    showAuthFailureDialog(mmessage);
                }
            }
        });
    }

    private void auth(final String email, final String password) {
        BaseDialog mdialog=new LoadingDialog.Builder()
                .title(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_LoadingDialog_Title))
                .content(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_LoadingDialog_Content))
                .show(fragmentManager);
        // Registering the dialog lets later callbacks hide it and lets mainhandler update its
        // text.
        showDialog(mdialog);
        tokenRefresher.sendRefreshTokenRequest(email, password, dataStore.getAppId(), 0, new retrofit.Callback<Login.Response>() {
            @Override
            public void success(Login.Response response, Response response2) {
                if (response.isSuccess()) {
                    UpdateCurrentProfile(email, email, password, true);
                } else {
                    hideShowDialog();
                    showAuthFailureDialog(response.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                hideShowDialog();
                String mmessage = Constants.RequestResultError;
                // Statuses 400 and 401 each get their own localized toast. Anything else,
                // including no response at all, keeps the generic message. The dialog is hidden
                // first.
                if (error.getResponse() != null && error.getResponse().getStatus() == 400) {
                    mmessage = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_Failure_Status_400_ToastMessage);
                } else if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    mmessage = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_Failure_Status_401_ToastMessage);
                }
                showToast(mmessage);
            }
        });
    }

    private void UpdateCurrentProfile(String userid,String email, String password,boolean online) {
        // Credentials are saved from the checkbox states before the version check, so they persist
        // even if later steps fail.
        saveLoginData(email, password, savePasswordCheckBox.isChecked(), autoLoginCheckBox.isChecked());
        final CheckVersion checkVersion=new CheckVersion();
        checkVersion.setMobiletype(2);
        checkVersion.setCurversion(PublicClass.getCurVersion(getApplicationContext()));
        // Example: Android 4.4.2 on API level 19 sends "4.4.2;19".
        checkVersion.setCursystemversion(android.os.Build.VERSION.RELEASE+";"+android.os.Build.VERSION.SDK);
        accountAPI.checkversion(checkVersion,new retrofit.Callback<CheckVersion.Response>() {
            @Override
            public void success(CheckVersion.Response response, Response response2) {
                // A failed version check, or one that needs no update, still continues to the car
                // list, so the check never stops the login.
                if(response.isSuccess()&&response.getNeedupdate()==1){
                    showUpdateDialog(response.getUpdateurl());
                }else{
                    gotoMainActivity();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                gotoMainActivity();
            }
        });

    }

    private void showUpdateDialog(String updateurl){
        // Hides the loading dialog, then continues loading the car list just as the normal path
        // does.
        hideShowDialog();
        gotoMainActivity();
    }

    /**
     * The error dialog of a refused login or car list request, showing message.
     */
    private void showAuthFailureDialog(String message) {
        new ErrorDialog.Builder()
                .title(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_Failure_ErrorDialog_Title))
                .content(message)
                .positiveButton(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_Failure_ErrorDialog_PositiveButton_Title), null)
                .show(fragmentManager);
    }

    private boolean validateLoginData(String email, String password) {
        boolean result = true;
        String errormessage = null;

        // Both fields are checked. When both are empty the password message wins because it is
        // assigned last, and only one dialog is shown.
        if (TextUtils.isEmpty(email)) {
            errormessage=PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_ValidateUserName_ErrorMessage);
            result = false;
        }
        if (TextUtils.isEmpty(password)) {
            errormessage=PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_ValidatePassword_ErrorMessage);
            result = false;
        }

        if(errormessage!=null) {
            new ErrorDialog.Builder()
                    .title(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_ValidateInputData_ErrorDialog_Title))
                    .content(errormessage)
                    .positiveButton(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_ValidateInputData_ErrorDialog_PositiveButton_Title), null)
                    .show(fragmentManager);
        }

        return result;
    }

    private void saveLoginData(String email, String password, boolean savePassword, boolean autoLogin) {
        // Example: with both boxes off, stored credentials are cleared. With either box on, email,
        // password and both flags are stored, so the next launch can refill the form.
        if (!savePassword && !autoLogin) {
            dataStore.clearLoginData();
        } else {
            dataStore.setEmail(email);
            dataStore.setPassword(password);
            dataStore.setSavePassword(savePassword);
            dataStore.setAutoLogin(autoLogin);
        }
    }

}
