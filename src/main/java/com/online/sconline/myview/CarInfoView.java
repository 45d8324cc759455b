/*
 * Fills a panel of marquee text views inside a given root view with one vehicle's status and
 * toggles whether that panel is shown. Callers construct it with the root view and a context, then
 * must call initView before setCarInfo or setViewShow, because those methods use the view fields
 * that initView looks up. Panel visibility is tracked in isBtnOnclick, and every place in this
 * class that changes it goes through setIsBtnOnclick, which also copies the value into the static
 * TrackFragment.isViewShow. The control button does double duty: its label shows the vehicle
 * address and clicking it shows or hides the panel.
 */
package com.online.sconline.myview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lidroid.xutils.util.LogUtils;
import com.online.sconline.R;
import com.online.sconline.fragment.TrackFragment;
import com.online.sconline.models.profile.AssetInfoBean;

public class CarInfoView {
    private static final String TAG = CarInfoView.class.getSimpleName();

    private RelativeLayout mRlayout;
    private LinearLayout mLlayoutCarInfo;
    private  MarqueeTextView mTxtViewCarNo;
    private  MarqueeTextView mTxtViewClientId;
    private  MarqueeTextView mTxtViewCarSpeed;
    private  MarqueeTextView mTxtViewMillage;
    private  MarqueeTextView mTxtViewOil;
    private  MarqueeTextView mTxtViewTemperature;
    private  MarqueeTextView mTxtViewGSM;
    private  MarqueeTextView mTxtViewGPS;
    private  MarqueeTextView mTxtViewDataTime;
    private  MarqueeTextView mTxtViewOnline;
    private  MarqueeTextView mTxtViewDirection;
    private  MarqueeTextView mTxtViewTerminalStatus;
    private  MarqueeTextView mTxtViewCarStatus;
    private  MarqueeTextView mTxtViewWarmingStatus;
    private  MarqueeTextView mTxtViewLat;
    private  MarqueeTextView mTxtViewLon;
    private  MarqueeTextView mTxtViewAdress;
    private Button mBtnControl;

    private View rootView;

    private String[] mArrayCarInfo = {"车牌号码 ", "终端序号 ", "速度 ", "里程 ", "油量 ", "温度 ", "GSM信号 ", "GPS信号 "
            , "时间", "在线状态 ", "方向 ", "终端状态 ", "车辆状态 ", "报警状态 ", "经纬度","纬度"};

    private Context mContext;
    /**
     * True while the info panel is meant to be visible; initView reads it, so calling initView
     * again keeps the panel's last shown or hidden state.
     */
    private boolean isBtnOnclick = false;



