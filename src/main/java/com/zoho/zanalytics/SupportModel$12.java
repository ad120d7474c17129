/*
 * Click handler that focuses the support activity's root view and asks for the soft keyboard
 * through SupportModel.showSoftKeyboard.
 */
package com.zoho.zanalytics;

import android.view.View;

class SupportModel$12 implements android.view.View.OnClickListener {
    public final SupportModel supportModel;

    public SupportModel$12(SupportModel supportModel) {
        this.supportModel = supportModel;
    }

    public void onClick(View view) {

        this.supportModel.showSoftKeyboard(this.supportModel.supportActivity.binding.getRoot());
    }
}
