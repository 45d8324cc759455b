/*
 * Converts coordinates into Baidu map coordinates with the SDK's CoordinateConverter, building a
 * fresh converter on every call. The two GPS overloads differ only in taking two doubles or a
 * LatLng, while switchCommonToBD uses the COMMON source type.
 */
package com.online.sconline.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

public class SwitchLatLng {

	/** GPS坐标转换为百度坐标
	 */
	public static final LatLng switchGpsToBD(final double lat,final double lng){
		CoordinateConverter mCoordinateConverter = new  CoordinateConverter();
		mCoordinateConverter.from(CoordinateConverter.CoordType.GPS);
		mCoordinateConverter.coord(new com.baidu.mapapi.model.LatLng(lat, lng));
		return mCoordinateConverter.convert();
	}
	
	/** GPS坐标转换为百度坐标
	 */
	public static final LatLng switchGpsToBD(final LatLng latLng){
		CoordinateConverter mCoordinateConverter = new  CoordinateConverter();
		mCoordinateConverter.from(CoordinateConverter.CoordType.GPS);
		mCoordinateConverter.coord(latLng);
		return mCoordinateConverter.convert();
	}
	
	/** 转百度坐标
	 */
	public static final LatLng switchCommonToBD(final LatLng latLng){
		CoordinateConverter mCoordinateConverter = new  CoordinateConverter();
		// Only the source type differs from the GPS methods, so the method called must match where
		// the input coordinates came from.
		mCoordinateConverter.from(CoordinateConverter.CoordType.COMMON);
		mCoordinateConverter.coord(latLng);
		return mCoordinateConverter.convert();
	}
}
