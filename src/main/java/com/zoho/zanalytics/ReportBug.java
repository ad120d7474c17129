/*
 * Fragment that inflates the report-bug layout through data binding and passes the binding and
 * itself to SupportModel's reportBugInit before returning the root view.
 */
package com.zoho.zanalytics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zoho.zanalytics.databinding.ReportBugLayoutBinding;

public class ReportBug extends SupportFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ReportBugLayoutBinding reportBugLayoutBinding = DataBindingUtil.inflate(inflater, com.zoho.notebook.R.layout.report_bug_layout, container, false);
        SupportModel.SingletonHelper.INSTANCE.reportBugInit(reportBugLayoutBinding,this);
        return reportBugLayoutBinding.getRoot();
    }
}
