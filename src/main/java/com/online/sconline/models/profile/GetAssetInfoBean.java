/*
 * Response that adds one AssetInfoBean as data to ResultResponse. The data stays null until it is
 * set.
 */
package com.online.sconline.models.profile;

import com.online.sconline.models.ResultResponse;

public class GetAssetInfoBean {

    public static final class Response extends ResultResponse {
        private AssetInfoBean data;

        public Response() {
        }

        public AssetInfoBean getData() {
            return data;
        }

        public void setData(AssetInfoBean data) {
            this.data = data;
        }
    }
}
