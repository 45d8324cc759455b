/*
 * Describes one named asset group with its child groups and a selection flag that starts false.
 * The accessor names do not match the fields: getmAssetGroupName reads groupName and
 * getmListChildGroup reads assets, so a field-based JSON mapper uses the field names as keys.
 */
package com.online.sconline.models.profile;

import java.util.List;

public class AssetGroupDataBean {

    private String groupName;

    private List<AssetChildGroupBean> assets;

    private boolean isSeleted;

    public boolean isSeleted() {
        return isSeleted;
    }

    public void setIsSeleted(boolean isSeleted) {
        this.isSeleted = isSeleted;
    }

    public String getmAssetGroupName() {
        return groupName;
    }

    public void setmAssetGroupName(String mAssetGroupName) {
        this.groupName = mAssetGroupName;
    }

    public List<AssetChildGroupBean> getmListChildGroup() {
        return assets;
    }

    public void setmListChildGroup(List<AssetChildGroupBean> mListChildGroup) {
        this.assets = mListChildGroup;
    }
}