    /**
     * Only stores references; no view lookup happens until initView.
     */
    public CarInfoView(View rootView, Context activity){
        this.mContext = activity;
        this.rootView = rootView;
    }
    /**
     * Each call looks up the views again from rootView and replaces the listeners on the panel and
     * button.
     */
    public void initView(){
        mRlayout = (RelativeLayout) rootView.findViewById(R.id.rly_signal_location_layout);
        mLlayoutCarInfo = (LinearLayout) rootView.findViewById(R.id.llayout_signal_location_car_info);
        mTxtViewCarNo = (MarqueeTextView) rootView.findViewById(R.id.txt_signal_location_car_number);
        mTxtViewClientId = (MarqueeTextView) rootView.findViewById(R.id.txt_signal_location_client_id);
        mTxtViewCarSpeed = (MarqueeTextView) rootView.findViewById(R.id.txt_signal_location_car_speed);
        mTxtViewMillage = (MarqueeTextView) rootView.findViewById(R.id.txt_signal_location_millage);
        mTxtViewOil = (MarqueeTextView) rootView.findViewById(R.id.txt_signal_location_oil);
        mTxtViewTemperature = (MarqueeTextView) rootView.findViewById(R.id.txt_signal_location_temperature);
        mTxtViewGSM = (MarqueeTextView) rootView.findViewById(R.id.txt_signal_location_gsm);
        mTxtViewGPS = (MarqueeTextView) rootView.findViewById(R.id.txt_signal_location_gps);
        mTxtViewDataTime = (MarqueeTextView) rootView.findViewById(R.id.txt_signal_location_datatime);
        mTxtViewOnline = (MarqueeTextView) rootView.findViewById(R.id.txt_signal_location_online);
        mTxtViewDirection = (MarqueeTextView) rootView.findViewById(R.id.txt_signal_location_direction);
        mTxtViewTerminalStatus = (MarqueeTextView) rootView.findViewById(R.id.txt_signal_location_terminal_status);
        mTxtViewCarStatus = (MarqueeTextView) rootView.findViewById(R.id.txt_signal_location_car_status);
        mTxtViewWarmingStatus = (MarqueeTextView) rootView.findViewById(R.id.txt_signal_location_warming_status);
        mTxtViewAdress = (MarqueeTextView) rootView.findViewById(R.id.txt_signal_location_car_address);

        mTxtViewLat = (MarqueeTextView) rootView.findViewById(R.id.txt_signal_location_car_lat);
        mTxtViewLon = (MarqueeTextView) rootView.findViewById(R.id.txt_signal_location_car_lon);
        mBtnControl = (Button) rootView.findViewById(R.id.btn_signal_location_control);


        // Applying the stored flag here, rather than always hiding, lets a later initView restore
        // whatever state the user last chose.
        if (isBtnOnclick){
            mLlayoutCarInfo.setVisibility(View.VISIBLE);
        }else{
            mLlayoutCarInfo.setVisibility(View.GONE);
        }

        // Any touch event on the panel hides it and clears the flag. Returning false leaves the
        // event unconsumed, so the view's own touch handling still runs.
        mLlayoutCarInfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                mLlayoutCarInfo.setVisibility(View.GONE);
                setIsBtnOnclick(false);
                return false;
            }
        });

        mBtnControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // isShown is true only if the panel and all its ancestors are visible, so with a
                // hidden ancestor a click takes the show branch even when the panel itself is
                // already VISIBLE.
                if (mLlayoutCarInfo.isShown()) {
                    mLlayoutCarInfo.setVisibility(View.GONE);
                    LogUtils.i("=============translateView(mRlayout,0,0,0,-700)=============");
                    setIsBtnOnclick(false);
                } else {
                    mLlayoutCarInfo.setVisibility(View.VISIBLE);
                    LogUtils.i("=============translateView(mRlayout,0,0,-700,0);=============");
                    setIsBtnOnclick(true);
                }
            }
        });
    }

    /**
     * A null bean is ignored, so the panel keeps whatever values the previous call set.
     */
    public void setCarInfo(AssetInfoBean mAssetInfoBean){
        if (null != mAssetInfoBean) {

            mTxtViewCarNo.setText(checkString(mAssetInfoBean.getAssetName()));
            // Concatenating with "" always yields a non-null String, so checkString has no effect
            // here; a null getter result shows as the literal text null. Example: client id 42
            // becomes "42".
            mTxtViewClientId.setText(checkString(""+mAssetInfoBean.getClientId()));
            // Each measurement gets its unit suffix from a string resource appended directly; a
            // speed of 60 becomes "60" followed by the speed suffix text.
            mTxtViewCarSpeed.setText(checkString(mAssetInfoBean.getSpeed()+ mContext.getString(R.string.string_adapter_car_speed_rise)));
            mTxtViewMillage.setText(checkString(mAssetInfoBean.getTotalMillage()+ mContext.getString(R.string.string_adapter_car_meliage_rise)));
            mTxtViewOil.setText(checkString(mAssetInfoBean.getOil()+ mContext.getString(R.string.string_adapter_car_oil_rise)));
            mTxtViewTemperature.setText(checkString(mAssetInfoBean.getTemperature()+ mContext.getString(R.string.string_adapter_car_tem_rise)));
            mTxtViewGSM.setText(checkString(""+mAssetInfoBean.getGSMSignal()));
            mTxtViewGPS.setText(checkString("" + mAssetInfoBean.getGPSSignal()));
            mTxtViewDataTime.setText(checkString("" + mAssetInfoBean.getDatetime()));
            // Online state is not copied from the bean; it only picks one of two resource strings.
            if (mAssetInfoBean.isOnline()) {
                mTxtViewOnline.setText(mContext.getString(R.string.string_adapter_car_online));
            } else {
                mTxtViewOnline.setText(mContext.getString(R.string.string_adapter_car_not_online));
            }
            mTxtViewDirection.setText(checkString(""+mAssetInfoBean.getDirection()));
            mTxtViewTerminalStatus.setText(checkString(""+mAssetInfoBean.getTerminalStatus()));
            mTxtViewCarStatus.setText(checkString(""+mAssetInfoBean.getAssetStatus()));
            // The warning status field is always set to an empty string; nothing from the bean
            // goes here.
            mTxtViewWarmingStatus.setText(checkString(""));

            mTxtViewLat.setText(checkString(""+mAssetInfoBean.getLat()));
            mTxtViewLon.setText(checkString(""+mAssetInfoBean.getLon()));

            // The vehicle address becomes the toggle button's label; a null address gives an empty
            // label.
            mBtnControl.setText(checkString(mAssetInfoBean.getAddress()));
        }
    }

    /**
     * Unlike the button handler, this does not check isShown, so the result depends only on the
     * caller's flag.
     */
    public void setViewShow(boolean flag){
        // true hides the info box, false shows it
        if (flag){
            mLlayoutCarInfo.setVisibility(View.GONE);
            LogUtils.i("=============translateView(mRlayout,0,0,0,-700)=============");
            setIsBtnOnclick(false);
        } else {
            mLlayoutCarInfo.setVisibility(View.VISIBLE);
            LogUtils.i("=============translateView(mRlayout,0,0,-700,0);=============");
            setIsBtnOnclick(true);
        }
    }

    private void changeViewHeight(RelativeLayout view, int pix) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = pix;
        view.setLayoutParams(layoutParams);
    }
    /**
     * Maps null to an empty string so setText never receives null; any other value, including an
     * empty string, is returned unchanged.
     */
    private String checkString(String str) {
        if (str == null) {
            return "";
        }
        return str;
    }

    public boolean isBtnOnclick() {
        return isBtnOnclick;
    }

    /**
     * TrackFragment.isViewShow is static, so it is shared by all CarInfoView instances and holds
     * the value from whichever instance wrote last.
     */
    public void setIsBtnOnclick(boolean isBtnOnclick) {
        this.isBtnOnclick = isBtnOnclick;
        TrackFragment.isViewShow = isBtnOnclick;
    }
    private void translateView(View view, int left, int top, int startY, int endY, int durationMillis) {
        TranslateAnimation animation = new TranslateAnimation(left, top, startY, endY);
        animation.setDuration(durationMillis);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            }
        }
    };
}
