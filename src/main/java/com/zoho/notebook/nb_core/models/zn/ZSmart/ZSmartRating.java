/*
 * A rating value and the count of ratings behind it, written through setters; both read 0 until
 * set, as Java number fields default to that.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart;

public class ZSmartRating {
    private double ratingValue;
    private int ratingCount;

    public void setRatingValue(double ratingValue) {
        this.ratingValue = ratingValue;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }
}
