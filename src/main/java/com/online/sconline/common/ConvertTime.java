/*
 * Time helpers: the current time in the device's zone, and a compact year-month-day digit string.
 */
package com.online.sconline.common;

import android.text.format.Time;

public class ConvertTime {
	
	/**获取当前时间**/
	public static final Time getNowTime() {
        Time myTime = new Time(Time.getCurrentTimezone());
        myTime.setToNow();
        return myTime;
	}
	
	/**获取时间的字符串**/
	public static final String getDateString(int year,int month,int day) {
		// Month and day are zero-padded to two digits, so month 3 and day 7 become "03" and "07".
		// The year and month are written exactly as passed, with no padding or offset added.
		return ""+year+String.format("%02d", month)+String.format("%02d", day);
	}
}
