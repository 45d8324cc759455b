/*
 * Blocking Retrofit call to the Baidu geocoder that looks up address info for a location string.
 * The key, output format, coordinate type and POI flag are all sent as query parameters.
 */
package com.online.sconline.network;

import com.online.sconline.models.geocoderaddress.BaiduAddressInfo;

import retrofit.http.GET;
import retrofit.http.Query;

public interface GeocoderAddressAPI {
	
	@GET("/geocoder/v2/")
	BaiduAddressInfo.Response sync_getcaraddressinfo(
			@Query("ak") String baiduKey,
			@Query("location") String latLong,
			@Query("output") String outputType,
			@Query("coordtype") String coordType,
			@Query("pois") int isGetPois
			);
	

}
