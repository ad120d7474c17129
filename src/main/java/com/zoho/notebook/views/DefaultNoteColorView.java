/*
 * Shows the settings screen for choosing the default note colour, built around an embedded
 * NoteColorView picker that reports picks back through ColorChangeListener. init inflates the
 * three-row layout and picks the starting mode from user preferences: a stored default of 0 means
 * random, the colour-less flag means theme based, anything else means a custom colour. Row taps
 * switch modes, and any colour pick forces custom mode. The theme-based flag is written at once
 * when the mode changes, while the colour itself is written only by saveColor, reached from the
 * done button or onBackPressed. setActionBar must be called after construction, from an
 * AppCompatActivity context.
 */
package com.zoho.notebook.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zoho.notebook.R;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.nb_common.MarkAllNotesDirtyService;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_data.analytics.Analytics;

public class DefaultNoteColorView extends FrameLayout implements ColorChangeListener, View.OnClickListener {

    /**
     * Mode constants held in selectedMode; only their being distinct matters.
     */
    private static final int MODE_RANDOM = 0;
    private static final int MODE_THEME_BASED = 1;
    private static final int MODE_CUSTOM = 2;

    /**
     * Package-visible and not reassigned here; when true, saveColor stores a picked colour as the
     * default and setActionBar reloads noteColor from preferences.
     */
    boolean isDefault = true;
    /**
     * Colour in effect when the screen opened; used whenever no colour has been picked in this
     * session.
     */
    private int noteColor;
    private NoteColorView noteColorView;
    /**
     * Starts at -1, which is also white; saveColor falls back to noteColor only while isColorChanged is false.
     */
    private int color = -1;
    private View v;
    private View colorPreview;
    /**
     * isColorChanged is set only by onColorChange. isRandomColorChanged records a move into or out
     * of random mode that saveColor still has to persist.
     */
    private boolean isColorChanged = false, isRandomColorChanged;
    /**
     * Whether the last pick came from the recent-colours row; passed on to setRecentColors when
     * saving.
     */
    private boolean isRecentColor;
    /**
     * Chooses between the three-row layout with mode checkmarks and the older layout with a
     * preview swatch; it is fixed at true in this class.
     */
    private boolean isNewLayout = true;
    private ImageView randomColorCheck, themeBasedColorCheck, chooseColorCheck;
    /**
     * Starts as custom so the checks on the previous mode in selectCustomMode and
     * selectThemeBasedMode see a non-random mode during init.
     */
    private int selectedMode = MODE_CUSTOM;
    private DefaultNoteColorViewListener defaultNoteColorViewListener;

    /**
     * The XML constructors do not call init, so a view built this way has no children and
     * noteColorView stays null.
     */
    public DefaultNoteColorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultNoteColorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DefaultNoteColorView(Context context, int noteColor) {
        super(context);
        this.noteColor = noteColor;
        // noteColor must be assigned before init, because init hands it to the picker.
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (isNewLayout) {
            v = inflater.inflate(R.layout.default_color_view_layout_new, null);
        } else {
            v = inflater.inflate(R.layout.default_color_view_layout, null);
        }
        noteColorView = (NoteColorView) v.findViewById(R.id.noteColorView1);
        // Routes every pick and focus change in the picker back to onColorChange and onColorFocus
        // below.
        noteColorView.setColorChangeListener(DefaultNoteColorView.this);
        noteColorView.setViewContent(getContext(), noteColor, DisplayUtils.isTablet(getContext()));
        noteColorView.setDefaultColorView();
        noteColorView.setBackgroundColor(ColorUtil.getColorByThemeAttr(getContext(), R.attr.feedback_edittext_bg, Color.WHITE));
        if (isNewLayout) {
            randomColorCheck = (ImageView) v.findViewById(R.id.check_random_color);
            themeBasedColorCheck = (ImageView) v.findViewById(R.id.check_theme_based_color);
            chooseColorCheck = (ImageView) v.findViewById(R.id.check_choose_color);
            v.findViewById(R.id.row_random_color).setOnClickListener(this);
            v.findViewById(R.id.row_theme_based_color).setOnClickListener(this);
            v.findViewById(R.id.row_choose_color).setOnClickListener(this);
        }
        if (!isNewLayout) {
            colorPreview = v.findViewById(R.id.note_color);
            setColorPreview(noteColor);
        } else {
            // Checked in this order, so a stored default of 0 selects random mode even when the
            // colour-less flag is also set.
            if (NoteBookBaseApplication.getInstance().getUserPreferences().getDefaultNoteColor() == 0) {
                // Passing false skips analytics and the dirty-notes service, and custom mode
                // restores noteColor rather than a picked colour.
                selectRandomMode(false);
            } else if (NoteBookBaseApplication.getInstance().getUserPreferences().isColorLessNote()) {
                selectThemeBasedMode(false);
            } else {
                selectCustomMode(false);
            }
        }
        addView(v);
    }

