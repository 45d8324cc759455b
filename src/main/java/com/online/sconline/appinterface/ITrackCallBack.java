/*
 * Outer holder for the track playback time and drawing callback interface.
 */
package com.online.sconline.appinterface;

public class ITrackCallBack {
	
	public interface ICallBack {
		/**回调函数，传入播放任务返回给Activity的时间**/
		void setTimeData(int hour,int min,int sec);
		/**开始绘制**/
		void startPaintTrace();
	}
}
