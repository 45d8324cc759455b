/*
 * Request naming an operation type and a list of car id strings, with a nested Response that
 * returns its own list of car id strings. Both lists are null until they are set.
 */
package com.online.sconline.models.profile;

import com.online.sconline.models.BaseResponse;

import java.util.List;

public class OperationActiveCarList {

    private CarOperationType operationtype;
    private List<String> activecaridlist;

    public CarOperationType getOperationtype() {
        return operationtype;
    }

    public void setOperationtype(CarOperationType operationtype) {
        this.operationtype = operationtype;
    }

    public List<String> getActivecaridlist() {
        return activecaridlist;
    }

    public void setActivecaridlist(List<String> activecaridlist) {
        this.activecaridlist = activecaridlist;
    }

    /**
     * The Response's list is its own field, separate from the request's list of the same name.
     */
    public static class Response extends BaseResponse{
        private List<String> activecaridlist;

        public List<String> getActivecaridlist() {
            return activecaridlist;
        }

        public void setActivecaridlist(List<String> activecaridlist) {
            this.activecaridlist = activecaridlist;
        }
    }
}
