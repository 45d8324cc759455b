/*
 * Carries one ManualOperationType value supplied at construction.
 */
package com.online.sconline.events;

import com.online.sconline.models.profile.ManualOperationType;

public class ManualOperationEvent {
    private ManualOperationType operationtype;

    public ManualOperationEvent(ManualOperationType operationtype) {
        // Assigns through the setter rather than the field directly, so construction and later
        // updates store the value the same way.
        this.setOperationtype(operationtype);
    }

    public ManualOperationType getOperationtype() {
        return operationtype;
    }

    public void setOperationtype(ManualOperationType operationtype) {
        this.operationtype = operationtype;
    }
}
