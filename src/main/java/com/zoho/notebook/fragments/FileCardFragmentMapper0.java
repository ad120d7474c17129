package com.zoho.notebook.fragments;

import android.view.View;

import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;

import kotlin.jvm.functions.Function1;

/**
 * Stateless Function1 that routes its single argument to one of six static handlers chosen by
 * classId, casting it to ZNote, ZResource, ZStructuredContent or View as that handler needs. With
 * id 0 it is the note callback that FileCardFragment$5 hands to handleDownloads, so invoke(note)
 * ends in onNoteDownloaded and returns Unit.
 */
public final class FileCardFragmentMapper0 implements Function1 {
    // Selects which function body this instance runs.
    public final int classId;

    public FileCardFragmentMapper0(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.classId) {
            case 0:
                return FileCardFragment$5.onNoteDownloaded((ZNote) o);
            case 1:
                return AudioNoteFragment$4.onNoteDownloaded((ZNote) o);
            case 2:
                return CheckNoteFragment$2.onResourceDownloaded((ZResource) o);
            case 3:
                return ViewImageNoteFragment$3.onNoteDownloaded((ZNote) o);
            case 4:
                return BaseCardFragmentKotlin.onStructuredContent((ZStructuredContent) o);
            // Any id above 4, and any negative id, treats the argument as a View.
            default:
                return BaseCardFragmentKotlin.onViewClicked((View) o);
        }
    }
}
