/*
 * A fragment that lists the commands from a string array in an expandable list, with every group
 * opened. Tapping a child finds that text's index in the array and opens a dialog for it: two
 * fields, one field or a plain confirmation. When that dialog's OK button is pressed, postCommand
 * sends one of three request types through OperationAPI, with the stored car id as the asset id.
 * mSelectPosition, mParams1 and mParams2 carry the choice and the input from the click listener
 * and dialogs to postCommand. Replies appear as toasts, and a 401 reply exits the app and opens
 * the login screen.
 */
package com.online.sconline.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.lidroid.xutils.ViewUtils;
import com.online.sconline.R;
import com.online.sconline.activities.BaseFragment;
import com.online.sconline.activities.ScLiveLoginActivity;
import com.online.sconline.activities.utils.SwitchActivity;
import com.online.sconline.adapters.CommandExpandableAdapter;
import com.online.sconline.events.ExitAPPEvent;
import com.online.sconline.models.profile.BaseCommond;
import com.online.sconline.models.profile.Commond;
import com.online.sconline.models.profile.IPandPortCommond;
import com.online.sconline.modules.DaggerScLiveMainActivityComponent;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;
import com.online.sconline.utils.Constants;
import com.online.sconline.utils.PublicClass;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 命令
 */
public class CommandFragment extends BaseFragment {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Dialog input shared with postCommand. The first field goes into mParams1 and the second into
     * mParams2; both start empty and are overwritten each time OK is pressed in an input dialog.
     */
    private String mParams1 = "";
    private String mParams2 = "";
    /**
     * Index of the tapped child in mArrayCommondSting, set by the child click listener and read
     * later by postCommand and showDialog; the same index picks the command name in mArrayCommond.
     */
    private int mSelectPosition;

    private Context mContext;
    /**
     * Display texts of the commands, loaded in setmExListView; a child's position is found by
     * matching its text against this array.
     */
    private String[] mArrayCommondSting;
    /**
     * Confirmation texts for the commands from index 5 on, read at mSelectPosition minus 5.
     */
    private String[] mArrayDialogString;
    private CommandExpandableAdapter mCommandExpandableAdapter;


    /**
     * Filled by injectObjects; sends all three kinds of command request.
     */
    @Inject
    OperationAPI operationAPI;

    /**
     * Filled by injectObjects; supplies the car id sent with every command.
     */
    @Inject
    DataStore dataStore;

    @InjectView(R.id.exlistview_command_fragment)
    ExpandableListView mExListView;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CommandFragment.
     */
    public static CommandFragment newInstance(String param1, String param2) {
        // The arguments go into a Bundle so that they survive the framework recreating the
        // fragment through the empty constructor; onCreate reads them back.
        CommandFragment fragment = new CommandFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;

    }

