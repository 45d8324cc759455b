/*
 * Response carrying a list of active car id strings on top of BaseResponse. The list is null until
 * it is set.
 */
package com.online.sconline.models.profile;

import com.online.sconline.models.BaseResponse;

import java.util.List;

public class GetActiveCarLists {
    public static class Response extends BaseResponse{
        private List<String> activecaridlist;

        public List<String> getActivecaridlist() {
            return activecaridlist;
        }

        public void setActivecaridlist(List<String> activecaridlist) {
            this.activecaridlist = activecaridlist;
        }
    }
}
