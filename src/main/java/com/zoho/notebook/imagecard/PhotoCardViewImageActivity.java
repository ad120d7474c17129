/*
 * Hosts a PhotoCardImageNoteFragment in a full-screen activity and passes back presses and
 * activity results on to it. On first creation the fragment is built from the launching intent's
 * extras. After recreation, the instance the fragment manager restored in the same container is
 * looked up instead. A click on the root layout counts as a back press, and the fragment decides
 * what happens next.
 */
package com.zoho.notebook.imagecard;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;

public class PhotoCardViewImageActivity extends BaseActivity implements View.OnClickListener {

    private PhotoCardImageNoteFragment photoCardImageNoteFragment;
    private Bundle extras;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The overlay feature has to be requested before super.onCreate and setContentView,
        // because window features cannot be added once content is set.
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait; tablets keep whatever orientation the system allows.
        if (!isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_view_note);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        FrameLayout rootLayout = (FrameLayout) findViewById(R.id.viewNoteMainLayout);
        extras = getIntent().getExtras();
        // A non-null saved state means the fragment manager has already re-added the fragment, so
        // building a new one here would put a second copy in container2.
        if (savedInstanceState == null) {
            photoCardImageNoteFragment = new PhotoCardImageNoteFragment();
            photoCardImageNoteFragment.setArguments(extras);
            replaceFragment(photoCardImageNoteFragment, R.id.container2);
        } else {
            photoCardImageNoteFragment = (PhotoCardImageNoteFragment) getSupportFragmentManager().findFragmentById(R.id.container2);
        }

        rootLayout.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving this screen is left entirely to the
        // fragment's backPressed.
        if (null != photoCardImageNoteFragment) {
            photoCardImageNoteFragment.backPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If no fragment is held, one is built from the same extras onCreate used, so the result
        // still has a receiver.
        if (photoCardImageNoteFragment != null) {
            photoCardImageNoteFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            photoCardImageNoteFragment = new PhotoCardImageNoteFragment();
            photoCardImageNoteFragment.setArguments(extras);
            getSupportFragmentManager().beginTransaction().add(R.id.container2, photoCardImageNoteFragment).commit();
            photoCardImageNoteFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Gives the view that snackbars anchor to; findViewById returns null if the current layout has
     * no such id.
     */
    public View getCoordinatorView() {
        return findViewById(R.id.snackbarPosition);
    }

    @Override
    public void onClick(View view) {
        // Only clicks on the root layout itself act as back presses.
        if (view.getId() == R.id.viewNoteMainLayout) {
            onBackPressed();
        }
    }
}
