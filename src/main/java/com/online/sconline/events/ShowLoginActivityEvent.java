/*
 * Empty marker object with no fields; only its type carries meaning.
 */
package com.online.sconline.events;

public final class ShowLoginActivityEvent {
    public ShowLoginActivityEvent() {
    }

}
