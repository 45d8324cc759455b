/*
 * Feeds an expandable list in which each group is an AssetGroupDataBean, shown as its name plus a
 * child count, and each child is an AssetChildGroupBean, shown as a row of vehicle readings. All
 * lookups index straight into the list given to the constructor by group position and then child
 * position. Group and child rows share one ViewHolder class stored in each row view's tag, and a
 * LayoutInflater is created on the first view request. Group and child ids are their positions,
 * and hasStableIds reports true.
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
import com.online.sconline.utils.StringFormatUtil;

import java.util.List;

public class ReportFromDeviceListExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * Created on the first getChildView or getGroupView call from mContext, then reused for every
	 * later row.
	 */
	private LayoutInflater mLayoutInflater = null;
	private Context mContext = null;
	/**
	 * Every group in this list needs a non-null child list, because getChild, getChildView,
	 * getChildrenCount and getGroupView all call get or size on it.
	 */
	private List<AssetGroupDataBean> mList;
	private String[] mArrayCompanyName = {"Alpha Co","Beta Co","demo"};
	
	public ReportFromDeviceListExpandableAdapter(Context mContext, List<AssetGroupDataBean> mList) {
		super();
		this.mContext = mContext;
		this.mList = mList;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Indexes directly, so a position outside the group list or its child list throws instead
		// of returning null.
		return mList.get(groupPosition).getmListChildGroup().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The id is just the child position within its group, so children in different groups
		// share ids.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// Logs on every child row bind, which happens each time a row scrolls into view.
		LogUtils.i("=======getChildView====="+"childPosition==="+childPosition);
		ViewHolder viewHolder = null;
		if(mLayoutInflater==null)
			mLayoutInflater = LayoutInflater.from(mContext);
		// A recycled row already carries its ViewHolder in its tag, so findViewById runs only when
		// a row is first inflated.
		if(convertView==null) {
			viewHolder = new ViewHolder();
			// Inflated without a parent view and attached later by the list itself.
			convertView = mLayoutInflater.inflate(R.layout.report_from_device_list_item_chirld, null);
			viewHolder.mCarNumber = (TextView)convertView.findViewById(R.id.textview_car_number);
			viewHolder.mCarStatus = (TextView)convertView.findViewById(R.id.textview_car_status);
			viewHolder.mCarOil = (TextView)convertView.findViewById(R.id.textview_car_oil);
			viewHolder.mCarSpeed = (TextView)convertView.findViewById(R.id.textview_car_speed);
			viewHolder.mDate = (TextView)convertView.findViewById(R.id.textview_car_date);
			viewHolder.mTempre = (TextView)convertView.findViewById(R.id.textview_car_temperature);
			viewHolder.mMeliage = (TextView)convertView.findViewById(R.id.textview_car_mileage);
			viewHolder.mTime = (TextView)convertView.findViewById(R.id.textview_car_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		AssetChildGroupBean mChildBean = mList.get(groupPosition).getmListChildGroup().get(childPosition);
		// A null child leaves whatever text a recycled row already showed.
		if(mChildBean!=null) {
			String name = mChildBean.getAssetName();
			if(name==null)
				name = "";
			viewHolder.mCarNumber.setText(name);
			//getOnline
			if(mChildBean.getOnline())
				viewHolder.mCarStatus.setText(getString(R.string.string_adapter_car_online));
			else
				viewHolder.mCarStatus.setText(getString(R.string.string_adapter_car_not_online));
			//getOil
			String oil = mChildBean.getOil();
			// Missing readings show as "0" so the label and unit still appear.
			if(oil==null)
				oil = "0";
			// Builds label, four spaces, value, unit; an oil value "35" gives oil label + "    35"
			// + oil unit. The whole string, the label part and R.color.color_text go to
			// StringFormatUtil.fillColor, and its getResult is displayed.
			String wholeStr = getString(R.string.string_adapter_car_oil)+"    "+oil+getString(R.string.string_adapter_car_oil_rise);
			StringFormatUtil spanStr = null;
			spanStr = new StringFormatUtil(mContext, wholeStr, getString(R.string.string_adapter_car_oil), R.color.color_text).fillColor();
			viewHolder.mCarOil.setText(spanStr.getResult());
			
			//getSpeed
			String speed = mChildBean.getSpeed();
			if(speed==null)
				speed = "0";
			wholeStr = getString(R.string.string_adapter_car_speed)+"    "+speed+getString(R.string.string_adapter_car_speed_rise);
			spanStr = new StringFormatUtil(mContext, wholeStr, getString(R.string.string_adapter_car_speed), R.color.color_text).fillColor();
			viewHolder.mCarSpeed.setText(spanStr.getResult());
			//getDatatime
			String dateTime = mChildBean.getDatetime();
			// Assumes a date and time joined by one separator, as in "YYYY-MM-DD hh:mm:ss":
			// characters 0 to 9 go to the date view, index 10 is dropped and the rest goes to the
			// time view. Strings of 11 characters or fewer, or null, blank both views.
			if(dateTime!=null&&dateTime.length()>11) {
				viewHolder.mDate.setText(dateTime.substring(0, 10));
				viewHolder.mTime.setText(dateTime.substring(11));
			} else {
				viewHolder.mDate.setText("");
				viewHolder.mTime.setText("");
			}
			
			//getTemperature
			String tempre = mChildBean.getTemperature();
			if(tempre==null)
				tempre = "0";
			wholeStr = getString(R.string.string_adapter_car_tem)+"    "+tempre+getString(R.string.string_adapter_car_tem_rise);
			spanStr = new StringFormatUtil(mContext, wholeStr, getString(R.string.string_adapter_car_tem), R.color.color_text).fillColor();
			viewHolder.mTempre.setText(spanStr.getResult());
			//getTotalMillage
			String meliage = mChildBean.getTotalMillage();
			if(meliage==null)
				meliage = "0";
			wholeStr = getString(R.string.string_adapter_car_meliage)+"    "+meliage+getString(R.string.string_adapter_car_meliage_rise);
			spanStr = new StringFormatUtil(mContext, wholeStr, getString(R.string.string_adapter_car_meliage), R.color.color_text).fillColor();
			viewHolder.mMeliage.setText(spanStr.getResult());
			
		}
		return convertView;
	}

	/**
	 * Resolves string resources through the constructor's Context.
	 */
	private String getString(int stringId) {
		return mContext.getString(stringId);
	}
	
	@Override
	public int getChildrenCount(int groupPosition) {
		LogUtils.i("===getChildrenCount===="+"groupPosition========"+groupPosition);
		// Same child list size that getGroupView shows in parentheses.
		int count = mList.get(groupPosition).getmListChildGroup().size();
		LogUtils.i("=======getChildrenCount========"+count);
		return count;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		LogUtils.i("=======getGroupCount========"+mList.size());
		return mList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		LogUtils.i("=======getGroupId====="+"groupPosition==="+groupPosition);
		// The group id is its position in mList.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		LogUtils.i("=======getGroupView====="+"groupPosition==="+groupPosition);
		if(mLayoutInflater==null)
			mLayoutInflater = LayoutInflater.from(mContext);
		ViewHolder viewHolder = null;
		if(convertView==null) {
			convertView = mLayoutInflater.inflate(R.layout.device_list_item_menu, null);
			viewHolder = new ViewHolder();
			viewHolder.mGroupName = (TextView) convertView.findViewById(R.id.textview_company_name);
			viewHolder.mGroupCount = (TextView) convertView.findViewById(R.id.textview_comany_car_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Shows the group name as returned, without the null check used for child names.
		viewHolder.mGroupName.setText(mList.get(groupPosition).getmAssetGroupName());
		// A group with 3 children shows "(3)".
		viewHolder.mGroupCount.setText("("+mList.get(groupPosition).getmListChildGroup().size()+")");
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row can be selected.
		return true;
	}
	
	/**
	 * Group rows fill only mGroupName and mGroupCount; child rows fill the other eight fields.
	 */
	static class ViewHolder {
		TextView mGroupName,mGroupCount;
		TextView mCarNumber,mCarStatus,mCarOil,mCarSpeed,mDate,mTempre,mMeliage,mTime;
	}

}
