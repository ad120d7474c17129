/*
 * Callbacks from the settings screens to their host. Apart from one toggle and three state
 * accessors, each method returns nothing, so the screen gets no answer back from the call. Sync
 * requests carry a mode and a sync id, and export requests carry the id of the selected note.
 */
package com.zoho.notebook.interfaces;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.MutableLiveData;

/**
 * Actions of the settings screens, handled by the activity hosting them.
 */
public interface SettingsActionListener {
    void onPasscodeSettingsClick();

    void onPhotoCardSettingsClick();

    void onClick(String option);

    void onShowTimeOnNote(boolean condition);

    void onShowShortcutSettingsView();

    void onPrivacyPolicyClick();

    void onTermsClick();

    void onLearnMoreAutoCleanup();

    void onEmailInTapped();

    void onQuickNotesTapped();

    void onImageGroupSettingsClick();

    void onBlockedCollaboratorClick();

    void onPhotoSizeSettingClick();

    void onLearnMoreSmartCards();

    void onSyncCommand(int mode, long syncId);

    void onEvernoteMigration();

    void onOneNoteMigration();

    void onKeepMigration();

    void migrateOldData();

    void onDefaultNoteColorClick();

    void onDefaultNoteFontClick();

    void showDefaultNoteColorView();

    void showDefaultNoteFontView();

    void setActionBarTitleInTablet(int resource);

    void onExportData(String noteIdSelected);

    /**
     * The only action that returns a result to the screen once the checked state has been handled.
     */
    boolean onSendAnonymous(boolean isChecked);

    void onThirdPartyLearnMore();

    void openShortcutSettings();

    /**
     * These return state objects the host owns, so a change written by either side is seen by the
     * other.
     */
    MutableState<Boolean> isOverflowMenuVisible();

    MutableLiveData<Boolean> getRefreshStatus();

    MutableState<Boolean> getNotebookIASubscribedStatus();
}
