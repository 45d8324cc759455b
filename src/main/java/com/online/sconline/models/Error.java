/*
 * Holds one error's numeric code and message text; the Message accessors read and write the field
 * msg.
 */
package com.online.sconline.models;

public class Error {
    private String msg;

    private int no;

    public String getMessage() {
        return msg;
    }

    public void setMessage(String message) {
        this.msg = message;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }
}
