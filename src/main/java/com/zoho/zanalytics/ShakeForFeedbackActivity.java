/*
 * Shows the shake-to-report screen. When the app context is a BugreportEditor that provides a
 * binding, that layout is shown; otherwise the built-in shake_for_feedback layout is inflated, its
 * drawing view and text field are stored, and a new DefaultFeedbackModel is attached. It also
 * locks the orientation, records which activity launched it and sets a density-scaled camera
 * distance on the root view. Each risky step is wrapped so a failure is logged and skipped, not
 * fatal.
 */
package com.zoho.zanalytics;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class ShakeForFeedbackActivity extends Activity {

    public ViewDataBinding binding;
    public TouchView touchView;
    public EditText feedback;

    /**
     * Comes from the "from_activity" extra; stays null if the extra is missing.
     */
    public String prevActivityName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Keeps the current orientation so rotation does not recreate the screen during
            // drawing.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        } catch (Exception e) {
            e.getMessage();
            Utils.printError();
        }
        try {
            prevActivityName = getIntent().getStringExtra("from_activity");
        } catch (Exception e) {
        }
        try {
            // Both calls load the "bitmap" entry from "sff"; their return values are not kept.
            ApiBuilder.getBitmapFromPreference(this, "bitmap", "sff");
            ApiBuilder.getBitmapFromPreference(this, "bitmap", "sff");
        } catch (Exception e) {
            e.getMessage();
            Utils.printError();
        }
        // Use the custom bug report layout when the host provides one
        if (Utils.getContext() instanceof BugreportEditor
                && ((BugreportEditor) Utils.getContext()).getBugReportBinding() != null) {
            binding = ((BugreportEditor) Utils.getContext()).getBugReportBinding();
            setContentView(binding.getRoot());
        }
        // Still null only when no host binding was supplied, so touchView and feedback are set on
        // this path alone.
        if (binding == null) {
            binding = DataBindingUtil.setContentView(this, R.layout.shake_for_feedback_activity);
            touchView = ((ShakeBinding) binding).civTouchview;
            feedback = ((ShakeBinding) binding).etFeedback;
            JpFab boot = ((ShakeBinding) binding).hellofab;
            ((ShakeBinding)binding).setDefaultImpl(new DefaultFeedbackModel());
        }
        float scale = getResources().getDisplayMetrics().density;
        // Scaling by density gives the same perspective for 3D rotations on any screen: at density
        // 2.0 the distance is 160000.
        binding.getRoot().setCameraDistance(80000 * scale);
    }
}
