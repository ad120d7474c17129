/*
 * Fills the screen with a NoteBookListView and turns the tapped notebook into the activity result.
 * With "isDefault" the list is tickable and pre-selects the current default; picking a different
 * notebook stores it as the default, marks the profile unsynced, sends sync command 601 and
 * returns both ids, while picking the same one finishes without a result. Without it the tapped
 * notebook's id is returned. A null pick, the home button and every other exit close with a
 * slide-to-right transition.
 */
package com.zoho.notebook.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.views.NoteBookListView;

/**
 * Notebook picker on phones (request code 1031). With "isDefault" the tapped notebook becomes the
 * default notebook (as SettingsViewNavBar does in the tablet pane) and the result carries the old
 * and new ids; with "isFromWidget" the result carries the tapped "notebookId".
 */
public class DefaultNoteBookActivity extends BaseActivity {

    private NoteBookListView noteBookListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark);
        }
        final boolean isDefault = getIntent().getBooleanExtra("isDefault", false);
        final ZNoteDataHelper zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        ZNotebook defaultNotebook = zNoteDataHelper.getDefaultNoteBook();
        // 0 stands for no default notebook; it is autoboxed when compared with a notebook's Long
        // id below, so the comparison is by value.
        final long defaultNotebookId = defaultNotebook != null ? defaultNotebook.getId() : 0L;

        noteBookListView = new NoteBookListView(this, true);
        noteBookListView.setTickable(isDefault);
        if (isDefault) {
            noteBookListView.setSelectedId(defaultNotebookId);
        }
        noteBookListView.setChangeInfoListener(notebook -> {
            // A null notebook means nothing was picked; the screen closes with no result set.
            if (notebook == null) {
                finish();
                return;
            }
            Intent data = new Intent();
            if (isDefault) {
                // Picking the current default skips saving and sync, and with no setResult the
                // caller receives RESULT_CANCELED.
                if (!notebook.getId().equals(defaultNotebookId)) {
                    Analytics.INSTANCE.logEvent("SETTINGS", "DEFAULT_NOTEBOOK", "SELECTED");
                    zNoteDataHelper.setDefaultNoteBook(notebook);
                    // The profile upload picks up the new default once it is marked unsynced.
                    NoteBookApplication.getInstance().getUserPreferences().setUserProfileSynced(false);
                    sendSyncCommand(601, -1L);
                    data.putExtra("oldDefaultNoteBookId", defaultNotebookId);
                    data.putExtra("newDefaultNoteBookId", notebook.getId());
                    setResult(RESULT_OK, data);
                }
            } else {
                // longValue unboxes the id, so the extra is stored as a primitive long that
                // getLongExtra can read.
                data.putExtra("notebookId", notebook.getId().longValue());
                setResult(RESULT_OK, data);
            }
            finish();
        });
        setContentView(noteBookListView);
        noteBookListView.setActionBar();
        noteBookListView.SearchOptionVisible(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The list view adds its own items to the menu, while the base call's return value decides
        // whether the menu is shown.
        boolean shown = super.onCreateOptionsMenu(menu);
        if (noteBookListView != null) {
            noteBookListView.onCreateOptionsMenu(menu);
        }
        return shown;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
        // Set in the overridden finish, so the same slide applies to every way the screen closes.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
