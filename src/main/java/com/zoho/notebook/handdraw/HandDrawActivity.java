/*
 * Hosts one SketchNoteFragment for drawing a sketch note and sets the theme, orientation and
 * window features before the layout is inflated. Key events go to the fragment's shortcut listener
 * unless a text field has focus, and Ctrl+Right toggles the sketch options. Back presses go to the
 * fragment whenever it exists. When the activity finishes, a string resource picks its exit
 * animation.
 */
package com.zoho.notebook.handdraw;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.core.view.WindowCompat;

import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.fragments.BaseCardFragmentKotlin;
import com.zoho.notebook.fragments.SketchNoteFragment;
import com.zoho.notebook.keyboardshortcuts.NotecardShortcutsHandler;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.utils.ThemeUtils;

public class HandDrawActivity extends BaseActivity {
    private View mRootView;
    private SketchNoteFragment sketchNoteFragment;

    public HandDrawActivity() {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While a text field has focus, keys take the normal path so that typing is never
        // swallowed as a shortcut.
        if (getCurrentFocus() instanceof EditText) {
            return super.dispatchKeyEvent(event);
        }
        BaseCardFragmentKotlin fragment = sketchNoteFragment;
        if (fragment != null) {
            // The shared shortcut handler gets the first chance, and true means it consumed the
            // event.
            if (NotecardShortcutsHandler.handleShortcut(event, fragment.getKeyboardShortCutListener())) {
                return true;
            }
            // Only the key-down of Ctrl+Right is consumed here, so its key-up falls through to the
            // default dispatch.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.isCtrlPressed()
                    && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                sketchNoteFragment.switchSketchOptions();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        // overridePendingTransition applies to the transition started by finish(), so it is called
        // right after super.finish().
        super.finish();
        switch (getResources().getString(R.string.scene_transition)) {
            case "NORMAL":
                overridePendingTransition(R.anim.stay, R.anim.add_note_bottom_out);
                break;
            case "REVEAL":
                // In REVEAL mode, an "x" extra makes both animations "stay", so no slide-out
                // plays; without it, the note slides out at the bottom.
                if (getIntent().hasExtra("x")) {
                    overridePendingTransition(R.anim.stay, R.anim.stay);
                } else {
                    overridePendingTransition(R.anim.stay, R.anim.add_note_bottom_out);
                }
                break;
            case "ZOOM":
                overridePendingTransition(-1, -1);
                break;
            default:
                break;
        }
    }

    public View getRootView() {
        return mRootView;
    }

    public View getSyncCoordinatorView() {
        return findViewById(R.id.activity_root);
    }

    /**
     * Locks the screen to the way it is being held now by combining the configuration orientation
     * with the display rotation. For example, portrait with ROTATION_90 gives REVERSE_PORTRAIT,
     * and landscape with ROTATION_270 gives REVERSE_LANDSCAPE. Any exception is logged and the
     * orientation is left as it was.
     */
    public void lockOrientation() {
        try {
            WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            if (manager != null) {
                int rotation = manager.getDefaultDisplay().getRotation();
                int orientation = getResources().getConfiguration().orientation;
                int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                switch (orientation) {
                    case Configuration.ORIENTATION_PORTRAIT:
                        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_270) {
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        } else {
                            //noinspection SourceLockedOrientationActivity
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                        }
                        break;
                    case Configuration.ORIENTATION_LANDSCAPE:
                        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
                            //noinspection SourceLockedOrientationActivity
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        } else {
                            //noinspection SourceLockedOrientationActivity
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                        }
                        break;
                    // An undefined orientation falls back to plain landscape.
                    default:
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        break;
                }
                setRequestedOrientation(requestedOrientation);
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment handles back itself and super is not called, so closing the activity is up
        // to the fragment.
        if (sketchNoteFragment != null) {
            sketchNoteFragment.backPressed();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs before
        // super.onCreate and setContentView.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout uses the dark or light
        // style.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark);
        } else {
            setTheme(R.style.AppTheme);
        }
        // Tablets keep their current orientation, and phones are always held in portrait.
        if (DisplayUtils.isTablet(this)) {
            lockOrientation();
        } else {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }catch (Exception e) {
                Log.logException(e);
            }
        }
        setContentView(R.layout.onboarding_scroll_activity);
        mRootView = findViewById(R.id.activity_root);
        // On recreation the fragment manager restores the fragment, so a new one is only added on
        // first creation; otherwise sketchNoteFragment is set to the restored one.
        if (savedInstanceState == null) {
            sketchNoteFragment = new SketchNoteFragment();
            // The launching intent's extras become the fragment's arguments.
            sketchNoteFragment.setArguments(getIntent().getExtras());
            replaceFragment(sketchNoteFragment, R.id.fragmentContainer);
        } else {
            Object restored = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            // If the restored fragment is not a SketchNoteFragment, the field stays null, and back
            // presses and key events then take the default activity behaviour.
            if (restored instanceof SketchNoteFragment) {
                sketchNoteFragment = (SketchNoteFragment) restored;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setCanRegisterSyncCommunicator(boolean canRegisterSyncCommunicator) {
        // The argument is ignored and true is always passed on.
        super.setCanRegisterSyncCommunicator(true);
    }
}
