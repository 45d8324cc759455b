/*
 * Static helpers that build the two dialogs used to add a circular fence. The first collects a
 * name, radius and description around a given map point, and the second lets the user pick the
 * cars the fence applies to. Neither returns a value: each reports through the given Handler. The
 * first sends MSG_INT_FENCE_SELECTED_CAR with a partly filled FenceDataPolygonBean, and that bean
 * can then be passed to the second, which adds the range type and assets and sends
 * MSG_INT_FENCE_ADD. Both dialogs are shown first, then get the inflated layout, a half-dim
 * background and a window that lets the soft keyboard work.
 */
package com.online.sconline.myview.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.online.sconline.R;
import com.online.sconline.adapters.ElectronicFenceDialogExpandableAdapter;
import com.online.sconline.common.CommonMessage;
import com.online.sconline.models.profile.AssetChildGroupBean;
import com.online.sconline.models.profile.AssetGroupDataBean;
import com.online.sconline.models.profile.FenceDataAssetBean;
import com.online.sconline.models.profile.FenceDataPolygonBean;
import com.online.sconline.models.profile.LatLonInfoItem;

import java.util.List;

/** 关于电子围栏中的所有的对话框 */
public class ElectronicDialogManager {

	/** 添加电子围栏界面 */
	public static final void addElectronicFenceDialog(final Context context,
			final LatLng latLng, final Handler handler) {

		// Inflated with no parent, so the layout is attached only later, through the dialog
		// window's setContentView.
		View view = View.inflate(context,
				R.layout.eletronic_fence_dialog_add_layout, null);

		// 形状dialog新建
		final EditText mFenceName = (EditText) view
				.findViewById(R.id.edtxt_electronic_fence_dalog_fence_name);
		final EditText mFenceRaduis = (EditText) view
				.findViewById(R.id.edtxt_electronic_fence_dalog_fence_radius);
		final EditText mFenceDesc = (EditText) view
				.findViewById(R.id.edtxt_electronic_fence_dalog_fence_description);
		Button mBtnOk = (Button) view
				.findViewById(R.id.edtxt_electronic_fence_dalog_fence_btn_ok);
		Button mBtnCancel = (Button) view
				.findViewById(R.id.edtxt_electronic_fence_dalog_fence_btn_cancel);

		// Shown before the window content is replaced, because AlertDialog installs its own layout
		// when first shown, which would overwrite a view set earlier.
		final AlertDialog mDialog = new AlertDialog.Builder(context).create();
		mDialog.show();

		// 圆形围栏，类型为0
		final FenceDataPolygonBean fenceDataPolygonBean = new FenceDataPolygonBean();

		// One listener serves both buttons: only OK fills and sends the bean, and either button
		// ends by cancelling the dialog.
		View.OnClickListener onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 点击确定
				if (v.getId() == R.id.edtxt_electronic_fence_dalog_fence_btn_ok) {
					
					fenceDataPolygonBean
							.setFenceType(0);
					// The centre is the map point the dialog was opened with, copied into a
					// LatLonInfoItem as latitude, then longitude.
					fenceDataPolygonBean.getGeoInfoItem().setCenter(
							new LatLonInfoItem(latLng.latitude, latLng.longitude));

					// 设置围栏的名字，描述和半径
					fenceDataPolygonBean.setFenceName(mFenceName.getText()
							.toString().trim());

					// Trimmed before the blank test, so input of only spaces also counts as empty;
					// for example " 300 " becomes "300" and is parsed to 300.
					String radius = mFenceRaduis.getText().toString().trim();

					if (radius.equals("")) {
						// 如果半径为空，默认为0
						fenceDataPolygonBean.getGeoInfoItem().setRadius(0);
					} else {
						// 如果不为空，则转换radius为int类型的值
						fenceDataPolygonBean.getGeoInfoItem().setRadius(
								Integer.parseInt(radius));
					}

					fenceDataPolygonBean.setFenceDescription(mFenceDesc
							.getText().toString().trim());

					// msg.obj holds a reference to this same bean, so the receiver sees exactly
					// the object built here.
					Message msg = handler.obtainMessage();
					msg.what = CommonMessage.MSG_INT_FENCE_SELECTED_CAR;
					msg.obj = fenceDataPolygonBean;
					handler.sendMessage(msg);

				}

				// Runs for both buttons, after the OK message has already been queued.
				mDialog.cancel();

			}
		};

		mBtnOk.setOnClickListener(onClickListener);
		mBtnCancel.setOnClickListener(onClickListener);

		// Putting the inflated view in as the whole content means the dialog shows only this
		// layout, without AlertDialog's own title or buttons.
		android.view.Window mWindow = mDialog.getWindow();
		mWindow.setContentView(view);

		WindowManager.LayoutParams attributes = mWindow.getAttributes();
		attributes.dimAmount = 0.5f;
		// AlertDialog windows block the input method by default; clearing these flags lets the
		// EditTexts take focus, and SOFT_INPUT_STATE_VISIBLE asks for the keyboard to open at
		// once.
		mWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		// The changed dimAmount takes effect only once the attributes are set back on the window.
		mWindow.setAttributes(attributes);

	}

	/** 已选中车辆的对话框 */
	public static final void addElectronicFenceSelectedCarDialog(
			final Context context, List<AssetGroupDataBean> list, final FenceDataPolygonBean fenceDataPolygonBean,
			final Handler handler) {
		
		// The list shows the given groups of cars, and the adapter records which cars are checked;
		// on OK that selection becomes the fence's asset list.
		View view = View.inflate(context,
				R.layout.electronic_fence_dialog_add_selected_layout, null);

		// 形状dialog新建
		// 已经选中车辆的ExpandableListView
		final ExpandableListView exListView = (ExpandableListView) view
				.findViewById(R.id.exlistview_fence_select_list);
		final ElectronicFenceDialogExpandableAdapter adapter = new ElectronicFenceDialogExpandableAdapter(
				context, list);
		exListView.setAdapter(adapter);

		// 点击分组时展开或收起
		exListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			// Returning true marks the click as handled, so the list's default toggle does not
			// also run and undo this one.
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// 如果是打开的， 那就关闭，如果没有打开，那就打开
				if (exListView.isGroupExpanded(groupPosition)) {
					exListView.collapseGroup(groupPosition);
				} else {
					exListView.expandGroup(groupPosition);
				}
				return true;
			}
		});

		// 初始化时,打开显示
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			// Every group starts expanded so all cars are visible without a tap.
			exListView.expandGroup(i);
		}

		Button mBtnOk = (Button) view
				.findViewById(R.id.edtxt_electronic_fence_dalog_fence_selected_btn_ok);
		Button mBtnCancel = (Button) view
				.findViewById(R.id.edtxt_electronic_fence_dalog_fence_selected_btn_cancel);

		final AlertDialog mDialog = new AlertDialog.Builder(context).create();
		mDialog.show();

		View.OnClickListener onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 点击确定
				if (v.getId() == R.id.edtxt_electronic_fence_dalog_fence_selected_btn_ok) {

					
					// isAllSeleted picks between range type 0 for every car and 1 for listed cars;
					// the label comes from string resources, so it follows the app's language.
					if (adapter.isAllSeleted()){
						//此围栏对所有的车启用
						fenceDataPolygonBean.setFenceRangeType(0);
						fenceDataPolygonBean.setFenceRangeTypeName(context.getString(R.string.string_electronic_fence_dialog_add_fence_all_car));
					}else{
						//此围栏对个别车启用
						fenceDataPolygonBean.setFenceRangeType(1);
						fenceDataPolygonBean.setFenceRangeTypeName(context.getString(R.string.string_electronic_fence_dialog_add_fence_not_all_car));
					}
					
					// Even when all cars are selected, each selected car is still added to the
					// asset list one by one.
					List<AssetChildGroupBean> mListCar = adapter.getmListSelected();
					
					// With nothing selected, only a toast is shown and no message is sent, yet the
					// dialog is still cancelled below.
					if (mListCar != null && mListCar.size() > 0){
						
						for (AssetChildGroupBean item : mListCar) {
							//获取到车辆信息，封装放到列表中
							FenceDataAssetBean asset = new FenceDataAssetBean();
							// Only the asset id is carried over; the car number, name and client
							// id are set to empty strings.
							asset.setAssetId(item.getAssetId());
							asset.setCarNo("");
							asset.setName("");
							asset.setClientId("");
							// Appends to the bean's existing list rather than replacing it.
							fenceDataPolygonBean.getmListFenceAsset().add(asset);
						}
						
						
						//发送消息，告诉界面更新
						Message msg = handler.obtainMessage();
						// MSG_INT_FENCE_ADD carries the completed bean to the handler.
						msg.what = CommonMessage.MSG_INT_FENCE_ADD;
						msg.obj = fenceDataPolygonBean;
						handler.sendMessage(msg);
						
					}else{
						//没有选择车辆
						Toast.makeText(context, context.getString(R.string.string_electronic_fence_dialog_add_fence_selected_only_car), Toast.LENGTH_SHORT).show();
					}

			}

				mDialog.cancel();
		}
	};

		mBtnOk.setOnClickListener(onClickListener);
		mBtnCancel.setOnClickListener(onClickListener);

		// Same window setup as the first dialog: custom content, half dim and keyboard enabled.
		android.view.Window mWindow = mDialog.getWindow();
		mWindow.setContentView(view);

		WindowManager.LayoutParams attributes = mWindow.getAttributes();
		attributes.dimAmount = 0.5f;
		mWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		mWindow.setAttributes(attributes);

	}

}
