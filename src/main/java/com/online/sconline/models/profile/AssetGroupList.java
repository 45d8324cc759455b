/*
 * Wraps a list of asset groups in a response whose success is judged by ResultResponse, meaning no
 * error object is present.
 */
package com.online.sconline.models.profile;

import com.google.gson.annotations.SerializedName;
import com.online.sconline.models.ResultResponse;

import java.util.List;

public class AssetGroupList {

    public final static class Response extends ResultResponse {

        /**
         * Binds the JSON key data; the list stays null if the key is missing.
         */
        @SerializedName("data")
        private List<AssetGroupDataBean> data;

        public List<AssetGroupDataBean> getData() {
            return data;
        }

        public void setData(List<AssetGroupDataBean> data) {
            this.data = data;
        }
    }
}
