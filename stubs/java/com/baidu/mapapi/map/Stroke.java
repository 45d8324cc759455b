/* Stand-in for the Baidu map SDK's Stroke: the outline width and ARGB colour of a shape. */
package com.baidu.mapapi.map;

public class Stroke {

    final int strokeWidth;
    final int color;

    public Stroke(int width, int color) {
        this.strokeWidth = width;
        this.color = color;
    }
}
