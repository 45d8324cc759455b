/*
 * Response carrying a list of GetCarAddressInfoItem on top of BaseResponse. The list field has no
 * default, so it is null until set.
 */
package com.online.sconline.models.profile;

import com.online.sconline.models.BaseResponse;

import java.util.List;

public class GetCarAddressInfo {

    public static class Response extends BaseResponse{

        private List<GetCarAddressInfoItem> getcaraddressinfolist;

        public List<GetCarAddressInfoItem> getGetcaraddressinfolist() {
            return getcaraddressinfolist;
        }

        public void setGetcaraddressinfolist(List<GetCarAddressInfoItem> getcaraddressinfolist) {
            this.getcaraddressinfolist = getcaraddressinfolist;
        }
    }
}
