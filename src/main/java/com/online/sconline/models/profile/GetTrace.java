/*
 * Holds the nested reply type for paged track points.
 */
package com.online.sconline.models.profile;

import com.online.sconline.models.ResultResponse;

import java.util.List;

public class GetTrace {

    /**
     * One page of the day's points; totalCount counts all of them.
     */
    public static final class Response extends ResultResponse {
        /**
         * Counts every point, so more pages remain while fewer points have been loaded than this
         * value.
         */
        private long totalCount;

        /**
         * Null when the reply carries no points.
         */
        private List<AssetInfoBean> data;

        public long getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(long totalCount) {
            this.totalCount = totalCount;
        }

        public List<AssetInfoBean> getData() {
            return data;
        }

        public void setData(List<AssetInfoBean> data) {
            this.data = data;
        }
    }
}
