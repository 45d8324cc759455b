/*
 * Wraps one GetCarAddressInfoItem; there is no constructor argument, so sendData stays null until
 * setSendData is called.
 */
package com.online.sconline.events;

import com.online.sconline.models.profile.GetCarAddressInfoItem;

public class ReceiveGetCarAddressInfoEvent {
    private GetCarAddressInfoItem sendData;

    public GetCarAddressInfoItem getSendData() {
        return sendData;
    }

    public void setSendData(GetCarAddressInfoItem sendData) {
        this.sendData = sendData;
    }
}
