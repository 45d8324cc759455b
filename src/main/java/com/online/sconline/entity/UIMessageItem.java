/*
 * Pairs one UI key with its text content. Both fields are null until set.
 */
package com.online.sconline.entity;

public class UIMessageItem {
    private String uiKey;
    private String uiContent;

    public String getUiKey() {
        return uiKey;
    }

    public void setUiKey(String uiKey) {
        this.uiKey = uiKey;
    }

    public String getUiContent() {
        return uiContent;
    }

    public void setUiContent(String uiContent) {
        this.uiContent = uiContent;
    }
}
