/*
 * Hosts the panorama screen, where a bottom radio group picks which fragment fills the content
 * area and each choice restyles the title bar and navigation items from that fragment. MainType
 * maps radio button ids to fragments, tagged by constant name so the fragment manager can find
 * them again. onCreate wires the radio listener, adds the first fragment hidden, then checks its
 * button so the listener shows it and builds the header. Bus events received while not paused can
 * switch fragments, rebuild the header for currentfragmentid, show a toast or close the activity.
 */
package com.online.sconline.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;
import butterknife.InjectViews;

import com.online.sconline.R;
import com.online.sconline.entity.CustomNavigationItem;
import com.online.sconline.entity.MainActivityRefreshHeaderEvent;
import com.online.sconline.events.ChangeShowFragmentEvent;
import com.online.sconline.events.ManualOperationEvent;
import com.online.sconline.events.ShareShowToastViewEvent;
import com.online.sconline.models.profile.ManualOperationType;
import com.online.sconline.modules.DaggerMainActivityComponent;
import com.online.sconline.network.AccountAPI;
import com.online.sconline.preferences.DataStore;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

public class PanoramaActivity extends BaseNavigationActivity {

    public static final String TAG = "PanoramaActivity";


    @InjectView(R.id.activity_panorama_group) RadioGroup radioGroup;
    /**
     * Holds the same button as panoramaButton, bound through a list binding.
     */
    @InjectViews({R.id.activity_panorama_panorama}) List<RadioButton> BottomButtons;
    @InjectView(R.id.activity_panorama_panorama) RadioButton panoramaButton;
    @Inject DataStore dataStore;
    @Inject AccountAPI accountAPI;

    /**
     * Id of the last checked radio button, which refreshHeader uses to find the current fragment.
     * While it stays 0 no MainType id matches, so refreshHeader does nothing.
     */
    int currentfragmentid=0;

