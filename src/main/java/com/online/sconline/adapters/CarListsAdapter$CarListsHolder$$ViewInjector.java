/*
 * Binds each view field of a CarListsHolder to the view with the matching id inside a list row,
 * and clears those fields again. inject looks up every id through the ButterKnife finder in the
 * source view, then casts it to the field's declared type. reset sets the same thirteen fields
 * back to null, so the holder stops referencing the row's views.
 */
package com.online.sconline.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.online.sconline.R;

/**
 * CarListsHolder's fields are package-private, so this injector must stay in
 * com.online.sconline.adapters to assign them, and the type bound T gives it that direct access.
 */
public class CarListsAdapter$CarListsHolder$$ViewInjector<T extends CarListsAdapter.CarListsHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: findRequiredView gets a description such as "field 'carnumber'"
   * naming the field, and ButterKnife reports that description when the id is absent from source.
   * castView then narrows the found View to the field's type, e.g. ViewGroup for group_header and
   * CheckBox for monitorstatus.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for all thirteen lookups. Each pair of calls must use the same id
    // and description, or the assigned view and any error message would name different fields.
    view = finder.findRequiredView(source, R.id.main_carlists_item_header, "field 'group_header'");
    target.group_header = finder.castView(view, R.id.main_carlists_item_header, "field 'group_header'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_carnumber, "field 'carnumber'");
    target.carnumber = finder.castView(view, R.id.main_carlists_item_carnumber, "field 'carnumber'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_monitorstatus, "field 'monitorstatus'");
    target.monitorstatus = finder.castView(view, R.id.main_carlists_item_monitorstatus, "field 'monitorstatus'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_morebtn, "field 'morebtn'");
    target.morebtn = finder.castView(view, R.id.main_carlists_item_morebtn, "field 'morebtn'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_addressbtn, "field 'addressbtn'");
    target.addressbtn = finder.castView(view, R.id.main_carlists_item_addressbtn, "field 'addressbtn'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_address, "field 'address'");
    target.address = finder.castView(view, R.id.main_carlists_item_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_operation_status, "field 'operation_status'");
    target.operation_status = finder.castView(view, R.id.main_carlists_item_operation_status, "field 'operation_status'");
    // group_detail is the container that CarListsAdapter shows or hides according to the vehicle's
    // monitor status.
    view = finder.findRequiredView(source, R.id.main_carlists_item_detail, "field 'group_detail'");
    target.group_detail = finder.castView(view, R.id.main_carlists_item_detail, "field 'group_detail'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_gpstime, "field 'gpstime'");
    target.gpstime = finder.castView(view, R.id.main_carlists_item_gpstime, "field 'gpstime'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_gpsstate, "field 'gpsstate'");
    target.gpsstate = finder.castView(view, R.id.main_carlists_item_gpsstate, "field 'gpsstate'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_gpsvalid, "field 'gpsvalid'");
    target.gpsvalid = finder.castView(view, R.id.main_carlists_item_gpsvalid, "field 'gpsvalid'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_speed, "field 'speed'");
    target.speed = finder.castView(view, R.id.main_carlists_item_speed, "field 'speed'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_head, "field 'head'");
    target.head = finder.castView(view, R.id.main_carlists_item_head, "field 'head'");
  }

  /**
   * Undoes inject in the same field order; until inject runs again, every view field of the holder
   * is null.
   */
  @Override public void reset(T target) {
    target.group_header = null;
    target.carnumber = null;
    target.monitorstatus = null;
    target.morebtn = null;
    target.addressbtn = null;
    target.address = null;
    target.operation_status = null;
    target.group_detail = null;
    target.gpstime = null;
    target.gpsstate = null;
    target.gpsvalid = null;
    target.speed = null;
    target.head = null;
  }
}
