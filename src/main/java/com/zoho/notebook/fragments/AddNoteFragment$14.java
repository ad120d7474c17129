/*
 * API callback adapter bound to an AddNoteFragment that reacts to server failures and note
 * creation. On failure, code 1019 logs a commit-limit event and calls _$$Nest$fputisTryCommit on
 * the fragment. Codes 4050 and 1081 act only when isNoteSharedWithMe reports the note's id: they
 * hand the note to the share-permission or share-deletion handler, whose callback saves the mixed
 * note. On remote creation, the returned remote id is stored on the fragment's note and the note
 * is saved.
 */
package com.zoho.notebook.fragments;

import com.obvotec.util.temp.APIUtil;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.nb_data.analytics.Analytics;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

class AddNoteFragment$14 extends APIUtil.APIUtilAdapter {
    final AddNoteFragment fragment;

    /**
     * Static bridges let the Function0 objects reach the private save methods. Each returns the
     * Unit produced by that method.
     */
    public static Unit $r8$lambda$N5CcBhn7iCyJVmGG1_oc3IKO3WI(AddNoteFragment$14 adapter) {
        return adapter.saveAfterPermissionUpdate();
    }

    public static Unit $r8$lambda$h8rF8iqNe2iuxw0sQB1Nh_R6buc(AddNoteFragment$14 adapter) {
        return adapter.saveAfterShareDelete();
    }

    public AddNoteFragment$14(AddNoteFragment addNoteFragment) {
        this.fragment = addNoteFragment;
    }

    /**
     * Saves the mixed note once the share-permission handler calls back. It returns null, which is
     * what the Function0 caller receives.
     */
    private Unit saveAfterPermissionUpdate() {
        this.fragment.saveMixedNote();
        return null;
    }

    private Unit saveAfterShareDelete() {
        this.fragment.saveMixedNote();
        return null;
    }

    @Override // com.obvotec.util.temp.APIUtil.APIUtilAdapter
    public void onFailure(int i) {
        // The base adapter's handling runs first for every code, and the checks below then add
        // note-specific steps.
        super.onFailure(i);
        // Code 1019 skips both branches and reaches the analytics logging at the end. Every other
        // code returns before reaching it.
        if (i != 1019) {
            if (i != 1081) {
                // Code 4050 acts only for a note shared with the user. For a note that is not
                // shared, or any code other than 1019, 1081 or 4050, nothing more happens.
                if (i == 4050 && ((BaseCardFragmentKotlin) this.fragment).getPrivateShareDataHelper().isNoteSharedWithMe(((BaseCardFragmentKotlin) this.fragment).mZNote.getId())) {
                    AddNoteFragment addNoteFragment = this.fragment;
                    addNoteFragment.handleSharePermissionUpdate(addNoteFragment.mZNote, new AddNoteFragment$14$$ExternalSyntheticLambda0(this, 0));
                    return;
                }
                return;
            } else if (((BaseCardFragmentKotlin) this.fragment).getPrivateShareDataHelper().isNoteSharedWithMe(((BaseCardFragmentKotlin) this.fragment).mZNote.getId())) {
                AddNoteFragment addNoteFragment2 = this.fragment;
                addNoteFragment2.handleShareNoteDelete(addNoteFragment2.mZNote, new AddNoteFragment$14$$ExternalSyntheticLambda0(this, 1));
                return;
            } else {
                return;
            }
        }
        // Reached only for code 1019.
        Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.COMMIT_LIMIT_REACHED);
        AddNoteFragment._$$Nest$fputisTryCommit(this.fragment);
    }

    /**
     * Links the local note to its server copy by setting the remote id, then saves it through the
     * data helper. The save comes after setRemoteId so the stored note carries the id.
     */
    @Override // com.obvotec.util.temp.APIUtil.APIUtilAdapter
    public void onNoteCreate(@NotNull String remoteId) {
        ((BaseCardFragmentKotlin) this.fragment).mZNote.setRemoteId(remoteId);
        ((BaseCardFragmentKotlin) this.fragment).getZNoteDataHelper().saveNote(((BaseCardFragmentKotlin) this.fragment).mZNote);
    }
}
