/*
 * Click handler that opens the diagnostic-info details. It hides every toolbar icon (code -1),
 * sets that title, hides the keyboard, saves the typed feedback into feedbackContent, and replaces
 * sentiment_frame with a new OtherDetails fragment.
 */
package com.zoho.zanalytics;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.zoho.notebook.R;

class SupportModel$8 implements android.view.View.OnClickListener {
    public final SupportModel supportModel;

    public SupportModel$8(SupportModel supportModel) {
        this.supportModel = supportModel;
    }

    public void onClick(View view) {
        this.supportModel.toggleToolbarIconVisibility(-1);
        this.supportModel.supportActivity.binding.mainToolbarTitle.setText(this.supportModel.supportActivity.getResources().getString(R.string.zanalytics_feedback_navbar_title_diagnosticinfo));
        this.supportModel.hideSoftKeyboard(this.supportModel.supportActivity.binding.getRoot());
        this.supportModel.feedbackContent = this.supportModel.feedbackLayoutBinding.feedback.getText().toString();
        // isTrace false makes setupLogDiagnostics build its adapter in mode 2 and leave logList
        // untouched.
        this.supportModel.isTrace = false;
        this.supportModel.supportActivity.otherDetails = new OtherDetails();
        FragmentTransaction beginTransaction = this.supportModel.supportActivity.getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.sentiment_frame, this.supportModel.supportActivity.otherDetails);
        beginTransaction.commitAllowingStateLoss();
    }
}
