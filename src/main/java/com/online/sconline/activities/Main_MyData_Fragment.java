/*
 * Shows the signed-in account's email and offers two actions: changing the password in a custom
 * dialog, and posting an event from the quit button. Dependencies come from the Dagger component
 * in injectObjects and views from @InjectView; onViewCreated reads both, so both must be set by
 * then. The password path runs from the button click to showModifyPasswordWindow, which checks the
 * three fields and calls changePassword. changePassword shows a loading dialog, sends the request,
 * and reports the outcome in the callback through dialogs or a toast. HeaderController methods
 * supply the header title and navigation settings.
 */
package com.online.sconline.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.online.sconline.R;
import com.online.sconline.dialogs.BaseDialog;
import com.online.sconline.dialogs.ErrorDialog;
import com.online.sconline.dialogs.InfoDialog;
import com.online.sconline.dialogs.LoadingDialog;
import com.online.sconline.entity.CustomNavigationItem;
import com.online.sconline.events.ShowActivityEvent;
import com.online.sconline.models.account.UpdatePassword;
import com.online.sconline.modules.DaggerMainActivityComponent;
import com.online.sconline.network.OperationAPI;
import com.online.sconline.preferences.DataStore;
import com.online.sconline.utils.Constants;
import com.online.sconline.utils.PublicClass;
import com.online.sconline.utils.Strings;
import com.online.sconline.widgets.ClearableEditText;

