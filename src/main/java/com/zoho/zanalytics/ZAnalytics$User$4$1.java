/*
 * Dialog button handler linked to its ZAnalytics$User$4 owner through the public parent field.
 */
package com.zoho.zanalytics;

import android.content.DialogInterface;

class ZAnalytics$User$4$1 implements DialogInterface.OnClickListener {
    public ZAnalytics$User$4 parent;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        throw null;
    }
}
