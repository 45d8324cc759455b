/*
 * Namespace for the login reply, which adds an access token to the ResultResponse fields.
 */
package com.online.sconline.models.account;

import com.online.sconline.models.ResultResponse;

public class Login {

    public static class Response extends ResultResponse {

        /**
         * Null if the reply carried no token.
         */
        private String accessToken;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }
    }
}
