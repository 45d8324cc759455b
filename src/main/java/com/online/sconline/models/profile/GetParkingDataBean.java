/*
 * Holds the nested reply type for paged stop records.
 */
package com.online.sconline.models.profile;

import com.online.sconline.models.ResultResponse;

import java.util.List;

public class GetParkingDataBean {

    /**
     * One page of the day's stops; totalCount counts all of them.
     */
    public static final class Response extends ResultResponse {
        /**
         * Counts every stop, not just this page, so more pages remain while fewer items have been
         * loaded than this value.
         */
        private long totalCount;

        /**
         * Null when the reply carries no items.
         */
        private List<ParkingDataBean> data;

        public long getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(long totalCount) {
            this.totalCount = totalCount;
        }

        public List<ParkingDataBean> getData() {
            return data;
        }

        public void setData(List<ParkingDataBean> data) {
            this.data = data;
        }
    }
}
