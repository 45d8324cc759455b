/*
 * Response carrying a new version number, a list of UIMessageItem and a needDownload flag on top
 * of BaseResponse. The message list is typed as ArrayList rather than List and stays null until it
 * is set. The version defaults to 0 and the flag to false.
 */
package com.online.sconline.models.profile;

import com.online.sconline.entity.UIMessageItem;
import com.online.sconline.models.BaseResponse;

import java.util.ArrayList;

public class GetUIMessagesProfile {
    public static class Response extends BaseResponse{
        private int newVersion;
        private ArrayList<UIMessageItem> messageItems;
        private boolean needDownload;

        public int getNewVersion() {
            return newVersion;
        }

        public void setNewVersion(int newVersion) {
            this.newVersion = newVersion;
        }

        public ArrayList<UIMessageItem> getMessageItems() {
            return messageItems;
        }

        public void setMessageItems(ArrayList<UIMessageItem> messageItems) {
            this.messageItems = messageItems;
        }

        public boolean isNeedDownload() {
            return needDownload;
        }

        public void setNeedDownload(boolean needDownload) {
            this.needDownload = needDownload;
        }
    }
}
