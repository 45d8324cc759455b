/*
 * Common base of the legacy reply types; subclasses add their payload fields on top of status,
 * message and r_flag.
 */
package com.online.sconline.models;

/**
 * Reply of the legacy endpoints: success is status SUCCESS (sent as its ordinal, 0); a reply
 * without a status is not a success.
 */
public class BaseResponse {

    private ResultStatus status;

    private String message;

    /**
     * A primitive kept as received, so it reads 0 when the reply lacks it.
     */
    private int r_flag;

    public void setStatus(ResultStatus status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return status == ResultStatus.SUCCESS;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getR_flag() {
        return r_flag;
    }

    public void setR_flag(int r_flag) {
        this.r_flag = r_flag;
    }
}
