/*
 * Adds circle, polygon and text overlays to a BaiduMap with fixed styling. Each call is wrapped so
 * that any exception is logged instead of reaching the caller.
 */
package com.online.sconline.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

public class GeometryManager {

	/**
	 * 画圆
	 * @param mBaiduMap
	 */
	public static final void drawCircle(BaiduMap mBaiduMap,double lat,double lon,int  radius) {
		try {
			LatLng llCircle = new LatLng(lat,lon);
			// The fill color's alpha byte is zero, so only the width-5 translucent outline is
			// visible.
			OverlayOptions ooCircle = new CircleOptions().fillColor(0x000000FF)
					.center(llCircle).stroke(new Stroke(5, 0xAA000000))
					.radius(radius);
			mBaiduMap.addOverlay(ooCircle);
		}catch(Exception e){
			// Failures such as a null map are only logged, so the caller cannot tell that no
			// overlay was added.
			LogUtils.e("------------------->"+e.getMessage());
		}
	}

	/**
	 * 画多边形
	 * 
	 * @param mBaiduMap
	 */
	public static final void drawPolygon(BaiduMap mBaiduMap, List<LatLng> pts) {
		try {
		// The points are joined in list order to form the outline.
		OverlayOptions polygonOption = new PolygonOptions().points(pts)
				.stroke(new Stroke(5, 0xAA00FF00)).fillColor(0xAAFFFF00);
		mBaiduMap.addOverlay(polygonOption);
		}catch(Exception e){
			LogUtils.e("------------------->"+e.getMessage());
		}

	}

	/**
	 * 文字
	 * @param mBaiduMap
	 * @param text
	 * @param point
	 */
	public static final void drawText(BaiduMap mBaiduMap, String text,
			LatLng point) {
		try {
		// The text is drawn at size 24 and rotated -30 degrees at the given point, which is used
		// as passed with no coordinate conversion.
		OverlayOptions textOption = new TextOptions().bgColor(0xAAFFFF00)
				.fontSize(24).fontColor(0xFFFF00FF).text(text).rotate(-30)
				.position(point);
		mBaiduMap.addOverlay(textOption);
		}catch(Exception e){
			LogUtils.e("------------------->"+e.getMessage());
		}

	}

}