    /**
     * Undoes onRandomColorEnable: full opacity, no paging, and tick marks shown again.
     */
    private void onRandomColorDisabled() {
        noteColorView.setAlpha(1.0f);
        noteColorView.setPagingAction(false);
        noteColorView.showTickInPicker(true);
        noteColorView.setGridTickEnabled(true);
        if (!isNewLayout) {
            colorPreview.setAlpha(1.0f);
        }
    }

    private void onRandomColorEnable() {
        // The grid selection is cleared first so that no tick is left on a colour that random mode
        // will not use.
        noteColorView.removeGridColorSelect();
        noteColorView.setAlpha(0.5f);
        noteColorView.setPagingAction(true);
        noteColorView.showTickInPicker(false);
        noteColorView.setGridTickEnabled(false);
        if (!isNewLayout) {
            colorPreview.setAlpha(0.5f);
        }
    }

    /**
     * Writes only on a real change; for example, when the flag is already false and custom mode is
     * chosen, it returns at once and no sync is requested.
     */
    private void persistThemeBasedSelection(boolean isEnabled) {
        if (NoteBookBaseApplication.getInstance().getUserPreferences().isColorLessNote() == isEnabled) {
            return;
        }
        NoteBookBaseApplication.getInstance().getUserPreferences().setColorLessNote(isEnabled);
        NoteBookBaseApplication.getInstance().getUserPreferences().setUserProfileSynced(false);
        // The cached preferences are reset so that later reads see the new flag before the
        // listener is asked to sync.
        NoteBookBaseApplication.getInstance().resetPreferenceCache(false);
        requestSyncFromListener();
    }

    private void requestSyncFromListener() {
        if (defaultNoteColorViewListener != null) {
            defaultNoteColorViewListener.onRequestSync();
        }
    }

    private void selectCustomMode(boolean isUserAction) {
        // Leaving random mode counts as a change, so saveColor writes a concrete colour in place
        // of the stored 0.
        if (selectedMode == MODE_RANDOM) {
            isRandomColorChanged = true;
        }
        selectedMode = MODE_CUSTOM;
        updateSelectionUi();
        noteColorView.setVisibility(VISIBLE);
        persistThemeBasedSelection(false);
        onRandomColorDisabled();
        if (isUserAction) {
            // On a tap, the grid shows the colour picked this session if there is one, otherwise
            // the colour shown on entry.
            setGridColor();
        } else {
            noteColorView.setGridColor(noteColor);
        }
    }

    private void selectRandomMode(boolean isUserAction) {
        selectedMode = MODE_RANDOM;
        updateSelectionUi();
        noteColorView.setVisibility(GONE);
        persistThemeBasedSelection(false);
        if (isUserAction) {
            Analytics.INSTANCE.logEvent("DEFAULT_NOTE_COLOR",
                    "SETTINGS_NOTES", "DEFAULT_NOTE_COLOR_CHANGE_RANDOM");
        }
        // Set even during init, so saving while still in random mode writes 0 again even if the
        // user changed nothing.
        isRandomColorChanged = true;
        onRandomColorEnable();
    }

    private void selectThemeBasedMode(boolean isUserAction) {
        // Coming from random mode, the picker's dimming is undone and its grid colour restored,
        // even though the picker is hidden next.
        if (selectedMode == MODE_RANDOM) {
            onRandomColorDisabled();
            setGridColor();
        }
        selectedMode = MODE_THEME_BASED;
        updateSelectionUi();
        noteColorView.setVisibility(GONE);
        persistThemeBasedSelection(true);
        if (isUserAction) {
            // Only on a user tap is every note marked dirty through the service; the mode chosen
            // on entry triggers nothing.
            getContext().startService(new Intent(getContext(), MarkAllNotesDirtyService.class));
        }
    }

    private void setGridColor() {
        if (isColorChanged) {
            noteColorView.setGridColor(color);
        } else {
            noteColorView.setGridColor(noteColor);
        }
    }

    private void updateSelectionUi() {
        // The checkmark views exist only in the new layout, so the null check skips older layouts.
        if (isNewLayout && randomColorCheck != null) {
            randomColorCheck.setVisibility(selectedMode == MODE_RANDOM ? View.VISIBLE : View.GONE);
            themeBasedColorCheck.setVisibility(selectedMode == MODE_THEME_BASED ? View.VISIBLE : View.GONE);
            chooseColorCheck.setVisibility(selectedMode == MODE_CUSTOM ? View.VISIBLE : View.GONE);
        }
    }

