/*
 * Treats status 0 as success and any other status, including a negative one, as failure.
 */
package com.online.sconline.models.geocoderaddress;

public class BaiduBaseResponse {

    private int status;

    private String message;

    public boolean isSuccess(){
        return status == 0;
    }

    public boolean isFailure(){
        return status != 0;
    }

}
