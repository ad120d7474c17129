/*
 * Lets the user choose how new notes are colored: random, theme-based (colorless), or a custom
 * color from the NoteColorView picker. When started with "isDefault" false, it instead picks a
 * color for one note and returns it as "noteColorCode". onCreate loads the starting color through
 * setActionBar and restores the saved mode. Row clicks then switch modes through the select*Mode
 * methods, which share selectedMode and the check marks. Picks arrive through onColorChange, which
 * forces custom mode and saves at once. saveColor writes preferences and sends a sync command, and
 * back, home and done each call it before finish.
 */
package com.zoho.notebook.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zoho.notebook.R;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.nb_common.MarkAllNotesDirtyService;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.utils.u1.RatingListener;
import com.zoho.notebook.views.NoteColorView;

import java.util.HashMap;

public class DefaultNoteColorActivity extends BaseActivity implements ColorChangeListener, View.OnClickListener, RatingListener {
    /**
     * Mode values are held only in selectedMode; stored preferences encode random as a default
     * color of 0 and theme-based as the colorless flag.
     */
    private static final int MODE_RANDOM = 0;
    private static final int MODE_THEME_BASED = 1;
    private static final int MODE_CUSTOM = 2;
    /**
     * Starts at -1, which is also white; saveColor uses isColorChanged, not this value, to tell
     * whether a color was picked.
     */
    private int color = -1;
    /**
     * Set only by onColorChange and never cleared, so once the user picks a color every later
     * saveColor call stores it again.
     */
    private boolean isColorChanged = false;
    /**
     * Passed to setRecentColors together with the saved color, so a pick taken from the recent
     * list is recorded as such.
     */
    private boolean isRecentColor;
    private NoteColorView noteColorView;
    /**
     * Color being edited, loaded by setActionBar; in per-note mode this is the value finish
     * returns.
     */
    private int noteColor;
    private View actionBarView;
    private View colorPreview;
    private RelativeLayout colorViewContainer;
    boolean isDefault;
    private Toolbar toolBar;
    /**
     * Never reassigned here, so onCreate takes the row-based layout, and colorPreview is only
     * looked up on the other path.
     */
    private boolean isNewLayout = true;
    private RelativeLayout randomColorRow;
    private RelativeLayout themeBasedColorRow;
    private RelativeLayout chooseColorRow;
    private ImageView randomColorCheck;
    private ImageView themeBasedColorCheck;
    private ImageView chooseColorCheck;
    /**
     * Starts as custom so that restoring custom mode in onCreate does not count as leaving random
     * mode.
     */
    private int selectedMode = MODE_CUSTOM;
    /**
     * Set on entering or leaving random mode; it makes saveColor persist the mode change even when
     * no new color was picked.
     */
    private boolean isRandomColorChanged;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with the dark theme's
        // attributes.
        if(ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark);
        }
        setForTabletDevices();
        if(isNewLayout){
            setContentView(R.layout.default_color_view_layout_new);
        } else {
            setContentView(R.layout.default_color_view_layout);
        }
        // Read before setActionBar, which uses it to choose where noteColor comes from; the extra
        // defaults to true.
        isDefault = getIntent().getBooleanExtra("isDefault", true);
        setActionBar();
        noteColorView = (NoteColorView) findViewById(R.id.noteColorView1);
        noteColorView.setColorChangeListener(this);
        // Depends on noteColor having been loaded by setActionBar just above.
        noteColorView.setViewContent(this, noteColor, isTablet());
        noteColorView.setDefaultColorView();
        noteColorView.setBackgroundColor(ColorUtil.getColorByThemeAttr(DefaultNoteColorActivity.this, R.attr.feedback_edittext_bg, (Color.WHITE)));
        colorViewContainer = (RelativeLayout) findViewById(R.id.set_color_view_container);
        if(isNewLayout){
            randomColorRow = findViewById(R.id.row_random_color);
            themeBasedColorRow = findViewById(R.id.row_theme_based_color);
            chooseColorRow = findViewById(R.id.row_choose_color);
            randomColorCheck = findViewById(R.id.check_random_color);
            themeBasedColorCheck = findViewById(R.id.check_theme_based_color);
            chooseColorCheck = findViewById(R.id.check_choose_color);
            randomColorRow.setOnClickListener(this);
            themeBasedColorRow.setOnClickListener(this);
            chooseColorRow.setOnClickListener(this);
        }

        if(!isNewLayout) {
            colorPreview = findViewById(R.id.note_color);
            setColorPreview(noteColor);
        } else {
            // A stored default of 0 means random mode and the colorless flag means theme-based.
            // Passing false skips analytics, and for custom mode it shows noteColor in the grid.
            if(isDefault && userPreferences.getDefaultNoteColor() == 0){
                selectRandomMode(false);
            } else if(isDefault && userPreferences.isColorLessNote()){
                selectThemeBasedMode(false);
            } else {
                selectCustomMode(false);
            }
        }
        if (mRatingUtils != null) mRatingUtils.setRatingListener(this);
        // Applies the layout for the starting orientation, since onConfigurationChanged only
        // reports later changes.
        onConfigChanged(getResources().getConfiguration().orientation);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onConfigChanged(newConfig.orientation);
    }

    /**
     * Portrait gives the picker container zero height with weight 0.55, so it takes a share of the
     * parent LinearLayout; any other orientation uses wrap_content with weight 1. The cast
     * requires that parent to be a LinearLayout.
     */
    public void onConfigChanged(int currentOrientation) {
        if (noteColorView != null) {
            noteColorView.onConfigChanged(currentOrientation);
        }

        if (colorViewContainer != null) {
            if(currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) colorViewContainer.getLayoutParams();
                params.height = 0;
                params.weight = 0.55f;
                colorViewContainer.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                colorViewContainer.setLayoutParams(params);
            }
        }
    }

    /**
     * Undoes onRandomColorEnable: full opacity, grid ticks shown, and paging turned off.
     */
    private void onRandomColorDisabled() {
        noteColorView.setAlpha(1);
        noteColorView.setPagingAction(false);
        noteColorView.showTickInPicker(true);
        noteColorView.setGridTickEnabled(true);
        if(!isNewLayout){
            colorPreview.setAlpha(1);
        }
    }

    /**
     * Random mode dims the picker to half opacity, clears the grid selection and hides ticks so no
     * single color looks chosen.
     */
    private void onRandomColorEnable() {
        noteColorView.removeGridColorSelect();
        noteColorView.setAlpha(0.5f);
        noteColorView.setPagingAction(true);
        noteColorView.showTickInPicker(false);
        noteColorView.setGridTickEnabled(false);
        if(!isNewLayout){
            colorPreview.setAlpha(0.5f);
        }
    }

    /**
     * Writes only when the flag actually changes and the screen edits the default. For example,
     * going from theme-based to custom stores false, marks the profile unsynced, resets the
     * preference cache and sends sync command 601.
     */
    private void persistThemeBasedSelection(boolean enabled) {
        boolean currentSetting = userPreferences.isColorLessNote();
        if (currentSetting == enabled || !isDefault) return;
        NoteBookBaseApplication.getInstance().getUserPreferences().setColorLessNote(enabled);
        NoteBookBaseApplication.getInstance().getUserPreferences().setUserProfileSynced(false);
        NoteBookBaseApplication.getInstance().resetPreferenceCache(false);
        sendSyncCommand(601, -1);
    }

    /**
     * Leaving random mode flags isRandomColorChanged so saveColor stores a real color instead of
     * 0. On a user click the grid shows the last pick, or noteColor if there is none; on restore
     * it always shows noteColor.
     */
    private void selectCustomMode(boolean analytics) {
        if (selectedMode == MODE_RANDOM) isRandomColorChanged = true;
        selectedMode = MODE_CUSTOM;
        updateSelectionUi();
        noteColorView.setVisibility(View.VISIBLE);
        persistThemeBasedSelection(false);
        onRandomColorDisabled();
        if (analytics) setGridColor();
        else noteColorView.setGridColor(noteColor);
    }

    /**
     * Flags a change even if random was already selected, so the next saveColor stores 0.
     */
    private void selectRandomMode(boolean analytics) {
        selectedMode = MODE_RANDOM;
        updateSelectionUi();
        noteColorView.setVisibility(View.GONE);
        persistThemeBasedSelection(false);
        if(analytics) {
            Analytics.INSTANCE.logEvent("DEFAULT_NOTE_COLOR", "SETTINGS_NOTES", "DEFAULT_NOTE_COLOR_CHANGE_RANDOM");
        }
        isRandomColorChanged = true;
        onRandomColorEnable();
    }

    /**
     * Coming from random, it restores the picker state and grid color before hiding it.
     * MarkAllNotesDirtyService starts on every call, including the restore from onCreate.
     */
    private void selectThemeBasedMode(boolean analytics) {
        if (selectedMode == MODE_RANDOM) {
            onRandomColorDisabled();
            setGridColor();
        }
        selectedMode = MODE_THEME_BASED;
        updateSelectionUi();
        noteColorView.setVisibility(View.GONE);
        persistThemeBasedSelection(true);
        if(analytics) {
            Analytics.INSTANCE.logEvent("DEFAULT_NOTE_COLOR", "SETTINGS_NOTES", "DEFAULT_NOTE_COLOR_CHANGE_THEME_BASED");
        }
        startService(new Intent(this, MarkAllNotesDirtyService.class));
    }

    /**
     * Shows the user's pick if one was made this session, otherwise the color loaded at start.
     */
    private void setGridColor() {
        if (isColorChanged) {
            noteColorView.setGridColor(color);
        } else {
            noteColorView.setGridColor(noteColor);
        }
    }

    /**
     * Exactly one row shows its check mark, the one matching selectedMode.
     */
    private void updateSelectionUi() {
        randomColorCheck.setVisibility(selectedMode == MODE_RANDOM ? View.VISIBLE : View.GONE);
        themeBasedColorCheck.setVisibility(selectedMode == MODE_THEME_BASED ? View.VISIBLE : View.GONE);
        chooseColorCheck.setVisibility(selectedMode == MODE_CUSTOM ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.INSTANCE.logScreen("DEFAULT_NOTE_COLOR");
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.INSTANCE.logScreenOut("DEFAULT_NOTE_COLOR");
    }

    @Override
    public void finish() {
        // Per-note mode hands back noteColor; saveColor copies the latest pick into it before
        // finish runs.
        if(!isDefault) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("noteColorCode", noteColor));
            super.finish();
            overridePendingTransition(0, R.anim.abc_fade_out);
        } else {
            super.finish();
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
    }

    @Override
    public void onBackPressed() {
        saveColor();
        finish();
    }

    @Override
    public void onColorChange(int color, boolean paletteColor, boolean fromRecent, boolean remove) {
        // Any pick, even while random or theme-based is active, switches to custom mode first.
        if(selectedMode != MODE_CUSTOM) selectCustomMode(false);
        HashMap<String, Object> hashMapColorAnalytic = new HashMap<>();
        hashMapColorAnalytic.put("COLOR", String.valueOf(color));
        // Recent picks log as recent and non-palette picks as stock; a palette pick that is not
        // recent logs nothing here.
        if (fromRecent) {
            Analytics.INSTANCE.logEventWithAttributes("DEFAULT_NOTE_COLOR", "SETTINGS_NOTES", "DEFAULT_NOTE_COLOR_CHANGE_RECENT", hashMapColorAnalytic);
        } else if (!paletteColor) {
            Analytics.INSTANCE.logEventWithAttributes("DEFAULT_NOTE_COLOR", "SETTINGS_NOTES", "DEFAULT_NOTE_COLOR_CHANGE_STOCK", hashMapColorAnalytic);
        }
        noteColorView.setColorPreview(color);
        this.color = color;
        if(!isNewLayout) {
            setColorPreview(color);
        }
        isRecentColor = fromRecent;
        isColorChanged = true;
        // Each pick is saved immediately, not only when the screen closes.
        saveColor();

    }

    @Override
    public void onAlphaChange(int alpha) {

    }

    @Override
    public void onColorFocus(boolean hasFocus, int position) {
        // Paging is enabled only while the wheel has focus; losing focus clears the grid selection
        // and logs the wheel position.
        noteColorView.setPagingAction(hasFocus);
        if (!hasFocus) {
            noteColorView.removeGridColorSelect();
            Analytics.INSTANCE.logEvent("DEFAULT_NOTE_COLOR", "COLOR_PICKER", "WHEEL", String.valueOf(position));
        }
    }

    @Override
    public void onColorPickerDestroy(boolean changed, boolean cancelled) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.row_random_color:
                selectRandomMode(true);
                break;
            case R.id.row_theme_based_color:
                selectThemeBasedMode(true);
                break;
            case R.id.row_choose_color:
                selectCustomMode(true);
                break;
            case R.id.done_btn:
                saveColor();
                finish();
                break;
        }
    }

    public void saveColor() {
        // Any mode change or pick counts toward the rating score, even when nothing new is written
        // below.
        if (isRandomColorChanged || isColorChanged)
            setHighRatingScore();

        // Random mode is persisted as a default color of 0, the value onCreate reads back as
        // random.
        if (selectedMode == MODE_RANDOM) {
            if (isRandomColorChanged) {
                userPreferences.saveDefaultColor(0);
                userPreferences.setUserProfileSynced(false);
                sendSyncCommand(601, -1);
            }
            return;
        }

        // Example: with a stored default of 0, setActionBar loaded white. Tapping the custom row
        // sets isRandomColorChanged; pressing back with no pick saves white, clears the flag and
        // returns.
        if (isRandomColorChanged) {
            int randomSaveColor = isColorChanged ? color : noteColor;
            userPreferences.saveDefaultColor(randomSaveColor);
            if (isColorChanged) {
                noteColorView.setRecentColors(randomSaveColor, isRecentColor);
            }
            userPreferences.setUserProfileSynced(false);
            sendSyncCommand(601, -1);
            isRandomColorChanged = false;
            return;
        }

        // With no pick and no mode change there is nothing to save.
        if (!isColorChanged) return;

        // Default mode writes the preference; per-note mode only updates noteColor for finish to
        // return. Both still mark the profile unsynced and send the sync command.
        if(isDefault) {
            userPreferences.saveDefaultColor(color);
        } else if(noteColor != color) {
            noteColor = color;
        }
        noteColorView.setRecentColors(color, isRecentColor);
        userPreferences.setUserProfileSynced(false);
        sendSyncCommand(601, -1);
        isRandomColorChanged = false;
    }

    /**
     * Besides building the custom title bar, it loads noteColor. Default mode maps a stored 0
     * (random) to white; per-note mode takes the "noteColorCode" extra, or 0 if it is absent.
     */
    public void setActionBar() throws Resources.NotFoundException {
        toolBar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolBar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(R.layout.actionbar_note_color);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayHomeAsUpEnabled( true );
        actionBar.setElevation(0);
        actionBarView = actionBar.getCustomView();
        TextView actionBarCaption = (TextView) actionBarView.findViewById(R.id.caption);
        actionBarCaption.setTypeface(actionBarCaption.getTypeface(), Typeface.BOLD);
        if(isDefault) {
            noteColor = userPreferences.getDefaultNoteColor() == 0 ? Color.WHITE : userPreferences.getDefaultNoteColor();
            actionBarCaption.setText(R.string.default_color);
        } else {
            actionBarCaption.setText(R.string.default_color);
            noteColor = getIntent().getIntExtra("noteColorCode", 0);
        }
    }


    public void setColorPreview(int color) {
        colorPreview.setBackgroundColor(color);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            saveColor();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showRating() {

    }

    @Override
    public void setCanRegisterSyncCommunicator(boolean canRegisterSyncCommunicator) {
        // Ignores the argument and always passes true.
        super.setCanRegisterSyncCommunicator(true);
    }
}
