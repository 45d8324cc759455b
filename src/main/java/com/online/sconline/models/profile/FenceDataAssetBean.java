/*
 * Mutable bean that pairs an asset id and a client id with a car number and a name. Every field is
 * a nullable string with no checks.
 */
package com.online.sconline.models.profile;

/**
 * One asset a fence applies to.
 */
public class FenceDataAssetBean {

    private String assetId;

    /**
     * carNo and name are separate strings, and nothing here ties one to the other.
     */
    private String carNo;

    private String name;

    private String clientId;

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
