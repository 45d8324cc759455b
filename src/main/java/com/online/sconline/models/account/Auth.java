/*
 * Namespace for the auth reply, which adds nothing to BaseResponse.
 */
package com.online.sconline.models.account;

import com.online.sconline.models.BaseResponse;

public class Auth {

    public static class Response extends BaseResponse {
    }
}
