/*
 * Shows the change log layout as a fragment dialog, inflating it into the container that the
 * fragment manager supplies.
 */
package com.zoho.notebook.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.zoho.notebook.R;

public class ChangeLogDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_log_layout,container);
    }
}
