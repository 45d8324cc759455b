/*
 * Command with one more string value beyond BaseCommond, fixed at construction.
 */
package com.online.sconline.models.profile;

public class Commond extends BaseCommond {

    private String p1;

    public Commond(String cmd, String assetId, String p1) {
        super(cmd, assetId);
        this.p1 = p1;
    }
}
