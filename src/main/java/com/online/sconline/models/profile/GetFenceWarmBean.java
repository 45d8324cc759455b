/*
 * Holds the nested reply type for paged fence alarms.
 */
package com.online.sconline.models.profile;

import com.online.sconline.models.ResultResponse;

import java.util.List;

public class GetFenceWarmBean {

    /**
     * One page of the day's fence alarms; totalCount counts all of them.
     */
    public static final class Response extends ResultResponse {
        /**
         * Counts every alarm, not just this page, so more pages remain while fewer items have been
         * loaded than this value.
         */
        private long totalCount;

        /**
         * Null when the reply carries no items.
         */
        private List<FenceWarmBean> data;

        public long getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(long totalCount) {
            this.totalCount = totalCount;
        }

        public List<FenceWarmBean> getData() {
            return data;
        }

        public void setData(List<FenceWarmBean> data) {
            this.data = data;
        }
    }
}
