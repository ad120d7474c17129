/*
 * Hosts PrivacySettingsView and turns its row actions into work through a SettingsActionAdapter.
 * Sync commands are forwarded to the activity, the anonymous-data switch is stored in user
 * preferences, and the passcode, terms, privacy-policy and blocked-collaborator rows open their
 * screens. The dark theme is set before the view is built. Finish plays the reverse of the slide
 * used when sub-screens open.
 */
package com.zoho.notebook.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.zoho.notebook.R;
import com.zoho.notebook.adapters.SettingsActionAdapter;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.sharing.BlockedCollaboratorsListActivity;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.views.PrivacySettingsView;

/**
 * Privacy and security settings on phones (request code 1040), hosting PrivacySettingsView.
 */
public class PrivacySettingsActivity extends BaseActivity {

    /**
     * Created with the activity, so its callbacks reach sendSyncCommand and startActivity through
     * the outer instance.
     */
    private final SettingsActionAdapter settingsActionAdapter = new SettingsActionAdapter() {
        @Override
        public void onSyncCommand(int mode, long syncId) {
            sendSyncCommand(mode, syncId);
        }

        @Override
        public boolean onSendAnonymous(boolean isChecked) {
            // The choice is saved and returned unchanged to the view.
            NoteBookBaseApplication.getInstance().getUserPreferences().setSendAnonymous(isChecked);
            return isChecked;
        }

        @Override
        public void onPasscodeSettingsClick() {
            // The passcode button opens the lock settings: a passcode is set up first when none exists.
            Intent intent = new Intent(PrivacySettingsActivity.this, AppLockActivity.class);
            intent.putExtra("isComeFromSettings", true);
            startActivity(intent);
            // Sub-screens slide in from the right; finish below plays the opposite pair.
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }

        @Override
        public void onTermsClick() {
            startActivity(new Intent(PrivacySettingsActivity.this, WebViewActivity.class).putExtra("termsOfService", true));
        }

        @Override
        public void onPrivacyPolicyClick() {
            startActivity(new Intent(PrivacySettingsActivity.this, WebViewActivity.class).putExtra("privacyPolicy", true));
        }

        @Override
        public void onBlockedCollaboratorClick() {
            startActivity(new Intent(PrivacySettingsActivity.this, BlockedCollaboratorsListActivity.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme runs before setContentView, so the dark style applies to the view built below.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark);
        }
        PrivacySettingsView privacySettingsView = new PrivacySettingsView(this);
        privacySettingsView.setSettingsActionAdapter(settingsActionAdapter);
        setContentView(privacySettingsView);
        privacySettingsView.setActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up button simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
        // Reverses the slide_from_right/slide_to_left pair used when the sub-screens open.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
