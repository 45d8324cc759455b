/*
 * Empty marker object with no fields; only its type carries meaning.
 */
package com.online.sconline.entity;

public class MainActivityRefreshHeaderEvent {
    public MainActivityRefreshHeaderEvent() {

    }
}
