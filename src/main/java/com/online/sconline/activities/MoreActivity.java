/*
 * Hosts a screen with a bottom radio group whose buttons switch between fragments, one per
 * MainType constant; HISTORY is the only one so far. Checking a button shows the matching fragment
 * and hides the others. If that fragment implements HeaderController, the title text and
 * navigation bar items are rebuilt from it. onCreate adds the history fragment hidden, then checks
 * the history button so the listener shows it. Bus subscriptions, skipped while pauseflag is set,
 * let other code switch tabs, refresh the header, show a toast or close the screen.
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

public class MoreActivity extends BaseNavigationActivity {
    public static final String TAG = "MoreActivity";
    /**
     * Filled, along with dataStore, by the Dagger component built in injectObjects.
     */
    @Inject
    AccountAPI accountAPI;
    @Inject
    DataStore dataStore;
    @InjectView(R.id.activity_more_group)
    RadioGroup radioGroup;
    @InjectView(R.id.activity_more_history)
    RadioButton historyButton;
    /**
     * Lists only the history button, the single bottom entry.
     */
    @InjectViews({R.id.activity_more_history,
                  })
    List<RadioButton> BottomButtons;

    /**
     * Holds the id of the last checked radio button. It stays 0 until the listener first fires,
     * and refreshHeader finds no fragment for 0.
     */
    int currentfragmentid = 0;
    /**
     * Comes from the intent's "data" bundle extra and is passed to every fragment MainType
     * creates. It is null when that extra is absent.
     */
    private Bundle bundledata = null;

    static void start(Activity activity) {
        Intent intent = new Intent(activity, MoreActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Maps each bottom radio button id to a fragment. Its name() is the tag under which that
     * fragment is stored in the fragment manager.
     */
    enum MainType {
        HISTORY(R.id.activity_more_history);


        int id;

        MainType(int id) {
            this.id = id;
        }

        /**
         * Builds a new fragment every call; reuse is handled by the tag lookups in loadFragment
         * and showFragment. The default branch only throws for a constant with no case here.
         */
        Fragment getFragment(Bundle bundledata) {
            switch (this) {
                case HISTORY:
                    return Module_History_Fragment.newInstance(bundledata);
                default:
                    throw new IllegalArgumentException("Did you add another HomeType?");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before loadFragment runs, because fragment creation receives this bundle.
        bundledata = getIntent().getBundleExtra("data");
        // Titles start empty until a HeaderController fragment supplies its own.
        mTitleHeader.setText("");
        mTitleContent.setText("");
        updateTitleStyle();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Kept so refreshHeader can later find the fragment for this tab.
                currentfragmentid = checkedId;
                Fragment fragment = null;
                fragment = showFragment(checkedId);
                // Old bar items are cleared first, so items from the previous fragment do not pile
                // up with the new ones.
                clearNavigationContainer();
                if (fragment instanceof HeaderController) {
                    HeaderController hc = (HeaderController) fragment;
                    mNavigationContainer.setVisibility(hc.isHideNavigationContainer() ? View.GONE : View.VISIBLE);
                    radioGroup.setVisibility(hc.isHideBottomGroup() ? View.GONE : View.VISIBLE);
                    mTitleHeader.setText(hc.getTitleHeaderString());
                    mTitleContent.setText(hc.getTitleContentString());
                    updateTitleStyle();
                    List<CustomNavigationItem> navigitemlist = hc.getNavigationItem();
                    if (navigitemlist != null) {
                        for (CustomNavigationItem cnitem : navigitemlist) {
                            // Position value 1 places the item on the left and 2 on the right; any
                            // other value, or an item type other than TEXT or IMAGE, adds nothing.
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
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        });

        // Adds the history fragment hidden. Checking the button below then fires the listener,
        // which shows that same instance through showFragment and applies its header.
        loadFragment(R.id.activity_more_history, false);
        this.historyButton.setChecked(true);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_content;
    }

    @Override
    protected void injectObjects() {
        super.injectObjects();
        DaggerMainActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build().inject(this);
    }

    @Override
    public CharSequence getTitleHeaderString() {
        // Returns null because the visible titles come from the fragment's HeaderController
        // instead.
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

    @Subscribe
    public void onChangeShowFragmentEvent(ChangeShowFragmentEvent event) {
        // The event id must name a RadioButton in this layout. Checking it runs the same listener
        // path as a tap.
        if (!pauseflag) {
            RadioButton rb = (RadioButton) findViewById(event.getShowFragmentid());
            rb.setChecked(true);
        }
    }

    @Subscribe
    public void onMainActivityRefreshHeaderEvent(MainActivityRefreshHeaderEvent event) {
        if (!pauseflag) {
            // Reapplies the current fragment's titles and bar items, for example after that
            // fragment changes what it reports.
            refreshHeader();
        }
    }

    @Subscribe
    public void onShareShowToastViewEvent(ShareShowToastViewEvent event) {
        if (!pauseflag) {
            showToast(event.getShowContent());
        }
    }

    @Subscribe
    public void onManualOperationEvent(ManualOperationEvent event) {
        if (!pauseflag) {
            // Only GOBACK is handled here; every other operation type is ignored.
            if (event.getOperationtype() == ManualOperationType.GOBACK) {
                finish();
            }
        }
    }


    /**
     * Finds the fragment whose MainType id equals currentfragmentid, using that constant's name as
     * the tag. It then repeats the listener's header rebuild. Nothing changes when no constant
     * matches or no fragment has that tag.
     */
    private void refreshHeader() {
        Fragment fragment = null;
        String tag = null;
        for (MainType mt : MainType.values()) {
            tag = mt.name();
            if (currentfragmentid == mt.id) {
                fragment = fragmentManager.findFragmentByTag(tag);
                break;
            }
        }
        if (fragment != null) {
            clearNavigationContainer();
            if (fragment instanceof HeaderController) {
                HeaderController hc = (HeaderController) fragment;
                mNavigationContainer.setVisibility(hc.isHideNavigationContainer() ? View.GONE : View.VISIBLE);
                radioGroup.setVisibility(hc.isHideBottomGroup() ? View.GONE : View.VISIBLE);
                mTitleHeader.setText(hc.getTitleHeaderString());
                mTitleContent.setText(hc.getTitleContentString());
                updateTitleStyle();
                List<CustomNavigationItem> navigitemlist = hc.getNavigationItem();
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
                            default:
                                break;
                        }
                    }
                }
            }
        }

    }


    /**
     * Runs one transaction over every MainType. The target is added if it has no tagged fragment
     * yet, or shown or hidden by showflag if it has one; all others are hidden. For example, on a
     * fresh screen loadFragment(history id, false) finds no "HISTORY" fragment, adds a new one
     * under that tag and hides it. Returns null if id matches no constant.
     */
    private Fragment loadFragment(int id, boolean showflag) {
        Fragment fragment = null;
        Fragment currentfragment = null;
        String tag;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (MainType mt : MainType.values()) {
            tag = mt.name();
            fragment = fragmentManager.findFragmentByTag(tag);
            if (id == mt.id) {
                if (fragment == null) {
                    currentfragment = mt.getFragment(bundledata);
                    // Tagging lets later lookups reuse this instance instead of creating another.
                    fragmentTransaction.add(R.id.activity_more_content, currentfragment, tag);
                    if (!showflag) {
                        fragmentTransaction.hide(currentfragment);
                    }
                } else {
                    if (!showflag) {
                        fragmentTransaction.hide(fragment);
                    } else {
                        fragmentTransaction.show(fragment);
                    }
                    currentfragment = fragment;
                }
            } else {
                if (fragment != null) {
                    fragmentTransaction.hide(fragment);
                }
            }
        }
        fragmentTransaction.commit();
        // Executing immediately means the returned fragment is already attached when the caller
        // reads from it.
        fragmentManager.executePendingTransactions();
        return currentfragment;
    }

    /**
     * Works like loadFragment with showflag true: a missing fragment is added visible and an
     * existing one is shown, so its state is kept. Every other tagged fragment is hidden.
     */
    private Fragment showFragment(int id) {
        Fragment fragment = null;
        Fragment currentfragment = null;
        String tag;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (MainType mt : MainType.values()) {
            tag = mt.name();
            fragment = fragmentManager.findFragmentByTag(tag);
            if (id == mt.id) {
                if (fragment == null) {
                    currentfragment = mt.getFragment(bundledata);
                    fragmentTransaction.add(R.id.activity_more_content, currentfragment, tag);
                } else {
                    fragmentTransaction.show(fragment);
                    currentfragment = fragment;
                }
            } else {
                if (fragment != null) {
                    fragmentTransaction.hide(fragment);
                }
            }
        }
        fragmentTransaction.commit();
        // Forces the transaction through now, so the listener's HeaderController calls see an
        // attached fragment.
        fragmentManager.executePendingTransactions();
        return currentfragment;
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of going through the default back handling.
        finish();
    }
}
