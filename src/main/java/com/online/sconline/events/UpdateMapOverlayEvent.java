/*
 * Carries a list of car id strings.
 */
package com.online.sconline.events;

import java.util.List;

public class UpdateMapOverlayEvent {
    private List<String> activecaridlist;

    public UpdateMapOverlayEvent(List<String> activecaridlist) {
        // Keeps the caller's list reference, so later changes to that list show through
        // getActivecaridlist. A null list is accepted.
        this.activecaridlist = activecaridlist;
    }

    public List<String> getActivecaridlist() {
        return activecaridlist;
    }

    public void setActivecaridlist(List<String> activecaridlist) {
        this.activecaridlist = activecaridlist;
    }
}
