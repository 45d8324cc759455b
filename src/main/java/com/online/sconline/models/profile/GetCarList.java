/*
 * Holds a record number to send, starting at 0, and a nested Response whose carlist of CarInfoItem
 * is null until it is set.
 */
package com.online.sconline.models.profile;

import com.online.sconline.models.BaseResponse;

import java.util.List;

public class GetCarList {

    /**
     * Starts at 0 rather than being left unset.
     */
    private int recno = 0;

    public int getRecno() {
        return recno;
    }

    public void setRecno(int recno) {
        this.recno = recno;
    }

    public static class Response extends BaseResponse{
        private List<CarInfoItem> carlist;

        public List<CarInfoItem> getCarlist() {
            return carlist;
        }

        public void setCarlist(List<CarInfoItem> carlist) {
            this.carlist = carlist;
        }
    }
}
