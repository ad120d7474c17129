/*
 * Serves two roles over the same fields. As a SynchronizationGuard critical section it schedules
 * an Uploader's next call for a transport context. As an animation listener it forwards a captured
 * Intent and long to a NoteCardActivity or SupportNoteGroupList helper chosen by $r8$classId. The
 * fields are untyped so both roles can share them, and each method casts them as it needs.
 */
package com.zoho.notebook.activities;

import android.content.Intent;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.zoho.notebook.fragments.SupportNoteGroupList;
import com.zoho.notebook.interfaces.ZNAnimationListener;

public final /* synthetic */ class NoteCardActivity$$ExternalSyntheticLambda13 implements SynchronizationGuard.CriticalSection, ZNAnimationListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ long f$2;

    public /* synthetic */ NoteCardActivity$$ExternalSyntheticLambda13(Object obj, Object obj2, long j, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = j;
    }

    @Override
    public Object execute() {
        Uploader uploader = (Uploader) this.f$0;
        // The next call time is the clock's current time plus the stored offset; with a clock
        // reading of 1000 and an offset of 500, 1500 is recorded.
        long time = uploader.clock.getTime() + this.f$2;
        uploader.eventStore.recordNextCallTime(time, (TransportContext) this.f$1);
        // Returns null because the section yields no value; execute ignores $r8$classId and always
        // treats f$0 as an Uploader.
        return null;
    }

    @Override
    public void onAnimationEnd() {
        // Id 0 targets NoteCardActivity and any other id targets SupportNoteGroupList, so f$0 must
        // be of the matching type.
        switch (this.$r8$classId) {
            case 0:
                NoteCardActivity noteCardActivity = (NoteCardActivity) this.f$0;
                NoteCardActivity.$r8$lambda$tGhYOJ7P_5G3DBBqSfSp56eiHxE(noteCardActivity, (Intent) this.f$1, this.f$2);
                return;
            default:
                SupportNoteGroupList.$r8$lambda$swPVGLZRPSuM6130rrkKI3LMQcY((SupportNoteGroupList) this.f$0, (Intent) this.f$1, this.f$2);
                return;
        }
    }
}
