/*
 * Shows the sync settings screen, lets the user start a migration of old data, and reacts to the
 * migration results that come back over the sync channel. onCreate builds a SyncSettingsView whose
 * adapter sends a sync command when the device is online, then installs the toolbar from that
 * view. Incoming sync responses are handed to the cloudAdapter field, which shows a confirmation
 * dialog when migration finishes or a toast for two status codes. The activity always asks to
 * register the sync communicator, and it logs entering and leaving the screen on resume and pause.
 */
package com.zoho.notebook.activities;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.runtime.MutableState;

import com.zoho.notebook.R;
import com.zoho.notebook.adapters.SettingsActionAdapter;
import com.zoho.notebook.editor.WebNoteEditorOutline;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.views.SyncSettingsView;
import com.zoho.notebook.widgets.DeleteAlert;

public class SyncSettingsActivity extends BaseActivity {

    private View actionBarView;
    private SyncSettingsView syncSettingsView;
    private BroadcastReceiver broadcastReceiver = null;
    /**
     * Receives the migration callbacks, because executeSyncResponse always passes this instance to
     * the superclass.
     */
    private CloudAdapter cloudAdapter = new CloudAdapter() {

        @Override
        public boolean onMigrationFinished() {
            // The dialog asks whether to fetch data in the background; choosing yes sends command
            // 108 only when online and otherwise shows a no-internet toast, while choosing no does
            // nothing.
            new DeleteAlert(SyncSettingsActivity.this, getResources().getString(R.string.snackbar_migration_completed), getResources().getString(R.string.fetch_in_bg), null, true, new DeleteAlert.DeleteAlertListener() {
                @Override
                public void onYes() {
                    if (isOnline()) {
                        sendSyncCommand(108, -1L);
                    } else {
                        Toast.makeText(SyncSettingsActivity.this, R.string.no_internet, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onNo() {

                }
            });
            return true;
        }

        @Override
        public boolean onMigrationStatus(int migrationStatus) {
            // Only statuses 41 and 42 show a message; any other status shows nothing but still
            // returns true.
            switch (migrationStatus) {
                case 41:
                    Toast.makeText(SyncSettingsActivity.this, R.string.no_data_found_migration, Toast.LENGTH_SHORT).show();
                    break;

                case 42:
                    Toast.makeText(SyncSettingsActivity.this, R.string.no_support_migration, Toast.LENGTH_SHORT).show();
                    break;
            }
            return true;
        }
    };

    /**
     * Needs syncSettingsView to be the content already, so it runs after setContentView; the
     * caption is styled only when applyCustomActionBar returned a view.
     */
    private void setActionBar(){
        if (syncSettingsView != null) {
            Toolbar toolbar = syncSettingsView.findViewById(R.id.tool_bar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if(actionBar != null){
                actionBarView = WebNoteEditorOutline.applyCustomActionBar(actionBar, R.layout.actionbar_note_color, true, 0f);
            }
            if (actionBarView != null) {
                TextView caption = actionBarView.findViewById(R.id.caption);
                WebNoteEditorOutline.setTextStyle(caption, 1, R.string.sync_caption);
            }
        }
    }

    @Override
    public void setCanRegisterSyncCommunicator(boolean canRegisterSyncCommunicator) {
        // The incoming flag is ignored and true is always passed up.
        super.setCanRegisterSyncCommunicator(true);
    }

    @Override
    public void executeSyncResponse(CloudAdapter adapter, int code) {
        // Both the incoming adapter and code are ignored; the superclass always receives this
        // activity's cloudAdapter and code 1, so the migration callbacks above are what run.
        super.executeSyncResponse(cloudAdapter, 1);
    }

    @Override
    public void finish() {
        super.finish();
        // The slide transition is applied after super.finish so it serves as the exit animation
        // for this screen.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dark theme is applied before the view is built and set as content, so the inflated
        // views pick up its styles.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark);
        }
        syncSettingsView = new SyncSettingsView(this);
        syncSettingsView.setSettingsActionAdapter(new SettingsActionAdapter(){
            @Override
            public void migrateOldData() {
                super.migrateOldData();
                // The command is sent only when online, with -1L as its second argument; offline
                // the user gets a toast instead.
                if (isOnline()) {
                    sendSyncCommand(609, -1L);
                } else {
                    Toast.makeText(SyncSettingsActivity.this, R.string.no_internet, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            @NonNull
            public MutableState<Boolean> isOverflowMenuVisible() {
                return null;
            }
        });
        setContentView(syncSettingsView);
        setActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home closes the screen, but the method still falls through and returns the superclass
        // result.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with logScreen in onResume under the same screen name.
        Analytics.INSTANCE.logScreenOut("SYNC_SETTINGS");
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.INSTANCE.logScreen("SYNC_SETTINGS");
    }
}
