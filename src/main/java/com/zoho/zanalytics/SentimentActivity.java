/*
 * Hosts the feedback and bug-report screens in one frame. The intent's "type" extra chooses a
 * Feedback fragment (1, the default) or a ReportBug fragment (0), and the toolbar icons, title and
 * back behaviour follow that choice. An optional ShakeForFeedbackEngine theme tints the toolbar,
 * and an optional language code resets the locale. Results come back through onActivityResult:
 * request 101 opens a multi-image chooser, request 1 hands the chosen images to the Feedback
 * fragment, and request 23 sets or clears the email address. Its public fields are read from
 * outside, as SentimentModel does with reportBug.
 */
package com.zoho.zanalytics;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.zanalytics.databinding.SentimentLayoutBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Activity used to send the user's feedback and to report bugs.
 * **/
public class SentimentActivity extends AppCompatActivity {

    /**
     * Inflated from sentiment_layout and cast to SentimentLayoutBinding wherever a view is needed.
     */
    public ViewDataBinding binding;
    public Feedback feedback;
    public ReportBug reportBug;
    public OtherDetailsFragment otherDetailsFragment;
    /**
     * Recreated empty on every onCreate; onActivityResult checks its size against the limit of 5
     * before each attachment is added.
     */
    public List<Attachment> attachmentList;
    public int promptCount=0;
    /**
     * Field initializers copy the static references when the activity object is built, so this
     * sees what SentimentDialogModel.callFeedbackActivity stored before launch but not later
     * reassignments of Utils.dynInfo or Utils.logs.
     */
    public List<String> diagnosticList = Utils.dynInfo;
    public String logs = Utils.logs;
    /**
     * Sent as the "content" argument to every Feedback fragment made by switchToFeedback.
     */
    public String feedbackContent = "";
    /**
     * dontExit decides whether Back on the ReportBug screen returns to Feedback (true) or leaves
     * the activity (false); includeEmailID follows the account chooser result for request 23.
     */
    public Boolean dontExit = true, includeEmailID = true,includeLogs = true,includeDyns=true;
    public Toolbar toolbar;
    /**
     * Both come from intent extras: source defaults to 0 and type defaults to 1, the feedback
     * screen.
     */
    public int source = 0,type=0;
    public Boolean attachmentClicked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and inflation so the views pick it up; -1
        // means no custom theme.
        if (ShakeForFeedbackEngine.feedbackTheme != -1){
            setTheme(ShakeForFeedbackEngine.feedbackTheme);
        }
        int screenOrientation;
        Resources resources = getResources();
        screenOrientation = resources.getConfiguration().orientation;
        // Clears the shared static send flag so each new session starts unsent.
        SentimentModel.sendClicked = false;
        super.onCreate(savedInstanceState);

        attachmentList = new ArrayList<>();
        binding = DataBindingUtil.setContentView(this, R.layout.sentiment_layout);
        View view = binding.getRoot();
        setContentView(view);
        FrameLayout frameLayout = ((SentimentLayoutBinding)binding).sentimentFrame;
        toolbar = ((SentimentLayoutBinding)binding).sentimentToolbar;

        // Must come before the getSupportActionBar calls below, which would otherwise get no
        // action bar.
        setSupportActionBar(toolbar);
        ((SentimentLayoutBinding)binding).setDefaultImpl(SentimentModel.SingletonHelper.INSTANCE);
        // Colours come from the custom theme's attributes: colorPrimary for the toolbar background
        // and toolsColor for the title and icon tints.
        if (ShakeForFeedbackEngine.feedbackTheme != -1){
            TypedValue typedValue = new TypedValue();
            SentimentActivity.this.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            toolbar.setBackgroundColor(typedValue.data);
            typedValue = new TypedValue();
            SentimentActivity.this.getTheme().resolveAttribute(R.attr.toolsColor, typedValue, true);
            ((SentimentLayoutBinding) binding).mainToolbarTitle.setTextColor(typedValue.data);
            ((SentimentLayoutBinding) binding).ivAttach.setColorFilter(typedValue.data);
            ((SentimentLayoutBinding) binding).ivNavigateNext.setColorFilter(typedValue.data);
            ((SentimentLayoutBinding) binding).ivSend.setColorFilter(typedValue.data);
        }
        source = getIntent().getIntExtra("source",0);
        type = getIntent().getIntExtra("type",1);

