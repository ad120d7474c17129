package com.zoho.shapes.view.chart.pojo;

/**
 * A point or a size of the chart layout, as a pair of floats.
 */
public class JPoint {
    public float x = 0, y = 0;

    public JPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
