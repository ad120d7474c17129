/*
 * Hosts the photocard settings screen: a PhotocardSettingsView becomes the whole content, and its
 * callback adapter opens the image share settings screen with a slide transition. finish plays the
 * reverse slide, and the toolbar found inside the view is set up as the support action bar with a
 * styled caption. Screen-in and screen-out analytics events bracket each resume and pause.
 */
package com.zoho.notebook.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zoho.notebook.R;
import com.zoho.notebook.adapters.SettingsActionAdapter;
import com.zoho.notebook.editor.WebNoteEditorOutline;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.views.PhotocardSettingsView;

public class PhotocardSettingsActivity extends BaseActivity {

    private PhotocardSettingsView photocardSettingsView;
    private Toolbar toolBar;
    private View actionBarView;

    /**
     * Callback given to the settings view; the image group entry opens ShareImageSettingActivity
     * sliding in from the right.
     */
    private SettingsActionAdapter settingsActionAdapter = new SettingsActionAdapter() {
        @Override
        public void onImageGroupSettingsClick() {
            Intent shareSettingIntent = new Intent(PhotocardSettingsActivity.this,ShareImageSettingActivity.class);
            startActivity(shareSettingIntent);
            overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
        }
    };


    @Override
    public void finish() {
        super.finish();
        // Mirrors the forward transition so leaving slides back to the left.
        overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the view is built so it inflates with the dark styles.
        if(ThemeUtils.isDarkMode()){
            setTheme(R.style.AppTheme_Dark);
        }
        photocardSettingsView =  new PhotocardSettingsView(this);
        photocardSettingsView.setSettingsActionAdapter(settingsActionAdapter);
        setContentView(photocardSettingsView);
        setActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen, and the item is still passed to the superclass, whose
        // return value is used.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with logScreen in onResume so every visible period is closed out.
        Analytics.INSTANCE.logScreenOut("PHOTOCARD_SETTINGS");
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.INSTANCE.logScreen("PHOTOCARD_SETTINGS");
    }

    /**
     * The toolbar lives inside photocardSettingsView, so this only works after setContentView in
     * onCreate. A custom layout replaces the default bar content, and its caption text view gets
     * the photocard title through setTextStyle.
     */
    public void setActionBar() {
        toolBar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolBar);
        ActionBar actionBar =  getSupportActionBar();
        if(actionBar != null) {
            actionBarView = WebNoteEditorOutline.applyCustomActionBar(actionBar,R.layout.actionbar_note_color,true,0f);
        }

        TextView caption = (TextView) actionBarView.findViewById(R.id.caption);
        WebNoteEditorOutline.setTextStyle(caption, 1, R.string.COM_ONBOARDING_IMAGECARD);

    }
}
