/*
 * Shows a drop-down popup under an anchor view, listing electronic fence polygons by name. Each
 * showAsDropDown call builds a new list view, adapter and PopupWindow from the list given to the
 * constructor, so dismiss works only after at least one show. The nested adapter binds fence names
 * to rows. Both the click listener and the adapter's view-type method single out the last row.
 */
package com.online.sconline.myview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.online.sconline.R;
import com.online.sconline.models.profile.FenceDataPolygonBean;
import com.online.sconline.utils.GetFocus;

import java.util.ArrayList;
import java.util.List;

public class ElectronicFencePopuMenu {

    private Context mContext;
    private List<FenceDataPolygonBean> mSourceList;

    private PopupWindow popupWindow;
    private ListView listView;
    private PopuMenuAdapter mMenuAdapter;

    /**
     * A null list is replaced by an empty one, so the adapter reports zero rows instead of failing
     * on size(). Any other list is kept by reference, so changes the caller makes before a show
     * appear in that show.
     */
    public ElectronicFencePopuMenu(Context mContext, List<FenceDataPolygonBean> mSourceList) {
        this.mContext = mContext;
        this.mSourceList = mSourceList;
        if(this.mSourceList == null){
            this.mSourceList = new ArrayList<>();
        }
    }

    /**
     * Creates new views, a new adapter and a new PopupWindow on every call; the earlier popup
     * reference is overwritten, not reused.
     */
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.electronic_fence_popu_layout,null);
        listView = (ListView) view.findViewById(R.id.listview_electronic_fence_popu);
        mMenuAdapter = new PopuMenuAdapter(mContext,mSourceList);
        listView.setAdapter(mMenuAdapter);
        setItemOnClick();
        popupWindow = new PopupWindow(view, mContext.getResources().getDimensionPixelSize(R.dimen.electronic_fence_popu_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set because PopupWindow relies on one to dismiss on outside
        // touches on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * initView must run first, because the list view and popupWindow used below are created there.
     */
    public void showAsDropDown(View v){
        initView();
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        GetFocus.setListViewFocus(listView);
        // The popup is shifted 10 pixels right of the anchor, and its vertical offset comes from a
        // dimension resource.
        popupWindow.showAsDropDown(v,10,mContext.getResources().getDimensionPixelSize(R.dimen.electronic_fence_popu_y_off));
    }

    private void setItemOnClick() {
        LogUtils.i("------>setItemOnClick---->");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.i("------>onitemclick----->position---->" + position);
                // Compares against the adapter's current count: with three fences only position 2
                // matches. This branch has no statements, so a click here is only logged.
                if(position == mMenuAdapter.getCount()-1){
                    //TODO 添加围栏
                }
            }
        });
    }

    /**
     * Must follow showAsDropDown, because popupWindow is created only there.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Binds each FenceDataPolygonBean in the list to one row that shows its fence name.
     */
    public final class PopuMenuAdapter extends BaseAdapter {

        private Context mContext;
        private List<FenceDataPolygonBean> mList;

        public PopuMenuAdapter(Context context, List<FenceDataPolygonBean> list) {
            mContext = context;
            mList = list;
        }

        private String[] mArrayStr = {"围栏1", "添加围栏"};
        public static final int TYPE_COUNT = 2;
        public static final int TYPE_ONE = 0;
        public static final int TYPE_TWO = 1;

        @Override
        public int getCount() {
            // One row per list entry; no extra row is added beyond the list's contents.
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return TYPE_COUNT;
        }

        /**
         * Reports TYPE_TWO only for the last position. With a single fence, position 0 is both
         * first and last, so it gets TYPE_TWO.
         */
        @Override
        public int getItemViewType(int position) {
            if (getCount() -1  == position){
                return TYPE_TWO;
            }else {
                return TYPE_ONE;
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // The local type is always TYPE_ONE and never reads getItemViewType, so only the first
            // case of each switch runs and every row, the last included, uses the item_one layout.
            int type  = TYPE_ONE;
            ViewHolderList holderList = null;
            switch (type) {
                case TYPE_ONE:
                    // A recycled row already carries its ViewHolderList in its tag, so inflation
                    // and view lookup happen only for new rows.
                    if (null == convertView) {
                        LogUtils.d("=======normal=========" + position);
                        holderList = new ViewHolderList();
                        v = LayoutInflater.from(mContext).inflate(R.layout.electronic_fence_popu_layout_listview_item_one, null);
                        holderList.mTxtvTitle = (TextView) v.findViewById(R.id.txtv_electronic_fence_popu_item_one_title);
                        v.setTag(holderList);
                    } else {
                        holderList = (ViewHolderList) v.getTag();
                    }
                    break;
                case TYPE_TWO:
                    if (null == convertView) {
                        LogUtils.d("=======add =========" + position);
                        ViewHolderList holderList1 = new ViewHolderList();
                        v.setTag(holderList1);
                    } else {
                        ViewHolderList holderList1 = (ViewHolderList) v.getTag();
                    }
                    break;
                default:
                    break;
            }
            switch (type) {
                case TYPE_ONE:
                    // The title comes straight from the list at this position, so the list must
                    // not shrink between getCount and getView.
                    holderList.mTxtvTitle.setText(mList.get(position).getFenceName());
                    break;
                case TYPE_TWO:
                    break;
            }
            return v;
        }

        class ViewHolderList {
            TextView mTxtvTitle;
        }
    }

}
