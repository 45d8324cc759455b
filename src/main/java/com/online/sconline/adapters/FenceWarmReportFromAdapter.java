/*
 * Lists fence alarm records, one FenceWarmBean per row. The entry at position 0 is shown straight
 * from its fenceId, fenceName, recordName and occurDateTime fields. Every later entry shows
 * "position/total" built from mCount, its fence name, an in or out label chosen by recordType, and
 * its time with "T" replaced by a space. setmList swaps the list without a refresh, and
 * notifyDataChanged performs the refresh.
 */
package com.online.sconline.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.online.sconline.R;
import com.online.sconline.models.profile.FenceWarmBean;

import java.util.ArrayList;
import java.util.List;

public class FenceWarmReportFromAdapter extends BaseAdapter {

	private Context mContext;
	private List<FenceWarmBean> mList;

	public FenceWarmReportFromAdapter(Context context,
			List<FenceWarmBean> list) {
		this.mContext = context;
		this.mList = list;
		// A null list becomes empty, so getCount returns 0 instead of failing.
		if (null == mList) {
			mList = new ArrayList<FenceWarmBean>();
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
		ViewHolder mHolder;
		if (null == convertView) {
			mHolder = new ViewHolder();

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.fence_warm_adapter_list_item_layout, null);
			mHolder.mTxtvCount = (TextView) convertView
					.findViewById(R.id.txtv_activity_report_from_fence_warm_list_item_number);

			mHolder.mTxtvFenceName = (TextView) convertView
					.findViewById(R.id.txtv_activity_report_from_fence_warm_list_item_name);

			mHolder.mTxtvRecordType = (TextView) convertView
					.findViewById(R.id.txtv_activity_report_from_fence_warm_list_item_type);

			mHolder.mTxtvOccurTime = (TextView) convertView
					.findViewById(R.id.txtv_activity_report_from_fence_warm_list_item_warm_time);

			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		if (null != mList && mList.size() > 0) {
			FenceWarmBean bean = mList.get(position);
			if(position != 0){
				// Position 3 with mCount 40 shows "3/40"; mCount stays 0 until setmCount is
				// called.
				mHolder.mTxtvCount.setText(position +"/"+ mCount);
				mHolder.mTxtvFenceName.setText(bean.getFenceName());
				// recordType 0 picks the in text; any other value picks the out text.
				if(bean.getRecordType() == 0){
					mHolder.mTxtvRecordType.setText(mContext.getString(R.string.string_electronic_fence_dialog_add_hint_fence_warm_in));
				}else {
					mHolder.mTxtvRecordType.setText(mContext.getString(R.string.string_electronic_fence_dialog_add_hint_fence_warm_out));
				}
				// Every "T" in the time string is replaced, not just the one between date and
				// time.
				mHolder.mTxtvOccurTime.setText(bean.getOccurDateTime().replace("T", " "));
			}else {
				// Position 0 uses the bean's own fields as they are, with no count and no time
				// formatting.
				mHolder.mTxtvCount.setText(bean.getFenceId());
				mHolder.mTxtvFenceName.setText(bean.getFenceName());
				mHolder.mTxtvRecordType.setText(bean.getRecordName());
				mHolder.mTxtvOccurTime.setText(bean.getOccurDateTime());
			}
			

		}
		return convertView;
	}

	public void notifyDataChanged() {
		notifyDataSetChanged();
	}
	
	/**
	 * The total shown after the slash, set only through setmCount and not taken from mList.size().
	 */
	private long mCount;
	
	
	public List<FenceWarmBean> getmList() {
		return mList;
	}

	public void setmList(List<FenceWarmBean> mList) {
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
		TextView mTxtvFenceName;
		TextView mTxtvRecordType;
		TextView mTxtvOccurTime;
		ImageView mImgv;
	}
}
