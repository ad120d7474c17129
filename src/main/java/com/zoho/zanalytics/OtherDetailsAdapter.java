/*
 * RecyclerView adapter that reuses one item layout for two lists held by the SupportModel
 * singleton. The mode field picks which list supplies the row count and which setup method fills
 * each row.
 */
package com.zoho.zanalytics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zanalytics.databinding.SingleDiagnosticInfoBinding;

class OtherDetailsAdapter extends RecyclerView.Adapter<OtherDetailsAdapter.OtherDetailsViewHolder> {
    /**
     * 1 selects logList and 2 selects diagnosticList. The default -1, or any other value, shows no
     * rows and binds nothing. Changing this plain field does not refresh the list by itself.
     */
    int mode = -1;

    @NonNull
    @Override
    public OtherDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SingleDiagnosticInfoBinding state = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                com.zoho.notebook.R.layout.single_diagnostic_info, parent, false);
        return new OtherDetailsViewHolder(state);
    }

    @Override
    public void onBindViewHolder(@NonNull OtherDetailsViewHolder holder, int position) {
        switch (mode){
            case 1 :
                SupportModel.SingletonHelper.INSTANCE.setupSingleLog(holder.binding,position);
            break;

            case 2:
                SupportModel.SingletonHelper.INSTANCE.setupSingleDiagnostic(holder.binding,position);
            break;
        }
    }

    @Override
    public int getItemCount() {
        // Counts come straight from the singleton lists, so each position handed to setupSingleLog
        // or setupSingleDiagnostic lies within the matching list.
        switch (mode){
            case 2:
                return SupportModel.SingletonHelper.INSTANCE.diagnosticList.size();

            case 1:
                return SupportModel.SingletonHelper.INSTANCE.logList.size();
            default:
                return 0;
        }
    }

    static class OtherDetailsViewHolder extends RecyclerView.ViewHolder {
        SingleDiagnosticInfoBinding binding;
        public OtherDetailsViewHolder(@NonNull SingleDiagnosticInfoBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            // Pending bindings run once at creation, before any row data is set by
            // onBindViewHolder.
            binding.executePendingBindings();
        }
    }
}
