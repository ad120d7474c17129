/*
 * Immutable triple of a start value, a number of units and a float factor, fixed at construction
 * and exposed only through getters.
 */
package com.zoho.shapes.view.chart.model;

public class UnitData {
    private final int start;
    private final int noOfUnits;
    private final float factor;

    public UnitData(int start, int noOfUnits, float factor) {
        this.start = start;
        this.noOfUnits = noOfUnits;
        this.factor = factor;
    }

    public float getFactor() {
        return factor;
    }

    public int getNoOfUnits() {
        return noOfUnits;
    }

    public int getStart() {
        return start;
    }
}
