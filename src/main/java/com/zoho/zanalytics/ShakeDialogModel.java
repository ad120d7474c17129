/*
 * Holds only a source value, 0 unless a caller assigns another.
 */
package com.zoho.zanalytics;

public class ShakeDialogModel {

    public int source = 0;
}
