/*
 * Settings screen for choosing the editor's default font, with a FontListView as the whole content
 * view. onCreate applies the dark theme when needed, seeds the list with the saved editor font and
 * sets up the toolbar. Leaving through back or the home button saves the choice. When
 * saveDefaultFontAndItsSize returns true, it also marks the user profile unsynced, sends sync
 * command 601 and returns RESULT_OK. onConfigurationChanged sends a local theme broadcast, and a
 * receiver registered in onResume then recolours the toolbar, list, caption and preview text;
 * onDestroy unregisters that receiver.
 */
package com.zoho.notebook.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.views.FontListView;

public class DefaultFontActivity extends BaseActivity {
    /**
     * Created once by registerDarkThemeReceiver and cleared in onDestroy; a non-null value means a
     * receiver is registered.
     */
    private BroadcastReceiver darkThemeBroadcastReceiver;
    private FontListView fontListView;
    /**
     * Title view inside the custom action-bar layout; it stays null when there is no support
     * action bar, which setDarkOrLightTheme allows for.
     */
    TextView caption;
    private String selectedFont;
    private Toolbar toolBar;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme is set before the font list view is built, so that view is created with the
        // dark styles.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark);
        }
        setForTabletDevices();
        FontListView listView = new FontListView(this);
        this.fontListView = listView;
        listView.setSelectedFont(NoteBookBaseApplication.getInstance().getUserPreferences().getEditorFont());
        setContentView(this.fontListView);
        // setActionBar must follow setContentView because it looks up the toolbar among the
        // window's views.
        setActionBar();
        // The window background and the status bar both take the theme's colorPrimary, falling
        // back to the container background colour when the attribute is missing.
        setWindowBackgroundColor(ColorUtil.getColorByThemeAttr(this, R.attr.colorPrimary, getResources().getColor(R.color.application_container_background_color)));
        setStatusBarColor(ColorUtil.getColorByThemeAttr(this, R.attr.colorPrimary, getResources().getColor(R.color.application_container_background_color)), false);
    }

    private void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        this.toolBar = toolbar;
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setCustomView(R.layout.actionbar_common_activity);
            // Passing only DISPLAY_SHOW_CUSTOM replaces every other display option, so the custom
            // caption is the title; the next call adds the up arrow back.
            supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setElevation(0.0f);
            CustomTextView customTextView = (CustomTextView) supportActionBar.getCustomView().findViewById(R.id.caption);
            this.caption = customTextView;
            // Bold, keeping the caption's current family.
            customTextView.setTypeface(customTextView.getTypeface(), Typeface.BOLD);
            this.caption.setText(R.string.COM_NOTEBOOK_EDITOR_FONT);
        }
    }

    public void onBackPressed() {
        // Without a true result, the activity closes with no sync and no result set here.
        if (this.fontListView.saveDefaultFontAndItsSize()) {
            NoteBookBaseApplication.getInstance().getUserPreferences().setUserProfileSynced(false);
            sendSyncCommand(601, -1L);
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    /**
     * Ignores its argument and always passes true, so no caller can turn off sync communicator
     * registration for this screen.
     */
    public void setCanRegisterSyncCommunicator(boolean canRegisterSyncCommunicator) {
        super.setCanRegisterSyncCommunicator(true);
    }

    /**
     * The exit slide is applied right after super.finish, where the override takes effect for this
     * closing.
     */
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    public void onResume() {
        super.onResume();
        Analytics.INSTANCE.logScreen("DEFAULT_FONT");
        // The null check keeps repeated resumes to one receiver, and nothing unregisters it in
        // onPause, so theme broadcasts still arrive while the screen is paused.
        registerDarkThemeReceiver();
    }

    public void onPause() {
        super.onPause();
        Analytics.INSTANCE.logScreenOut("DEFAULT_FONT");
    }

    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The theme switch and broadcast happen only when the app follows the system theme; the
        // font list is told the new orientation in every case.
        if (NoteBookBaseApplication.getInstance().getUserPreferences().isUseSystemTheme()) {
            if (ThemeUtils.isDarkMode()) {
                setTheme(R.style.AppTheme_Dark);
            } else {
                setTheme(R.style.SettingsTheme);
            }
            // setTheme does not restyle views already on screen, so this broadcast is what drives
            // setDarkOrLightTheme to recolour them.
            Intent intent = new Intent("com.zoho.notebook.darktheme.resultBroadcast");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        FontListView listView = this.fontListView;
        if (listView != null) {
            listView.onConfigChanged(configuration.orientation);
        }
    }

    private void registerDarkThemeReceiver() {
        if (this.darkThemeBroadcastReceiver == null) {
            this.darkThemeBroadcastReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    DefaultFontActivity.this.setDarkOrLightTheme();
                }
            };
            LocalBroadcastManager.getInstance(this).registerReceiver(this.darkThemeBroadcastReceiver, new IntentFilter("com.zoho.notebook.darktheme.resultBroadcast"));
        }
    }

    /**
     * Re-reads theme attributes after setTheme and applies them by hand to views already built;
     * the caption and the preview text share one text colour.
     */
    private void setDarkOrLightTheme() {
        // White or black is the fallback text colour when the theme attribute is missing.
        int textColor = ColorUtil.getColorByThemeAttr(this, R.attr.commonTextColor, ThemeUtils.isDarkMode() ? Color.WHITE : Color.BLACK);
        this.toolBar.setBackground(new ColorDrawable(ColorUtil.getColorByThemeAttr(this, R.attr.actionBarBgColor, R.color.actionbar_color)));
        FontListView listView = this.fontListView;
        if (listView != null) {
            listView.setBackground(new ColorDrawable(ColorUtil.getColorByThemeAttr(this, R.attr.colorPrimary, ContextCompat.getColor(this, R.color.application_container_background_color))));
            this.fontListView.setBackground(new ColorDrawable(ColorUtil.getColorByThemeAttr(this, R.attr.colorPrimary, ContextCompat.getColor(this, R.color.application_container_background_color))));
        }
        if (this.toolBar.getNavigationIcon() != null) {
            setActionbarMenuItemColor(this.toolBar.getNavigationIcon(), ColorUtil.getColorByThemeAttr(this, R.attr.menuItemColor, Color.BLACK));
        }
        TextView textView = this.caption;
        if (textView != null) {
            textView.setTextColor(textColor);
        }
        if (this.fontListView.getPreviewText() != null) {
            this.fontListView.getPreviewText().setBackground(new ColorDrawable(ColorUtil.getColorByThemeAttr(this, R.attr.colorPrimary, ContextCompat.getColor(this, R.color.application_container_background_color))));
            this.fontListView.getPreviewText().setTextColor(textColor);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // An exception from unregistering is swallowed, and the field is cleared on both paths, so
        // a later call skips unregistering.
        try {
            if (this.darkThemeBroadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(this.darkThemeBroadcastReceiver);
                this.darkThemeBroadcastReceiver = null;
            }
        } catch (Exception e) {
            this.darkThemeBroadcastReceiver = null;
        }
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up button goes through onBackPressed so it saves the font just as the back key does.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
