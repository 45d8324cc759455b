/*
 * Fills each row of the vehicle list from a CarListsItem and turns taps into event-bus posts. The
 * constructor registers the adapter on the Otto bus, so onCarListsEditStatusEvent can switch edit
 * mode and rebind every row. onBindViewHolder reads that mode to decide whether the monitor
 * checkbox is enabled, whether the address button shows and what a tap on the header or detail
 * area does. Edits are written back into the bound CarListsItem and flagged as changed. Address
 * requests go through sendGeocoderAddressMessage, which converts the item with
 * convert_CarListsItem and posts a SendGetCarAddressInfoEvent.
 */
package com.online.sconline.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.InjectView;

import com.online.sconline.R;
import com.online.sconline.activities.Main_CarLists_Fragment;
import com.online.sconline.activities.Main_Map_Fragment;
import com.online.sconline.activities.Module_History_Fragment;
import com.online.sconline.database.DatabaseUtils;
import com.online.sconline.events.CarListsEditStatusEvent;
import com.online.sconline.events.ChangeShowFragmentEvent;
import com.online.sconline.events.MapShowCarPositionEvent;
import com.online.sconline.events.SendGetCarAddressInfoEvent;
import com.online.sconline.events.ShareShowToastViewEvent;
import com.online.sconline.events.ShowActivityEvent;
import com.online.sconline.models.profile.CarListsItem;
import com.online.sconline.models.profile.CarMarkerType;
import com.online.sconline.models.profile.GetCarAddressInfoItem;
import com.online.sconline.preferences.DataStore;
import com.online.sconline.utils.PublicClass;
import com.online.sconline.utils.Strings;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.Date;

/**
 * @see 车辆列表的适配器
 */
public class CarListsAdapter extends BaseAdapter<CarListsItem, CarListsAdapter.CarListsHolder> {
    public static String TAG = "CarListsAdapter";
    /**
     * The same bus receives the edit-status event and carries every navigation, toast and
     * address-request event posted from row clicks.
     */
    private Bus bus;
    /**
     * Only the value 1 counts as editing. It starts at 0 and changes only in
     * onCarListsEditStatusEvent.
     */
    private int edit_status;    //该变量指示现在是否是编辑状态
    /**
     * Supplies the account email passed to DatabaseUtils when an address request's status line is
     * stored.
     */
    private DataStore dataStore;

    public CarListsAdapter(Context context, Bus bus, DataStore dataStore) {
        super(context);
        this.bus = bus;
        // Registering here is what lets the @Subscribe method below receive
        // CarListsEditStatusEvent posts.
        bus.register(this);

        edit_status = 0;
        this.dataStore = dataStore;
    }

    /**
     * @see 车辆列表的编辑状态；若为1，则处于编辑状态。
     * @param event 总线事件
     */
    @Subscribe
    public void onCarListsEditStatusEvent(CarListsEditStatusEvent event) {
        edit_status = event.getEdit_status();
        // Every row must be rebound, because checkbox enablement, address-button visibility and
        // click behaviour are all computed from edit_status during binding.
        notifyDataSetChanged();
    }

