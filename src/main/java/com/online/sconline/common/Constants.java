/*
 * Server base addresses, plus integer report-type codes 0 to 5 passed under the REPORT_ROM_KEY
 * key.
 */
package com.online.sconline.common;

public class Constants {
	//服务器地址
	public static final String SERVER_URL = "http://gps.server.example/";
	
	/**
	 * Like SERVER_URL it ends in a slash, so a path appended to it needs no leading slash.
	 */
	public static final String SERVER_URL_TEST = "http://203.0.113.10:13060/";
	
	/**
	 * Report页面
	 * 里程
	 */
	public static final int REPORT_FROM_MILEAGE = 0;
	/*定位**/
	public static final int REPORT_FROM_LOCATION = 1;
	/*加油**/
	public static final int REPORT_FROM_OIL = 2;
	/*预警*/
	public static final int REPORT_FROM_WARM = 3;
	/*停车*/
	public static final int REPORT_FROM_PAKING = 4;
	/*围栏警告*/
	public static final int REPORT_FROM_FENCE_WARM = 5;
	
	/**Report按key值传递**/
	public static final String REPORT_ROM_KEY = "report_from_key";
}
