/*
 * Fragment that inflates the other-details layout through data binding and hands the binding and
 * itself to SupportModel's setupLogDiagnostics before returning the root view.
 */
package com.zoho.zanalytics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zoho.zanalytics.databinding.OtherDetailsLayoutBinding;

public class OtherDetails extends SupportFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned view itself.
        OtherDetailsLayoutBinding otherDetailsLayoutBinding = DataBindingUtil.inflate(inflater, com.zoho.notebook.R.layout.other_details_layout, container, false);
        SupportModel.SingletonHelper.INSTANCE.setupLogDiagnostics(otherDetailsLayoutBinding,this);
        return otherDetailsLayoutBinding.getRoot();
    }
}
