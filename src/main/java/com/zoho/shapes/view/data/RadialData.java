/*
 * Holds a pivot point and a radius, set in the constructor and read back through getters; no
 * setters exist.
 */
package com.zoho.shapes.view.data;

public class RadialData {
    private float pivoteX;
    private float pivoteY;
    private float radius;

    public RadialData(float pivoteX, float pivoteY, float radius) {
        this.pivoteX = pivoteX;
        this.pivoteY = pivoteY;
        this.radius = radius;
    }

    public float getPivoteX() {
        return pivoteX;
    }

    public float getPivoteY() {
        return pivoteY;
    }

    public float getRadius() {
        return radius;
    }
}
