/*
 * Hosts the main screen: a bottom radio group switches between four tab fragments, showing the
 * chosen one, hiding the others and rebuilding the header from the fragment's HeaderController.
 * The MainType enum ties each radio id to a fragment tag and factory, and the loading methods look
 * fragments up by that tag, so a tab is created once and then reused. Bus events can switch tabs,
 * refresh the header or show toasts (all ignored while pauseflag is set), and can also open other
 * activities or start logout. The activity starts PullDataService on create and stops it on
 * logout. It also hands file-chooser results back to a web view through mUploadMessage.
 */
package com.online.sconline.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;
import butterknife.InjectViews;

import com.online.sconline.R;
import com.online.sconline.dialogs.BaseDialog;
import com.online.sconline.dialogs.InfoDialog;
import com.online.sconline.dialogs.LoadingDialog;
import com.online.sconline.entity.CustomNavigationItem;
import com.online.sconline.entity.MainActivityRefreshHeaderEvent;
import com.online.sconline.events.ChangeShowFragmentEvent;
import com.online.sconline.events.ShareShowToastViewEvent;
import com.online.sconline.events.ShowActivityEvent;
import com.online.sconline.modules.DaggerMainActivityComponent;
import com.online.sconline.network.AccountAPI;
import com.online.sconline.preferences.DataStore;
import com.online.sconline.utils.Constants;
import com.online.sconline.utils.PublicClass;
import com.online.sconline.widgets.CustomWebViewInterface;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainActivity extends BaseNavigationActivity implements CustomWebViewInterface {

	public static final String TAG = "MainActivity";
	@InjectView(R.id.activity_main_group)
	RadioGroup radioGroup;
	@InjectView(R.id.activity_main_index)
	RadioButton indexButton;
	/**
	 * Same ids and order as MainType; the first element is the same view as indexButton.
	 */
	@InjectViews({R.id.activity_main_index, R.id.activity_main_carlists, R.id.activity_main_map, R.id.activity_main_mydata})
	List<RadioButton> bottomButtons;

	@Inject
	AccountAPI accountAPI;
	@Inject
	DataStore dataStore;

	/**
	 * Opens the main screen from another activity with an intent that carries no extras.
	 */
	static void start(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
	
	/**
	 * Radio id of the checked tab, or 0 until the first check. refreshHeader and onBackPressed
	 * compare it with the MainType ids to find the current fragment.
	 */
	int currentfragmentid=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The titles stay blank until checking the index button fires the listener below.
		mTitleHeader.setText("");
		mTitleContent.setText("");
		updateTitleStyle();

		// On each check, records the id, shows that tab's fragment and rebuilds the navigation
		// bar. For a HeaderController it also sets visibility and titles. For any other fragment
		// the navigation container is still cleared, but the previous titles and visibility
		// remain.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				// Stored before the fragment is shown so that a refreshHeader event raised later
				// targets this tab.
				currentfragmentid=checkedId;
				Fragment fragment = showFragment(checkedId);

				// clear navigation container
				clearNavigationContainer();

				if (fragment instanceof HeaderController) {
					HeaderController headerController = (HeaderController) fragment;
					// show navigation container
					mNavigationContainer.setVisibility(headerController.isHideNavigationContainer() ? View.GONE : View.VISIBLE);
					// show bottom group
					radioGroup.setVisibility(headerController.isHideBottomGroup() ? View.GONE : View.VISIBLE);
					// set header title
					mTitleHeader.setText(headerController.getTitleHeaderString());
					mTitleContent.setText(headerController.getTitleContentString());
					updateTitleStyle();

					// set custom navigation item
					List<CustomNavigationItem> navigitemlist=headerController.getNavigationItem();
					if(navigitemlist!=null){
						for(CustomNavigationItem cnitem : navigitemlist){
							// Position value 1 adds the item on the left and 2 on the right. Any
							// other position, or an item type other than TEXT or IMAGE, adds
							// nothing.
							switch (cnitem.getItemPostionType().getValue()) {
								case 1:
									if(cnitem.getItemType()== CustomNavigationItem.ItemType.TEXT) {
										addNavigationLeftTextItem(cnitem.getText(), cnitem.getListener(), cnitem.getLyp());
									}else if(cnitem.getItemType()== CustomNavigationItem.ItemType.IMAGE){
										addNavigationLeftImageItem(cnitem.getImageResId(), cnitem.getListener(), cnitem.getLyp());
									}
									break;
								case 2:
									if(cnitem.getItemType()== CustomNavigationItem.ItemType.TEXT) {
										addNavigationRightTextItem(cnitem.getText(), cnitem.getListener(), cnitem.getLyp());
									}else if(cnitem.getItemType()== CustomNavigationItem.ItemType.IMAGE){
										addNavigationRightImageItem(cnitem.getImageResId(), cnitem.getListener(), cnitem.getLyp());
									}
									break;
							}
						}
					}

				}

			}
		});

		//preload carlists
		loadFragment(R.id.activity_main_carlists,false);
		//preload map
		loadFragment(R.id.activity_main_map,false);
		//preload mydata
		loadFragment(R.id.activity_main_mydata,false);

		// Default show index fragment
		indexButton.setChecked(true);

		// By this point the three preloads have added hidden fragments and the index check has
		// added and shown the index fragment. The service gets 12000 under the key "period".
		updatePullDataService(12000);
	}

	/**
	 * Passes the period in the extras; calling startService on a service that is already running
	 * delivers the new intent to it again.
	 */
	private void updatePullDataService(int period){
		Log.v(TAG, "updatePullDataService");
		Intent intent = new Intent(MainActivity.this, PullDataService.class);
		Bundle bundle = new Bundle();
		bundle.putInt("period", period);
		intent.putExtras(bundle);
		startService(intent);
	}

	/**
	 * The explicit intent names the same service class that updatePullDataService started.
	 */
	private void stopPullDataService(){
		Log.v(TAG, "stopPullDataService");
		Intent intent = new Intent(MainActivity.this, PullDataService.class);
		stopService(intent);
	}


	@Override
    protected int getLayoutId() {
        return R.layout.activity_main_content;
    }

	/**
	 * Runs the base injection first, then builds the Dagger component from the activity module and
	 * application component to fill accountAPI and dataStore.
	 */
	@Override
	protected void injectObjects() {
        super.injectObjects();

		DaggerMainActivityComponent.builder()
				.activityModule(activityModule())
				.applicationComponent(applicationComponent())
				.build().inject(this);
	}

	/**
	 * Returns no text of its own; the header text comes from the shown fragment's
	 * HeaderController.
	 */
	@Override
	public CharSequence getTitleHeaderString() {
		return null;
	}

	@Override
	public CharSequence getTitleContentString() {
		return null;
	}

	@Override
    protected boolean canReceiveEvents() {
        return true;
    }

	/**
	 * Checking the radio button fires the group listener, which shows the tab. The event id must
	 * name a RadioButton in this layout.
	 */
	@Subscribe
	public void onChangeShowFragmentEvent(ChangeShowFragmentEvent event){
		if(!pauseflag)
			((RadioButton)findViewById(event.getShowFragmentid())).setChecked(true);
	}

	@Subscribe
	public void onMainActivityRefreshHeaderEvent(MainActivityRefreshHeaderEvent event){
		if(!pauseflag)
			refreshHeader();
	}

	@Subscribe
	public void onShareShowToastViewEvent(ShareShowToastViewEvent event){
		if(!pauseflag)
			showToast(event.getShowContent());
	}

	/**
	 * Type 0 opens PanoramaActivity and 1 opens MoreActivity, each with the event's data under
	 * "data". Type -1 asks to confirm logout, and any other value does nothing. Unlike the other
	 * handlers, this one ignores pauseflag.
	 */
	@Subscribe
	public void onShowActivityEvent(ShowActivityEvent event){
		switch (event.getShowtype()){
			case 0:
				Intent intent0 = new Intent(MainActivity.this, PanoramaActivity.class);
				intent0.putExtra("data",event.getData());
				startActivity(intent0);
				break;
			case 1:
				Intent intent1 = new Intent(MainActivity.this, MoreActivity.class);
				intent1.putExtra("data",event.getData());
				startActivity(intent1);
				break;
			case -1:
				onLogoutClick();
				break;
		}

	}

	/**
	 * Repeats the listener's header rebuild for the tab already shown, found by matching
	 * currentfragmentid to a MainType and then looking up its tag. If the id is 0 or that fragment
	 * has not been added yet, nothing changes.
	 */
	private void refreshHeader(){
		Fragment currentfragment=null;
		//find current fragment
		MainType[] types = MainType.values();
		for (MainType mainType : types) {
			String tag = mainType.name();

			if(currentfragmentid!=mainType.id){
				continue;
			}

			currentfragment = fragmentManager.findFragmentByTag(tag);

			break;
		}

		if (currentfragment != null) {

			// clear navigation container
			clearNavigationContainer();

			if (currentfragment instanceof HeaderController) {
				HeaderController headerController = (HeaderController) currentfragment;
				// show navigation container
				mNavigationContainer.setVisibility(headerController.isHideNavigationContainer() ? View.GONE : View.VISIBLE);
				// show bottom group
				radioGroup.setVisibility(headerController.isHideBottomGroup() ? View.GONE : View.VISIBLE);
				// set header title
				mTitleHeader.setText(headerController.getTitleHeaderString());
				mTitleContent.setText(headerController.getTitleContentString());
				updateTitleStyle();

				// set custom navigation item
				List<CustomNavigationItem> navigitemlist = headerController.getNavigationItem();
				if (navigitemlist != null) {
					for (CustomNavigationItem cnitem : navigitemlist) {
						switch (cnitem.getItemPostionType().getValue()) {
							case 1:
								if (cnitem.getItemType() == CustomNavigationItem.ItemType.TEXT) {
									addNavigationLeftTextItem(cnitem.getText(), cnitem.getListener(), cnitem.getLyp());
								} else if (cnitem.getItemType() == CustomNavigationItem.ItemType.IMAGE) {
									addNavigationLeftImageItem(cnitem.getImageResId(), cnitem.getListener(), cnitem.getLyp());
								}
								break;
							case 2:
								if (cnitem.getItemType() == CustomNavigationItem.ItemType.TEXT) {
									addNavigationRightTextItem(cnitem.getText(), cnitem.getListener(), cnitem.getLyp());
								} else if (cnitem.getItemType() == CustomNavigationItem.ItemType.IMAGE) {
									addNavigationRightImageItem(cnitem.getImageResId(), cnitem.getListener(), cnitem.getLyp());
								}
								break;
						}
					}
				}

			}

		}
	}

	/**
	 * Adds the target fragment if its tag is not found, otherwise shows or hides it, and hides
	 * every other added fragment. With showflag false the target ends up hidden too; for example,
	 * preloading MAP adds MAP hidden and hides CARLISTS. Returns null if the id matches no
	 * MainType.
	 */
	@SuppressWarnings("ResourceType")
    private Fragment loadFragment(int id, boolean showflag) {
        Fragment selectedFragment = null;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        for (MainType mainType : MainType.values()) {
            String tag = mainType.name();
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (id == mainType.id) {
                if (fragment == null) {
                    selectedFragment = mainType.getFragment();
                    transaction.add(R.id.activity_main_content, selectedFragment, tag);
					if(!showflag)
						transaction.hide(selectedFragment);
                } else {
                    if(!showflag)
						transaction.hide(fragment);
					else
						transaction.show(fragment);
                    selectedFragment = fragment;
                }
            } else {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
        }

        transaction.commit();
        // Applies the transaction now, so the next call's findFragmentByTag sees fragments added
        // here and does not add a second one with the same tag.
        fragmentManager.executePendingTransactions();

        return selectedFragment;
    }

	/**
	 * Works like loadFragment with showflag true. An id matching no MainType hides every fragment
	 * and returns null.
	 */
	@SuppressWarnings("ResourceType")
	private Fragment showFragment(int id) {
		Fragment selectedFragment = null;
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		MainType[] types = MainType.values();
		for (MainType mainType : types) {
			String tag = mainType.name();

			Fragment fragment = fragmentManager.findFragmentByTag(tag);
			if (id == mainType.id) {
				if (fragment == null) {
					selectedFragment = mainType.getFragment();
					transaction.add(R.id.activity_main_content, selectedFragment, tag);
				} else {
					transaction.show(fragment);
					selectedFragment = fragment;
				}
			} else {
				if (fragment != null) {
					transaction.hide(fragment);
				}
			}
		}

		transaction.commit();
		fragmentManager.executePendingTransactions();

		return selectedFragment;
	}

	/**
	 * Shows a confirmation dialog whose negative button has no listener. The positive button shows
	 * a loading dialog and calls logout; success and failure both close the dialog, stop
	 * PullDataService and finish the activity, so the screen closes whatever the server answers.
	 */
	public void onLogoutClick() {

		new InfoDialog.Builder()
				.title(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.MainInterface_Logout_InfoDialog_Title))
				.content(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.MainInterface_Logout_InfoDialog_Content))
				.negativeButton(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.MainInterface_Logout_InfoDialog_NegativeButton_Title),null)//Negative
				.positiveButton(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.MainInterface_Logout_InfoDialog_PositiveButton_Title),//Positive
						new View.OnClickListener() {
							@Override
							public void onClick(View view) {

								// Passed to showDialog so that hideShowDialog in the callbacks can
								// close it.
								BaseDialog mdialog = new LoadingDialog.Builder().title(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.MainInterface_Logout_LoadingDialog_Title)).content(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.MainInterface_Logout_LoadingDialog_Content)).
										show(fragmentManager);
								showDialog(mdialog);
								accountAPI.logout(new Callback<Void>() {
									@Override
									public void success(Void aVoid, Response response) {
										hideShowDialog();
										stopPullDataService();
										finish();
									}

									@Override
									public void failure(RetrofitError error) {
										hideShowDialog();
										stopPullDataService();
										finish();
									}
								});
							}
						})
				.show(fragmentManager);
	}

	/**
	 * Never calls super, so Back does not close the activity by default. On the index tab it steps
	 * back through the web view history when it can; on the mydata tab it opens the logout
	 * confirmation; on the other tabs it does nothing.
	 */
	@Override public void onBackPressed() {
		if (currentfragmentid==R.id.activity_main_index) {

			Fragment index_fragment = null;
			String tag = MainType.INDEX.name();
			Fragment fragment = fragmentManager.findFragmentByTag(tag);
			if (fragment == null) {
				return;
			}

			// The INDEX tag is only ever added with a Main_Index_Fragment from getFragment, so
			// this cast holds.
			index_fragment = (Main_Index_Fragment) fragment;

			boolean cangoback = ((Main_Index_Fragment) index_fragment).chktwebview.getmWebView().canGoBack();
			if (cangoback)
				((Main_Index_Fragment) index_fragment).chktwebview.getmWebView().goBack();
		}
		if(currentfragmentid==R.id.activity_main_mydata) {
			onLogoutClick();
		}
	}

	@Override
	public Activity getCurrentActivity(){
		return this;
	}

	/**
	 * Lets the web view side launch a chooser; the result comes back through onActivityResult
	 * below.
	 */
	@Override
	public void custom_startActivityForResult(Intent intent, int requestcode) {
		this.startActivityForResult(intent, requestcode);
	}

	/**
	 * Pending web-view callback; it is delivered at most once and then cleared.
	 */
	private ValueCallback mUploadMessage;
	@Override
	public ValueCallback getCurrentUploadMessage(){
		return mUploadMessage;
	}
	@Override
	public  void setCurrentUploadMessage(ValueCallback callback){
		mUploadMessage=callback;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Log.v(TAG,"onActivityResult execute");
		// Request 9001 expects a single Uri and 9002 an array. If no callback is pending, both
		// return without doing anything.
		if (requestCode == 9001) {
			if (mUploadMessage == null) {
				return;
			}
			// Null when the intent is missing or the result is not RESULT_OK, for example when the
			// picker is cancelled.
			Uri result = intent == null || resultCode != RESULT_OK? null: intent.getData();
			if (result != null) {
				Log.v(TAG,"uri => "+result.toString());
				Log.v(TAG,"uri realpath => "+PublicClass.getRealFilePath(MainActivity.this,result));
				// Swaps the content Uri for one parsed from the path that getRealFilePath returns.
				Uri newresult=Uri.parse(PublicClass.getRealFilePath(MainActivity.this,result));
				Log.v(TAG,"uri realpath 2 => "+newresult.toString());
				result=newresult;
			}
			mUploadMessage.onReceiveValue(result);
			// Cleared so that a later result cannot deliver to the same callback twice.
			mUploadMessage = null;
		}else if (requestCode == 9002){
			if (mUploadMessage == null) {
				return;
			}
			Uri result = intent == null || resultCode != RESULT_OK? null: intent.getData();
			if (result != null) {
				mUploadMessage.onReceiveValue(new Uri[]{result});
			}else{
				// A cancelled pick delivers an empty array rather than null.
				mUploadMessage.onReceiveValue(new Uri[]{});
			}
			mUploadMessage = null;
		}
	}

	/**
	 * Each constant's name is the fragment tag and its id is the radio button id. Declaration
	 * order fixes the order the loops visit the tabs.
	 */
	enum MainType {
		INDEX(R.id.activity_main_index),
		CARLISTS(R.id.activity_main_carlists),
		MAP(R.id.activity_main_map),
		MYDATA(R.id.activity_main_mydata);

		int id;

		MainType(int id) {
			this.id = id;
		}

		/**
		 * Returns a new fragment on each call; callers only call it when no fragment with this tag
		 * exists. The default branch cannot be reached with the four current constants.
		 */
		Fragment getFragment() {
			BaseFragment fragment;

			switch (this) {
				case INDEX:
					fragment = Main_Index_Fragment.newInstance();
					break;
				case CARLISTS:
					fragment = Main_CarLists_Fragment.newInstance();
					break;
				case MAP:
					fragment = Main_Map_Fragment.newInstance();
					break;
				case MYDATA:
					fragment = Main_MyData_Fragment.newInstance();
					break;
				default:
					throw new IllegalArgumentException("Did you add another HomeType?");
			}

			return fragment;
		}
	}


}
