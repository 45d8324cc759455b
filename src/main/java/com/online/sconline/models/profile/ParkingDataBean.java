/*
 * Mutable bean for one stop: its own id, the asset's id, and start and end time strings.
 */
package com.online.sconline.models.profile;

/**
 * One stop of a car; the times come as "yyyy-MM-ddTHH:mm:ss".
 */
public class ParkingDataBean {

    private String parkingId;

    private String assetId;

    /**
     * Both times are plain strings; working out a stop's length means parsing them with a quoted
     * 'T' in the pattern and subtracting the start from the end.
     */
    private String startDateTime;

    private String endDateTime;

    public String getParkingId() {
        return parkingId;
    }

    public void setParkingId(String parkingId) {
        this.parkingId = parkingId;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }
}
