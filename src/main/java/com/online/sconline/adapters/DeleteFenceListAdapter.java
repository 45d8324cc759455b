/*
 * Lists fences for deletion and records which ones the user has checked. getView binds each
 * fence's name and a checkbox. The box's state comes from either the select-all flag or membership
 * in mListSeleted. The checkbox listener adds or removes the fence through setSelected. While
 * isAllSelected is true, the listener forces every box back to checked and leaves the selection
 * list untouched, so that list reflects only individual picks.
 */
package com.online.sconline.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.online.sconline.R;
import com.online.sconline.models.profile.FenceDataPolygonBean;

import java.util.ArrayList;
import java.util.List;

public class DeleteFenceListAdapter extends android.widget.BaseAdapter {

    private List<FenceDataPolygonBean> mList;
    private Context mContext;
    /**
     * When true, every row shows as checked regardless of mListSeleted. It changes only through
     * setIsAllSelected and does not refresh the list by itself.
     */
    private boolean isAllSelected;
    /**
     * Holds selected fences in the order they were checked, compared by equality through contains
     * and remove.
     */
    private List<FenceDataPolygonBean> mListSeleted;

    public DeleteFenceListAdapter(Context context,
                                  List<FenceDataPolygonBean> list) {
        this.mContext = context;
        this.mList = list;

        // A null list becomes empty, so getCount returns 0 instead of failing.
        if (mList == null)
            mList = new ArrayList<FenceDataPolygonBean>();
        mListSeleted = new ArrayList<FenceDataPolygonBean>();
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
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.activit_fence_delete_list_item, null);
            mViewHolder.mTxtvTitle = (TextView) convertView
                    .findViewById(R.id.txtv_activity_fence_delete_list_item);
            mViewHolder.mChecBox = (CheckBox) convertView
                    .findViewById(R.id.cbox_activity_fence_delete_list_item);
            // 视图会被复用，因此从holder中读取当前绑定的位置
            final ViewHolder holder = mViewHolder;
            // The listener is attached once per inflated view. It reads holder.position when the
            // box changes, not the position from the first bind.
            mViewHolder.mChecBox
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            // With select-all on, any uncheck is undone at once by checking the
                            // box again, and mListSeleted is not touched.
                            if (!isAllSelected) {
                                setSelected(isChecked, holder.position);
                            } else
                                buttonView.setChecked(isAllSelected);
                        }
                    });
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // The position must be stored before setChecked below, because setChecked fires the
        // listener, which uses this position to find the fence.
        mViewHolder.position = position;
        // The setChecked call here also fires the listener. Checking an already selected bean is
        // skipped by setSelected's contains test, and unchecking a bean that is not selected
        // removes nothing.
        if (mList != null && mList.size() > 0) {
            FenceDataPolygonBean bean = mList.get(position);
            mViewHolder.mTxtvTitle.setText(bean.getFenceName());
            // The checkbox shows isAllSelected or whether the bean is in mListSeleted.
            mViewHolder.mChecBox.setChecked(isAllSelected || mListSeleted.contains(bean));
        }
        return convertView;
    }

    class ViewHolder {
        TextView mTxtvTitle;
        CheckBox mChecBox;
        int position;
    }

    /**
     * Checking adds the bean unless it is already selected (binding a selected row checks its box
     * again), and unchecking removes its first equal entry.
     */
    private void setSelected(boolean ischeck, int position) {
        FenceDataPolygonBean bean = mList.get(position);
        if (ischeck) {
            if (!mListSeleted.contains(bean))
                mListSeleted.add(bean);
        } else
            mListSeleted.remove(bean);
    }

    public List<FenceDataPolygonBean> getmList() {
        return mList;
    }

    /**
     * Replaces the backing list as given. Selections made against the old list stay in
     * mListSeleted.
     */
    public void setmList(List<FenceDataPolygonBean> mList) {
        this.mList = mList;
    }

    public boolean isAllSelected() {
        return isAllSelected;
    }

    /**
     * The list view must be refreshed by the caller for rows to show the new state.
     */
    public void setIsAllSelected(boolean isAllSelected) {
        this.isAllSelected = isAllSelected;
    }

    public List<FenceDataPolygonBean> getmListSeleted() {
        return mListSeleted;
    }

    /**
     * The given list is used directly, and getView and setSelected then read and change it.
     */
    public void setmListSeleted(List<FenceDataPolygonBean> mListSeleted) {
        this.mListSeleted = mListSeleted;
    }

}
