/*
 * Settings screen with three tiles. One opens the password-change screen, one opens the language
 * screen, and one asks for confirmation and then logs out. Dagger supplies dataStore and
 * accountAPI through injectObjects, and onViewCreated binds and styles the tiles. The confirm
 * button calls the logout API asynchronously. Success, server refusal and network failure all
 * clear the login flag and access token and post ExitAPPEvent on the bus, and differ only in the
 * toast they show.
 */
package com.online.sconline.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.lidroid.xutils.ViewUtils;
import com.online.sconline.R;
import com.online.sconline.activities.BaseFragment;
import com.online.sconline.activities.ScLiveChangePasswdActivity;
import com.online.sconline.activities.ScLiveLanguageActivity;
import com.online.sconline.activities.utils.SwitchActivity;
import com.online.sconline.events.ExitAPPEvent;
import com.online.sconline.models.ResultResponse;
import com.online.sconline.modules.DaggerScLiveMainActivityComponent;
import com.online.sconline.myview.TopImageView;
import com.online.sconline.network.AccountAPI;
import com.online.sconline.preferences.DataStore;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A simple fragment subclass.
 * Use the {@link SettingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SettingFragment extends BaseFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys written by newInstance and read in onCreate.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments in onCreate; they stay null without arguments.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Set to null in onDetach; onButtonPressed checks it for null before use.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Bound by id; initView dereferences all three, so binding must succeed first.
     */
    @InjectView(R.id.layout_selected_language)
    TopImageView mBtnLanguage;
    @InjectView(R.id.layout_changepasswd)
    TopImageView mBtnChangePasswd;
    @InjectView(R.id.layout_exit_login)
    TopImageView mBtnExitApp;

    /**
     * Filled by the Dagger component in injectObjects; logout writes the login state through it.
     */
    @Inject
    DataStore dataStore;
    @Inject
    AccountAPI accountAPI;

    private Context mContext;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SettingFragment.
     */
    public static SettingFragment newInstance(String param1, String param2) {
        // The strings travel in the arguments Bundle, which survives fragment re-creation.
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    public SettingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The fragment is attached by the time onCreate runs, so this holds the hosting activity
        // for the click listeners and the exit dialog.
        mContext = getActivity();
    }

    @Override
    protected void injectObjects() {
        // Builds a new component on each call and injects dataStore and accountAPI.
        DaggerScLiveMainActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding and styling happen only after the base class has handled the view.
        initView(view);
    }

    private void initView(View view) {
        ViewUtils.inject(this, view);

        // Each tile gets the same styling (text from a string resource, size 20, black text, an
        // icon) plus its own click handler.
        mBtnChangePasswd.setText(getString(R.string.setting_fragment_btn_changepasswd));
        mBtnChangePasswd.setTextSize(20);
        mBtnChangePasswd.setTextColor("#000000");
        mBtnChangePasswd.setImageResource(R.mipmap.setting_mima);
        mBtnChangePasswd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the password screen with no extra data, using the context saved in
                // onCreate.
                SwitchActivity.switchActivityNoData(mContext, ScLiveChangePasswdActivity.class);
            }
        });
        mBtnExitApp.setText(getString(R.string.setting_fragment_btn_logout));
        mBtnExitApp.setTextSize(20);
        mBtnExitApp.setTextColor("#000000");
        mBtnExitApp.setImageResource(R.mipmap.setting_tuichu);
        mBtnExitApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        mBtnLanguage.setText(getString(R.string.string_language_selected_notice));
        mBtnLanguage.setTextSize(20);
        mBtnLanguage.setTextColor("#000000");
        mBtnLanguage.setImageResource(R.mipmap.setting_tuichu);
        mBtnLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses getActivity() and passes "SettingFragment" as the data argument to
                // switchActivityData.
                SwitchActivity.switchActivityData(getActivity(), ScLiveLanguageActivity.class, "SettingFragment");
            }
        });

    }

    /**
     * 显示退出提示框
     */
    private void showExitDialog() {
        // Builds the confirmation dialog from a custom layout and installs it in the dialog
        // window.
        View view = View.inflate(mContext, R.layout.dialog_layout_logout, null);
        TextView mContent = (TextView)view.findViewById(R.id.txt_dialog_text);
        // The variable named positive holds the cancel id and the one named negative holds the ok
        // id; both share one listener that checks the id, so only the ok button logs out.
        Button mPositiveButton = (Button)view.findViewById(R.id.dialog_cancel_button_id);
        Button mNegativeButton = (Button)view.findViewById(R.id.dialog_ok_button_id);

        mContent.setText(getString(R.string.setting_fragment_dialog_title));

        final AlertDialog mDialog = new AlertDialog.Builder(mContext).create();
        // show() runs before the window content is replaced, because an AlertDialog installs its
        // own content when first shown, which would overwrite an earlier setContentView.
        mDialog.show();

        View.OnClickListener mDialogListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.dialog_ok_button_id) {
                    //点击确定退出
                    logout();
                }
                // Either button closes the dialog; logout is asynchronous, so the dialog closes
                // before the server answers.
                mDialog.cancel();
            }
        };
        mPositiveButton.setOnClickListener(mDialogListener);
        mNegativeButton.setOnClickListener(mDialogListener);

        Window mWindow = mDialog.getWindow();
        mWindow.setContentView(view);
        //获取对话框当前的参数值
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        //设置背景变暗程度为0.5
        attributes.dimAmount = 0.5f;
        //把属性设置给窗体
        mWindow.setAttributes(attributes);
    }

    /**
     * 退出APP
     */
    private void logout(){
        // Every outcome logs out locally by clearing the login flag and token and posting
        // ExitAPPEvent, so the user leaves even when the server call fails.
        accountAPI.mapiLogout(new Callback<ResultResponse>() {
            @Override
            public void success(ResultResponse resultResponse, Response response) {
                if(resultResponse.isSuccess()) {
                    dataStore.setLogin(false);
                    dataStore.setAccessToken("");
                    showToast(getString(R.string.setting_fragment_btn_logout_success));
                    // The bus is inherited from the base class; ExitAPPEvent is posted after the
                    // success toast.
                    bus.post(new ExitAPPEvent());
                }else {
                    // On a server refusal the local state is still cleared, and the server's own
                    // message is shown after the event is posted.
                    dataStore.setLogin(false);
                    dataStore.setAccessToken("");
                    bus.post(new ExitAPPEvent());
                    showToast(resultResponse.getMessage());
                }
            }
            @Override
            public void failure(RetrofitError error) {
                // A network failure gets the same local logout, with the network-error toast.
                dataStore.setLogin(false);
                dataStore.setAccessToken("");
                bus.post(new ExitAPPEvent());
                showToast(getString(R.string.Login_activity_network_error));
            }
        });
    }

    /**
     * Forwards the Uri only when a listener is set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        // Drops the listener when the fragment leaves its activity.
        super.onDetach();
        mListener = null;
    }

}
