/*
 * Fence screen message codes and the broadcast action name for exiting the app.
 */
package com.online.sconline.common;

public class CommonMessage {
	/**围栏界面发出消息号**/
	public static final int MSG_INT_FENCE_SELECTED_CAR = 0x00011110;
	public static final int MSG_INT_FENCE_ADD = 0x00011111;
	public static final String BROAD_CAST_EXIT_APP = "com.sclive.exit";
}
