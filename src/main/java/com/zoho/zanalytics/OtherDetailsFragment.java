/*
 * Fragment that shows either raw trace text or a diagnostic list, chosen by the "is_trace"
 * argument, with both taken from the hosting SentimentActivity. It inflates other_details_layout
 * and toggles visibility between the trace TextView and the RecyclerView. In dark mode it applies
 * the theme's inverted background and text colors.
 */
package com.zoho.zanalytics;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zanalytics.databinding.OtherDetailsLayoutBinding;

public class OtherDetailsFragment extends Fragment {

    public TextView trace;
    public RecyclerView recyclerView;
    public int backgroundColor;
    public DiagnosticAdapter diagnosticAdapter;
    public int textColor;


    @Override
    public View onCreateView(LayoutInflater convertView, ViewGroup container, Bundle savedInstanceState) {

        OtherDetailsLayoutBinding otherDetailsLayoutBinding = DataBindingUtil.inflate(convertView, R.layout.other_details_layout, container, false);

        // Both inverted colors are resolved on every call but applied only when
        // ShakeForFeedbackEngine.darkMode is set.
        TypedValue value0 = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.invertedBackgroundColor, value0, true);
        backgroundColor = value0.data;

        TypedValue value1 = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.invertedTextColor, value1, true);
        textColor = value1.data;
        if (ShakeForFeedbackEngine.darkMode)
        otherDetailsLayoutBinding.otherDetailsFrame.setBackgroundColor(backgroundColor);

        // Arguments must be present, since getBoolean is called on them directly; a missing
        // "is_trace" key means the list view.
        Bundle data = getArguments();
        boolean isTrace = data.getBoolean("is_trace", false);

        if (isTrace){
            trace = otherDetailsLayoutBinding.systraceInfo;
            recyclerView = otherDetailsLayoutBinding.diagnosticInfoList;
            trace.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);

            // The host activity must be a SentimentActivity; its logs field supplies the text.
            trace.setText(((SentimentActivity) getActivity()).logs);
            if (ShakeForFeedbackEngine.darkMode)
                trace.setTextColor(textColor);
        }
        else {
            trace = otherDetailsLayoutBinding.systraceInfo;
            recyclerView = otherDetailsLayoutBinding.diagnosticInfoList;
            trace.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            diagnosticAdapter = new DiagnosticAdapter(((SentimentActivity) getActivity()).diagnosticList, getActivity());
            // The flag is set in both branches because the adapter unboxes it on every bind.
            if (ShakeForFeedbackEngine.darkMode)
                diagnosticAdapter.dark = true;
            else
                diagnosticAdapter.dark = false;
            this.recyclerView.setAdapter(diagnosticAdapter);

        }

        return otherDetailsLayoutBinding.getRoot();
    }
}
