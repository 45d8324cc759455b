/*
 * Describes one fence: its id, name, a numeric type and a range type each with a display name, a
 * description, an owner user id, a list of linked assets and a selection flag for the UI. The
 * asset list is created empty in the constructor and is reached through getmListFenceAsset and
 * setmListFenceAsset, which read and write the assets field. FenceDataPolygonBean extends it with
 * a geometry.
 */
package com.online.sconline.models.profile;

import java.util.ArrayList;
import java.util.List;

public class FenceDataBean {

    private String fenceId;
    private String fenceName;
    /**
     * The numeric type and fenceTypeName are set separately, and nothing here keeps them in step.
     */
    private int fenceType;
    public String getFenceTypeName() {
        return fenceTypeName;
    }

    public void setFenceTypeName(String fenceTypeName) {
        this.fenceTypeName = fenceTypeName;
    }

    private String fenceTypeName;
    private String fenceRangeTypeName;

    private String fenceDescription;
    private String userId;

    private List<FenceDataAssetBean> assets;


    /**
     * Like fenceType, the numeric range type and fenceRangeTypeName are stored independently.
     */
    private int fenceRangeType;
    /**
     * Defaults to false, and its setter is named setIsSelected.
     */
    private boolean isSelected;

    /**
     * Because assets starts empty, getmListFenceAsset returns a list until a setter stores null.
     */
    public FenceDataBean() {
        assets = new ArrayList<>();
    }

    public String getFenceName() {
        return fenceName;
    }

    public void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public String getFenceRangeTypeName() {
        return fenceRangeTypeName;
    }

    public void setFenceRangeTypeName(String fenceRangeTypeName) {
        this.fenceRangeTypeName = fenceRangeTypeName;
    }

    public String getFenceDescription() {
        return fenceDescription;
    }

    public void setFenceDescription(String fenceDescription) {
        this.fenceDescription = fenceDescription;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFenceId() {
        return fenceId;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public int getFenceRangeType() {
        return fenceRangeType;
    }

    public void setFenceRangeType(int fenceRangeType) {
        this.fenceRangeType = fenceRangeType;
    }

    public int getFenceType() {
        return fenceType;
    }

    public void setFenceType(int fenceType) {
        this.fenceType = fenceType;
    }

    public List<FenceDataAssetBean> getmListFenceAsset() {
        return assets;
    }

    public void setmListFenceAsset(List<FenceDataAssetBean> mListFenceAsset) {
        this.assets = mListFenceAsset;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