        // Type 1 shows Feedback with attach and send icons; type 0 shows ReportBug with the next
        // icon and dontExit set to false; any other value adds no fragment and leaves the icons as
        // laid out.
        switch (type){
            case 1: {
                toggleToolbarIconVisibility(0);
                ((SentimentLayoutBinding) binding).mainToolbarTitle.setText(getResources().getString(R.string.zanalytics_feedback_navbar_title_feedback));
                Bundle b = new Bundle();
                feedback = new Feedback();
                feedback.setArguments(b);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.sentiment_frame, feedback);
                // commitAllowingStateLoss does not throw if the state is already saved, but the
                // change can then be lost when state is restored.
                transaction.commitAllowingStateLoss();
                break;
            }
            case 0: {
                toggleToolbarIconVisibility(1);
                // Opened straight into bug reporting, so Back closes the activity instead of
                // switching to Feedback.
                dontExit = false;
                ((SentimentLayoutBinding) binding).mainToolbarTitle.setText(getResources().getString(R.string.zanalytics_feedback_navbar_title_reportbug));
                Bundle bd = new Bundle();
                reportBug = new ReportBug();
                reportBug.setArguments(bd);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.sentiment_frame, reportBug);
                transaction.commitAllowingStateLoss();
            }
        }
        // Enabling the home button creates the navigation icon that the tint below reads;
        // reversing the order would leave getNavigationIcon with nothing to return.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        if (ShakeForFeedbackEngine.feedbackTheme != -1){
            TypedValue typedValue = new TypedValue();
            SentimentActivity.this.getTheme().resolveAttribute(R.attr.toolsColor, typedValue, true);
            toolbar.getNavigationIcon().setColorFilter(typedValue.data, PorterDuff.Mode.SRC_ATOP);
        }

        // Apply the configured language
        if (ShakeForFeedbackEngine.languageCode != null) {
            // Runs after the title text was set, so only resources loaded later use this locale;
            // Locale.setDefault changes the default for the whole process.
            Locale locale = new Locale(ShakeForFeedbackEngine.languageCode);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data) {
        if (requestCode == 101) {

            Intent imageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
            imageIntent.setType("image/*");

            imageIntent.setAction(Intent.ACTION_GET_CONTENT);

            imageIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,true);
            startActivityForResult(Intent.createChooser(imageIntent, "Select Picture"), 1);
        }
        // A single pick arrives in getData and a multi-pick in getClipData. The loop checks the
        // size again before each item, so it relies on feedback.addAttachment growing
        // attachmentList: with 3 attached and 4 picked, 2 are added. The path needs the Feedback
        // fragment to exist.
        if (requestCode == 1 && data != null){
            if (attachmentList.size() < 5){
                if (data.getClipData() == null)
                    feedback.addAttachment(data.getData());
                else {
                    for (int i = 0; i < data.getClipData().getItemCount() ;i++) {
                        if (attachmentList.size()<5)
                            feedback.addAttachment(data.getClipData().getItemAt(i).getUri());
                        else
                            break;
                    }
                }
            }else
                Toast.makeText(this ,getResources().getString(R.string.zanalytics_attachment_limit_exceeded), Toast.LENGTH_SHORT).show();
            // Brings the keyboard back after the picker returns, whether or not anything was
            // added.
            showSoftKeyboard(getWindow().getDecorView().getRootView());
        }
        // "authAccount" is the standard account-name extra. On OK the address fills the Feedback
        // fragment's email field; on cancel the include-email switch is turned off and the field
        // shows the anonymous label.
        if (requestCode == 23){
            if (resultCode == RESULT_OK){
                Utils.printLog(data.getStringExtra("authAccount"));
                feedback.emailAddress = data.getStringExtra("authAccount");
                feedback.binding.emailId.setText(feedback.emailAddress);
                includeEmailID = true;
            }else if (resultCode == RESULT_CANCELED){
                feedback.binding.includeEmail.setChecked(false);
                feedback.binding.emailId.setText(getResources().getString(R.string.zanalytics_feedback_label_title_anonymous));
                includeEmailID = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        Fragment f=getSupportFragmentManager().findFragmentById(R.id.sentiment_frame);
        // && binds tighter than ||, so OtherDetailsFragment always returns to Feedback, while
        // ReportBug does so only when dontExit is true; anything else takes the default Back
        // action.
        if (f instanceof OtherDetailsFragment||(f instanceof ReportBug)&&dontExit){
            switchToFeedback();
        }else {
            super.onBackPressed();
        }
        // Reset after every press, so a dontExit of false set by onCreate affects only the first
        // Back.
        dontExit = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The night-mode bits of the new configuration are passed on when a listener is set; the
        // activity then finishes on every configuration change delivered here, with or without a
        // listener.
        SupportStatus supportStatus = ShakeForFeedbackEngine.supportStatus;
        if (supportStatus != null) {
            // Report the new night mode state
            switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    supportStatus.onThemeChanged(Configuration.UI_MODE_NIGHT_UNDEFINED);
                    break;
                case Configuration.UI_MODE_NIGHT_NO:
                    supportStatus.onThemeChanged(Configuration.UI_MODE_NIGHT_NO);
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    supportStatus.onThemeChanged(Configuration.UI_MODE_NIGHT_YES);
                    break;
            }
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // If any requested permission was denied while a ReportBug fragment exists, the
            // activity closes. The case has no break, but the default it falls into is empty.
            case 101: {
                for (int i = 0; i < permissions.length; i++){
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if(reportBug != null)
                            finish();
                    }
                }
            }
            default:{
            }
        }
    }

    /**
     * 0 shows attach and send for the feedback screen, 1 shows only next for the report-bug
     * screen, and any other value hides all three.
     */
    public void toggleToolbarIconVisibility(int type){
        switch (type){
            case 0:{
                ((SentimentLayoutBinding)binding).ivAttach.setVisibility(View.VISIBLE);
                ((SentimentLayoutBinding)binding).ivSend.setVisibility(View.VISIBLE);
                ((SentimentLayoutBinding)binding).ivNavigateNext.setVisibility(View.GONE);
                break;
            }
            case 1:{
                ((SentimentLayoutBinding)binding).ivAttach.setVisibility(View.GONE);
                ((SentimentLayoutBinding)binding).ivSend.setVisibility(View.GONE);
                ((SentimentLayoutBinding)binding).ivNavigateNext.setVisibility(View.VISIBLE);
                break;
            }
            default:{
                ((SentimentLayoutBinding)binding).ivAttach.setVisibility(View.GONE);
                ((SentimentLayoutBinding)binding).ivSend.setVisibility(View.GONE);
                ((SentimentLayoutBinding)binding).ivNavigateNext.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Runs this class's Back logic, then the superclass's own up handling, whose result is
        // returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
    /**
     * The input method service comes from Utils' feedback context, not from this activity; a null
     * view does nothing.
     */
    public final void hideSoftKeyboard(View view) {
        if(view != null) {
            InputMethodManager imm = (InputMethodManager)Utils.getContextForFeedback().getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Has no null check, unlike hideSoftKeyboard.
     */
    public void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)Utils.getContextForFeedback().getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }


    /**
     * Builds a new Feedback fragment each time, carrying feedbackContent so text typed earlier
     * comes back, and resets dontExit.
     */
    public void switchToFeedback(){
        dontExit = true;
        showSoftKeyboard(getWindow().getDecorView().getRootView());
        Bundle bundle = new Bundle();
        bundle.putString("content",feedbackContent);
        feedback = new Feedback();
        feedback.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.sentiment_frame, feedback);
        transaction.commitAllowingStateLoss();
    }
}
