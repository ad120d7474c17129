/*
 * ArrayAdapter for the email entries. It lets ArrayAdapter build each row from the given layout
 * resource and list, then colors that row's R.id.email_item view with the model's textColor and
 * backgroundColor. The colors are read each time a row is bound, so they must be set, as
 * initSupportKit does, before rows appear.
 */
package com.zoho.zanalytics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.notebook.R;

import java.util.List;

class SupportModel$13 extends ArrayAdapter<String> {
    public final SupportModel supportModel;

    public SupportModel$13(SupportModel supportModel, Context context, int resource, List list) {
        super(context, resource, list);
        this.supportModel = supportModel;
    }

    public @NonNull
    View getView(int position, @Nullable View view, @NonNull ViewGroup viewGroup) {
        View itemView = super.getView(position, view, viewGroup);
        TextView textView = itemView.findViewById(R.id.email_item);
        textView.setTextColor(supportModel.textColor);
        itemView.findViewById(R.id.email_item).setBackgroundColor(supportModel.backgroundColor);
        return itemView;
    }
}