    public CommandFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There are no arguments when the fragment was built with the constructor instead of
        // newInstance, and the two fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_command;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView sets mContext, which the dialogs and the 401 path use later.
        initView(view);
    }

    @Override
    protected void injectObjects() {
        // Builds the component from the activity and application components and fills the @Inject
        // fields. postCommand needs operationAPI and dataStore, so this must have run before any
        // command is sent.
        DaggerScLiveMainActivityComponent
                .builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent()).build().inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter and list are rebuilt every time the fragment starts, which also reloads the
        // string arrays that the click listener reads.
        setmExListView();
    }

    /**
     * 初始化视图
     *
     * @param view
     */
    private void initView(View view) {
        mContext = getActivity();
        ViewUtils.inject(this, view);
    }



    /**
     * 设置ExlistView
     */
    private void setmExListView() {
        // Both arrays are read here and nowhere earlier, so the click listener and showDialog
        // depend on onStart having run.
        mArrayCommondSting = getResources().getStringArray(R.array.fragment_commond_array);
        mArrayDialogString = getResources().getStringArray(R.array.fragment_commond_dialog_array);
        mCommandExpandableAdapter = new CommandExpandableAdapter(getActivity());
        mExListView.setAdapter(mCommandExpandableAdapter);
        // Opens every group so that all commands are visible without a tap. This comes after
        // setAdapter because the group count is taken from the adapter.
        setExListViewDefaultOpen(mCommandExpandableAdapter);
        mExListView.setOnChildClickListener(mOnChildClickListener);
    }

    /**
     * 默认展开顶层listview的条目
     *
     * @param adapter
     */
    private void setExListViewDefaultOpen(CommandExpandableAdapter adapter) {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            mExListView.expandGroup(i);
        }
    }

    /**
     * Maps a tapped child to a command index and opens the matching dialog; the command itself is
     * sent only when that dialog's OK button is pressed.
     */
    private ExpandableListView.OnChildClickListener mOnChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                    int childPosition, long id) {
            try {
                int i;
                // Linear search for the child's text in the display array; the matching position
                // becomes the command index. For example, a child whose text equals
                // mArrayCommondSting[3] gives i = 3. If no entry matches, the loop ends with i
                // equal to the array length.
                for (i = 0; i < mArrayCommondSting.length; i++) {
                    if (mCommandExpandableAdapter.getChild(groupPosition, childPosition).equals(mArrayCommondSting[i])) {
                        break;
                    }
                }
                mSelectPosition = i;
                // Index 0 takes two inputs, 1 to 4 take one, and 5 and above only ask for
                // confirmation; postCommand splits on the same bounds to pick the request type.
                // For example, i = 2 opens the one-field dialog with the phone hint.
                if (i < 5) {
                    if (i == 0) {
                        showMyDialogTwo(i);
                    } else {
                        showMyDialogOne(i);
                    }
                } else {
                    showDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false reports the click as not consumed.
            return false;
        }
    };

    /**
     * 发送命令
     */
    private void postCommand() {
        // Keeps the parameters passed to the command objects non-null, with an empty string
        // standing for an unfilled field.
        if (mParams1 == null) {
            mParams1 = "";
        }
        if (mParams2 == null) {
            mParams2 = "";
        }
        // The car id from DataStore is sent as the asset id of every command type.
        String assetId = dataStore.getCarId();
        // Shown before the request; every callback below hides it first, on success and on
        // failure, unless the user has left the page by then.
        showWaitDialog();
        // Same split as in the click listener. Index 0 sends both parameters, 1 to 4 send only the
        // first, and 5 and above send just the command name and asset id.
        if (mSelectPosition < 1) {
            // The command name is taken from mArrayCommond at the selected index, so that array
            // has to stay aligned with the display array.
            IPandPortCommond iPandPortCommond = new IPandPortCommond(mArrayCommond[mSelectPosition], assetId, mParams1, mParams2);
            operationAPI.postIPandCommand(iPandPortCommond, new Callback<BaseCommond.Response>() {
                @Override
                public void success(BaseCommond.Response response, Response rawResponse) {
                    // The reply can come after the user left the page; the fragment is then
                    // detached and has no activity for the dialog, strings or toasts.
                    if (getActivity() == null) {
                        return;
                    }
                    hideWaitDialog();
                    // A reply can report failure in its body, and its message is then shown as it
                    // is.
                    if (response.isSuccess()) {
                        showToast(getString(R.string.fragment_commond_dialog_post_command_success));
                    } else {
                        showToast(response.getMessage());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (getActivity() == null) {
                        return;
                    }
                    hideWaitDialog();
                    // Starts as the network error text, which is what the user sees when the error
                    // carries no HTTP response.
                    String mmessage = getString(R.string.Login_activity_network_error);
                    // Only an error with a response has a status. 401 is handled on its own path,
                    // and every other status keeps the network error text.
                    if (error.getResponse() != null) {
                        int mstatus = error.getResponse().getStatus();
                        switch (mstatus) {
                            // On 401 the app is told to exit and the login screen is opened;
                            // the unauthorized text is shown here only, as the case returns.
                            case 401:
                                mmessage = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized);
                                showToast(mmessage);
                                bus.post(new ExitAPPEvent());
                                SwitchActivity.switchActivityNoData(mContext, ScLiveLoginActivity.class);
                                return;
                            default:
                                mmessage = getString(R.string.Login_activity_network_error);
                                break;

                        }
                    }
                    // Reached for any status other than 401 and when no response came back.
                    showToast(mmessage);

                }
            });
        } else if (mSelectPosition < 5) {
            // Only the first dialog field goes into this request; mParams2 is not sent.
            Commond commond = new Commond(mArrayCommond[mSelectPosition], assetId, mParams1);
            operationAPI.postCommand(commond, new Callback<BaseCommond.Response>() {
                // These callbacks treat the reply exactly as the ones for the two-parameter
                // request above do.
                @Override
                public void success(BaseCommond.Response response, Response rawResponse) {
                    if (getActivity() == null) {
                        return;
                    }
                    hideWaitDialog();
                    if (response.isSuccess()) {
                        showToast(getString(R.string.fragment_commond_dialog_post_command_success));
                    } else {
                        showToast(response.getMessage());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (getActivity() == null) {
                        return;
                    }
                    hideWaitDialog();
                    String mmessage = getString(R.string.Login_activity_network_error);
                    if (error.getResponse() != null) {
                        int mstatus = error.getResponse().getStatus();
                        switch (mstatus) {
                            case 401:
                                mmessage = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized);
                                showToast(mmessage);
                                bus.post(new ExitAPPEvent());
                                SwitchActivity.switchActivityNoData(mContext, ScLiveLoginActivity.class);
                                return;
                            default:
                                mmessage = getString(R.string.Login_activity_network_error);
                                break;
                        }
                    }
                    showToast(mmessage);
                }
            });
        } else {
            // Confirmation-only commands carry no dialog input.
            BaseCommond baseCommond = new BaseCommond(mArrayCommond[mSelectPosition], assetId);
            operationAPI.postBaseCommand(baseCommond, new Callback<BaseCommond.Response>() {
                // Same reply handling as for the other two requests.
                @Override
                public void success(BaseCommond.Response response, Response rawResponse) {
                    if (getActivity() == null) {
                        return;
                    }
                    hideWaitDialog();
                    if (response.isSuccess()) {
                        showToast(getString(R.string.fragment_commond_dialog_post_command_success));
                    } else {
                        showToast(response.getMessage());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (getActivity() == null) {
                        return;
                    }
                    hideWaitDialog();
                    String mmessage = getString(R.string.Login_activity_network_error);
                    if (error.getResponse() != null) {
                        int mstatus = error.getResponse().getStatus();
                        switch (mstatus) {
                            case 401:
                                mmessage = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized);
                                showToast(mmessage);
                                bus.post(new ExitAPPEvent());
                                SwitchActivity.switchActivityNoData(mContext, ScLiveLoginActivity.class);
                                return;
                            default:
                                mmessage = getString(R.string.Login_activity_network_error);
                                break;

                        }
                    }
                    showToast(mmessage);
                }
            });
        }

    }

    /**
     * Command names sent to the server, aligned by index with the display array: the name at
     * position i here is sent for the entry at position i there. Some neighbouring positions
     * repeat a name (3 and 4, 5 and 6, 7 and 8), so those entries send the same command name.
     */
    private String[] mArrayCommond = {"MDTIPAndPort", "MDTLoationInter",
            "MDTPhoneMonitor", "MDTSetOverSpeed",
            "MDTSetOverSpeed", "MDTCloseOilAndElectry",
            "MDTCloseOilAndElectry", "MDTRecoverOilAndElectry",
            "MDTRecoverOilAndElectry", "MDTRecoverFactory",
            "MDTRestart", "MDTShutDown"};

    /**
     * 自定义dialog2行编辑
     *
     * @param flag
     */
    private void showMyDialogTwo(final int flag) {
        // Builds the dialog used for index 0. Both fields are shown with the IP and port hints,
        // and the title is the display text at flag.
        View view = View.inflate(mContext, R.layout.dialog_layout_commond_two, null);
        TextView mTxtTitle = (TextView) view.findViewById(R.id.txt_commond_title);
        final EditText mEditOne = (EditText) view.findViewById(R.id.edit_commond_one);
        final EditText mEditTwo = (EditText) view.findViewById(R.id.edit_commond_two);
        // The button named positive is bound to the cancel id and the one named negative to the OK
        // id. Both share one listener, which decides by view id.
        Button mPositiveButton = (Button) view.findViewById(R.id.dialog_cancel_button_id);
        Button mNegativeButton = (Button) view.findViewById(R.id.dialog_ok_button_id);
        String hintOne;
        String hintTwo;
        mEditOne.setVisibility(View.VISIBLE);
        mEditTwo.setVisibility(View.VISIBLE);
        hintOne = getString(R.string.string_comman_fragment_ip);
        hintTwo = getString(R.string.string_comman_fragment_port);
        mEditOne.setHint(hintOne);
        mEditTwo.setHint(hintTwo);

        mTxtTitle.setText(mArrayCommondSting[flag]);

        final AlertDialog mDialog = new AlertDialog.Builder(mContext).create();
        mDialog.show();
        // Only the OK id copies the two fields into mParams1 and mParams2 and sends the command;
        // either button then closes the dialog.
        View.OnClickListener mDialogListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_ok_button_id:
                        mParams1 = mEditOne.getText().toString();
                        mParams2 = mEditTwo.getText().toString();
                        // postCommand reads mSelectPosition, which the click listener set before
                        // this dialog opened.
                        postCommand();
                        break;
                }
                mDialog.cancel();
            }
        };
        mPositiveButton.setOnClickListener(mDialogListener);
        mNegativeButton.setOnClickListener(mDialogListener);
        // The custom view goes into the window only after show(). Showing creates the dialog and
        // installs its default layout, which would replace a view set before it.
        Window mWindow = mDialog.getWindow();
        mWindow.setContentView(view);
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        // Dims whatever lies behind the dialog to half; the change takes effect through
        // setAttributes below.
        attributes.dimAmount = 0.5f;
        // Clearing these flags lets the edit fields take focus and use the soft keyboard, which is
        // then requested to show when the window opens.
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mWindow.setAttributes(attributes);
    }

    /**
     * 自定义dialog单行编辑
     *
     * @param flag
     */
    private void showMyDialogOne(final int flag) {
        // Builds the single-field dialog for indices 1 to 4; only the hint changes with flag.
        View view = View.inflate(mContext, R.layout.dialog_layout_commond_one, null);
        TextView mTxtTitle = (TextView) view.findViewById(R.id.txt_commond_title_one);
        final EditText mEditOne = (EditText) view.findViewById(R.id.edit_commond);
        Button mPositiveButton = (Button) view.findViewById(R.id.dialog_cancel_button_id_one);
        Button mNegativeButton = (Button) view.findViewById(R.id.dialog_ok_button_id_one);
        String hintOne = "";
        mEditOne.setVisibility(View.VISIBLE);
        // The hint is chosen by flag, and a flag without a case keeps the empty hint. For example,
        // flag 3 shows the over-speed hint under the title mArrayCommondSting[3].
        switch (flag) {
            case 0:
                mEditOne.setVisibility(View.VISIBLE);
                hintOne = getString(R.string.string_comman_fragment_ip);
                getString(R.string.string_comman_fragment_port);
                break;
            case 1:
                mEditOne.setVisibility(View.VISIBLE);
                hintOne = getString(R.string.string_comman_fragment_up_time);
                break;
            case 2:
                mEditOne.setVisibility(View.VISIBLE);
                hintOne = getString(R.string.string_comman_fragment_phone);
                break;
            case 3:
                mEditOne.setVisibility(View.VISIBLE);
                hintOne = getString(R.string.string_comman_fragment_speed_over);
                break;
            case 4:
                mEditOne.setVisibility(View.VISIBLE);
                hintOne = getString(R.string.string_comman_fragment_speed_limit);
                break;
            case 5:
                mEditOne.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        mEditOne.setHint(hintOne);
        mTxtTitle.setText(mArrayCommondSting[flag]);
        final AlertDialog mDialog = new AlertDialog.Builder(mContext).create();
        mDialog.show();
        View.OnClickListener mDialogListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // OK copies the field into mParams1 only. mParams2 keeps its earlier value,
                    // but postCommand does not send it for indices 1 to 4.
                    case R.id.dialog_ok_button_id_one:
                        mParams1 = mEditOne.getText().toString();
                        postCommand();
                        break;
                }
                mDialog.cancel();
            }
        };
        mPositiveButton.setOnClickListener(mDialogListener);
        mNegativeButton.setOnClickListener(mDialogListener);
        Window mWindow = mDialog.getWindow();
        mWindow.setContentView(view);
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        attributes.dimAmount = 0.5f;
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mWindow.setAttributes(attributes);
    }

    /**
     * 显示dialog
     */
    private void showDialog() {
        // Builds the confirmation dialog for indices 5 and above. It has no input, and OK sends
        // the command as it stands.
        View view = View.inflate(mContext, R.layout.dialog_layout_logout, null);
        TextView mContent = (TextView) view.findViewById(R.id.txt_dialog_text);
        Button mPositiveButton = (Button) view.findViewById(R.id.dialog_ok_button_id);
        Button mNegativeButton = (Button) view.findViewById(R.id.dialog_cancel_button_id);
        // The confirmation array begins at command index 5, hence the offset. For example,
        // mSelectPosition 7 shows mArrayDialogString[2].
        mContent.setText(mArrayDialogString[mSelectPosition - 5]);
        final AlertDialog mDialog = new AlertDialog.Builder(mContext).create();
        mDialog.show();
        View.OnClickListener mDialogListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_ok_button_id:
                        postCommand();
                        break;
                }
                mDialog.cancel();
            }
        };
        mPositiveButton.setOnClickListener(mDialogListener);
        mNegativeButton.setOnClickListener(mDialogListener);
        Window mWindow = mDialog.getWindow();
        mWindow.setContentView(view);
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        attributes.dimAmount = 0.5f;
        // No keyboard flags are set here, since this dialog has no edit field.
        mWindow.setAttributes(attributes);
    }

    /**
     * onAttach and onDetach only call through to the superclass.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
