/*
 * Shows push messages as list rows on top of the project's BaseAdapter, using its layoutInflater,
 * getItem and setDataList. Each row displays the message text. Tapping the row's container sends a
 * local broadcast with the row position so a receiver elsewhere can act on that row.
 * setOriginalItems keeps its own copy of the messages in originalItems next to the list handed to
 * the base class.
 */
package com.online.sconline.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.online.sconline.R;
import com.online.sconline.models.pushhandler.PushMessageItem;

import java.util.ArrayList;
import java.util.List;

public class PushMessageAdapter extends BaseAdapter<PushMessageItem,
        PushMessageAdapter.PushMessageHolder> {
    /**
     * Refilled in full by each setOriginalItems call; later changes to the caller's list do not
     * change which items it holds.
     */
    private final List<PushMessageItem> originalItems = new ArrayList<PushMessageItem>();
    private Context context;

    public PushMessageAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setOriginalItems(List<PushMessageItem> dataList) {
        originalItems.clear();
        // A null argument leaves originalItems empty, but null is still passed on to setDataList.
        if (dataList != null) {
            originalItems.addAll(dataList);
        }
        setDataList(dataList);
    }

    @Override
    protected PushMessageHolder onCreateViewHolder(ViewGroup parent) {
        // Passing the parent with attachToRoot false applies the parent's layout parameters
        // without adding the view to it.
        return new PushMessageHolder(layoutInflater.inflate(R.layout.pushmessage_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(PushMessageHolder viewHolder, int position) {
        PushMessageItem item = getItem(position);
        viewHolder.messagecontent.setText(item.getMessage());

        // The position is stored on each bind because holders are reused; the listener reads it
        // back from the tag when clicked.
        viewHolder.messagecontentview.setTag(Integer.valueOf(position));
        viewHolder.messagecontentview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unboxes the Integer stored as the tag in onBindViewHolder.
                int mposition = (int) v.getTag();
                Log.v("mytest", "you selected row:" + mposition);
                // The bundle holds messagetype 1, a fixed message string and the row position,
                // sent under "pushmessageinfo" with action "pushMessageReceived" through
                // LocalBroadcastManager, which delivers only within this app.
                Bundle bundle = new Bundle(2);
                bundle.putInt("messagetype", 1);
                bundle.putString("message", "删除记录");
                bundle.putInt("position", mposition);
                Intent pushMessageReceived = new Intent("pushMessageReceived");
                pushMessageReceived.putExtra("pushmessageinfo", bundle);
                LocalBroadcastManager.getInstance(context).sendBroadcast(
                        pushMessageReceived);
            }
        });
    }

    public static final class PushMessageHolder extends ViewHolder {

        @InjectView(R.id.messagecontent)
        TextView messagecontent;

        @InjectView(R.id.messagecontentview)
        ViewGroup messagecontentview;

        PushMessageHolder(View convertView) {
            super(convertView);
        }
    }
}
