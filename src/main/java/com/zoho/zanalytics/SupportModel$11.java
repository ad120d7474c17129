/*
 * Copies the checkbox's checked state into the shared SupportModel's includeDyns flag on every
 * toggle, so the model holds the box's latest value.
 */
package com.zoho.zanalytics;

import android.widget.CompoundButton;

class SupportModel$11 implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final SupportModel supportModel;

    public SupportModel$11(SupportModel supportModel) {
        this.supportModel = supportModel;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.supportModel.includeDyns = Boolean.valueOf(isChecked);
    }
}
