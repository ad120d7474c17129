/*
 * Feeds a RecyclerView with one data-bound row per diagnostic string, inflating
 * single_diagnostic_info for each holder. Strings containing "HEADER:" render as enlarged section
 * titles with a visible divider. Other strings render as detail rows with an enlarged leading part
 * and no divider. The dark flag, set by the caller before rows bind, switches text and divider to
 * the theme's inverted text color.
 */
package com.zoho.zanalytics;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zanalytics.databinding.SingleDiagnosticInfoBinding;

import java.util.List;

public class DiagnosticAdapter extends RecyclerView.Adapter{
    /**
     * Must be set before the first bind: it is unboxed in onBindViewHolder, so a null value throws
     * there.
     */
    public Boolean dark;

    public Context context;
    public int textColor;
    public List<String> diagnosticInfoList;

    public DiagnosticAdapter(List<String> diagnosticInfoList, Context context) {
        this.diagnosticInfoList = diagnosticInfoList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return diagnosticInfoList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewDataBinding mViewDataBinding = ((DiagnosticViewHolder) holder).mViewDataBinding;

        // Only dark mode touches colors here; in light mode the layout's own colors stay.
        if (dark){
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.invertedTextColor, value, true);
            textColor = value.data;
            ((SingleDiagnosticInfoBinding) ((DiagnosticViewHolder) holder).mViewDataBinding).diagnosticInfo.setTextColor(textColor);
            ((SingleDiagnosticInfoBinding) ((DiagnosticViewHolder) holder).mViewDataBinding).divider.setBackgroundColor(textColor);
        }
        // Divider visibility is set in both branches because holders are reused across header and
        // detail rows.
        if (diagnosticInfoList.get(position).contains("HEADER:")){

            // Shows the text between the first and second colon, e.g. "HEADER:Device" becomes
            // "Device", enlarged 1.5 times.
            SpannableString spannableString = new SpannableString(diagnosticInfoList.get(position).split(":")[1]);
            spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, spannableString.length(), 0);

            // 8 is the binding variable id of the info text
            mViewDataBinding.setVariable(8, spannableString);

            ((SingleDiagnosticInfoBinding) ((DiagnosticViewHolder) holder).mViewDataBinding).divider.setVisibility(View.VISIBLE);

        }

        else {

            String details = diagnosticInfoList.get(position);
            String[] detailsArray = details.split("\n");
            SpannableString spannableString = new SpannableString(details);
            // The string needs at least one newline, else detailsArray[1] is out of bounds. The
            // 1.25 span starts at index 0 and is as long as the second line plus one, e.g.
            // "\nOS\nAndroid" gives detailsArray[1] = "OS" and enlarges the first three characters
            // "\nOS".
            spannableString.setSpan(new RelativeSizeSpan(1.25f), 0, detailsArray[1].length() + 1, 0);

            mViewDataBinding.setVariable(8, spannableString);
            ((SingleDiagnosticInfoBinding) ((DiagnosticViewHolder) holder).mViewDataBinding).divider.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewDataBinding mViewBinding = DataBindingUtil.inflate(LayoutInflater.
                from(parent.getContext()),R.layout.single_diagnostic_info, parent, false);

        return new DiagnosticViewHolder(mViewBinding);
    }


    public class DiagnosticViewHolder extends RecyclerView.ViewHolder {
         public ViewDataBinding mViewDataBinding;
        public DiagnosticViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding.getRoot());
            this.mViewDataBinding= viewDataBinding;
            viewDataBinding.executePendingBindings();

        }
    }
}
