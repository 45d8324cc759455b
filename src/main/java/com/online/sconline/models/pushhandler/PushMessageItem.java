/*
 * Plain mutable holder with no validation: until the setters run, message is null and deleterow is
 * zero, and any value, including negatives, is accepted.
 */
package com.online.sconline.models.pushhandler;

/**
 * One popup message; deleterow is the queue row to remove.
 */
public class PushMessageItem {

    private String message;

    private int deleterow;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getDeleterow() {
        return deleterow;
    }

    public void setDeleterow(int deleterow) {
        this.deleterow = deleterow;
    }
}
