/*
 * Backs an asset-picking expandable list: every group row has a checkbox that selects or clears
 * all assets in all groups, and each child row has a checkbox for one asset. Picks gather in
 * mListSelected, which callers read through getmListSelected, while isAllSeleted keeps the last
 * state set by a group checkbox. While that flag is true, a child box cannot be cleared on its
 * own, because its listener sets it back to checked. A select-all change rebuilds the rows with
 * notifyDataSetChanged, and every child bind sets its box from the flag or from the selection
 * list.
 */
package com.online.sconline.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.online.sconline.R;
import com.online.sconline.models.profile.AssetChildGroupBean;
import com.online.sconline.models.profile.AssetGroupDataBean;

import java.util.ArrayList;
import java.util.List;

public class ElectronicFenceDialogExpandableAdapter extends
		BaseExpandableListAdapter {

	private Context mContext;
	private LayoutInflater mLayoutInflater = null;
	private List<AssetGroupDataBean> mList;

	/**
	 * True after the last group checkbox change was a check; read on every child bind and in the
	 * child listener.
	 */
	private boolean isAllSeleted = false;


	public ElectronicFenceDialogExpandableAdapter(Context context,
			List<AssetGroupDataBean> list) {
		this.mContext = context;
		this.mList = list;
		// A null list becomes empty so the counts work; the selection list and inflater are made
		// here, before any row is bound.
		if (mList == null) {
			mList = new ArrayList<>();
		}
		mListSelected = new ArrayList<>();
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getGroupCount() {
		return mList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mList.get(groupPosition).getmListChildGroup().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, and they are reported as not stable.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater
					.inflate(
							R.layout.eletronic_fence_dialog_devices_exlist_menu_item,
							null);
			viewHolder.mTxtTitle = (TextView) convertView
					.findViewById(R.id.txtv_fence_car_list_menu);
			viewHolder.mCbox = (CheckBox) convertView
					.findViewById(R.id.cbox_fence_car_list_menu);

			// Attached once when the header row is created and kept when it is recycled; ticking
			// the box in any group's header acts on every group, not just that one.
			viewHolder.mCbox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							isAllSeleted = isChecked;
							setAllSeleted(isAllSeleted);

						}
					});

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.mTxtTitle.setText(mList.get(groupPosition)
				.getmAssetGroupName());

		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater
					.inflate(
							R.layout.eletronic_fence_dialog_devices_exlist_sub_item,
							null);
			viewHolder.mTxtTitle = (TextView) convertView
					.findViewById(R.id.txtv_fence_car_list_sub);
			viewHolder.mCbox = (CheckBox) convertView
					.findViewById(R.id.cbox_fence_car_list_sub);

			// The row is reused, so the listener reads the positions each bind stores in the holder.
			final ViewHolder holder = viewHolder;
			viewHolder.mCbox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// Outside select-all mode, a tick or untick updates the selection for
							// the asset the row now shows. In select-all mode the box is forced
							// back to checked, and that call runs this listener again with true,
							// which takes the same branch and changes nothing.
							if(!isAllSeleted){
								
								setSeleted(isChecked, holder.groupPosition, holder.childPosition);
								
							}else {
								buttonView.setChecked(isAllSeleted);
							}
							
						}
					});

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Set before setChecked below, which fires the listener when the state changes.
		viewHolder.groupPosition = groupPosition;
		viewHolder.childPosition = childPosition;
		// On binding, a child box reflects the select-all flag or the asset's pick in mListSelected.
		if(isAllSeleted || mListSelected.contains(mList.get(groupPosition).getmListChildGroup().get(childPosition))){
			// If the box changes here, the listener calls setSeleted with the state the selection
			// already holds, so the contains check skips the add, or the remove finds nothing.
			viewHolder.mCbox.setChecked(true);
		}else {
			viewHolder.mCbox.setChecked(false);
		}

		viewHolder.mTxtTitle.setText(mList.get(groupPosition)
				.getmListChildGroup().get(childPosition).getAssetName());

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable as list items; picking happens only through each row's
		// checkbox.
		return false;
	}

	static class ViewHolder {
		TextView mTxtTitle;
		CheckBox mCbox;
		int groupPosition;
		int childPosition;
	}

	/**
	 * Checking sets the selection to every child of every group, and unchecking clears it
	 * completely. An empty group list changes nothing and triggers no refresh.
	 */
	private void setAllSeleted(boolean isAllSeleted) {
		List<AssetGroupDataBean> listGroup = getmList();
		if(listGroup != null && listGroup.size() > 0){
			if(isAllSeleted){
				mListSelected.clear();
				for(AssetGroupDataBean groupBean : listGroup){
					// Each group's whole child list is appended, so a bean that sits in two groups
					// is added twice.
					mListSelected.addAll(groupBean.getmListChildGroup());
				}
				
			}else {
				mListSelected.clear();
			}
			
			// Rebinds all rows so each child box takes up the new flag.
			notifyDataSetChanged();
		}
		
	}

	/**
	 * Adds a single asset unless it is already selected, or removes it. Removal uses equals() on
	 * the bean.
	 */
	private void setSeleted(boolean isChecked, int groupPosition, int childPosition) {
		if(mListSelected != null){
			AssetGroupDataBean groupDataBean = getmList().get(groupPosition);
			List<AssetChildGroupBean> mChildList = groupDataBean.getmListChildGroup();
			AssetChildGroupBean bean = mChildList.get(childPosition);
			if(isChecked){
				// The contains check keeps a single entry when a row that is already picked is
				// ticked again.
				if(!mListSelected.contains(bean))
					mListSelected.add(bean);
			}else {
				mListSelected.remove(bean);
			}
		}

		
		
	}

	public List<AssetGroupDataBean> getmList() {
		return mList;
	}

	public void setmList(List<AssetGroupDataBean> mList) {
		// Replaces the groups without touching mListSelected or refreshing; later positions index
		// the new list.
		this.mList = mList;
	}
	
	
	  /**
	   * The picked child beans; getmListSelected returns this same list rather than a copy, so
	   * callers see later picks and can change it.
	   */
	  private List<AssetChildGroupBean> mListSelected ;

	public List<AssetChildGroupBean> getmListSelected() {
		return mListSelected;
	}

	public boolean isAllSeleted() {
		return isAllSeleted;
	}

	public void setIsAllSeleted(boolean isAllSeleted) {
		// Sets only the flag: mListSelected and the boxes on screen change at the next bind, not
		// here.
		this.isAllSeleted = isAllSeleted;
	}
	
}
