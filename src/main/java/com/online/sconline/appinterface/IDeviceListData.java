/*
 * Contract for reading and replacing a held list of asset groups.
 */
package com.online.sconline.appinterface;

import com.online.sconline.models.profile.AssetGroupDataBean;

import java.util.List;

public interface IDeviceListData {
	public List<AssetGroupDataBean> getGroupList();
	public void setGroupList(List<AssetGroupDataBean> list);
}
