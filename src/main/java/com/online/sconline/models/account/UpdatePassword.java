/*
 * Request body for a password change holding the old and new password strings, with a nested reply
 * type that adds nothing to BaseResponse.
 */
package com.online.sconline.models.account;

import com.online.sconline.models.BaseResponse;

public class UpdatePassword {

    private String oldpassword;

    private String newpassword;

    public String getOldpassword() {
        return oldpassword;
    }

    public void setOldpassword(String oldpassword) {
        this.oldpassword = oldpassword;
    }

    public String getNewpassword() {
        return newpassword;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }

    public static class Response extends BaseResponse {
    }
}
