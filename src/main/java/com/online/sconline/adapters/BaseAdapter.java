/*
 * Generic adapter base that leaves row creation and binding to subclasses. ViewHolder fills its
 * annotated view fields with ButterKnife when it is built. The data list is replaced whole rather
 * than edited in place, and the caller chooses whether the replacement sends a change
 * notification.
 */
package com.online.sconline.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of T whose rows are held by VH: a row view is made once by
 * onCreateViewHolder, keeps its holder as its tag and is bound again by onBindViewHolder.
 */
public abstract class BaseAdapter<T, VH extends BaseAdapter.ViewHolder> extends android.widget.BaseAdapter {

    /**
     * Protected so subclasses can inflate their row layouts in onCreateViewHolder.
     */
    protected LayoutInflater layoutInflater;
    /**
     * Starts as an empty list rather than null, so getCount is zero before the first setDataList.
     */
    private List<T> dataList = new ArrayList<T>();

    public BaseAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    protected abstract VH onCreateViewHolder(ViewGroup parent);

    protected abstract void onBindViewHolder(VH holder, int position);

    @Override
    public int getCount() {
        // A null list (PushMessageAdapter passes one on) shows no rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        // No null or bounds check, so this is valid only for positions below getCount.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id names a slot, not an item.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        // A null convertView means the list has no recycled row to offer. The new holder is stored
        // as the tag so that later reuse skips inflation and view lookup.
        if (convertView == null) {
            holder = onCreateViewHolder(parent);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            // This unchecked cast holds because every view this adapter returns got its holder tag
            // when it was created above.
            holder = (VH) convertView.getTag();
        }
        // Binding runs for new and reused rows alike, so onBindViewHolder must set every view
        // state it ever changes, or values from another row show through.
        onBindViewHolder(holder, position);
        return convertView;
    }

    public List<T> getDataList() {
        // Returns the live list, not a copy; edits made through it appear only after
        // notifyDataSetChanged.
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        // Keeps the caller's list object itself, so later changes the caller makes to it are seen
        // by the adapter.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list without notifying, for callers off the main thread; they notify later.
     */
    public void setDataListOnly(List<T> dataList) {
        this.dataList = dataList;
    }

    public static class ViewHolder {
        final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            // Injects the annotated fields of the concrete holder class from itemView, so they are
            // set as soon as this constructor returns.
            ButterKnife.inject(this, itemView);
        }
    }
}
