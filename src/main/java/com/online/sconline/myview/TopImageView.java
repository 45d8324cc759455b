/*
 * A compound LinearLayout that inflates one image and one text view into itself and offers small
 * setters for them. setStatus changes the image and the text colour together, which is how
 * TopImagViewManager marks a tab as selected or regular.
 */
package com.online.sconline.myview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.online.sconline.R;

public class TopImageView extends LinearLayout {

	private ImageView mImgView = null;
	private TextView mTextView = null;
	public boolean mClickStatus =  false;

	private Context mContext;

	public TopImageView(Context context, AttributeSet attrs) {
		super(context, attrs); 
		// Inflating with attachToRoot set to true makes the layout's children children of this
		// view, which is why the findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.imageview_top, this, true);
		mContext = context;

		mImgView = (ImageView) findViewById(R.id.img_top_image_view);
		mTextView = (TextView) findViewById(R.id.textv_top_image_view);
	}
	
	public void setImageResource(int res){
		mImgView.setImageResource(res);
	}
	public void setText(String text){
		mTextView.setText(text);
	}
	public void setTextSize(float size){
		// TextView.setTextSize(float) treats the value as scaled pixels (sp), so the manager's
		// default of 12 means 12sp.
		mTextView.setTextSize(size);
		
	}
	public void setTextColor(String color) {
		// Color.parseColor accepts strings such as "#ea6200" and throws IllegalArgumentException
		// for anything it cannot parse.
		mTextView.setTextColor(Color.parseColor(color));
	}
	
	public void setTextAndTextSize(String text, float size){
		setText(text);
		setTextSize(size);
	}
	
	public void setStatus(int res, String color){
		setImageResource(res);
		setTextColor(color); 
	}
}
