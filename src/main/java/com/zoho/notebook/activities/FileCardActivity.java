/*
 * Hosts FileCardFragment, passing it the launch intent's extras, and on tablets gives it a
 * centered width in landscape. Key events go to the card's shortcut handler unless a text field
 * has focus, and activity results are forwarded to the fragment. While media plays, pressing back
 * or leaving the app enters picture-in-picture on API 26 and above instead of closing. Otherwise
 * back is handed to the fragment. finish chooses its exit animation from the scene_transition
 * string, matching the reveal entry set up in onCreate.
 */
package com.zoho.notebook.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import com.zoho.notebook.R;
import com.zoho.notebook.fragments.FileCardFragment;
import com.zoho.notebook.keyboardshortcuts.NotecardShortcutsHandler;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.pip.PipExtensionKt;
import com.zoho.notebook.pip.PipSessionHelper;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.ThemeUtils;

public class FileCardActivity extends BaseActivity {
    private FileCardFragment mFileCardFragment;
    private View mContainer;
    private View mCoordinateView;

    /**
     * The width comes from DisplayUtils, which also considers multi-window mode; the view is
     * centered in its FrameLayout.
     */
    private void setNoteEditorWidth() {
        int fragmentWidth = DisplayUtils.getFragmentWidth(this, NBUtil.isMultiWindow(this));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(fragmentWidth, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        getCoordinatorView().setLayoutParams(params);
    }

    private void setViewOnConfigurationChange(Configuration configuration) {
        // Landscape narrows the card except on foldables, and portrait restores full size; other
        // orientation values leave the layout as it is.
        switch (configuration.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                if (!DisplayUtils.isFoldables(this))
                    setNoteEditorWidth();
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                getCoordinatorView().setLayoutParams(params);
                break;
        }
    }

    private void showFileCardFragment() {
        // Reuses an existing fragment instance if there is one.
        if (mFileCardFragment == null) {
            mFileCardFragment = new FileCardFragment();
        }
        Bundle bundle = getIntent().getExtras();
        if(bundle == null) bundle = new Bundle();
        // Each key is written with an explicit default (id -1, actionType 0, isLinkCard false,
        // accessMode -1), so the fragment reads defined values even when the intent lacks them.
        bundle.putLong("id", getIntent().getLongExtra("id", -1));
        bundle.putString("resourceName", getIntent().getStringExtra("resourceName"));
        bundle.putInt("actionType", getIntent().getIntExtra("actionType", 0));
        bundle.putBoolean("isLinkCard", getIntent().getBooleanExtra("isLinkCard",false));
        bundle.putInt("accessMode",getIntent().getIntExtra("accessMode",-1));
        mFileCardFragment.setArguments(bundle);

        replaceFragment(mFileCardFragment, R.id.file_fragment_container);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While an EditText has focus, keys go through normal handling so typing is not taken as a
        // shortcut.
        if (getCurrentFocus() instanceof EditText) {
            return super.dispatchKeyEvent(event);
        }
        if(mFileCardFragment!=null) {
            if (NotecardShortcutsHandler.handleShortcut(event, mFileCardFragment.getKeyboardShortCutListener())) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
    @Override
    public void finish() {
        super.finish();
        // ZOOM passes -1 for both animations. REVEAL with an "x" extra keeps both still, matching
        // the reveal entry; any unlisted value keeps the default transition.
        switch (getResources().getString(R.string.scene_transition)){
            case "NORMAL":
                overridePendingTransition(R.anim.stay, R.anim.add_note_bottom_out);
                break;
            case "ZOOM":
                overridePendingTransition(-1,-1);
                break;
            case "REVEAL":
                if(getIntent().hasExtra("x")){
                    overridePendingTransition(R.anim.stay, R.anim.stay);
                    break;
                } else {
                    overridePendingTransition(R.anim.stay, R.anim.add_note_bottom_out);
                    break;
                }
        }
    }

    /**
     * Looked up once and cached; this view is the one whose layout params are resized for tablets.
     */
    public View getCoordinatorView(){
        if(mCoordinateView == null){
            mCoordinateView = findViewById(R.id.snackbarPosition);
        }
        return mCoordinateView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(mFileCardFragment!=null){
            mFileCardFragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment is always created in onCreate before back can be pressed. While media plays
        // on API levels below 26, back does nothing.
        if (mFileCardFragment.isMediaPlayerPlaying()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PipSessionHelper.registerPipHost(this);
                setPictureInPictureParams(PipExtensionKt.updatePictureInPictureParams((AppCompatActivity) mFileCardFragment.requireActivity(), mFileCardFragment.isMediaPlayerPlaying(), true, true));
                mFileCardFragment.setPipMode(true);
            }
        } else {
            mFileCardFragment.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isTablet()) {
            setViewOnConfigurationChange(newConfig);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run before super.onCreate so the window insets setting is in place before content
        // is attached.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        super.onCreate(savedInstanceState);
        if(ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark);
        }
        // Inflated by hand so the layout listener can be attached before setContentView.
        mContainer = View.inflate(this, R.layout.activity_file_card, null);
        if (isTablet()) {
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.alpha_black));
        } else {
            setWindowBackgroundColor(getResources().getColor(R.color.transparent));
        }
        // The reveal waits for the first layout so the view has a size. The listener removes
        // itself so the reveal runs once, starting from the x, y and radius extras.
        if (getResources().getString(R.string.scene_transition).equals("REVEAL") && getIntent().hasExtra("x")) {
            mContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    enterReveal(mContainer, getIntent().getIntExtra("x", 0), getIntent().getIntExtra("y", 0), getIntent().getIntExtra("radius", 0));
                }
            });
        }
        setContentView(mContainer);
        showFileCardFragment();
        // Applies the starting orientation, since onConfigurationChanged only reports later
        // changes.
        if (isTablet()) {
            setViewOnConfigurationChange(getResources().getConfiguration());
        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (mFileCardFragment != null && mFileCardFragment.isMediaPlayerPlaying()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PipSessionHelper.registerPipHost(this);
                setPictureInPictureParams(PipExtensionKt.updatePictureInPictureParams((AppCompatActivity) mFileCardFragment.requireActivity(), mFileCardFragment.isMediaPlayerPlaying(), true, true));
                mFileCardFragment.setPipMode(true);
            }
        }
    }
}
