/*
 * Request and reply models for reverse geocoding: the setters fill the query fields, and the
 * reply's Result carries one formatted address string.
 */
package com.online.sconline.models.geocoderaddress;

/**
 * Query of one reverse-geocoding request (sent as query parameters); Response is its JSON reply.
 */
public class BaiduAddressInfo {

    private String ak;

    /**
     * Plain text; nothing here checks its format.
     */
    private String location;

    private String output;

    private String coordtype;

    /**
     * A primitive, so it reads 0 when it was never set.
     */
    private int pois;

    public String getAK() {
        return ak;
    }

    public void setAK(String ak) {
        this.ak = ak;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getOutPut() {
        return output;
    }

    public void setOutPut(String output) {
        this.output = output;
    }

    public String getCoordType() {
        return coordtype;
    }

    public void setCoordType(String coordtype) {
        this.coordtype = coordtype;
    }

    public int getPois() {
        return pois;
    }

    public void setPois(int pois) {
        this.pois = pois;
    }

    public static class Response extends BaiduBaseResponse {

        /**
         * Null when the reply has no result object, so callers must check it before reading the
         * address.
         */
        private Result result;

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }
    }

    public static class Result {

        private String formatted_address;

        public String getFormatted_address() {
            return formatted_address;
        }

        public void setFormatted_address(String formatted_address) {
            this.formatted_address = formatted_address;
        }
    }
}
