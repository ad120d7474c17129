/*
 * Hosts one ViewImageNoteFragment over a dimmed or transparent window and routes input to it. Key
 * events go to the fragment's shortcut handler unless an EditText has focus, and both back and a
 * tap on the outer layout call the fragment's backPressed(false). The fragment reference is
 * created on a fresh start or recovered from container2 after recreation, and finish picks its
 * exit animation from the scene_transition string resource.
 */
package com.zoho.notebook.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.zoho.notebook.R;
import com.zoho.notebook.fragments.ViewImageNoteFragment;
import com.zoho.notebook.keyboardshortcuts.NotecardShortcutsHandler;
import com.zoho.notebook.utils.ThemeUtils;

public class ImageNoteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The launch extras, passed whole to the fragment as its arguments.
     */
    private Bundle extras;
    private ViewImageNoteFragment viewImageNoteFragment;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While a text field has focus, keys take the default path, so typed letters are not
        // treated as shortcuts.
        if(getCurrentFocus() instanceof EditText){
            return super.dispatchKeyEvent(event);
        }
        if(viewImageNoteFragment != null){
            // A handled shortcut consumes the event; otherwise normal dispatch runs.
            if(NotecardShortcutsHandler.handleShortcut(event, viewImageNoteFragment.getKeyboardShortCutListener()))
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        super.finish();

        // NORMAL always uses add_note_bottom_out; REVEAL uses it only when the launch had no "x"
        // extra, keeping both sides on stay when it had one; ZOOM passes -1 for both; any other
        // value keeps the default transition.
        switch (getResources().getString(R.string.scene_transition)) {
            case "NORMAL":
                overridePendingTransition(R.anim.stay, R.anim.add_note_bottom_out);
                break;

            case "REVEAL":
                if (getIntent().hasExtra("x")) {
                    overridePendingTransition(R.anim.stay, R.anim.stay);
                } else {
                    overridePendingTransition(R.anim.stay, R.anim.add_note_bottom_out);
                }
                break;

            case"ZOOM":
                overridePendingTransition(-1, -1);
                break;
        }
    }

    public View getCoordinatorView() {
        return findViewById(R.id.snackbarPosition);
    }

    public View getSyncCoordinatorView() {
        return findViewById(R.id.activity_root);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing until the fragment exists, so the activity is not closed.
        if(viewImageNoteFragment == null){
            return;
        }
        // Closing is left to the fragment; the outer tap reaches here through the same call.
        viewImageNoteFragment.backPressed(false);
    }

    @Override
    public void onClick(View view) {
        // Only taps on the outer layout act, and they take the same path as back.
        if (view.getId() == R.id.viewNoteMainLayout) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView; the overlay
        // draws the action bar over the content.
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark);
        }
        if(isTablet()) {
            // Tablets get an alpha_black backdrop behind the note, phones a transparent one.
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.alpha_black));
        } else {
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        setContentView(R.layout.activity_view_note);
        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        FrameLayout viewNoteMainLayout = (FrameLayout) findViewById(R.id.viewNoteMainLayout);
        extras = getIntent().getExtras();
        // The fragment is only created on a fresh start. After recreation, the restored fragment
        // is looked up so back and shortcuts keep working.
        if (savedInstanceState == null) {
            viewImageNoteFragment = new ViewImageNoteFragment();
            viewImageNoteFragment.setArguments(extras);
            replaceFragment(viewImageNoteFragment, R.id.container2);
        } else {
            Object restoredFragment = getSupportFragmentManager().findFragmentById(R.id.container2);
            if (restoredFragment instanceof ViewImageNoteFragment) {
                viewImageNoteFragment = (ViewImageNoteFragment) restoredFragment;
            }
        }
        viewNoteMainLayout.setOnClickListener(this);
    }

}
