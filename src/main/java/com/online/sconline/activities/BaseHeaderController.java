/*
 * Supplies two title texts for a navigation bar: a header and secondary content.
 */
package com.online.sconline.activities;

public interface BaseHeaderController {
    CharSequence getTitleHeaderString();
    CharSequence getTitleContentString();
}