    @Override
    protected CarListsHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout parameters and the list adds
        // the row itself.
        return new CarListsHolder(layoutInflater.inflate(R.layout.main_carlists_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(final CarListsHolder holder, int position) {
        // The listeners below capture this item and holder as finals. Each bind replaces the
        // previous listeners, so a recycled row never acts on an old item.
        final CarListsItem item = getItem(position);

        holder.carnumber.setText(item.getMobile_VehicleRegistration());
        // Monitor_Status 1 means monitored; any other value shows the box unchecked.
        holder.monitorstatus.setChecked(item.getMonitor_Status() == 1);
        // Outside edit mode the checkbox only displays the status and cannot be toggled.
        holder.monitorstatus.setEnabled(edit_status == 1);
        holder.monitorstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled itself before onClick runs, so isChecked is the
                // new state. The detail area, the item's status and its changed flag follow it
                // without a rebind.
                boolean isChecked = ((CheckBox) v).isChecked();
                holder.group_detail.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                item.setMonitor_Status(isChecked?1:0);
                item.setIsChanged(true);
            }
        });
        holder.morebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The keys targetname, carid and carnumber carry the history screen's class name,
                // the vehicle id as text and its registration. ShowActivityEvent is posted with
                // the value 1 alongside them.
                bundle.putString("targetname", Module_History_Fragment.class.getName());
                bundle.putString("carid", Integer.toString(item.getCar_ID()));
                bundle.putString("carnumber", item.getMobile_VehicleRegistration());
                bus.post(new ShowActivityEvent(1, bundle));
            }
        });
        holder.operation_status.setText(item.getOperation_Status());
        // A blank address shows a waiting placeholder instead of empty text.
        holder.address.setText(Strings.isBlank(item.getAddress())?"待获取...":item.getAddress());
        // INVISIBLE rather than GONE keeps the button's space in the row. It shows only for a
        // monitored vehicle outside edit mode: status 1 with edit 0 shows it, while status 1 with
        // edit 1 hides it.
        holder.addressbtn.setVisibility(item.getMonitor_Status()==1 && edit_status==0?View.VISIBLE:View.INVISIBLE);
        holder.addressbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String commandstr;
                // True means a request was posted; false means PublicClass.isNeedUpdateAddress
                // judged the stored address current for this GPS time. Either way an
                // HH:mm:ss-stamped line is shown and kept on the item, so it survives rebinding.
                // It is also stored through DatabaseUtils under the current account email.
                if (sendGeocoderAddressMessage(item, CarMarkerType.Normal, -1)) {
                    commandstr = PublicClass.getDateTimebyString(new Date(), "HH:mm:ss") + " -> 发送获取地址指令";
                } else {
                    commandstr = PublicClass.getDateTimebyString(new Date(), "HH:mm:ss") + " <- 已经获取地址信息";
                }
                holder.operation_status.setText(commandstr);
                item.setOperation_Status(commandstr);
                DatabaseUtils.instance().local_sync_UpdateAddressInfo(dataStore.getEmail(), Integer.toString(item.getCar_ID()), commandstr, null);
            }
        });
        // Uses the same rule as the checkbox: only status 1 shows the detail area.
        holder.group_detail.setVisibility(item.getMonitor_Status() != 1 ? View.GONE : View.VISIBLE);
        // A blank GPS time is treated as no fix received yet, so all five fields show a loading
        // placeholder instead of empty values.
        if (Strings.isBlank(item.getGpsTime())) {
            holder.gpstime.setText("获取中...");
            holder.gpsstate.setText("获取中...");
            holder.gpsvalid.setText("获取中...");
            holder.speed.setText("获取中...");
            holder.head.setText("获取中...");
        } else {
            holder.gpstime.setText(PublicClass.jsonDateFormat(item.getGpsTime()));
            holder.gpsstate.setText(item.getGpsState());
            holder.gpsvalid.setText(item.getGpsValid() == 1 ? "已经定位" : "未定位");
            // The speed is appended as is with a Km/h suffix, e.g. 60 becomes "60Km/h".
            holder.speed.setText(item.getSpeed() + "Km/h");
            holder.head.setText(PublicClass.jsonHeadFormat(item.getHead()));
        }
        // One listener serves both the header and the detail area. In edit mode it toggles the
        // checkbox itself, because setChecked does not trigger the checkbox's click listener, and
        // then applies the same item updates. Outside edit mode it checks in order: an unmonitored
        // vehicle gets a toast, a missing GPS time gets a wait toast, and otherwise the map is
        // shown.
        View.OnClickListener shareOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit_status == 1) {
                    // 编辑状态
                    boolean isChecked = holder.monitorstatus.isChecked();
                    holder.monitorstatus.setChecked(!isChecked);
                    holder.group_detail.setVisibility(!isChecked ? View.VISIBLE : View.GONE);
                    item.setMonitor_Status(!isChecked ? 1 : 0);
                    item.setIsChanged(true);
                } else if (item.getMonitor_Status() == 0) {
                    // 选中车辆未开启监控开关
                    bus.post(new ShareShowToastViewEvent("选中车辆未开启监控开关!"));
                } else if (Strings.isBlank(item.getGpsTime())) {
                    // 尚未获取到定位信息
                    bus.post(new ShareShowToastViewEvent("请稍候,正在获取中..."));
                } else {
                    // The two events are posted in this order, so subscribers receive the switch
                    // to the map before the request to show this car's position.
                    bus.post(new ChangeShowFragmentEvent(R.id.activity_main_map));
                    bus.post(new MapShowCarPositionEvent(Integer.toString(item.getCar_ID()), 1));
                }
            }
        };
        holder.group_header.setOnClickListener(shareOnClickListener);
        holder.group_detail.setOnClickListener(shareOnClickListener);
    }

    /**
     * Returns whether a request was posted. The data source names the car list fragment, and the
     * destination names both the car list and the map fragment, separated by a comma.
     */
    private boolean sendGeocoderAddressMessage(CarListsItem carListsItem, CarMarkerType sourcetype, int itemposition) {
        if (PublicClass.isNeedUpdateAddress(carListsItem.getAddress(), carListsItem.getGpsTime())) {
            GetCarAddressInfoItem data = convert_CarListsItem(carListsItem);
            data.setData_Source(Main_CarLists_Fragment.class.getSimpleName());
            data.setData_Destination(Main_CarLists_Fragment.class.getSimpleName() + "," + Main_Map_Fragment.class.getSimpleName());
            data.setSourceType(sourcetype);
            // This overwrites the -1 default set by convert_CarListsItem; the address button
            // passes -1 as well.
            data.setItemPosition(itemposition);
            SendGetCarAddressInfoEvent event = new SendGetCarAddressInfoEvent();
            event.setSendData(data);
            bus.post(event);
            return true;
        } else
            return false;
    }

    /**
     * @param carListsItem 车辆列表数据类
     * @return 将CarListsItem类转换为GetCarAddressInfoItem类，便于执行获取位置信息操作
     * @see CarListsItem 需要传递该数据类型，用于数据类型的转换。
     */
    private GetCarAddressInfoItem convert_CarListsItem(CarListsItem carListsItem) {
        // Copies only the id, GPS time, coordinates and validity flag. The address and operation
        // status are not carried over.
        GetCarAddressInfoItem getCarAddressInfoItem = new GetCarAddressInfoItem();
        getCarAddressInfoItem.setCar_ID(carListsItem.getCar_ID());
        getCarAddressInfoItem.setGpsTime(carListsItem.getGpsTime());
        getCarAddressInfoItem.setLongitude(carListsItem.getLongitude());
        getCarAddressInfoItem.setLatitude(carListsItem.getLatitude());
        getCarAddressInfoItem.setGpsValid(carListsItem.getGpsValid());
        getCarAddressInfoItem.setItemPosition(-1);
        return getCarAddressInfoItem;
    }

    /**
     * @see 车辆列表项
     */
    public static final class CarListsHolder extends ViewHolder {
        @InjectView(R.id.main_carlists_item_header)
        ViewGroup group_header;
        @InjectView(R.id.main_carlists_item_carnumber)
        TextView carnumber;
        @InjectView(R.id.main_carlists_item_monitorstatus)
        CheckBox monitorstatus;
        @InjectView(R.id.main_carlists_item_morebtn)
        ImageButton morebtn;
        @InjectView(R.id.main_carlists_item_addressbtn)
        ImageButton addressbtn;
        @InjectView(R.id.main_carlists_item_address)
        TextView address;
        @InjectView(R.id.main_carlists_item_operation_status)
        TextView operation_status;
        @InjectView(R.id.main_carlists_item_detail)
        ViewGroup group_detail;
        @InjectView(R.id.main_carlists_item_gpstime)
        TextView gpstime;
        @InjectView(R.id.main_carlists_item_gpsstate)
        TextView gpsstate;
        @InjectView(R.id.main_carlists_item_gpsvalid)
        TextView gpsvalid;
        @InjectView(R.id.main_carlists_item_speed)
        TextView speed;
        @InjectView(R.id.main_carlists_item_head)
        TextView head;

        public CarListsHolder(View convertView) {
            super(convertView);
        }
    }
}
