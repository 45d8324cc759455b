/*
 * Command body made of a name and a device id, both fixed at construction with no getters; the
 * nested Response adds nothing to ResultResponse.
 */
package com.online.sconline.models.profile;

import com.online.sconline.models.ResultResponse;

/**
 * A command without parameters for one device; Commond and IPandPortCommond add p1 and p2.
 */
public class BaseCommond {

    private String cmd;

    private String assetId;

    public BaseCommond(String cmd, String assetId) {
        this.cmd = cmd;
        this.assetId = assetId;
    }

    public static class Response extends ResultResponse {
    }
}
