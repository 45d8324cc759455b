/*
 * Response for active car GPS data. The nested Response adds a list of ActiveCarInfoItem to the
 * BaseResponse fields.
 */
package com.online.sconline.models.profile;

import com.online.sconline.models.BaseResponse;

import java.util.List;

public class GetActiveCarGpsInfo {
    public static class Response extends BaseResponse{
        /**
         * Null until it is set, not defaulted to an empty list.
         */
        private List<ActiveCarInfoItem> activecargpsinfolist;

        public List<ActiveCarInfoItem> getActivecargpsinfolist() {
            return activecargpsinfolist;
        }

        public void setActivecargpsinfolist(List<ActiveCarInfoItem> activecargpsinfolist) {
            this.activecargpsinfolist = activecargpsinfolist;
        }
    }
}
