/*
 * Reacts to a compound button's checked state, taking one branch when it becomes checked and
 * another when unchecked.
 */
package com.zoho.zanalytics;

import android.widget.CompoundButton;

class CheckedChangeStubListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        if(isChecked) {
            throw null;
        }
        else {
            throw null;
        }
    }

}
