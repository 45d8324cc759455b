/*
 * Shows the app's language list, marks the current language, and on a new choice stores it,
 * applies the matching locale, posts an exit event and restarts itself. Dagger fills dataStore in
 * injectObjects. onCreate reads the source_activity extra before initView, because both the back
 * button and the restart pass that name on. The ExitAPPEvent posted on a change is also handled
 * here, so this instance finishes along with a live login screen.
 */
package com.online.sconline.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.lidroid.xutils.ViewUtils;
import com.online.sconline.R;
import com.online.sconline.activities.utils.SwitchActivity;
import com.online.sconline.adapters.LanguageAdapter;
import com.online.sconline.events.ExitAPPEvent;
import com.online.sconline.language.LanguageManager;
import com.online.sconline.modules.DaggerScLiveLanguageActivityComponent;
import com.online.sconline.preferences.DataStore;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class ScLiveLanguageActivity extends BaseActivity {

    @Override
    protected boolean canReceiveEvents() {
        return true;
    }

    @InjectView(R.id.txtv_now_selected_languag)
    TextView mTxtNowSelectedLanguage;
    @InjectView(R.id.listview_language_list)
    ListView mListView;
    @InjectView(R.id.imgv_activity_language_back)
    ImageView mBack;
    /**
     * Language names from resources; an index into this array is both a list position and the
     * value stored in dataStore.
     */
    private String[] mLanguageArray;
    private Context mContext;
    private String mLastActivityName;
    /**
     * Index into mLanguageArray; dataStore returns -1 when no language has been stored yet.
     */
    private int nowSelectedLanguage;
    @Inject DataStore dataStore;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //根据传递过来的父级的名字，设置返回键跳转的界面
        getLastActivityName();
        initView();

    }

    @Override
    protected void injectObjects() {
        // Builds the screen's component from the activity and application components and injects
        // dataStore into this instance.
        DaggerScLiveLanguageActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build()
                .inject(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language;
    }

    private void initView() {
        mContext = this;
        // Runs before initData and the listener setup below, which read the view fields.
        ViewUtils.inject(this);
        initData();
        //点击返回
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScLiveLanguageActivity.this.finish();
                // Back returns to the login screen when it opened this one; otherwise user type 0
                // goes to the main screen and any other type to the IMEI main screen.
                if (mLastActivityName.equals("ScLiveLoginActivity")) {
                    SwitchActivity.switchActivityNoData(ScLiveLanguageActivity.this, ScLiveLoginActivity.class);
                } else {
                    int mUserType = dataStore.getUserType();
                    if (mUserType == 0) {
                        SwitchActivity.switchActivityNoData(ScLiveLanguageActivity.this, ScLiveMainActivity.class);
                    } else {
                        SwitchActivity.switchActivityNoData(ScLiveLanguageActivity.this, ScLiveMainImeiActivity.class);
                    }
                }
            }
        });
        //获取当前选汭的语言，如果没有，默认跟随系统语言
        nowSelectedLanguage = dataStore.getCurrentlanguage();
        // With nothing stored, getLocaleExist is asked about the system locale: a result of 0
        // picks index 0, and any other result picks index 1, e.g. a result of 3 shows
        // mLanguageArray[1].
        if(nowSelectedLanguage == -1) {
            int isExist = LanguageManager.getLocaleExist(LanguageManager.getSystemLocal(this));
            if(isExist == 0) {
                nowSelectedLanguage = isExist;
            } else {
                nowSelectedLanguage = 1;
            }
        }
        // The index is used as is, so the stored value must lie within the array's length.
        mTxtNowSelectedLanguage.setText(mLanguageArray[nowSelectedLanguage]);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the language already shown only toasts its name; a new position is
                // saved, applied, then ExitAPPEvent finishes subscribed screens and a fresh copy
                // of this screen starts with the same source name so its back button still knows
                // where to go.
                if (nowSelectedLanguage != position) {
                    dataStore.setCurrentLanguage(position);
                    switchLanguage(position);
                    bus.post(new ExitAPPEvent());
                    SwitchActivity.switchActivityData(ScLiveLanguageActivity.this, ScLiveLanguageActivity.class, mLastActivityName);
                } else {
                    showToast(mLanguageArray[nowSelectedLanguage]);
                }
            }
        });

    }

    private void getLastActivityName() {
        // Requires the starting intent to carry a source_activity extra; the back handler compares
        // it with "ScLiveLoginActivity".
        mLastActivityName = getIntent().getExtras().getString("source_activity");
    }

    private void initData() {
        // The adapter lists this same array, so list positions equal the language indexes stored
        // in dataStore.
        mLanguageArray = getResources().getStringArray(R.array.language_list_array);
        mListView.setAdapter(new LanguageAdapter(mLanguageArray));
    }

    /**切换到选中的语言*/
    private void switchLanguage(int position){
        // LanguageManager maps the list position to a Locale before applying it to this context.
        LanguageManager.changeLanguage(this, LanguageManager.getLocale(position));
    }

    @Subscribe
    public void onExitAPPEvent(ExitAPPEvent event) {
        // Reached for the event this screen posts itself, so the old copy closes once the
        // restarted one is launched.
        finish();
    }
}
