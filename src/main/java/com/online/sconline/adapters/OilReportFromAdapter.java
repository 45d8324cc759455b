/*
 * Renders each AssetInfoBean as a compact report row: a one-based counter against mCount, the date
 * and time split from its datetime, and one value chosen by the flag given at construction. When
 * the flag equals Constants.REPORT_FROM_MILEAGE the row shows total mileage with one icon; any
 * other flag shows the oil value to two decimals with another. Rows are recycled through a
 * ViewHolder kept as the view's tag. Unit strings are read through the parent's Context, which
 * getView stores before binding.
 */
package com.online.sconline.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.online.sconline.R;
import com.online.sconline.common.Constants;
import com.online.sconline.models.profile.AssetInfoBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OilReportFromAdapter extends android.widget.BaseAdapter {
	private static final String TAG = OilReportFromAdapter.class.getSimpleName();
	
	private List<AssetInfoBean> mList;
	private long mCount;
	private Handler mHandler;
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Chooses which value every row shows; only the constructor sets it.
	 */
	private int mFlag = -1;
	public OilReportFromAdapter(Context context, List<AssetInfoBean> list, long count, Handler handler, int flag) {
		this.mCount = count;
		this.mHandler = handler;
		this.mFlag = flag;
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mList = list;
		if (mList == null) {
			mList = new ArrayList<AssetInfoBean>();
		}
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any exception during binding is printed and caught here, so getView still returns the
		// row as far as it was filled instead of throwing.
		try {
			ViewHolder holder = null;
			mContext = parent.getContext();
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.listview_report_from_oil_item, null);
				holder.mTxtvCount = (TextView) convertView.findViewById(R.id.txt_reportfrom_count);
				holder.mTxtvDate = (TextView) convertView.findViewById(R.id.txt_report_from_date);
				holder.mImgv = (ImageView) convertView.findViewById(R.id.imgv_report_from_img);
				holder.mTxtTime = (TextView) convertView.findViewById(R.id.txt_report_from_time);
				holder.mTxtValue = (TextView) convertView.findViewById(R.id.txt_report_from_value);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
				// The counter is written before the bean is read, so a null entry still gets its
				// position, e.g. position 4 with mCount 30 shows "5/30".
				holder.mTxtvCount.setText( position + 1 + "/" + mCount );
				AssetInfoBean infoBean = mList.get(position);
				// A null entry gets only the counter; the date, time, icon and value views are not
				// touched.
				if (infoBean != null) {
					String sDateTime = infoBean.getDatetime();
					// Datetime is split only when it is longer than 11 characters. For null or
					// shorter values, the date and time views are cleared.
					if (sDateTime != null && sDateTime.length() > 11 ) {
						LogUtils.i("----------------sDateTime---------->" + sDateTime );
						// For yyyy-MM-dd HH:mm:ss the date is the first ten characters and the
						// time starts at index 11; the length check above keeps both substrings in
						// range.
						holder.mTxtvDate.setText(sDateTime.substring(0, 10));
						holder.mTxtTime.setText(sDateTime.substring(11));
					} else {
						holder.mTxtvDate.setText("");
						holder.mTxtTime.setText("");
					}
					if (mFlag == Constants.REPORT_FROM_MILEAGE) {
						holder.mImgv.setImageResource(R.mipmap.baob_licheng);
						String text = infoBean.getTotalMillage()+"";
						holder.mTxtValue.setText(text + getString(R.string.string_adapter_car_meliage_rise));
					} else {
						holder.mImgv.setImageResource(R.mipmap.baob_liul);
						// The "0.00" pattern always prints two decimals and at least one integer
						// digit: 12.5 becomes "12.50" and 0.456 becomes "0.46".
						DecimalFormat df = new DecimalFormat("0.00");
						String text = df.format(infoBean.getOil())+"";
						holder.mTxtValue.setText(text + getString(R.string.string_adapter_car_oil_rise));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		return convertView;
	}
	
	private String getString(int redId) {
		// Needs mContext, which is only assigned inside getView.
		return mContext.getString(redId);
	}
	
	public void notifyDataChanged() {
		notifyDataSetChanged();
	}
	
	public List<AssetInfoBean> getmList() {
		return mList;
	}

	public void setmList(List<AssetInfoBean> mList) {
		this.mList = mList;
	}
	
	public long getmCount() {
		return mCount;
	}

	public void setmCount(long mCount) {
		this.mCount = mCount;
	}

	static class ViewHolder {
		TextView mTxtvCount;
		TextView mTxtvDate;
		ImageView mImgv;
		TextView mTxtTime;
		TextView mTxtValue;
	}
}
