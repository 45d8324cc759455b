/*
 * Carries a device token and a platform string for a push registration request. The nested
 * Response adds the registration id and a list of tag strings on top of whatever BaseResult
 * supplies.
 */
package com.online.sconline.models.account;

import com.online.sconline.models.BaseResult;

import java.util.List;

public class RegisterPush {
    private String deviceToken;

    private String plateForm;

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getPlateForm() {
        return plateForm;
    }

    public void setPlateForm(String plateForm) {
        this.plateForm = plateForm;
    }

    /**
     * Gson would fill these fields by their names, registrationId and listenTagList; the list
     * stays null when the key is absent.
     */
    public static class Response extends BaseResult {

        private String registrationId;

        private List<String> listenTagList;

        public String getRegistrationId() {
            return registrationId;
        }

        public void setRegistrationId(String registrationId) {
            this.registrationId = registrationId;
        }

        public List<String> getListenTagList() {
            return listenTagList;
        }

        public void setListenTagList(List<String> listenTagList) {
            this.listenTagList = listenTagList;
        }

    }


}
