/*
 * Plain mutable holder with two nested enums. Nothing checks the fields, so a reader must use
 * imageResId or text according to itemType.
 */
package com.online.sconline.entity;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * One header button a fragment asks its activity to add: side, kind, content, layout and click.
 */
public class CustomNavigationItem {

    public enum ItemPostionType {
        /**
         * The numbers give each side a fixed int value that does not depend on declaration order.
         */
        LEFT(1),
        RIGHT(2);

        private final int value;

        ItemPostionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ItemType {
        TEXT,
        IMAGE
    }

    /**
     * Both enum fields are null until set; there is no default side or kind.
     */
    private ItemPostionType itemPostionType;
    private ItemType itemType;
    /**
     * Read for IMAGE items; 0 when it was never set.
     */
    private int imageResId;
    /**
     * Read for TEXT items; null when it was never set.
     */
    private CharSequence text;
    /**
     * Layout params that place the view inside a RelativeLayout header; null when not set.
     */
    private RelativeLayout.LayoutParams lyp;
    private View.OnClickListener listener;

    public ItemPostionType getItemPostionType() {
        return itemPostionType;
    }

    public void setItemPostionType(ItemPostionType itemPostionType) {
        this.itemPostionType = itemPostionType;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public RelativeLayout.LayoutParams getLyp() {
        return lyp;
    }

    public void setLyp(RelativeLayout.LayoutParams lyp) {
        this.lyp = lyp;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
