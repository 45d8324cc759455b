/*
 * Response that adds a list of FenceDataPolygonBean as data to ResultResponse, so each fence comes
 * with its geometry. The list is null until it is set.
 */
package com.online.sconline.models.profile;

import com.online.sconline.models.ResultResponse;

import java.util.List;

public class GetFenceData {

    public static final class Response extends ResultResponse {
        private List<FenceDataPolygonBean> data;

        public Response() {
        }

        public List<FenceDataPolygonBean> getData() {
            return data;
        }

        public void setData(List<FenceDataPolygonBean> data) {
            this.data = data;
        }
    }
}
