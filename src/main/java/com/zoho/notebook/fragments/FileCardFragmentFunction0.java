package com.zoho.notebook.fragments;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.widgets.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin Function0 whose invoke runs one of eleven no-argument bodies, chosen by classId and bound
 * to the target and argument kept from construction. Each case casts both objects and returns
 * whatever the called static method returns, so the result type changes with the id. Ids 0 to 9
 * are listed explicitly, and every other value runs NoteGroupFragmentKt.dismissProgress.
 */
public final class FileCardFragmentFunction0 implements Function0 {
    // Selects which function body this instance runs.
    public final int classId;
    /**
     * Its role depends on the id: in most cases it is the fragment, but for id 3 it is the
     * activity, and for id 4 it is another FileCardFragmentFunction0.
     */
    public final Object target;
    public final Object argument;

    public FileCardFragmentFunction0(int classId, Object target, Object argument) {
        this.classId = classId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // No state changes between calls, so invoking the same instance twice runs the same body
        // against the same pair.
        switch (this.classId) {
            case 0:
                return FileCardFragment.computeResourceState((FileCardFragment) this.target,
                        (ZResource) this.argument);
            case 1:
                return AudioNoteFragment$3.createResourceTask(
                        (AudioNoteFragment$3) this.target,
                        (ZResource) this.argument);
            case 2:
                return AudioNoteFragment.findResource((AudioNoteFragment) this.target,
                        (ZResource) this.argument);
            case 3:
                return BaseCardFragmentExportExtensionKt.exportToPdf((AppCompatActivity) this.target,
                        (BaseCardFragmentKotlin) this.argument);
            case 4:
                // An instance of this class can wrap another one and hand it, together with the
                // activity, to exportToFile.
                return BaseCardFragmentExportExtensionKt.exportToFile(
                        (FileCardFragmentFunction0) this.target, (AppCompatActivity) this.argument);
            case 5:
                return BaseCardFragmentKotlin.buildTitle((BaseCardFragmentKotlin) this.target,
                        (String) this.argument);
            case 6:
                return BaseCardFragmentKotlin.collectItems((BaseCardFragmentKotlin) this.target,
                        (ArrayList) this.argument);
            case 7:
                return NoteBookGridFragmentKt.mapNotebooks((NoteBookGridFragmentKt) this.target,
                        (List) this.argument);
            case 8:
                return NoteBookGridFragmentKt$mNoteCardGridViewListener$1.onNotebookClicked(
                        (NoteBookGridFragmentKt$mNoteCardGridViewListener$1) this.target,
                        (ZNotebook) this.argument);
            case 9:
                return NoteGroupFragmentKt.onNotebookSelected(
                        (NoteGroupFragmentKt) this.target, (ZNotebook) this.argument);
            // Here target is the dialog and argument is the fragment, the reverse of the order
            // most other cases use.
            default:
                return NoteGroupFragmentKt.dismissProgress(
                        (ProgressDialog) this.target, (NoteGroupFragmentKt) this.argument);
        }
    }
}
