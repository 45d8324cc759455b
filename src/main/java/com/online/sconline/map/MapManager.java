/*
 * Shows a tracked asset on a BaiduMap and hands routes to Baidu navigation. locationToNow drives
 * the display in order: it sets a car icon as the my-location marker, opens an info window with
 * the asset name, then sets location data again and animates the map to the asset. Each step
 * converts the raw GPS position to Baidu coordinates on its own through
 * PublicClass.coordinate_Converter_GPS. startNavi opens the Baidu Map app and shows a notice
 * dialog when that throws BaiduMapAppNotSupportNaviException, while startWebNavi opens web
 * navigation directly.
 */
package com.online.sconline.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.lidroid.xutils.util.LogUtils;
import com.online.sconline.R;
import com.online.sconline.models.profile.AssetInfoBean;
import com.online.sconline.utils.PublicClass;

public class MapManager {

	/**
	 * 开始定位
	 */
	public final static void locationToNow(Context context,BaiduMap mBaiduMap,
			AssetInfoBean assetInfo) {
		// 1、画定位点标志
		setLocationMarker(mBaiduMap, assetInfo);
		// 2、设置地图 显示的 中心点
		LatLng nodeLocation = new LatLng(assetInfo.getLat(),assetInfo.getLon());
		// 3、设置信息
		setInfoWindow(context, mBaiduMap, assetInfo, nodeLocation);

		// 4、移动地图 到 设备中心
		setLocation(mBaiduMap, assetInfo.getDirection(), nodeLocation.latitude, nodeLocation.longitude);
		
		
	}

	/**
	 * 设置信息 如：车牌号 
	 */
	private static final void setInfoWindow(Context context,BaiduMap mBaiduMap,
			AssetInfoBean assetInfo, LatLng nodeLocation) {
		try {
			// 构造信息窗口
			TextView popupText = new TextView(context);
			popupText.setBackgroundResource(R.mipmap.popup);
			popupText.setTextColor(Color.BLACK);
			popupText.setText(assetInfo.getAssetName());

			// Reassigning the parameter leaves the caller's nodeLocation in raw GPS form, which
			// locationToNow then passes to setLocation for its own conversion; already-converted
			// input would be shifted twice.
			nodeLocation = PublicClass.coordinate_Converter_GPS(nodeLocation);
			// The -70 vertical offset places the popup above the point rather than on it.
			mBaiduMap.showInfoWindow(new InfoWindow(
					popupText, 
					nodeLocation,
					-70));

		} catch (Exception e) {
			LogUtils.e("---------------->" + e.getMessage());
		}
	}

	
	   /**
     * 更新地图状态显示面板
     */
	public static final void setLocation(BaiduMap mBaiduMap,int direciton, double lat,double lon){
		// The conversion runs outside the try block, so a failure there reaches the caller instead
		// of being logged.
		LatLng mlatlng = new LatLng(lat, lon);
		// 转成 百度坐标
		mlatlng = PublicClass.coordinate_Converter_GPS(mlatlng);

		try {
			// Both the location data and the camera move use the same converted point, so the
			// marker and the map center coincide.
			MyLocationData locData = new MyLocationData.Builder()
					.direction(direciton)
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.latitude(mlatlng.latitude)
					.longitude(mlatlng.longitude).build();
			mBaiduMap.setMyLocationData(locData);
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(mlatlng);
			mBaiduMap.animateMapStatus(u);
		} catch (Exception e) {
			LogUtils.e("---------------->"+e.getMessage());
		}
	}
	/**
	 * 当前定位位置
	 * 
	 * @param mBaiduMap
	 * @param assetInfoBean
	 */
	private static final void setLocationMarker(BaiduMap mBaiduMap,
			AssetInfoBean assetInfoBean) {
		// 转成 百度坐标
		LatLng mlatlng = new LatLng(assetInfoBean.getLat(), assetInfoBean.getLon());
		mlatlng = PublicClass.coordinate_Converter_GPS(mlatlng);

		try {
			// The green car icon replaces the default location dot, and the true flag lets the
			// direction value turn it.
			BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
					.fromResource(R.mipmap.fu_car_green);

			MyLocationData locData = new MyLocationData.Builder()
					.direction(assetInfoBean.getDirection())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.latitude(mlatlng.latitude)
					.longitude(mlatlng.longitude).build();
			mBaiduMap.setMyLocationData(locData);

			MyLocationConfiguration config = new com.baidu.mapapi.map.MyLocationConfiguration(
					com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.NORMAL,
					true, mCurrentMarker);

			mBaiduMap.setMyLocationConfigeration(config);

		} catch (Exception e) {
			LogUtils.e("------------------->"+e.getMessage());
		}
	}
	
	/**
	 * 拉起百度地图网页导航
	 * 
	 * @param context
	 * @param sLatLng
	 * @param endLatnt
	 */
	public final static void startWebNavi(Context context,LatLng sLatLng, LatLng endLatnt) {
		// 构建 导航参数
		NaviParaOption para = new NaviParaOption().startPoint(sLatLng)
				.startName(context.getString(R.string.string_map_manager_start_here))
				.endPoint(endLatnt)
				.endName(context.getString(R.string.string_map_manager_end_here));

		// Unlike startNavi, nothing here catches exceptions from the navigation call.
		BaiduMapNavigation.openWebBaiduMapNavi(para, context);
	}

	/**
	 * 拉起百度地图导航
	 * 
	 * @param context
	 * @param sLatLng
	 * @param endLatnt
	 */
	public final static void startNavi(final Context context,LatLng sLatLng, LatLng endLatnt) {
		NaviParaOption para = new NaviParaOption();
		// 构建 导航参数
		para.startPoint(sLatLng);
		para.startName(context.getString(R.string.string_map_manager_start_here));
		para.endPoint(endLatnt);
		para.endName(context.getString(R.string.string_map_manager_end_here));

		try {
			// Start and end points are passed as given, without the GPS conversion used elsewhere
			// in this class.
			BaiduMapNavigation.openBaiduMapNavi(para, context);

		} catch (BaiduMapAppNotSupportNaviException e) {
			e.printStackTrace();
			// The dialog only informs: neither button runs any action beyond closing it.
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage(context.getString(R.string.string_map_manager_notice));

			builder.setTitle(context.getString(R.string.string_map_manager_title));

			builder.setPositiveButton(context.getString(R.string.string_map_manager_ok),
					new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});

			builder.setNegativeButton(context.getString(R.string.string_map_manager_cancel),
					new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

			builder.create().show();
		}
	}
	
	 /**
     * 把一个View转换成图片
     * 
     * @param view
     * @return
     */
    public final static Bitmap convertViewToBitmap(View view) {
        // Measuring with UNSPECIFIED on both axes lets the view take its preferred size, and
        // laying it out at the origin gives it bounds before its drawing cache is built.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // The returned bitmap is the view's drawing cache itself, not a separate copy.
        return view.getDrawingCache();
    }

}
