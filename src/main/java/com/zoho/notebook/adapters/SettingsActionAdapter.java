/*
 * Gives empty default bodies for the SettingsActionListener callbacks, so a subclass overrides
 * only the actions it handles. It also holds three observable flags, each starting false. Two are
 * Compose snapshot states, for overflow-menu visibility and subscription status, and one is a
 * LiveData refresh flag. The getters always return the same instances, so every caller reads and
 * writes shared state.
 */
package com.zoho.notebook.adapters;

import androidx.annotation.NonNull;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.MutableLiveData;

import com.zoho.notebook.interfaces.SettingsActionListener;

public abstract class SettingsActionAdapter implements SettingsActionListener {

    public void onPasscodeSettingsClick(){}
    public void onPhotoCardSettingsClick(){}
    public void onClick(@NonNull String option){}
    public void onShowTimeOnNote(boolean condition){}
    public void onShowShortcutSettingsView(){}
    public void onPrivacyPolicyClick(){}
    public void onTermsClick(){}
    public void onLearnMoreAutoCleanup(){}
    public void onEmailInTapped(){}
    public void onQuickNotesTapped(){}
    public void onImageGroupSettingsClick(){}
    public void onBlockedCollaboratorClick(){}
    public void onPhotoSizeSettingClick(){}
    public void onLearnMoreSmartCards(){}
    public void onSyncCommand(int mode, long syncId){}
    public void onEvernoteMigration(){}
    public void onOneNoteMigration(){}
    public void onKeepMigration(){}
    public void migrateOldData(){}
    public void onDefaultNoteColorClick(){}
    public void onDefaultNoteFontClick(){}
    public void showDefaultNoteColorView(){}
    public void showDefaultNoteFontView(){}
    public void setActionBarTitleInTablet(int resource){}
    public void onExportData(String noteIdSelected){}
    /**
     * Unlike the other callbacks, this default is not neutral: it reports true when no subclass
     * overrides it.
     */
    public boolean onSendAnonymous(boolean isChecked){ return true; }
    public void onThirdPartyLearnMore(){}
    public void openShortcutSettings(){}
    /**
     * With structural equality, writing a value equal to the current one does not count as a
     * change, so setting FALSE again does not trigger recomposition.
     */
    private final MutableState<Boolean> overflowMenuVisible = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * LiveData, unlike the snapshot states, notifies its observers on every setValue, even if the
     * value is the same.
     */
    private final MutableLiveData<Boolean> refreshStatus = new MutableLiveData<>(Boolean.FALSE);
    private final MutableState<Boolean> notebookIASubscribedStatus = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public @NonNull MutableState<Boolean> isOverflowMenuVisible(){return overflowMenuVisible;}
    public @NonNull MutableLiveData<Boolean> getRefreshStatus(){return refreshStatus;}
    public @NonNull MutableState<Boolean> getNotebookIASubscribedStatus(){return notebookIASubscribedStatus;}

}
