/*
 * Hosts the bug report or feedback screen in the sentiment_frame container, chosen by the intent's
 * type extra: 0 for ReportBug, 1 or missing for Feedback. Its working state lives in the shared
 * SupportModel singleton: onCreate resets that model unless isAlreadyPresent is set, then points
 * it at this activity and calls initSupportKit, so the reset always comes before init.
 * onActivityResult handles three request codes: 101 launches a multi-select image picker, 1 adds
 * the picked images as attachments up to five, and 23 applies an account chosen for the email
 * spinner. The activity finishes itself on an orientation change or a state restore instead of
 * rebuilding.
 */
package com.zoho.zanalytics;

import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.notebook.R;
import com.zoho.zanalytics.databinding.SupportLayoutBinding;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public class SupportActivity extends androidx.appcompat.app.AppCompatActivity {
    public ReportBug reportBug;
    public Feedback feedback;
    public OtherDetails otherDetails;
    public SupportLayoutBinding binding;
    /**
     * Orientation at creation, compared in onConfigurationChanged to decide whether to close.
     */
    public int orientation;

    @Override
    public void finish() {
        // Dismisses and clears the model's dialog before closing, so a showing dialog is not left
        // tied to this activity.
        SupportModel supportModel = SupportModel.SingletonHelper.INSTANCE;
        if (supportModel.alertDialog != null && supportModel.alertDialog.isShowing()) {
            supportModel.alertDialog.dismiss();
            supportModel.alertDialog = null;
            supportModel.builder = null;
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whatever resultCode comes back for request 101, the image picker is launched next.
        if (requestCode == 101) {

            // Creating an intent to select an image or media file
            Intent mediaIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI);

            // For selecting only images
            mediaIntent.setType("image/*");

            // Setting an action of retrieving the content
            mediaIntent.setAction(Intent.ACTION_GET_CONTENT);

            // Allowing the user to select multiple images
            mediaIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

            // Starting our activity; its result comes back with request code 1

            startActivityForResult(Intent.createChooser(mediaIntent, "Select Picture"), 1);
        }


        final SupportModel supportModel = SupportModel.SingletonHelper.INSTANCE;

        // Result of the image picker
        if (requestCode == 1 && null != data) {
            // Caps attachments at five: with three stored and four images picked, the loop adds
            // two and breaks once the size reaches 5. A single pick arrives through getData,
            // several through getClipData.
            if (supportModel.attachmentList.size() < 5) {
                if (data.getClipData() == null) {
                    supportModel.addAttachment(data.getData());
                } else if (data.getClipData() != null) {
                    ClipData mClipData = data.getClipData();
                    for (int i = 0; i < mClipData.getItemCount(); i++) {
                        if (supportModel.attachmentList.size() < 5) {
                            ClipData.Item item = mClipData.getItemAt(i);
                            Uri uri = item.getUri();
                            supportModel.addAttachment(uri);
                        } else break;
                    }
                }
            } else {
                // Shown only when the list was already full before this pick.
                Toast.makeText(supportModel.supportActivity, supportModel.supportActivity.getResources().getString(R.string.zanalytics_attachment_limit_exceeded), Toast.LENGTH_SHORT).show();
            }
            // The keyboard is shown again after every picker result that carries data, full list
            // or not.
            supportModel.showSoftKeyboard(supportModel.supportActivity.binding.getRoot());
        }


        // Result of the account picker
        if (requestCode == 23 && resultCode == RESULT_OK) {
            Utils.printLog(data.getStringExtra("authAccount"));
            String google_authID = data.getStringExtra("authAccount");
            if (supportModel.mailIDs.contains(google_authID)) {
                supportModel.feedbackLayoutBinding.emailIdSpinner.setSelection(supportModel.mailIDs.indexOf(google_authID));
            } else {
                // A new address goes just before the last entry, so that entry stays last: [a, b,
                // X] with new c becomes [a, b, c, X]. Its position is remembered so a later cancel
                // can return to it.
                supportModel.mailIDs.add(supportModel.mailIDs.size() - 1, google_authID);
                supportModel.mailIDAdapter.notifyDataSetChanged();
                int spinnerPosition = supportModel.mailIDAdapter.getPosition(google_authID);
                supportModel.feedbackLayoutBinding.emailIdSpinner.setSelection(spinnerPosition);
                supportModel.previousSelectedMailPosition = supportModel.mailIDs.indexOf(google_authID);
            }
            supportModel.includeEmailID = true;
        } else if (requestCode == 23 && resultCode == RESULT_CANCELED) {

            // On cancel the spinner goes back to the last accepted address, unless anonymous
            // sending is off and the list holds just one entry, in which case the screen closes.
            if (supportModel.isAnonymousEnabled || supportModel.mailIDs.size() != 1) {
                supportModel.feedbackLayoutBinding.emailIdSpinner.setSelection(supportModel.previousSelectedMailPosition);
            } else {
                supportModel.supportActivity.finish();
            }

        }
    }

    @Override
    public void onBackPressed() {
        SupportModel supportModel = SupportModel.SingletonHelper.INSTANCE;
        Fragment currentFragment =
                getSupportFragmentManager().findFragmentById(R.id.sentiment_frame);
        // Back from OtherDetails, or from ReportBug while dontExit is set, returns to the feedback
        // view instead of leaving; any other fragment gets the default back action. dontExit is
        // set true afterwards in both cases.
        if (currentFragment instanceof OtherDetails || (currentFragment instanceof ReportBug && supportModel.dontExit)) {
            supportModel.switchToFeedback();
        } else {
            super.onBackPressed();
        }
        supportModel.dontExit = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (orientation != newConfig.orientation) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        SupportModel supportModel = SupportModel.SingletonHelper.INSTANCE;
        // -1 means no custom theme; setTheme must come before super.onCreate so the theme applies
        // when the views are built.
        int theme = supportModel.feedbackTheme;
        if (theme != -1) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.support_layout);

        // Fragments are added only on a fresh create; a restored instance is closed in
        // onRestoreInstanceState instead.
        if (savedInstanceState == null) {
            switch (getIntent().getIntExtra("type", 1)) {
                case 0:
                    reportBug = new ReportBug();
                    FragmentTransaction otherDetailsTransaction = getSupportFragmentManager().beginTransaction();
                    otherDetailsTransaction.replace(R.id.sentiment_frame, reportBug);
                    otherDetailsTransaction.commitAllowingStateLoss();
                    break;
                case 1:
                    feedback = new Feedback();
                    FragmentTransaction feedbackTransaction = getSupportFragmentManager().beginTransaction();
                    feedbackTransaction.replace(R.id.sentiment_frame, feedback);
                    feedbackTransaction.commitAllowingStateLoss();
                    break;

            }

        }
        // A fresh launch resets every listed field of the shared model and gives it a new
        // single-thread executor; with isAlreadyPresent true the earlier values are kept.
        if (!getIntent().getBooleanExtra("isAlreadyPresent", false)) {
            supportModel.promptCountForEmailSwitch = 0;
            supportModel.promptCountForSend = 0;
            supportModel.sendClicked = false;
            supportModel.isTrace = false;
            supportModel.currentFileName = "";
            supportModel.attachmentList = new ArrayList<>();
            supportModel.mailIDs = new ArrayList<>();
            supportModel.previousSelectedMailPosition = 0;
            supportModel.mailIDAdapter = null;
            // dynInfo is read while holding the SupportUtils class lock.
            synchronized (SupportUtils.class) {
                supportModel.diagnosticList = SupportUtils.dynInfo;
            }
            supportModel.logs = SupportUtils.logs;
            supportModel.feedbackContent = "";
            supportModel.dontExit = true;
            supportModel.includeEmailID = true;
            supportModel.includeLogs = true;
            supportModel.includeDyns = true;
            supportModel.attachmentClicked = false;
            supportModel.factor = 0.6f;
            supportModel.isDeleteClicked = false;
            supportModel.executorService = Executors.newSingleThreadExecutor();
            supportModel.task = null;
            supportModel.alertDialog = null;
            supportModel.builder = null;
            supportModel.logList = new ArrayList<>();
        }

        // Set on every create, reset or not, so the model refers to the current activity before
        // initSupportKit runs.
        supportModel.supportActivity = this;
        supportModel.initSupportKit();

        orientation = getResources().getConfiguration().orientation;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 101: {

                // Any denied permission for request 101 closes the screen, but only when this
                // instance created a ReportBug; reportBug stays null for feedback and for restored
                // instances.
                for (int index = 0; index < permissions.length; index++) {
                    if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                        if (reportBug != null) {
                            finish();
                        }
                    }
                }
                break;
            }

        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A restored instance closes at once, so the support screen is never rebuilt from saved
        // state.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation first runs the same back handling as the back key, then the default up
        // action.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
