/*
 * Carries the text to show, passed at construction and replaceable through the setter.
 */
package com.online.sconline.events;

public class ShareShowToastViewEvent {
    private String showContent;

    public ShareShowToastViewEvent(String showContent) {
        this.showContent = showContent;
    }

    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }
}
