/*
 * Binds three switches to the user's Wi-Fi-only preferences for syncing, photo downloads and audio
 * downloads. It also passes the migrate-old-data tap to a SettingsActionAdapter that the host
 * sets. Each switch is set from its stored preference before its listener is attached, and every
 * later change is written back at once; only the sync switch also logs an analytics event. The
 * host calls setActionBar and setDarkOrLightTheme, the latter after a theme change so the colours
 * follow the current theme.
 */
package com.zoho.notebook.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.zoho.notebook.R;
import com.zoho.notebook.adapters.SettingsActionAdapter;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_data.analytics.Analytics;

/**
 * Sync settings: sync and media downloads over Wi-Fi only, and migration of old notebook data.
 * Shown by SyncSettingsActivity on phones and pushed into the settings pane on tablets.
 */
public class SyncSettingsView extends FrameLayout {
    /**
     * The inflated layout root, in which the views are looked up and which takes the theme
     * background.
     */
    private final View rootView;
    private final SwitchCompat syncOnWifiSwitch, photoOnWifiSwitch, audioOnWifiSwitch;
    private final TextView migrateOldData;
    private SettingsActionAdapter settingsActionAdapter;

    public SyncSettingsView(Context context) {
        super(context);
        // With a root and attachToRoot true, inflate returns the root, so rootView is this view
        // itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.sync_settings_view, this, true);
        final UserPreferences userPreferences = NoteBookBaseApplication.getInstance().getUserPreferences();
        syncOnWifiSwitch = rootView.findViewById(R.id.syncUsingWifiSwitch);
        photoOnWifiSwitch = rootView.findViewById(R.id.download_photo_on_wifi_switch);
        audioOnWifiSwitch = rootView.findViewById(R.id.download_audio_on_wifi_switch);
        migrateOldData = rootView.findViewById(R.id.migrate_old_data_caption);

        // Each switch is checked from its preference before its listener is attached, so the
        // initial state writes nothing back.
        syncOnWifiSwitch.setChecked(userPreferences.isSyncOnlyOnWifi());
        syncOnWifiSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            userPreferences.savePreferredSyncOnlyOnWifi(isChecked);
            Analytics.INSTANCE.logEvent("SYNC_SETTINGS", "SETTINGS_SYNC", isChecked ? "SYNC_ON_WIFI_ON" : "SYNC_ON_WIFI_OFF");
        });
        photoOnWifiSwitch.setChecked(userPreferences.isDownloadPhotoOnWifi());
        // The download switches only save their preference and log nothing, unlike the sync
        // switch.
        photoOnWifiSwitch.setOnCheckedChangeListener((button, isChecked) -> userPreferences.setDownloadPhotoOnWifi(isChecked));
        audioOnWifiSwitch.setChecked(userPreferences.isDownloadAudioOnWifi());
        audioOnWifiSwitch.setOnCheckedChangeListener((button, isChecked) -> userPreferences.setDownloadAudioOnWifi(isChecked));
        migrateOldData.setOnClickListener(v -> {
            // Taps made before setSettingsActionAdapter is called are ignored.
            if (settingsActionAdapter != null) {
                settingsActionAdapter.migrateOldData();
            }
        });
    }

    public void setSettingsActionAdapter(SettingsActionAdapter settingsActionAdapter) {
        this.settingsActionAdapter = settingsActionAdapter;
    }

    /** Installs this view's toolbar as the action bar, captioned "Sync". */
    public void setActionBar() {
        Toolbar toolbar = rootView.findViewById(R.id.tool_bar);
        // Returns without touching the action bar when the layout has no toolbar or the host is
        // not an AppCompatActivity.
        if (toolbar == null || !(getContext() instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity activity = (AppCompatActivity) getContext();
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.actionbar_note_color);
            actionBar.setElevation(0f);
            View actionBarView = actionBar.getCustomView();
            if (actionBarView != null) {
                TextView caption = actionBarView.findViewById(R.id.caption);
                caption.setTypeface(caption.getTypeface(), Typeface.BOLD);
                caption.setText(R.string.sync_caption);
            }
        }
    }

    /** Re-reads the theme's background and text colours after a dark/light switch. */
    public void setDarkOrLightTheme() {
        // The background follows colorPrimary and the text follows commonTextColor, with white and
        // black passed as the fallback colours.
        rootView.setBackgroundColor(ColorUtil.getColorByThemeAttr(getContext(), R.attr.colorPrimary, Color.WHITE));
        int textColor = ColorUtil.getColorByThemeAttr(getContext(), R.attr.commonTextColor, Color.BLACK);
        syncOnWifiSwitch.setTextColor(textColor);
        photoOnWifiSwitch.setTextColor(textColor);
        audioOnWifiSwitch.setTextColor(textColor);
        migrateOldData.setTextColor(textColor);
    }
}
