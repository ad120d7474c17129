package com.zoho.notebook.interfaces;

import android.content.Intent;

/**
 * Result of a dialog shown in place of an activity, reported like onActivityResult.
 */
public interface DialogResultListener {
    void onDialogResult(int requestCode, int responseCode, Intent data);
}
