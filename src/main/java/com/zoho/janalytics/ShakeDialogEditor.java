/*
 * Lets a context supply its own binding for the shake dialog's view.
 */
package com.zoho.janalytics;

import android.a.m;

public interface ShakeDialogEditor {

    m getBinding();
}
