/*
 * Lists ParkingDataBean entries and treats position 0 apart from the rest. The first row shows the
 * bean's parkingId, start, end and assetId strings as they are. Every later row shows a counter,
 * start and end times with "T" replaced by a space, and the parked time from calculateDuration.
 * That method parses both times with the pattern yyyy-MM-dd HH:mm:ss and formats the difference as
 * hours, minutes and seconds. The Context is kept from the constructor, and mCount stays 0 until
 * setmCount is called.
 */
package com.online.sconline.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.online.sconline.R;
import com.online.sconline.models.profile.ParkingDataBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ParkingReportFromAdapter extends android.widget.BaseAdapter {

	private List<ParkingDataBean> mList;
	private Context mContext;
	private long mCount;

	public ParkingReportFromAdapter(Context context, List<ParkingDataBean> list) {
		mContext = context;
		mList = list;
		if (mList == null) {
			mList = new ArrayList<ParkingDataBean>();
		}
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater
					.from(mContext)
					.inflate(
							R.layout.parking_report_from_adapter_list_item_layout,
							null);
			holder.mTxtvCount = (TextView) convertView
					.findViewById(R.id.txtv_activity_report_from_fence_warm_list_item_number);
			holder.mTxtvDate = (TextView) convertView
					.findViewById(R.id.txtv_activity_report_from_fence_warm_list_item_name);
			holder.mTxtTime = (TextView) convertView
					.findViewById(R.id.txtv_activity_report_from_fence_warm_list_item_type);
			holder.mTxtValue = (TextView) convertView
					.findViewById(R.id.txtv_activity_report_from_fence_warm_list_item_warm_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (mList != null && mList.size() > 0) {
			ParkingDataBean parkingData = mList.get(position);
			// The counter uses position without adding one, so the first row after row 0 reads
			// "1/N".
			if (position != 0) {
				holder.mTxtvCount.setText(position + "/" + mCount);
				// Replacing "T" turns values like yyyy-MM-ddTHH:mm:ss into the space-separated
				// form shown to the user and parsed by calculateDuration.
				holder.mTxtvDate.setText(parkingData.getStartDateTime()
						.replace("T", " "));
				holder.mTxtTime.setText(parkingData.getEndDateTime().replace(
						"T", " "));
				holder.mTxtValue.setText(calculateDuration(parkingData
						.getStartDateTime().replace("T", " "), parkingData
						.getEndDateTime().replace("T", " ")));
			} else {
				holder.mTxtvCount.setText(parkingData.getParkingId());
				holder.mTxtvDate.setText(parkingData.getStartDateTime());
				holder.mTxtTime.setText(parkingData.getEndDateTime());
				holder.mTxtValue.setText(parkingData.getAssetId());
			}
		}
		return convertView;
	}

	private String calculateDuration(String startime, String endtime) {
		 SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		 // A single space is returned whenever either time fails to parse or anything else throws.
		 String s=" ";
		try {
			Date starDate = dfs.parse(startime);
			Date endDate = dfs.parse(endtime);
			// Worked example: 10:00:00 to 11:02:05 gives 3725 seconds, then hour 1, minutes (3725
			// - 3600) / 60 = 2, second 5, printed as "01:02:05". Leftover milliseconds are dropped
			// by the integer division.
			long duration = (endDate.getTime() - starDate.getTime()) / 1000;
		    long hour= duration/3600;
		    long minutes=(duration-hour*3600)/60;
		    long second= duration -hour*3600-minutes*60;
		    // %02d pads to at least two digits; more hours print in full, so 100 hours reads
		    // "100:00:00".
		    s=String.format("%02d",hour)+":"+String.format("%02d",minutes)+":"+String.format("%02d",second);
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		 return s;
	}

	public void notifyDataChanged() {
		notifyDataSetChanged();
	}

	public List<ParkingDataBean> getmList() {
		return mList;
	}

	public void setmList(List<ParkingDataBean> mList) {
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
