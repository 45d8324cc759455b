/*
 * Mutable bean for one fence event: the fence's id and name, a numeric record kind, its readable
 * name and an occurrence time string.
 */
package com.online.sconline.models.profile;

/**
 * One fence alarm: recordType 0 is entering the fence, anything else leaving it; occurDateTime
 * comes as "yyyy-MM-ddTHH:mm:ss".
 */
public class FenceWarmBean {

    private String fenceId;

    private String fenceName;

    /**
     * A primitive, so a missing value reads as 0 and falls in the entering case.
     */
    private int recordType;

    private String recordName;

    /**
     * The literal T between the date and the time means a date parser needs a quoted 'T' in its
     * pattern.
     */
    private String occurDateTime;

    public String getFenceId() {
        return fenceId;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public String getFenceName() {
        return fenceName;
    }

    public void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public String getOccurDateTime() {
        return occurDateTime;
    }

    public void setOccurDateTime(String occurDateTime) {
        this.occurDateTime = occurDateTime;
    }
}
