/*
 * Function1 bound to one target object, where classId picks which of seven static handlers
 * receives that target along with the single invoke argument. With id 0 the target is a
 * FileCardFragment$5, and invoke(resource) calls onResourceDownloaded, which hands the resource to
 * the fragment's processDownloadedResource. Ids above 5 go to
 * NoteBookGridFragmentKt.onIndexSelected.
 */
package com.zoho.notebook.fragments;

import android.view.MenuItem;

import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

import kotlin.jvm.functions.Function1;

public final class FileCardFragmentMapper1 implements Function1 {
    // Selects which function body this instance runs.
    public final int classId;
    /**
     * The same target is reused for every invoke; only the argument changes per call.
     */
    public final Object target;

    public FileCardFragmentMapper1(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.classId) {
            case 0:
                return FileCardFragment$5.onResourceDownloaded(
                        (FileCardFragment$5) this.target, (ZResource) o);
            case 1:
                return AudioNoteFragment$4.onResourceDownloaded(
                        (AudioNoteFragment$4) this.target, (ZResource) o);
            case 2:
                return CheckNoteFragment$2.onNoteChecked(
                        (CheckNoteFragment$2) this.target, (ZNote) o);
            case 3:
                return ViewImageNoteFragment$3.onResourceDownloaded(
                        (ViewImageNoteFragment$3) this.target, (ZResource) o);
            case 4:
                return AddNoteFragmentExtensionKt.onStringInput(
                        (AddNoteFragment) this.target, (String) o);
            case 5:
                return BaseCardFragmentKotlin.onMenuItemSelected(
                        (BaseCardFragmentKotlin) this.target, (MenuItem) o);
            default:
                // The argument is unboxed with intValue, so a null argument throws
                // NullPointerException and a non-Integer one throws ClassCastException.
                return NoteBookGridFragmentKt.onIndexSelected(
                        (NoteBookGridFragmentKt) this.target, ((Integer) o).intValue());
        }
    }
}
