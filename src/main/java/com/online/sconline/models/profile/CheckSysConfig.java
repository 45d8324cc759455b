/*
 * Adds one boolean to a BaseResponse, isChange, which reads false unless set.
 */
package com.online.sconline.models.profile;

import com.online.sconline.models.BaseResponse;

public class CheckSysConfig {

    public static class Response extends BaseResponse {

        private boolean isChange;

        public boolean isChange() {
            return isChange;
        }

        public void setChange(boolean change) {
            isChange = change;
        }
    }


}