import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Use the {@link Main_MyData_Fragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class Main_MyData_Fragment  extends BaseFragment implements HeaderController
{
	private final static String TAG = "Main_MyData_Fragment";
	/**
	 * Supplies the email shown on screen and receives the new password after the server accepts a
	 * change.
	 */
	@Inject
	DataStore dataStore;
	/**
	 * Sends the password update request; its callbacks drive the success and error dialogs.
	 */
	@Inject
	OperationAPI operationAPI;
	
	/**
	 * Despite its name, this field displays the stored email, which is set in onViewCreated.
	 */
	@InjectView(R.id.nameview) TextView useridtxt;
	@InjectView(R.id.mydata_modifypasswd) ImageButton mydata_modifypasswdbtn;
	@InjectView(R.id.mydata_quit) ImageButton mydata_quitbtn;
	
	//状态控制变量
	private boolean isrefreshing = false;
	/**
	 * False from onCreate until onDetach, and read through isexited.
	 */
	private boolean fragment_exited = false;
	/**
	 * Stays at -1 until getData records its argument.
	 */
	private int cur_pulltype = -1;
	/**
	 * Use this factory method to create a new instance of
	 * this fragment.
	 *
	 * @return A new instance of fragment Main_MyData_Fragment.
	 */
	static Main_MyData_Fragment newInstance()
	{
		// No arguments Bundle is set, so getArguments returns null for this fragment.
		Main_MyData_Fragment fragment = new Main_MyData_Fragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Resets the flag in case onDetach set it on an earlier attachment of the same instance.
		fragment_exited = false;
	}

	@Override
	protected void injectObjects() {
		// Builds a new component on every call and uses it to fill the two @Inject fields of this
		// fragment.
		DaggerMainActivityComponent.builder()
				.activityModule(activityModule())
				.applicationComponent(applicationComponent())
				.build()
				.inject(this);
	}

	@Override
	protected int getLayoutId() {
		// The view injector requires nameview, mydata_modifypasswd and mydata_quit, so this layout
		// must contain all three.
		return R.layout.main_mydata_fragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The email is shown exactly as DataStore returns it, with no formatting or fallback.
		useridtxt.setText(dataStore.getEmail());
	}

	@Override
	protected boolean canReceiveEvents()
	{
		return true;
	}

    //=========================================================================
	//下面为生命周期管理。包括初始化、创建销毁、刷新完成、页面退出等
	private void refreshComplete(int pulltype)
	{
		// The pulltype argument is ignored; only the refreshing flag is cleared.
		isrefreshing = false;
	}

	private boolean isexited()
	{
		return fragment_exited;
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		// From here on isexited returns true.
		fragment_exited = true;
	}

	//初始化加载view数据
	private void getData(final int pulltype)
	{
		// refreshComplete is called straight away, so isrefreshing is back to false when getData
		// returns, and no request is made.
		isrefreshing = true;
		cur_pulltype = pulltype;

		refreshComplete(pulltype);
	}
	//=========================================================================

	//=========================================================================
	//下面为从HeaderController继承的方法
	@Override
	public CharSequence getTitleHeaderString()
	{
		// The header title reads "我的" ("Mine").
		return "我的";
	}

	@Override
	public CharSequence getTitleContentString()
	{
		return null;
	}

	@Override
	public boolean isHideNavigationContainer()
	{
		return false;
	}

	@Override
	public boolean isHideBottomGroup()
	{
		return false;
	}

	@Override
	public List<CustomNavigationItem> getNavigationItem()
	{
		return null;
	}
	//=========================================================================

	//= ========================================================================================
	//=====下面为UI事件
	@OnClick(R.id.mydata_modifypasswd)
	public void action_mydata_modifypasswd(View view)
	{
		showModifyPasswordWindow();
	}

	/**
	 * Posts a ShowActivityEvent with -1 and null on the shared bus; what -1 means is decided by
	 * whoever subscribes to that event.
	 */
	@OnClick(R.id.mydata_quit)
	public void action_mydata_quit(View view)
	{
		//退出app
		bus.post(new ShowActivityEvent(-1,null));
	}
	//= ========================================================================================

	private void showModifyPasswordWindow()
	{
		// Declared final so the button listeners and changePassword can dismiss this dialog later.
		final Dialog mDialog = new Dialog(getActivity(), R.style.cutomchoice_dialog);
		//窗口自定义view
		View dialog_rootview = LayoutInflater.from(getActivity()).inflate(R.layout.main_mydata_modifypasswordwindow, null);

		// These fields are looked up in the inflated dialog view, not in the fragment's own
		// layout; they are final so the confirm listener can read them on each click.
		final ClearableEditText oldpassword_edittxt = (ClearableEditText) dialog_rootview.findViewById(R.id.mydata_oldpassword);
		final ClearableEditText newpassword_edittxt = (ClearableEditText)dialog_rootview.findViewById(R.id.mydata_newpassword);
		final ClearableEditText confirmpassword_edittxt = (ClearableEditText)dialog_rootview.findViewById(R.id.mydata_confirmpassword);

		// Cancel only closes the window and discards what was typed; no request is sent.
		Button negativebtn = (Button) dialog_rootview.findViewById(R.id.dialog_alert_negative_button);
		negativebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//隐藏窗口
				mDialog.dismiss();
			}
		});

		// The checks run in order and the first failure wins. Example: old "a", new "" and confirm
		// "" gives the new-password-empty message. Old "a", new "b" and confirm "" gives the
		// confirm-mismatch message.
		Button positivebtn = (Button) dialog_rootview.findViewById(R.id.dialog_alert_positive_button);
		positivebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String errormessage = null;
				String oldpassword = oldpassword_edittxt.getText().toString();
				String newpassword = newpassword_edittxt.getText().toString();
				String confirmpassword = confirmpassword_edittxt.getText().toString();
				if(Strings.isBlank(oldpassword))
				{
					errormessage = "旧密码不能为空！";
				}else if(Strings.isBlank(newpassword))
				{
					errormessage = "新密码不能为空！";
				}else if(!newpassword.equals(confirmpassword))
				{
					errormessage = "确认密码不正确！";
				}

				// On a validation error the password window stays open under the error dialog, so
				// the user can correct the fields without retyping them.
				if(errormessage != null) {
					new ErrorDialog.Builder()
							.title("错误")
							.content(errormessage)
							.positiveButton("OK", null).show(fragmentManager);
				}else{
					//提交到服务器更改密码
					changePassword(mDialog,oldpassword,newpassword);
				}
			}
		});
		// The back key or a touch outside also closes the window and drops the input.
		mDialog.setCancelable(true);
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.setContentView(dialog_rootview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// Window animations come from a style resource and are applied just before show.
		mDialog.getWindow().setWindowAnimations(R.style.customchoice_dialog_animation);
		mDialog.show();
	}

	//+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	//修改密码
	private void changePassword(final Dialog operationdialog, final String oldpassword, final String newpassword)
	{
		// The loading dialog is handed to the base class through showDialog, so each callback
		// branch can close it with hideShowDialog.
		BaseDialog mdialog = new LoadingDialog.Builder()
                .title(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_LoadingDialog_Title))
                .content(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_LoadingDialog_Content))
                .show(fragmentManager);
		showDialog(mdialog);
		UpdatePassword requestdata = new UpdatePassword();
        requestdata.setOldpassword(oldpassword);
		requestdata.setNewpassword(newpassword);
		// With Retrofit 1 on Android, these callbacks run on the main thread, so they can show
		// dialogs directly.
		operationAPI.updatepassword(requestdata, new Callback<UpdatePassword.Response>() {
			@Override
			public void success(UpdatePassword.Response response, Response response2)
			{
                hideShowDialog();
				// A reply can arrive over HTTP and still report failure. In that case the server's
				// message is shown and the password window stays open for a retry.
				if(response.isSuccess())
                {
					// Only a confirmed success closes the password window and stores the new
					// password, so DataStore is not changed when the server rejects the request.
					operationdialog.dismiss();
                    dataStore.setPassword(newpassword);
					new InfoDialog.Builder()
							.title("提示")
							.content("密码修改成功")
							.positiveButton("OK", null).show(fragmentManager);
				}else {
                    new ErrorDialog.Builder()
                            .title("错误")
                            .content(response.getMessage())
                            .positiveButton("OK", null).show(fragmentManager);
                }
			}

			@Override
			public void failure(RetrofitError error)
			{
                hideShowDialog();
				// This is the default when there is no HTTP response at all, for example when the
				// network is unreachable and getResponse is null.
				String mmessage = Constants.RequestResultError;
				int mtype = 0;
				if(error.getResponse() != null)
				{
					int mstatus = error.getResponse().getStatus();
					// Example: status 400 or 401 picks a localized message and sets mtype to 1.
					// Any other status, such as 500, keeps the generic text with mtype 0.
					switch (mstatus)
					{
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

                // mtype 0 gives a short toast with the generic text. mtype 1 gives an error dialog
                // with the mapped message.
                if(mtype == 0) {
                    hideShowDialog();
                    showToast(Constants.RequestResultError);
                }else{
                    hideShowDialog();
                    new ErrorDialog.Builder()
                            .title("错误")
                            .content(mmessage)
                            .positiveButton("OK", null).show(fragmentManager);
                }
			}
		});
	}
	//+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

}
