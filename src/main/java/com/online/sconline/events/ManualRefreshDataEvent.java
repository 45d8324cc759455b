/*
 * Empty marker object with no fields; only its type carries meaning.
 */
package com.online.sconline.events;

public class ManualRefreshDataEvent {
    public ManualRefreshDataEvent() {
    }

}