    public void onBackPressed() {
        saveColor();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.done_btn) {
            saveColor();
        } else if (id == R.id.row_random_color) {
            selectRandomMode(true);
        } else if (id == R.id.row_theme_based_color) {
            selectThemeBasedMode(true);
        } else if (id == R.id.row_choose_color) {
            selectCustomMode(true);
        }
    }

    @Override
    public void onAlphaChange(int alpha) {
    }

    @Override
    public void onColorChange(int additionValue, boolean isColorOpacity, boolean recentSelect, boolean isAdditionApplied) {
        // Any pick made while in another mode switches to custom first, with false so no extra
        // grid reset or analytics is done.
        if (isNewLayout && selectedMode != MODE_CUSTOM) {
            selectCustomMode(false);
        }
        // A recent pick logs RECENT and a stock pick logs STOCK; opacity changes log nothing.
        if (recentSelect) {
            Analytics.INSTANCE.logEvent("DEFAULT_NOTE_COLOR",
                    "COLOR_PICKER", "DEFAULT_NOTE_COLOR_CHANGE_RECENT", String.valueOf(additionValue));
        } else if (!isColorOpacity) {
            Analytics.INSTANCE.logEvent("DEFAULT_NOTE_COLOR",
                    "COLOR_PICKER", "DEFAULT_NOTE_COLOR_CHANGE_STOCK", String.valueOf(additionValue));
        }
        noteColorView.setColorPreview(additionValue);
        // Kept for saveColor and setGridColor; the preference is not written until a save.
        color = additionValue;
        if (!isNewLayout) {
            setColorPreview(additionValue);
        }
        isRecentColor = recentSelect;
        isColorChanged = true;
    }

    @Override
    public void onColorPickerDestroy(boolean isRecent, boolean isColorSelected) {
    }

    @Override
    public void onColorFocus(boolean isFocused, int position) {
        // Paging is enabled only while the wheel has focus; losing focus also clears the grid tick
        // and logs the wheel position.
        noteColorView.setPagingAction(isFocused);
        if (!isFocused) {
            noteColorView.removeGridColorSelect();
            Analytics.INSTANCE.logEvent("DEFAULT_NOTE_COLOR",
                    "COLOR_PICKER", "WHEEL", String.valueOf(position));
        }
    }

    /**
     * Takes one of three branches. Random mode writes 0, but only after a switch. Another mode
     * after a switch writes a concrete colour. Otherwise, a picked colour is stored or copied into
     * noteColor depending on isDefault. The listener's onSave runs in every case, even when
     * nothing was written.
     */
    public void saveColor() {
        if (selectedMode == MODE_RANDOM) {
            if (isRandomColorChanged) {
                NoteBookBaseApplication.getInstance().getUserPreferences().saveDefaultColor(0);
                NoteBookBaseApplication.getInstance().getUserPreferences().setUserProfileSynced(false);
            }
        } else if (isRandomColorChanged) {
            // If no colour was picked in this session, the colour shown on entry is written, e.g.
            // noteColor 0xFF336699 is saved as is.
            int colorToSave = isColorChanged ? color : noteColor;
            NoteBookBaseApplication.getInstance().getUserPreferences().saveDefaultColor(colorToSave);
            if (isColorChanged) {
                noteColorView.setRecentColors(colorToSave, isRecentColor);
            }
            NoteBookBaseApplication.getInstance().getUserPreferences().setUserProfileSynced(false);
            // Cleared so that a later save in the same session goes through the picked-colour
            // branch instead.
            isRandomColorChanged = false;
        } else if (isColorChanged) {
            if (isDefault) {
                NoteBookBaseApplication.getInstance().getUserPreferences().saveDefaultColor(color);
            } else {
                if (noteColor != color) {
                    noteColor = color;
                }
            }
            noteColorView.setRecentColors(color, isRecentColor);
            NoteBookBaseApplication.getInstance().getUserPreferences().setUserProfileSynced(false);
            isRandomColorChanged = false;
        }
        if (defaultNoteColorViewListener != null) {
            defaultNoteColorViewListener.onSave();
        }
    }

    public void setActionBar() throws Resources.NotFoundException {
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.tool_bar);
        // The cast throws ClassCastException when the view was created with a context that is not
        // an AppCompatActivity.
        AppCompatActivity context = (AppCompatActivity) getContext();
        context.setSupportActionBar(toolbar);
        ActionBar actionBar = context.getSupportActionBar();
        actionBar.setCustomView(R.layout.actionbar_note_color);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setElevation(0);
        View actionView = actionBar.getCustomView();
        TextView caption = (TextView) actionView.findViewById(R.id.caption);
        caption.setTypeface(caption.getTypeface(), Typeface.BOLD);
        View btn = actionView.findViewById(R.id.done_btn);
        if (btn != null) {
            btn.setOnClickListener(this);
        }
        if (isDefault) {
            // A stored 0 (random) is mapped to -1 so that noteColor always holds an actual colour
            // value.
            noteColor = NoteBookBaseApplication.getInstance().getUserPreferences().getDefaultNoteColor() == 0 ? -1 : NoteBookBaseApplication.getInstance().getUserPreferences().getDefaultNoteColor();
            caption.setText(R.string.COM_NOTEBOOK_CHOOSE_DEFAULT_COVER);
        } else {
            caption.setText(R.string.COLORPICKER_TEXT_CHOOSE_COLOR);
        }
    }

    /**
     * Needs colorPreview, which is looked up only in the older layout branch of init.
     */
    public void setColorPreview(int color) {
        colorPreview.setBackgroundColor(color);
    }

    public void setDefaultNoteColorViewListener(DefaultNoteColorViewListener listener) {
        this.defaultNoteColorViewListener = listener;
    }

    /**
     * onSave follows every saveColor call; onRequestSync follows each actual change of the
     * colour-less flag.
     */
    public interface DefaultNoteColorViewListener {
        void onSave();
        void onRequestSync();
    }

}
