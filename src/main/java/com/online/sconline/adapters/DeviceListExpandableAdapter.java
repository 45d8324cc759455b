/*
 * Backs an expandable list where each group is an asset group and each child is one asset from
 * that group's child list. Group rows show the group name and its child count in parentheses.
 * Child rows show the asset's name, its online state, oil, speed, temperature and mileage
 * readings, and the reading time split into a date and a time. Each reading is built from a label,
 * the value and a unit string, then passed through StringFormatUtil. Both row kinds recycle their
 * views through one shared ViewHolder class and create the LayoutInflater on first use.
 */
package com.online.sconline.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.online.sconline.R;
import com.online.sconline.models.profile.AssetChildGroupBean;
import com.online.sconline.models.profile.AssetGroupDataBean;
import com.online.sconline.myview.MarqueeTextView;
import com.online.sconline.utils.StringFormatUtil;

import java.util.List;

/**
 * @Description :资产列表的Adapter
 */
public class DeviceListExpandableAdapter extends BaseExpandableListAdapter {
	private Context mContext;

	/**
	 * Created from mContext by whichever of getGroupView or getChildView runs first, then reused
	 * by both.
	 */
	private LayoutInflater mLayoutInflater = null;
	private String[] mArrayCompanyName = { "示例公司甲", "示例公司乙", "demo" };
	/**
	 * The caller's list itself, not a copy; group and child positions index straight into it and
	 * into each group's getmListChildGroup() list.
	 */
	private List<AssetGroupDataBean> mList;

	public DeviceListExpandableAdapter(Context context,
			List<AssetGroupDataBean> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Children come from the group's own child list, so childPosition must be below that
		// list's size.
		return mList.get(groupPosition).getmListChildGroup().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are the positions alone and do not include the group, so the first child of every
		// group has id 0.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		LogUtils.i("=======getChildView=====childPosition===" + childPosition);
		ViewHolder viewHolder;
		if (null == mLayoutInflater)
			mLayoutInflater = LayoutInflater.from(mContext);
		// A new child row looks up its views once and stores them in a holder tagged on the row; a
		// recycled row gets that holder back from its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(
					R.layout.device_list_item_chirld, null);

