/*
 * API callback adapter tied to a note fragment. After a remote note is created, it stores the
 * returned id on the fragment's note and saves it. On failure, codes 1081 and 4050 each check
 * through PrivateShareDataHelper whether the fragment's note is shared with the user. If it is,
 * the note and a close callback go to the fragment's share-delete or permission-update handler,
 * and both close callbacks call backPressed(false).
 */
package com.zoho.notebook.fragments;

import com.obvotec.util.temp.APIUtil;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

class CheckNoteFragment$16 extends APIUtil.APIUtilAdapter {
    final CheckNoteFragment noteFragment;

    /**
     * Static entry points that let the Function0 in CheckNoteFragment$16$$ExternalSyntheticLambda0
     * reach the private close methods.
     */
    public static Unit $r8$lambda$j9XhW5g7ETEGyY8LrRVEnbO_42Q(CheckNoteFragment$16 adapter) {
        return adapter.closeAfterPermissionUpdate();
    }

    public static Unit $r8$lambda$llmsTHvs1j9UOx32m8XLY6NbsWs(CheckNoteFragment$16 adapter) {
        return adapter.closeAfterShareDelete();
    }

    public CheckNoteFragment$16(CheckNoteFragment checkNoteFragment) {
        this.noteFragment = checkNoteFragment;
    }

    /**
     * Leaves the note screen through backPressed(false); the null result goes back to the
     * Function0 caller as is.
     */
    private Unit closeAfterPermissionUpdate() {
        this.noteFragment.backPressed(false);
        return null;
    }

    private Unit closeAfterShareDelete() {
        this.noteFragment.backPressed(false);
        return null;
    }

    /**
     * Needs mZNote to be non-null; the remote id is set before saveNote so the saved record
     * carries it.
     */
    @Override
    public void onNoteCreate(@NotNull String str) {
        this.noteFragment.mZNote.setRemoteId(str);
        this.noteFragment.getZNoteDataHelper().saveNote(this.noteFragment.mZNote);
    }

    @Override
    public void onFailure(int i2) {
        // Base handling runs first for every code, including codes not matched below.
        super.onFailure(i2);
        // Code 1081 takes the else branch to share-delete handling and 4050 goes to
        // permission-update handling. Any other code does nothing more, and so does either code
        // when the note is not shared with the user.
        if (i2 != 1081) {
            if (i2 == 4050 && new PrivateShareDataHelper(this.noteFragment.getZNoteDataHelper()).isNoteSharedWithMe(this.noteFragment.mZNote.getId())) {
                BaseCardFragmentKotlin fragment = this.noteFragment;
                fragment.handleSharePermissionUpdate(fragment.mZNote, new CheckNoteFragment$16$$ExternalSyntheticLambda0(this, 0));
            }
        } else if (new PrivateShareDataHelper(this.noteFragment.getZNoteDataHelper()).isNoteSharedWithMe(this.noteFragment.mZNote.getId())) {
            BaseCardFragmentKotlin fragment = this.noteFragment;
            fragment.handleShareNoteDelete(fragment.mZNote, new CheckNoteFragment$16$$ExternalSyntheticLambda0(this, 1));
        }
    }
}
