/*
 * Contract for starting navigation through a map client or the web.
 */
package com.online.sconline.appinterface;

public interface IStarNavi {
	
	/**启动地图导航客户端**/
	void startNaviClient();
	
	/**使用网页导航**/
	void StartNaviWeb();
	
}