    static void start(Activity activity) {
        Intent intent = new Intent(activity, PanoramaActivity.class);
        activity.startActivity(intent);
    }
    /**
     * Bundle from the launching intent's "data" extra, passed to every fragment MainType creates.
     * It is null when start launches the activity, because start adds no extras.
     */
    private Bundle bundledata=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundledata=this.getIntent().getBundleExtra("data");
        mTitleHeader.setText("");
        mTitleContent.setText("");
        updateTitleStyle();
        // Runs on every check change: it shows the chosen fragment, then rebuilds the header from
        // it. A fragment that is not a HeaderController leaves the navigation container cleared
        // and the title unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                currentfragmentid = id;
                Fragment fragment = showFragment(id);
                clearNavigationContainer();
                if(fragment instanceof HeaderController){
                    HeaderController headerController = (HeaderController)fragment;
                    // Each fragment decides whether the navigation container and the bottom radio
                    // group stay visible.
                    mNavigationContainer.setVisibility(headerController.isHideNavigationContainer() ? View.GONE : View.VISIBLE);
                    radioGroup.setVisibility(headerController.isHideBottomGroup() ? View.GONE : View.VISIBLE);
                    mTitleHeader.setText(headerController.getTitleHeaderString());
                    mTitleContent.setText(headerController.getTitleContentString());
                    updateTitleStyle();
                    List<CustomNavigationItem> navigitemlist=headerController.getNavigationItem();
                    if(navigitemlist!=null){
                        for(CustomNavigationItem cnitem : navigitemlist){
                            // Position value 1 adds the item on the left and 2 on the right. Any
                            // other value, or an item type other than TEXT or IMAGE, adds nothing.
                            switch (cnitem.getItemPostionType().getValue()){
                                case 1:
                                    if(cnitem.getItemType()== CustomNavigationItem.ItemType.TEXT){
                                        addNavigationLeftTextItem(cnitem.getText(), cnitem.getListener(), cnitem.getLyp());
                                    }else if(cnitem.getItemType()== CustomNavigationItem.ItemType.IMAGE){
                                        addNavigationLeftImageItem(cnitem.getImageResId(), cnitem.getListener(), cnitem.getLyp());
                                    }
                                    break;
                                case 2:
                                    if(cnitem.getItemType()== CustomNavigationItem.ItemType.TEXT){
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

        // Adds the fragment hidden and commits at once. If checking the button next changes the
        // group's checked id, the listener runs showFragment, which finds the fragment by tag and
        // only shows it instead of adding a second one, then builds the header.
        loadFragment(R.id.activity_panorama_panorama, false);//通过它对fragment进行首次加载
        panoramaButton.setChecked(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_panorama_content;
    }

    @Override
    protected void injectObjects() {
        super.injectObjects();
        // Builds a component from this activity's module and the application component and fills
        // the @Inject fields.
        DaggerMainActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public CharSequence getTitleHeaderString() {
        // Returns null; the visible title comes from the selected fragment's HeaderController.
        return null;
    }

    @Override
    public CharSequence getTitleContentString() {
        return null;
    }

    @Override
    protected boolean canReceiveEvents() {
        // Opts this activity into bus events, which the @Subscribe handlers below depend on.
        return true;
    }
    @Subscribe  public void onChangeShowFragmentEvent(ChangeShowFragmentEvent event) {
        // Each handler ignores events while pauseflag is set, so a paused activity does not switch
        // fragments, rebuild the header, toast or finish.
        if(!pauseflag){
            // Checking the radio button with the event's id fires the group listener, which shows
            // that fragment and rebuilds the header. The id must belong to a RadioButton in this
            // layout.
            RadioButton radioButton = (RadioButton)findViewById(event.getShowFragmentid());
            radioButton.setChecked(true);
        }
    }

    @Subscribe public void onMainActivityRefreshHeaderEvent(MainActivityRefreshHeaderEvent event){
        if(!pauseflag){
            refreshHeader();
        }
    }

    @Subscribe public void onShareShowToastViewEvent(ShareShowToastViewEvent event){
        if(!pauseflag){
            showToast(event.getShowContent());
        }
    }


    @Subscribe public void onManualOperationEvent(ManualOperationEvent event){
        if(!pauseflag){
            //跳转到上个Activity处理
            if(event.getOperationtype()== ManualOperationType.GOBACK){
                // GOBACK closes this activity; other operation types are ignored here.
                finish();
            }
        }
    }

    /**
     * Re-reads the header from the fragment tagged with the MainType whose id equals
     * currentfragmentid, using the same steps as the radio listener. If no MainType matches or no
     * fragment is attached under that tag, the header is left as is.
     */
    private void refreshHeader(){
        Fragment fragment = null;
        for(MainType mainType : MainType.values()){
            String tag = mainType.name();

            if(currentfragmentid==mainType.id){
                fragment = fragmentManager.findFragmentByTag(tag);
                break;
            }
        }
        if(fragment!=null){
            clearNavigationContainer();
            if(fragment instanceof HeaderController){
                HeaderController headerController = (HeaderController)fragment;
                mNavigationContainer.setVisibility(headerController.isHideNavigationContainer() ? View.GONE : View.VISIBLE);
                radioGroup.setVisibility(headerController.isHideBottomGroup() ? View.GONE : View.VISIBLE);
                mTitleHeader.setText(headerController.getTitleHeaderString());
                mTitleContent.setText(headerController.getTitleContentString());
                updateTitleStyle();
                List<CustomNavigationItem> navigitemlist=headerController.getNavigationItem();
                if(navigitemlist!=null){
                    for(CustomNavigationItem cnitem : navigitemlist){
                        switch (cnitem.getItemPostionType().getValue()){
                            case 1:
                                if(cnitem.getItemType()== CustomNavigationItem.ItemType.TEXT){
                                    addNavigationLeftTextItem(cnitem.getText(), cnitem.getListener(), cnitem.getLyp());
                                }else if(cnitem.getItemType()== CustomNavigationItem.ItemType.IMAGE){
                                    addNavigationLeftImageItem(cnitem.getImageResId(), cnitem.getListener(), cnitem.getLyp());
                                }
                                break;
                            case 2:
                                if(cnitem.getItemType()== CustomNavigationItem.ItemType.TEXT){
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
    }

    /**
     * Each constant ties a bottom radio button id to the fragment it shows, and its name is the
     * fragment manager tag.
     */
    enum MainType{
        PANORAMA(R.id.activity_panorama_panorama);
        int id;
        MainType(int id){
            this.id = id;
        }
        Fragment getFragment(Bundle bundle){
            switch(this){
                case PANORAMA:
                    return Module_Panorama_Fragment.newInstance(bundle);
            }
            // Reached only if a constant has no case in the switch above.
            throw new IllegalArgumentException("Did you add another HomeType?");
        }
    }

    //初始加载并根据状态显示或隐藏Fragment
    private Fragment loadFragment(int id, boolean showflag){
        // Shows or hides the fragment for id depending on showflag, creating and adding it if
        // absent, and hides every other attached MainType fragment. For example, on first launch
        // with the panorama button id and showflag false, no "PANORAMA" tag exists yet, so a new
        // fragment is added and hidden in one transaction. Returns the fragment for id, or null if
        // id matches no MainType.
        Fragment result = null;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        for(MainType mainType : MainType.values()){
            String tag = mainType.name();
            Fragment fragment = fragmentManager.findFragmentByTag(tag);

            if(id==mainType.id){
                if(fragment==null){
                    result = mainType.getFragment(bundledata);
                    fragmentTransaction.add(R.id.activity_panorama_content, result, tag);
                    if(showflag==false){
                        fragmentTransaction.hide(result);
                    }
                }else {
                    if(showflag==false){
                        fragmentTransaction.hide(fragment);
                    }
                    else {
                        fragmentTransaction.show(fragment);
                    }
                    result = fragment;
                }
            }else{
                if(fragment!=null){
                    fragmentTransaction.hide(fragment);
                }
            }
        }
        fragmentTransaction.commit();
        // Runs the commit now so the fragment is attached before returning and findFragmentByTag
        // finds it on the next call.
        fragmentManager.executePendingTransactions();
        return result;
    }

    //显示选中的Fragment，并隐藏其他已加载的Fragment
    private Fragment showFragment(int id){
        // Works like loadFragment but always shows the selected fragment. A repeat selection of an
        // already added fragment just shows it again, and the others are hidden.
        Fragment result = null;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for(MainType mainType : MainType.values()){
            String tag = mainType.name();
            Fragment fragment = fragmentManager.findFragmentByTag(tag);

            if(id==mainType.id){
                if(fragment==null){
                    result = mainType.getFragment(bundledata);
                    fragmentTransaction.add(R.id.activity_panorama_content, result, tag);
                }else {
                    fragmentTransaction.show(fragment);
                    result = fragment;
                }
            }else {
                if(fragment!=null){
                    fragmentTransaction.hide(fragment);
                }
            }
        }
        fragmentTransaction.commit();
        // Executes immediately so the listener reads header values from a fragment that is already
        // added.
        fragmentManager.executePendingTransactions();
        return result;
    }

    @Override
    public void onBackPressed() {
        // Back always closes the activity directly instead of running the default back handling.
        finish();
    }


}
