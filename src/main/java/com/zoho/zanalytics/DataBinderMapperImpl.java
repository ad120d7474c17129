/*
 * Turns a layout resource id plus the tag on an inflated root view into the matching binding
 * object for the library's own screens and dialogs. A static table first maps each resource id to
 * a small internal number, and a switch on that number then checks the exact tag string to pick
 * the binding class. This lets portrait and landscape variants of the same layout produce
 * different classes. Reverse tables map a tag back to its resource id and a numeric
 * binding-variable id to its name. Dependent mappers are listed in collectDependencies.
 */
package com.zoho.zanalytics;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.zanalytics.databinding.ActivityZanalyticsSettingsBindingImpl;
import com.zoho.zanalytics.databinding.EmailPromptDialogForSendBindingImpl;
import com.zoho.zanalytics.databinding.EmailPromptDialogForSwitchBindingImpl;
import com.zoho.zanalytics.databinding.FeedbackLayoutBindingImpl;
import com.zoho.zanalytics.databinding.FeedbackLayoutBindingLandImpl;
import com.zoho.zanalytics.databinding.JanalyticsFeedbackDialogBindingImpl;
import com.zoho.zanalytics.databinding.OtherDetailsLayoutBindingImpl;
import com.zoho.zanalytics.databinding.ReportBugLayoutBindingImpl;
import com.zoho.zanalytics.databinding.ReportBugLayoutBindingLandImpl;
import com.zoho.zanalytics.databinding.ReportDialogBindingImpl;
import com.zoho.zanalytics.databinding.SingleDiagnosticInfoBindingImpl;
import com.zoho.zanalytics.databinding.SupportDialogBindingImpl;
import com.zoho.zanalytics.databinding.SupportLayoutBindingImpl;
import com.zoho.zanalytics.databinding.ZanalyticsUserConsentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal layout numbers start at 1 because SparseIntArray.get returns 0 for an unknown key,
     * so 0 has to mean "not a layout handled here".
     */
    private static final int LAYOUT_ACTIVITYZANALYTICSSETTINGS = 1;

    private static final int LAYOUT_EMAILPROMPTDIALOGFORSEND = 2;

    private static final int LAYOUT_EMAILPROMPTDIALOGFORSWITCH = 3;

    private static final int LAYOUT_FEEDBACKLAYOUT = 4;

    private static final int LAYOUT_JANALYTICSFEEDBACKDIALOG = 5;

    private static final int LAYOUT_OTHERDETAILSLAYOUT = 6;

    private static final int LAYOUT_REPORTBUGLAYOUT = 7;

    private static final int LAYOUT_REPORTDIALOG = 8;

    private static final int LAYOUT_SINGLEATTACHMENT = 9;

    private static final int LAYOUT_SINGLEDIAGNOSTICINFO = 10;

    private static final int LAYOUT_SUPPORTDIALOG = 11;

    private static final int LAYOUT_SUPPORTLAYOUT = 12;

    private static final int LAYOUT_ZANALYTICSUSERCONSENT = 13;

    /**
     * Holds 13 entries, one per constant above; a new layout needs a constant, an entry here, a
     * switch case and a tag entry in InnerLayoutIdLookup.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zanalytics_settings, LAYOUT_ACTIVITYZANALYTICSSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.email_prompt_dialog_for_send, LAYOUT_EMAILPROMPTDIALOGFORSEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.email_prompt_dialog_for_switch, LAYOUT_EMAILPROMPTDIALOGFORSWITCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_layout, LAYOUT_FEEDBACKLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.janalytics_feedback_dialog, LAYOUT_JANALYTICSFEEDBACKDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.other_details_layout, LAYOUT_OTHERDETAILSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_bug_layout, LAYOUT_REPORTBUGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_dialog, LAYOUT_REPORTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_attachment, LAYOUT_SINGLEATTACHMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_diagnostic_info, LAYOUT_SINGLEDIAGNOSTICINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.support_dialog, LAYOUT_SUPPORTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.support_layout, LAYOUT_SUPPORTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zanalytics_user_consent, LAYOUT_ZANALYTICSUSERCONSENT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layoutId yields 0, which skips the switch and returns null so the caller can
        // try another mapper.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Any layout handled here must carry a tag; a null tag is an error rather than a miss.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the exact tag strings listed; a layout that is known but has
            // another tag throws IllegalArgumentException naming the received tag.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYZANALYTICSSETTINGS: {
                    if("layout/activity_zanalytics_settings_0".equals(tag)) {
                        return new ActivityZanalyticsSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_zanalytics_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_EMAILPROMPTDIALOGFORSEND: {
                    if("layout/email_prompt_dialog_for_send_0".equals(tag)) {
                        return new EmailPromptDialogForSendBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for email_prompt_dialog_for_send is invalid. Received: " + tag);
                }
                case  LAYOUT_EMAILPROMPTDIALOGFORSWITCH: {
                    if("layout/email_prompt_dialog_for_switch_0".equals(tag)) {
                        return new EmailPromptDialogForSwitchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for email_prompt_dialog_for_switch is invalid. Received: " + tag);
                }
                case  LAYOUT_FEEDBACKLAYOUT: {
                    // Two tags share this layout id: a view whose tag is
                    // "layout-land/feedback_layout_0" gets the landscape binding,
                    // "layout/feedback_layout_0" gets the portrait one. The tags are distinct, so
                    // the order of the checks does not change the result.
                    if("layout-land/feedback_layout_0".equals(tag)) {
                        return new FeedbackLayoutBindingLandImpl(component, view);
                    }
                    if("layout/feedback_layout_0".equals(tag)) {
                        return new FeedbackLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for feedback_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_JANALYTICSFEEDBACKDIALOG: {
                    if("layout/janalytics_feedback_dialog_0".equals(tag)) {
                        return new JanalyticsFeedbackDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for janalytics_feedback_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_OTHERDETAILSLAYOUT: {
                    if("layout/other_details_layout_0".equals(tag)) {
                        return new OtherDetailsLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for other_details_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_REPORTBUGLAYOUT: {
                    // Same portrait and landscape split as feedback_layout; here the portrait tag
                    // is tested first.
                    if("layout/report_bug_layout_0".equals(tag)) {
                        return new ReportBugLayoutBindingImpl(component, view);
                    }
                    if("layout-land/report_bug_layout_0".equals(tag)) {
                        return new ReportBugLayoutBindingLandImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for report_bug_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_REPORTDIALOG: {
                    if("layout/report_dialog_0".equals(tag)) {
                        return new ReportDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for report_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_SINGLEATTACHMENT: {
                    if("layout/single_attachment_0".equals(tag)) {
                        return new SingleAttachmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for single_attachment is invalid. Received: " + tag);
                }
                case  LAYOUT_SINGLEDIAGNOSTICINFO: {
                    if("layout/single_diagnostic_info_0".equals(tag)) {
                        return new SingleDiagnosticInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for single_diagnostic_info is invalid. Received: " + tag);
                }
                case  LAYOUT_SUPPORTDIALOG: {
                    if("layout/support_dialog_0".equals(tag)) {
                        return new SupportDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for support_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_SUPPORTLAYOUT: {
                    if("layout/support_layout_0".equals(tag)) {
                        return new SupportLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for support_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ZANALYTICSUSERCONSENT: {
                    if("layout/zanalytics_user_consent_0".equals(tag)) {
                        return new ZanalyticsUserConsentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for zanalytics_user_consent is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No layout is handled in this variant, so once the tag check passes it still falls
            // through and returns null.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Both the portrait and landscape tags of feedback_layout and report_bug_layout resolve to
        // the same resource id.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id with no entry, so an unknown id yields null
        // rather than an exception.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list holds one mapper, so bindings covered by the base adapters mapper are resolved
        // there instead of here.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Maps binding-variable ids 0 to 16 to their names; id 0 is "_all", and the others follow the
     * alphabetical order of the names.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(17);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "arrowIcon");
            sKeys.put(2, "attachVar");
            sKeys.put(3, "attachmentsTitle");
            sKeys.put(4, "backgroundRes");
            sKeys.put(5, "blurIcon");
            sKeys.put(6, "buttonColor");
            sKeys.put(7, "defaultImpl");
            sKeys.put(8, "diagnosisVar");
            sKeys.put(9, "dialogVar");
            sKeys.put(10, "fileSize");
            sKeys.put(11, "maskIcon");
            sKeys.put(12, "scribbleIcon");
            sKeys.put(13, "separatorColor");
            sKeys.put(14, "textColor");
            sKeys.put(15, "title");
            sKeys.put(16, "url");
        }

        private InnerBrLookup() {
        }
    }

    /**
     * Tag-to-resource table with 15 entries for 13 layouts, because two layouts each have a
     * portrait and a landscape tag.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

        static {
            sKeys.put("layout/activity_zanalytics_settings_0", R.layout.activity_zanalytics_settings);
            sKeys.put("layout/email_prompt_dialog_for_send_0", R.layout.email_prompt_dialog_for_send);
            sKeys.put("layout/email_prompt_dialog_for_switch_0", R.layout.email_prompt_dialog_for_switch);
            sKeys.put("layout-land/feedback_layout_0", R.layout.feedback_layout);
            sKeys.put("layout/feedback_layout_0", R.layout.feedback_layout);
            sKeys.put("layout/janalytics_feedback_dialog_0", R.layout.janalytics_feedback_dialog);
            sKeys.put("layout/other_details_layout_0", R.layout.other_details_layout);
            sKeys.put("layout/report_bug_layout_0", R.layout.report_bug_layout);
            sKeys.put("layout-land/report_bug_layout_0", R.layout.report_bug_layout);
            sKeys.put("layout/report_dialog_0", R.layout.report_dialog);
            sKeys.put("layout/single_attachment_0", R.layout.single_attachment);
            sKeys.put("layout/single_diagnostic_info_0", R.layout.single_diagnostic_info);
            sKeys.put("layout/support_dialog_0", R.layout.support_dialog);
            sKeys.put("layout/support_layout_0", R.layout.support_layout);
            sKeys.put("layout/zanalytics_user_consent_0", R.layout.zanalytics_user_consent);
        }

        private InnerLayoutIdLookup() {
        }
    }
}
