/*
 * A fragment whose only addition to BaseNotesFragment is inflating the static not_support_fragment
 * layout as its view.
 */
package com.zoho.notebook.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zoho.notebook.R;

public class NotSupportBookmarkFragment extends BaseNotesFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager attaches the returned view
        // itself.
        return inflater.inflate(R.layout.not_support_fragment, container, false);
    }
}
