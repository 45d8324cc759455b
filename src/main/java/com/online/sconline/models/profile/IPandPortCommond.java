/*
 * Command carrying two extra string values beyond BaseCommond, both fixed at construction with no
 * getters.
 */
package com.online.sconline.models.profile;

/**
 * The IP and port command: p1 is the IP, p2 the port.
 */
public class IPandPortCommond extends Commond {

    private String p2;

    public IPandPortCommond(String cmd, String assetId, String p1, String p2) {
        super(cmd, assetId, p1);
        this.p2 = p2;
    }
}
