/*
 * Builds the feedback screen from the shared SupportModel singleton, so the typed text, chosen
 * address, attachments and switch states outlive any single view. onCreateView registers the
 * fragment and its binding on the model and wires the click, switch and spinner callbacks to the
 * model. It fills the address list only the first time, hides log and diagnostic rows that have
 * nothing to show, and applies the model's colours.
 */
package com.zoho.zanalytics;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zoho.zanalytics.databinding.FeedbackLayoutBinding;

import java.util.concurrent.ConcurrentHashMap;

/**
 * <h1><b>To show the Feedback Screen</b></h1>
 */
@SuppressWarnings("unused")
public class Feedback extends SupportFragment {


    public Feedback() {
        // Required empty public constructor
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        FeedbackLayoutBinding feedbackLayoutBinding = DataBindingUtil.inflate(inflater, com.zoho.notebook.R.layout.feedback_layout, container, false);


        SupportModel model = SupportModel.SingletonHelper.INSTANCE;

        // The model keeps references to this fragment and its binding; both are replaced on every
        // inflation.
        model.supportFragment = this;

        model.feedbackLayoutBinding = feedbackLayoutBinding;

        feedbackLayoutBinding.feedback.setText(model.feedbackContent);

        feedbackLayoutBinding.recyclerView.setLayoutManager(new LinearLayoutManager(model.supportActivity));

        model.attachmentAdapter = new AttachmentAdapter();

        feedbackLayoutBinding.feedback.requestFocus();


        feedbackLayoutBinding.recyclerView.setAdapter(model.attachmentAdapter);

        feedbackLayoutBinding.diagnosticAction.setOnClickListener(model.viewDiagnosticAction());

        feedbackLayoutBinding.logcatInfo.setOnClickListener(model.viewLogcatAction());

        // The attachment section is shown only when the model already holds at least one
        // attachment.
        if (model.attachmentList.size() > 0) {
            feedbackLayoutBinding.recyclerViewLayout.setVisibility(View.VISIBLE);
        } else {
            feedbackLayoutBinding.recyclerViewLayout.setVisibility(View.GONE);
        }


        UInfo info = UInfoProcessor.getUInfo();
        // The address list is filled only while it is empty, so recreating the view adds no
        // duplicates. With a valid user address and anonymous mode on, it becomes [address,
        // anonymous label, choose another account]. Without a valid address, the prompt counter is
        // set to -1 and the list starts with the anonymous label or the choose-another entry.
        if (model.mailIDs.size() == 0) {
            if (info != null && Patterns.EMAIL_ADDRESS.matcher(info.emailId).matches()) {

                model.mailIDs.add(info.emailId);

            } else {
                model.promptCountForEmailSwitch = -1;
            }

            if (model.isAnonymousEnabled) {
                model.mailIDs.add(model.supportActivity.getResources().getString(com.zoho.notebook.R.string.zanalytics_feedback_label_title_anonymous));
            }

            model.mailIDs.add(model.supportActivity.getResources().getString(com.zoho.notebook.R.string.zanalytics_choose_another_account));

        }

        // Blank logs hide the whole logcat row, including its switch and info button.
        if (model.logs.trim().length() <=0) {
            ConcurrentHashMap<String, String> userDetails = SupportUtils.userDetails;
            feedbackLayoutBinding.logcatDivider.setVisibility(View.GONE);
            feedbackLayoutBinding.logcatView.setVisibility(View.GONE);
            feedbackLayoutBinding.logcatInfo.setVisibility(View.GONE);
        } else {

            feedbackLayoutBinding.includeLogcat.setChecked(true);
        }

        // Likewise, the diagnostics row is hidden when there are no diagnostic entries.
        if (model.diagnosticList.size() > 0) {
            feedbackLayoutBinding.includeDiagnostic.setChecked(true);

        } else {

            feedbackLayoutBinding.diagnosticView.setVisibility(View.GONE);
            feedbackLayoutBinding.diagnosticAction.setVisibility(View.GONE);
            feedbackLayoutBinding.diagnosticDivider.setVisibility(View.GONE);

        }


        // Without user info, the include-email flag is forced off.
        if (info == null) {
            model.includeEmailID = false;
        }

        // The final checked states come from the model flags. Listeners are attached only
        // afterwards, so restoring these states does not call them.
        feedbackLayoutBinding.includeLogcat.setChecked(model.includeLogs);
        feedbackLayoutBinding.includeDiagnostic.setChecked(model.includeDyns);


        feedbackLayoutBinding.includeLogcat.setOnCheckedChangeListener(model.logSwitchListener());

        feedbackLayoutBinding.includeDiagnostic.setOnCheckedChangeListener(model.dynsSwitchListener());


        // The localised title takes the attachment count as its format argument.
        feedbackLayoutBinding.attachmentsTitle.setText(String.format(model.supportActivity.getString(com.zoho.notebook.R.string.zanalytics_attachments), model.attachmentList.size()));


        feedbackLayoutBinding.feedbackLayout.setOnClickListener(model.submitFeedbackClick());


        feedbackLayoutBinding.feedbackFrame.setBackgroundColor(model.backgroundColor);
        feedbackLayoutBinding.feedback.setTextColor(model.textColor);
        feedbackLayoutBinding.emailIdDivider.setBackgroundColor(model.textColor);
        feedbackLayoutBinding.feedback.setTextColor(model.textColor);
        feedbackLayoutBinding.feedback.setHintTextColor(model.hintColor);
        feedbackLayoutBinding.diagnosticDivider.setBackgroundColor(model.textColor);
        feedbackLayoutBinding.logcatDivider.setBackgroundColor(model.textColor);
        feedbackLayoutBinding.diagnosticText.setTextColor(model.textColor);
        feedbackLayoutBinding.logcatText.setTextColor(model.textColor);
        feedbackLayoutBinding.attachmentsTitle.setTextColor(model.textColor);
        feedbackLayoutBinding.emailIdSpinner.getBackground().setColorFilter(model.textColor, PorterDuff.Mode.SRC_ATOP);


        // In the dropdown, the entry at the previously selected position is hidden, so the list
        // offers only the addresses other than the current one.
        model.mailIDAdapter = new ArrayAdapter<String>(feedbackLayoutBinding.getRoot().getContext(), com.zoho.notebook.R.layout.zanalytics_email_id_item, model.mailIDs) {
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView view = (TextView) super.getDropDownView(position, convertView, parent);
                if (position == (model.previousSelectedMailPosition)) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                return view;
            }
        };

        // The model receives selection events; setting the stored position afterwards brings back
        // the previous choice when the view is rebuilt.
        feedbackLayoutBinding.emailIdSpinner.setOnItemSelectedListener(model);
        feedbackLayoutBinding.emailIdSpinner.setAdapter(model.mailIDAdapter);


        feedbackLayoutBinding.emailIdSpinner.setSelection(model.previousSelectedMailPosition);


        model.attachmentAdapter.notifyDataSetChanged();

        return feedbackLayoutBinding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();





    }


}
