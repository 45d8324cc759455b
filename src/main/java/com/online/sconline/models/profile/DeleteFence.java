/*
 * Request body listing fence ids to delete. The list starts empty so ids can be added at once, and
 * the setter swaps in another list.
 */
package com.online.sconline.models.profile;

import java.util.ArrayList;
import java.util.List;

public class DeleteFence {

    private List<String> fenceIds;

    public DeleteFence(){
        this.fenceIds = new ArrayList<String>();
    }

    public List<String> getFenceIds() {
        return fenceIds;
    }

    public void setFenceIds(List<String> fenceIds) {
        this.fenceIds = fenceIds;
    }
}
