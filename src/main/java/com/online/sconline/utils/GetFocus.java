/*
 * Moves input focus to a given view. Each helper makes the view focusable, also in touch mode,
 * then requests focus, and does nothing for null. The helpers differ only in parameter type.
 */
package com.online.sconline.utils;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class GetFocus {
    public static void setTextViewFocus(TextView mTextView)
    {
        if(mTextView!=null)
        {
            mTextView.setFocusable(true);
            // Without focusable-in-touch-mode, requestFocus fails while the device is in touch
            // mode, so after a tap the request would have no effect.
            mTextView.setFocusableInTouchMode(true);
            // The boolean from requestFocus is discarded, so callers cannot tell whether focus
            // actually moved.
            mTextView.requestFocus();
        }
    }

    public static void setButtonFocus(Button mButton)
    {
        if(mButton!=null)
        {
            mButton.setFocusable(true);
            mButton.setFocusableInTouchMode(true);
            mButton.requestFocus();
        }
    }
    /**
     * Because the parameter is a View, this works for a LinearLayout and for any other view,
     * including the types the other helpers take.
     */
    public static void setLinearLayoutFocus(View mLinearLayout)
    {
        if(mLinearLayout!=null)
        {
            mLinearLayout.setFocusable(true);
            mLinearLayout.setFocusableInTouchMode(true);
            mLinearLayout.requestFocus();
        }
    }

    public static void setFrameLayoutFocus(FrameLayout mFrameLayout)
    {
        if(mFrameLayout!=null)
        {
            mFrameLayout.setFocusable(true);
            mFrameLayout.setFocusableInTouchMode(true);
            mFrameLayout.requestFocus();
        }
    }

    public static void setListViewFocus(ListView mListView)
    {
        if(mListView!=null)
        {
            mListView.setFocusable(true);
            mListView.setFocusableInTouchMode(true);
            mListView.requestFocus();
        }
    }

    public static void setCheckBoxFocus(CheckBox mCheckBox)
    {
        if(mCheckBox!=null)
        {
            mCheckBox.setFocusable(true);
            mCheckBox.setFocusableInTouchMode(true);
            mCheckBox.requestFocus();
        }
    }

    public static void setImageViewFocus(ImageView mImageView)
    {
        if(mImageView!=null)
        {
            mImageView.setFocusable(true);
            mImageView.setFocusableInTouchMode(true);
            mImageView.requestFocus();
        }
    }

    public static void setEditTextFocus(EditText mEditText)
    {
        if(mEditText!=null)
        {
            mEditText.setFocusable(true);
            mEditText.setFocusableInTouchMode(true);
            mEditText.requestFocus();
        }
    }
}
