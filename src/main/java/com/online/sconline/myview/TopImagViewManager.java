/*
 * Keeps a row of TopImageView tabs in step: setSelected restyles every view, giving the chosen one
 * its click background and selected text colour and all others their regular look. initData must
 * run first, with the text, regular and click arrays each at least as long as the view list and in
 * the same order.
 */
package com.online.sconline.myview;

import android.content.Context;

import java.util.List;

public class TopImagViewManager {
    private List<TopImageView> mTopImageViews;
    private String[] mAraStrTextValues;
    private int[] mArrayBackGround;
    private int[] mArrayBackGroundClick;
    //这个regular的颜色大小
    public String mStrDefaultTextColor = "#000000";
    //这个click的颜色大小
    public String mStrSelectedTextColor = "#ea6200";

    //默认的文字大小
    public float mDefaultTextSize = 12;

    public TopImagViewManager(Context mContext, List<TopImageView> mTopImageViews) {
        this.mTopImageViews = mTopImageViews;
    }

    public void initData(String[] mAraStrTextValues,int[] regular,int[] click){
        this.mAraStrTextValues = mAraStrTextValues;
        this.mArrayBackGround = regular;
        this.mArrayBackGroundClick = click;
    }

    /**
     * The match uses reference equality. Example: with views a, b, c and src b, index 1 takes
     * click[1] with the selected colour, while a and c use regular[0] and regular[2]. A null src
     * leaves every view in the regular style.
     */
    public void setSelected(TopImageView src){
        int index = 0;
        for(TopImageView view :mTopImageViews){
            view.setTextAndTextSize(mAraStrTextValues[index],mDefaultTextSize);
            if(src != null && view == src){
                view.setStatus(mArrayBackGroundClick[index], mStrSelectedTextColor);
            } else {
                view.setStatus(mArrayBackGround[index],mStrDefaultTextColor);
            }
            index++;
        }
    }

}
