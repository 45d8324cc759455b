/*
 * Extends BaseActivity with a navigation bar whose title views are bound during the base onCreate
 * and then filled from the BaseHeaderController texts the subclass supplies. Subclasses add image
 * or text buttons on the left or right of the bar, using their own layout parameters or the
 * defaults, and can strip everything except the title group.
 */
package com.online.sconline.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.online.sconline.R;
import com.online.sconline.utils.ScreenTools;
import com.online.sconline.utils.Strings;

public  abstract  class BaseNavigationActivity extends BaseActivity implements BaseHeaderController {

    private static final String TAG="BaseNavigationActivity";
    @InjectView(R.id.navigation_bar_container)
    RelativeLayout mNavigationContainer;
    @InjectView(R.id.navigation_bar_title_group)
    ViewGroup mTitleGroup;
    @InjectView(R.id.navigation_bar_title_header)
    TextView mTitleHeader;
    @InjectView(R.id.navigation_bar_title_content)
    TextView mTitleContent;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // super.onCreate sets the layout and binds the views, so the title fields are usable only
        // after it returns.
        super.onCreate(savedInstanceState);
        mTitleHeader.setText(getTitleHeaderString());
        mTitleContent.setText(getTitleContentString());
        updateTitleStyle();
    }
    protected void clearNavigationContainer(){
        // The title group is looked up before removeAllViews and re-added afterwards, so only the
        // added buttons are removed.
        ViewGroup titlegroup = (ViewGroup) mNavigationContainer.findViewById(R.id.navigation_bar_title_group);
        mNavigationContainer.removeAllViews();
        mNavigationContainer.addView(titlegroup);
    }
    protected void updateTitleStyle(){
        // The content line is hidden with GONE, taking no space, when its text is blank, and is
        // shown otherwise.
        mTitleContent.setVisibility(Strings.isBlank(mTitleContent.getText())?View.GONE:View.VISIBLE);
    }

    protected final void addNavigationLeftImageItem(int imageResId,
                                                    View.OnClickListener listener,RelativeLayout.LayoutParams lyp){
        // Inflated with attachToRoot false so the item is returned and then added once, with
        // either the given parameters or the left defaults.
        ImageButton mButton = (ImageButton) getLayoutInflater().inflate(R.layout.navigation_left_image_item,mNavigationContainer, false);
        mButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mButton.setImageResource(imageResId);
        mButton.setOnClickListener(listener);
        mNavigationContainer.addView(mButton,lyp==null?getLeftItemLayoutParams():lyp);
    }

    protected final void addNavigationLeftTextItem(CharSequence text,
                                                    View.OnClickListener listener,RelativeLayout.LayoutParams lyp){
        TextView mButton = (TextView) getLayoutInflater().inflate(R.layout.navigation_left_text_item,mNavigationContainer, false);
        mButton.setText(text);
        mButton.setOnClickListener(listener);
        mNavigationContainer.addView(mButton,lyp==null?getLeftItemLayoutParams():lyp);
    }

    protected final void addNavigationRightImageItem(int imageResId,
                                     View.OnClickListener listener,RelativeLayout.LayoutParams lyp){
        // Right items use their own layout resource and fall back to the right-side defaults when
        // lyp is null.
        ImageButton mButton = (ImageButton) getLayoutInflater().inflate(R.layout.navigation_right_image_item,mNavigationContainer, false);
        mButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mButton.setImageResource(imageResId);
        mButton.setOnClickListener(listener);
        mNavigationContainer.addView(mButton,lyp==null?getRightItemLayoutParams():lyp);
    }

    protected final void addNavigationRightTextItem(CharSequence text,
                                     View.OnClickListener listener,RelativeLayout.LayoutParams lyp){
        TextView mButton = (TextView) getLayoutInflater().inflate(R.layout.navigation_right_text_item,mNavigationContainer, false);
        mButton.setText(text);
        mButton.setOnClickListener(listener);
        mNavigationContainer.addView(mButton,lyp==null?getRightItemLayoutParams():lyp);
    }

    private RelativeLayout.LayoutParams getRightItemLayoutParams(){
        // The default size is 20 wide by 30 high, each passed through dip2px; the item is pinned
        // to the right edge, centered vertically, with a right margin of 15 through dip2px.
        RelativeLayout.LayoutParams lyp=new RelativeLayout.LayoutParams(
                                        ScreenTools.instance(getApplicationContext()).dip2px(20),
                                        ScreenTools.instance(getApplicationContext()).dip2px(30));
        lyp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lyp.addRule(RelativeLayout.CENTER_VERTICAL);
        lyp.rightMargin = ScreenTools.instance(getApplicationContext()).dip2px(15);
        return lyp;
    }

    private RelativeLayout.LayoutParams getLeftItemLayoutParams(){
        RelativeLayout.LayoutParams lyp=new RelativeLayout.LayoutParams(
                ScreenTools.instance(getApplicationContext()).dip2px(20),
                ScreenTools.instance(getApplicationContext()).dip2px(30));
        // Left-side counterpart: same size and vertical centering, pinned to the left edge with a
        // left margin of 15.
        lyp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lyp.addRule(RelativeLayout.CENTER_VERTICAL);
        lyp.leftMargin = ScreenTools.instance(getApplicationContext()).dip2px(15);
        return lyp;
    }
}
