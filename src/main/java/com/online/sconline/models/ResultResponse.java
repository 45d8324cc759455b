/*
 * Treats a response as successful exactly when it carries no Error object; the message and number
 * accessors pass through to that Error.
 */
package com.online.sconline.models;

public class ResultResponse {

    private Error error;

    public boolean isSuccess(){

        if(error == null){
            return true;
        }

        return false;
    }

    /**
     * Each accessor below dereferences error, so on a successful response (error null) it throws
     * NullPointerException and cannot create one.
     */
    public String getMessage() {
        return error.getMessage();
    }

    public void setMessage(String message) {
        error.setMessage(message);
    }

    public int getNo() {
        return error.getNo();
    }

    public void setNo(int no) {
        error.setNo(no);
    }
}
