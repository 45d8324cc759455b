/*
 * Supplies a two-level command menu to an ExpandableListView from string arrays loaded once from
 * resources. Group names come from one array, each with an icon at the same position. Each group's
 * children come from one of three command arrays, which getArray picks by group position. Both
 * view methods reuse convertView through a ViewHolder kept in the view's tag, and the ids are
 * simply the positions.
 */
package com.online.sconline.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.online.sconline.R;

/**
 * 系统指令发送界面列表的适配器
 */
public class CommandExpandableAdapter extends BaseExpandableListAdapter {

    private final static String TAG = CommandExpandableAdapter.class.getSimpleName();

    private LayoutInflater mLayoutInflater = null;
    private Context mContext;

    /**
     * Icons are indexed by group position. This array needs at least as many entries as the
     * group-name array, or getGroupView fails for the later groups.
     */
    private int[] mArrayGroupImage = new int[]{R.mipmap.zl_shezhi, R.mipmap.zl_huifu, R.mipmap.zl_shebei};

    private String[] mArrayGroupName;

    private String[] mArraySheZhiCommand;
    private String[] mArrayHuiFuCommand;
    private String[] mArraySheBeiCommand;

    public CommandExpandableAdapter(Context context) {
        this.mContext = context;
        mArrayGroupName = context.getResources().getStringArray(R.array.fragment_commond_array_group);
        mArraySheZhiCommand = context.getResources().getStringArray(R.array.fragment_commond_array_shezhi);
        mArrayHuiFuCommand = context.getResources().getStringArray(R.array.fragment_commond_array_huifu);
        mArraySheBeiCommand = context.getResources().getStringArray(R.array.fragment_commond_array_shebei);
    }

    /**
     * Positions 0 and 1 map to the first two arrays. Every other position, including a negative or
     * out-of-range one, falls through to the third.
     */
    private String[] getArray(int position) {
        if (position == 0)
            return mArraySheZhiCommand;
        else if (position == 1)
            return mArrayHuiFuCommand;
        return mArraySheBeiCommand;
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        // A childPosition at or beyond getChildrenCount for this group throws
        // ArrayIndexOutOfBoundsException.
        return getArray(groupPosition)[childPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        LogUtils.i("=======getChildView========");
        // The inflater is created on first use and then shared by both view methods.
        if (mLayoutInflater == null)
            mLayoutInflater = LayoutInflater.from(mContext);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the item's root layout parameters are not
            // applied.
            convertView = mLayoutInflater.inflate(
                    R.layout.zhiling_item_chirld, null);
            viewHolder.imgv = (ImageView) convertView
                    .findViewById(R.id.imgv_zhiling_imag);
            viewHolder.text = (TextView) convertView
                    .findViewById(R.id.textview_zhiling_text);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        // Only the text is rebound; the child image keeps whatever the layout defines.
        viewHolder.text.setText(getArray(groupPosition)[childPosition]);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int length;
        length = getArray(groupPosition).length;
        // Logs the count on every call, since the list queries it whenever it measures or expands
        // a group.
        LogUtils.i("=======getChildrenCount========" + length);
        return length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mArrayGroupName[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return mArrayGroupName.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        LogUtils.i("=======getGroupView========");
        if (mLayoutInflater == null)
            mLayoutInflater = LayoutInflater.from(mContext);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.zhiling_item_menu,
                    null);
            viewHolder = new ViewHolder();
            viewHolder.imgv = (ImageView) convertView
                    .findViewById(R.id.imgv_menu_img);
            viewHolder.text = (TextView) convertView
                    .findViewById(R.id.textview_imgv_menu);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        // The icon and name are rebound on every call, because a recycled view may have shown
        // another group.
        viewHolder.imgv.setImageResource(mArrayGroupImage[groupPosition]);
        viewHolder.text.setText(mArrayGroupName[groupPosition]);
        // The tag is set on both paths after binding, so a newly inflated view carries its holder
        // for later reuse.
        convertView.setTag(viewHolder);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids equal positions, and the arrays are not reassigned after construction.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the image and text views, so findViewById runs only when a view is first inflated;
     * groups and children share this type.
     */
    static class ViewHolder {
        ImageView imgv;
        TextView text;
    }
}
