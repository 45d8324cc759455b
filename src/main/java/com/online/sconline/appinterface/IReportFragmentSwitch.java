/*
 * Callback for switching to the fragment that picks the report type.
 */
package com.online.sconline.appinterface;

public interface IReportFragmentSwitch {
	/** 切换到选择预警还是定位报表的fragment**/
	void switchReportFromTypeFragment();
}