			viewHolder.mCarNumber = (TextView) convertView
					.findViewById(R.id.textview_car_number);
			viewHolder.mCarStatus = (TextView) convertView
					.findViewById(R.id.textview_car_status);
			viewHolder.mCarOil = (TextView) convertView
					.findViewById(R.id.textview_car_oil);
			viewHolder.mCarSpeed = (TextView) convertView
					.findViewById(R.id.textview_car_speed);
			viewHolder.mDate = (MarqueeTextView) convertView
					.findViewById(R.id.textview_car_date);
			viewHolder.mTempre = (TextView) convertView
					.findViewById(R.id.textview_car_temperature);
			viewHolder.mMeliage = (TextView) convertView
					.findViewById(R.id.textview_car_mileage);
			viewHolder.mTime = (TextView) convertView
					.findViewById(R.id.textview_car_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Reads the same bean getChild returns; if the entry is null, none of the row's views is
		// updated.
		AssetChildGroupBean mChildBean = mList.get(groupPosition)
				.getmListChildGroup().get(childPosition);
		if (null != mChildBean) {
			String name = mChildBean.getAssetName();
			// A missing name shows as empty text, while each missing reading below defaults to
			// "0".
			if (null == name) {
				name = "";
			}
			viewHolder.mCarNumber.setText(name);
			if(mChildBean.getOnline()){
				viewHolder.mCarStatus.setText(getString(R.string.string_adapter_car_online));
			}else{
				viewHolder.mCarStatus.setText(getString(R.string.string_adapter_car_not_online));
			}
			
			String oil = mChildBean.getOil();
			if(null == oil){
				oil = "0";
			}
			// The text is label, space, value, unit suffix; an oil value of "35" gives the oil
			// label, " 35", then the oil unit. StringFormatUtil receives the whole text, the label
			// alone and a color resource, and the row shows its getResult().
			String wholeStr = getString(R.string.string_adapter_car_oil) +" "+ oil +getString(R.string.string_adapter_car_oil_rise);
			StringFormatUtil spanStr = new StringFormatUtil(mContext, wholeStr, getString(R.string.string_adapter_car_oil) , R.color.color_text).fillColor();
			viewHolder.mCarOil.setText(spanStr.getResult());
			
			String speed = mChildBean.getSpeed();
			if(null == speed){
				speed = "0";
			}
			 wholeStr = getString(R.string.string_adapter_car_speed) +" "+ speed +getString(R.string.string_adapter_car_speed_rise);
			spanStr = new StringFormatUtil(mContext, wholeStr, getString(R.string.string_adapter_car_speed) , R.color.color_text).fillColor();
			viewHolder.mCarSpeed.setText(spanStr.getResult());
			
			String dateTime = mChildBean.getDatetime();
			
			// Date and time come from fixed offsets: for a 19-character value, characters 0 to 9
			// become the date and 11 to 18 the time, dropping index 10. A null value, or one of 11
			// characters or fewer, blanks both fields.
			if(null != dateTime && dateTime.length() > 11){
				viewHolder.mDate.setText(dateTime.substring(0, 10));
				viewHolder.mTime.setText(dateTime.substring(11));
			}else {
				viewHolder.mDate.setText("");
				viewHolder.mTime.setText("");
			}
			
			String tempre = mChildBean.getTemperature();
			if(null == tempre){
				tempre = "0";
			}
			 wholeStr = getString(R.string.string_adapter_car_tem) +" "+ tempre +getString(R.string.string_adapter_car_tem_rise);
			spanStr = new StringFormatUtil(mContext, wholeStr, getString(R.string.string_adapter_car_tem) , R.color.color_text).fillColor();
			viewHolder.mTempre.setText(spanStr.getResult());
			
			String meliage = mChildBean.getTotalMillage();
			if(null == meliage){
				meliage = "0";
			}
			 wholeStr = getString(R.string.string_adapter_car_meliage) +" "+ meliage +getString(R.string.string_adapter_car_meliage_rise);
			spanStr = new StringFormatUtil(mContext, wholeStr, getString(R.string.string_adapter_car_meliage) , R.color.color_text).fillColor();
			viewHolder.mMeliage.setText(spanStr.getResult());
			
		}

		return convertView;
	}

	private String getString(int stringId) {
		return mContext.getString(stringId);
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		LogUtils.i("===getChildrenCount====groupPosition========"
				+ groupPosition);
		// The same size is shown in the group row as "(n)", so the two always agree for a given
		// list.
		int size = mList.get(groupPosition).getmListChildGroup().size();
		LogUtils.i("=======getChildrenCount========" + size);
		return size;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		LogUtils.i("=======getGroupCount========" + mList.size());
		return mList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		LogUtils.i("=======getGroupId=====groupPosition===" + groupPosition);
		// Group ids are the positions, and hasStableIds below reports them as stable.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		LogUtils.i("=======getGroupView=====groupPosition===" + groupPosition);
		ViewHolder viewHolder;
		if (null == mLayoutInflater)
			mLayoutInflater = LayoutInflater.from(mContext);
		// A group row's holder fills only the name and count views; the child fields stay null.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.device_list_item_menu, null);
			viewHolder = new ViewHolder();
			viewHolder.mGroupName = (TextView) convertView
					.findViewById(R.id.textview_company_name);
			viewHolder.mGroupCount = (TextView) convertView
					.findViewById(R.id.textview_comany_car_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.mGroupName.setText(mList.get(groupPosition)
				.getmAssetGroupName());
		// A group with 4 children shows "(4)" next to its name.
		viewHolder.mGroupCount.setText("(" + mList.get(groupPosition).getmListChildGroup().size() + ")");
		return convertView;
	}

	/**
	 * One holder type serves both row kinds: group rows set only the first two fields and child
	 * rows the rest, so which fields exist depends on the layout the row was inflated from.
	 */
	static class ViewHolder {
		TextView mGroupName;
		TextView mGroupCount;
		TextView mCarNumber;
		TextView mCarStatus;
		TextView mCarOil;
		TextView mCarSpeed;
		MarqueeTextView mDate;
		TextView mTempre;
		TextView mMeliage;
		TextView mTime;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children report as selectable, so taps on child rows reach the list's child click
		// handling.
		return true;
	}

}
