package com.online.sconline.models.profile;

// Callback reporting the status and result of an operation.
public interface ProcessCallBack {
    /**
     * The meaning of both int codes is agreed between callers and implementers, not defined here.
     */
    void process(int processstatus,int processresult);
}
