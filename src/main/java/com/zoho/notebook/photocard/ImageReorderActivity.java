/*
 * Hosts ImageReorderFragment in R.id.container2, hands it the launching intent's extras as
 * arguments, and passes back presses on to that fragment. Phones are held in portrait; tablets can
 * rotate.
 */
package com.zoho.notebook.PhotoCard;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;

public class ImageReorderActivity extends BaseActivity {
    private ImageReorderFragment imageReorderFragment;
    private Bundle extras;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this comes ahead of
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        if (!isTablet()){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_image_reorder);
        // Gives the window a transparent background and keeps the soft keyboard hidden.
        setWindowBackgroundColor(getResources().getColor(R.color.transparent));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        extras = getIntent().getExtras();
        // After a restore the system re-adds the fragment, so adding it again would create a
        // duplicate. The re-added fragment is looked up instead, so back still reaches it.
        if (savedInstanceState == null) {
            imageReorderFragment = new ImageReorderFragment();
            imageReorderFragment.setArguments(extras);
            replaceFragment(imageReorderFragment,R.id.container2);
        } else {
            // May be null if the container holds no fragment; onBackPressed then falls back to the
            // default behaviour.
            imageReorderFragment = (ImageReorderFragment) getSupportFragmentManager().findFragmentById(R.id.container2);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (imageReorderFragment == null) {
            super.onBackPressed();
            return;
        }
        // The fragment's own onBackPressed decides what happens; the activity's default back
        // handling does not run.
        imageReorderFragment.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public View getCoordinatorView() {
        // findViewById returns null if the current layout has no such view; the same holds for
        // getSyncCoordinatorView.
        return findViewById(R.id.snackbarPosition);
    }

    public View getSyncCoordinatorView() {
        return findViewById(R.id.image_note_root);
    }
}
