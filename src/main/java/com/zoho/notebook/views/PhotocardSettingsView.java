/*
 * Builds the photo card settings page from its binding: a switch bound to the save-to-gallery user
 * preference, and a row that passes the image grouping tap to a SettingsActionAdapter set by the
 * host. The switch's state is read from the preference before its listener is attached, so opening
 * the page writes and logs nothing. setActionBar is for a host that is an AppCompatActivity.
 */
package com.zoho.notebook.views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zoho.notebook.R;
import com.zoho.notebook.adapters.SettingsActionAdapter;
import com.zoho.notebook.databinding.PhotocardSettingsViewBinding;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_data.analytics.Analytics;

/**
 * Photo card settings: the save-to-gallery switch and the way to the image grouping settings.
 * Shown by PhotocardSettingsActivity on phones and pushed into the settings pane on tablets.
 */
public class PhotocardSettingsView extends FrameLayout {
    private final PhotocardSettingsViewBinding binding;
    /**
     * Set by setSettingsActionAdapter; until then, taps on the grouping row do nothing.
     */
    private SettingsActionAdapter settingsActionAdapter;

    public PhotocardSettingsView(Context context) {
        super(context);
        binding = PhotocardSettingsViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.imageGroupSettings.setText(R.string.COM_NOTEBOOK_IMAGE_GROUPING_OPTION);
        binding.imageGroupSettings.setOnClickListener(v -> {
            if (settingsActionAdapter != null) {
                settingsActionAdapter.onImageGroupSettingsClick();
            }
        });
        final UserPreferences userPreferences = NoteBookBaseApplication.getInstance().getUserPreferences();
        // Set before the listener is attached, so the initial state does not trigger it.
        binding.saveToGalleryBtn.setChecked(userPreferences.isSaveToGallery());
        binding.saveToGalleryBtn.setOnCheckedChangeListener((button, isChecked) -> {
            // Writes the preference and logs a settings analytics event only when the new state
            // differs from the stored one.
            if (userPreferences.isSaveToGallery() != isChecked) {
                userPreferences.setSaveToGallery(isChecked);
                Analytics.INSTANCE.logEvent("NOTES_SETTINGS", "SETTINGS_PHOTO_CARD",
                        isChecked ? "SAVE_TO_GALLERY_ON" : "SAVE_TO_GALLERY_OFF");
            }
        });
        // Tapping the caption toggles the switch, which then runs the same listener.
        binding.saveToGalleryCaption.setOnClickListener(v -> binding.saveToGalleryBtn.toggle());
    }

    public void setSettingsActionAdapter(SettingsActionAdapter settingsActionAdapter) {
        this.settingsActionAdapter = settingsActionAdapter;
    }

    /** Installs this view's toolbar as the action bar, captioned with the photo card title. */
    public void setActionBar() {
        // The context is cast directly, so the view must be hosted by an AppCompatActivity.
        AppCompatActivity activity = (AppCompatActivity) getContext();
        activity.setSupportActionBar(binding.photocardSettingsToolbar.toolBar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.actionbar_note_color);
            actionBar.setElevation(0f);
            View actionBarView = actionBar.getCustomView();
            if (actionBarView != null) {
                // The caption TextView of the custom action bar layout carries the title, made
                // bold on top of its current typeface.
                TextView caption = actionBarView.findViewById(R.id.caption);
                caption.setTypeface(caption.getTypeface(), Typeface.BOLD);
                caption.setText(R.string.COM_ONBOARDING_IMAGECARD);
            }
        }
    }
}
