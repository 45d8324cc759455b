/*
 * Binds each AssetInfoBean in a list to one row of a location report. Each row shows a one-based
 * counter against mCount, readings and signal values, coordinates, status text, alarm text and an
 * address lookup. getView inflates a row once, caches its fifteen TextViews in a ViewHolder kept
 * as the view's tag, and then setText fills them for the position. Labels and units come from
 * string resources read through the parent's Context, which getView stores in mContext before
 * setText runs.
 */
package com.online.sconline.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.online.sconline.R;
import com.online.sconline.map.AdrressSearch;
import com.online.sconline.models.profile.AssetInfoBean;

import java.util.ArrayList;
import java.util.List;

public class LocationReportFromAdapter extends android.widget.BaseAdapter {

	private List<AssetInfoBean> mList;
	/**
	 * Total shown after the slash in each row's counter. It is set apart from the list, so it may
	 * differ from the number of rows held.
	 */
	private long mCount;
	private Handler mHandler;
	private LayoutInflater mInflater;
	private Context mContext;
	
	public LocationReportFromAdapter(Context context, List<AssetInfoBean> list, long count, Handler handler) {
		this.mCount = count;
		this.mHandler = handler;
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mList = list;
		// A null list becomes an empty one so getCount and setText can call size and get without a
		// null check; setmList stores whatever it is given without this substitution.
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
		// Rows expose no item object or id here; code that needs the bean reads it from
		// getmList().
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The Context is taken from the parent on every call because the constructor does not keep
		// one, and getString depends on this field.
		mContext = parent.getContext();
		if (convertView == null) {
			// Inflated with no parent, so layout attributes on the row layout's root are not
			// applied against the list.
			convertView = mInflater.inflate(R.layout.listview_report_from_item, null);
			holder = new ViewHolder();
			holder.mTxtvCount = (TextView) convertView.findViewById(R.id.txt_report_from_listview_item_count);
			holder.mTxtvOil = (TextView) convertView.findViewById(R.id.txt_report_from_listview_item_oil);
			holder.mTxtvSpeed = (TextView) convertView.findViewById(R.id.txt_report_from_listview_item_speed);
			holder.mTxtvDate = (TextView) convertView.findViewById(R.id.txt_report_from_listview_item_date);
			holder.mTxtvtempreature = (TextView) convertView.findViewById(R.id.txt_report_from_listview_item_temperature);
			holder.mTxtvMileage = (TextView) convertView.findViewById(R.id.txt_report_from_listview_item_mileage);
			holder.mTxtvTime = (TextView) convertView.findViewById(R.id.txt_report_from_listview_item_time);
			holder.mTxtvGps = (TextView) convertView.findViewById(R.id.txt_report_from_listview_item_gps);
			holder.mTxtvGsm = (TextView) convertView.findViewById(R.id.txt_report_from_listview_item_gsm);
			holder.mTxtvLon = (TextView) convertView.findViewById(R.id.txt_report_from_listview_item_lon);
			holder.mTxtvLat = (TextView) convertView.findViewById(R.id.txt_report_from_listview_item_lat);
			holder.mTxtvTerminalStatus = (TextView) convertView.findViewById(R.id.txt_report_from_listview_item_terminal_status);
			holder.mTxtvCarStatus = (TextView) convertView.findViewById(R.id.txt_report_from_listview_item_car_status);
			holder.mTxtvWarm = (TextView) convertView.findViewById(R.id.txt_report_from_listview_item_warm);
			holder.mTxtvAddress = (TextView) convertView.findViewById(R.id.txt_report_from_listview_item_location_addres);
			// Keeping the holder as the tag lets a recycled convertView skip the fifteen
			// findViewById calls.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		setText(holder, position);
		return convertView;
	}
	
	private void setText(ViewHolder holder, int pos) {
		AssetInfoBean infoBean = mList.get(pos);
		// The counter is one-based: position 0 with mCount 25 reads "1/25".
		String text = pos+1+"";
		holder.mTxtvCount.setText(text + "/" + mCount);

		text = infoBean.getOil()+"";
		holder.mTxtvOil.setText(getString(R.string.string_adapter_car_oil)+"   " + text + getString(R.string.string_adapter_car_oil_rise));
		
		text = infoBean.getSpeed()+"";
		holder.mTxtvSpeed.setText(getString(R.string.string_adapter_car_speed)+"   " + text + getString(R.string.string_adapter_car_speed_rise));
		
		// Expects a non-null datetime of at least 11 characters, shaped like yyyy-MM-dd HH:mm:ss:
		// the first ten characters are the date, and the time below starts at index 11, past the
		// separator at index 10.
		text = infoBean.getDatetime().substring(0, 10);
		holder.mTxtvDate.setText(""+text);
		
		text = infoBean.getTemperature()+"";
		holder.mTxtvtempreature.setText(getString(R.string.string_adapter_car_tem)+"   " + text + getString(R.string.string_adapter_car_tem_rise));
		
		text = infoBean.getTotalMillage()+"";
		holder.mTxtvMileage.setText(getString(R.string.string_adapter_car_meliage)+"   " + text + getString(R.string.string_adapter_car_meliage_rise));
		
		text = infoBean.getDatetime().substring(11);
		holder.mTxtvTime.setText(""+text);
		
		text = infoBean.getGPSSignal()+"";
		holder.mTxtvGps.setText("GPS" + "   " + text);
		
		text = infoBean.getGSMSignal()+"";
		holder.mTxtvGsm.setText("GSM" + "   " + text);
		
		text = infoBean.getLon()+"";
		holder.mTxtvLon.setText(getString(R.string.string_adapter_car_location_lng)+"   " + text);
		
		text = infoBean.getLat()+"";
		holder.mTxtvLat.setText(getString(R.string.string_adapter_car_location_lat)+"   " + text);
		
		text = infoBean.getTerminalStatus()+"";
		holder.mTxtvTerminalStatus.setText(""+text);
		
		text = infoBean.getAssetStatus()+"";
		holder.mTxtvCarStatus.setText(""+text);
		
		// The alarm text is the only field checked for null, because concatenating null would show
		// the word "null" in the row.
		text = infoBean.getAlarmInfo();
		if (text == null) {
			text = "";
		}
		holder.mTxtvWarm.setText(""+text);
		// Filling the address view is handed entirely to AdrressSearch.getAddres, with both the
		// bean and the target view.
		AdrressSearch.getAddres(infoBean, holder.mTxtvAddress);
	}
	
	private String getString(int redId) {
		// Needs mContext, which is only assigned inside getView.
		return mContext.getString(redId);
	}
	
	public void notifyDataChanged() {
		// Call after setmList or setmCount so visible rows are rebound with the new list or total.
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
		TextView mTxtvOil;
		TextView mTxtvSpeed;
		TextView mTxtvDate;
		TextView mTxtvtempreature;
		TextView mTxtvMileage;
		TextView mTxtvTime;
		TextView mTxtvGps;
		TextView mTxtvGsm;
		TextView mTxtvLon;
		TextView mTxtvLat;
		TextView mTxtvTerminalStatus;
		TextView mTxtvCarStatus;
		TextView mTxtvWarm;
		TextView mTxtvAddress;
	}
}
