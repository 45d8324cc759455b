/*
 * Shows an array of language name strings, one per row, in the activity_language_item layout.
 */
package com.online.sconline.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.online.sconline.R;

public class LanguageAdapter extends BaseAdapter {

	private String[] mLanguageArray;

	public LanguageAdapter(String[] languageArray) {
		this.mLanguageArray = languageArray;
		// A null array becomes empty, so the list shows no rows instead of failing.
		if (mLanguageArray == null) {
			mLanguageArray = new String[] {};
		}
	}

	@Override
	public int getCount() {
		return mLanguageArray.length;
	}

	@Override
	public Object getItem(int position) {
		return mLanguageArray[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflates with the parent's context, so the adapter needs no Context of its own;
			// recycled rows reuse the holder stored in their tag.
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.activity_language_item, null);
			holder.mTxtvTitle = (TextView) convertView
					.findViewById(R.id.txtv_now_selected_languag_item);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mTxtvTitle.setText(mLanguageArray[position]);
		return convertView;
	}

	static class ViewHolder {
		TextView mTxtvTitle;
	}

}
