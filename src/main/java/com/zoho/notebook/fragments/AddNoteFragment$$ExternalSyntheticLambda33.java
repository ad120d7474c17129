/*
 * Runnable that bundles many unrelated deferred calls, each needing one object and one int; the
 * selector decides how f$0 is cast and what is done with f$1. Most branches forward both values to
 * a static method of the owning class. Three branches act directly: one resizes a
 * BufferedAudioStream buffer, one reports a font retrieval failure and one settles a
 * SideSheetBehavior's view. Each instance is fixed at construction and shares nothing with other
 * instances.
 */
package com.zoho.notebook.fragments;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.BackEventCompat$$ExternalSyntheticOutline0;
import androidx.camera.core.Logger;
import androidx.camera.video.internal.audio.BufferedAudioStream;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment;
import com.zoho.notebook.activities.ExplicitShareActivity;
import com.zoho.notebook.activities.NoteBookActivity;
import com.zoho.notebook.activities.TranslateActivity;
import com.zoho.notebook.activities.TranslateActivity$getTranslateLanguage$1;
import com.zoho.notebook.nb_core.utils.KtExtensions;
import com.zoho.notebook.pdfpreview.PdfPreviewJsBridge;
import com.zoho.notebook.service.ExportTempCleanupService;
import com.zoho.notebook.tags.TagsGroupFragment;
import com.zoho.notebook.tags.TagsGroupFragment$saveTagTitle$1;

public final class AddNoteFragment$$ExternalSyntheticLambda33 implements Runnable {
    public final int $r8$classId;
    public final Object f$0;
    public final int f$1;

    /**
     * The two constructors differ only in the order of the object and int parameters. Both store
     * the object in f$0, the int in f$1 and the last argument as the selector.
     */
    public AddNoteFragment$$ExternalSyntheticLambda33(Object obj, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = obj;
        this.f$1 = i;
    }

    public AddNoteFragment$$ExternalSyntheticLambda33(int i, Object obj, int i2) {
        this.$r8$classId = i2;
        this.f$1 = i;
        this.f$0 = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                AddNoteFragment.$r8$lambda$_HH3iEr9naNIC2n4euYj0Qa54ng((AddNoteFragment) this.f$0, this.f$1);
                return;
            // Case 1 applies a requested buffer size to a BufferedAudioStream and rewrites and
            // logs only when the request differs from the current size.
            case 1: {
                BufferedAudioStream bufferedAudioStream = (BufferedAudioStream) this.f$0;
                int previousBufferSize = bufferedAudioStream.mBufferSize;
                int requestedBufferSize = this.f$1;
                // Compares against the raw request, not the rounded one. With a current size of
                // 1024, a request of 1026 and 4 bytes per frame, the size is set to 1024 again and
                // logged.
                if (previousBufferSize != requestedBufferSize) {
                    // Integer division truncates: a request of 1000 with 6 bytes per frame gives
                    // 1000 / 6 = 166 frames, so the size becomes 996.
                    int bytesPerFrame = bufferedAudioStream.mBytesPerFrame;
                    // Round down to a whole number of frames
                    bufferedAudioStream.mBufferSize = requestedBufferSize / bytesPerFrame * bytesPerFrame;
                    // The logged new value is read after rounding, so the message shows the size
                    // actually stored.
                    Logger.d("BufferedAudioStream", BackEventCompat$$ExternalSyntheticOutline0.m_2(previousBufferSize, "Update buffer size from ", " to ").append(bufferedAudioStream.mBufferSize).toString());
                }
                return;
            }
            // Hands the int to the font callback as the failure reason.
            case 2:
                ((ResourcesCompat.FontCallback) this.f$0).onFontRetrievalFailed(this.f$1);
                return;
            case 3: {
                // When viewRef yields null there is no view to move, so settling is skipped;
                // otherwise the view settles toward state f$1, with false as the last argument.
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.f$0;
                View view = (View) sideSheetBehavior.viewRef.get();
                if (view != null) {
                    sideSheetBehavior.startSettling$1(view, this.f$1, false);
                }
                return;
            }
            // Cases 4 and 7 and the default pass the int before the object, matching their
            // targets' parameter order; the other forwarding cases pass the object first.
            case 4:
                ChatFragment.$r8$lambda$ZGmQjHTT4F_2JkkAHauNoPWLK60(this.f$1, (ChatFragment) this.f$0);
                return;
            case 5:
                ExplicitShareActivity.$r8$lambda$9kN8hrkI0edX2dDjtYnZBi8tFgs((ExplicitShareActivity) this.f$0, this.f$1);
                return;
            case 6:
                NoteBookActivity.$r8$lambda$uxFw4kZFH8t0kIDjrv7_8Sw7UAo((NoteBookActivity) this.f$0, this.f$1);
                return;
            case 7:
                TranslateActivity$getTranslateLanguage$1.$r8$lambda$7O2InF8mttLYAPbzWMyqmEUv6aE(this.f$1, (TranslateActivity) this.f$0);
                return;
            case 8:
                AudioNoteFragment.$r8$lambda$GN6dvM9i2QUM_rBw_in7bcBJvPY((AudioNoteFragment) this.f$0, this.f$1);
                return;
            case 9:
                // Case 9 casts f$0 to a MenuItem rather than to a fragment.
                BaseCardFragmentKotlin.$r8$lambda$Np8oIMMtpKNBDLJ6NVr7P11rGTs((MenuItem) this.f$0, this.f$1);
                return;
            case 10:
                FileCardFragment.$r8$lambda$QthcP8xawJ5oKP9WyrjHM7Ohqf8((FileCardFragment) this.f$0, this.f$1);
                return;
            case 11:
                NoteBookGridFragmentKt.$r8$lambda$7Y2Oaq12dTYdkunlIoUv7lsDC70((NoteBookGridFragmentKt) this.f$0, this.f$1);
                return;
            case 12:
                // Case 12 accepts any Activity, not a specific subclass.
                KtExtensions.$r8$lambda$AVxT41Gkn76TzAhdLYL40pYjY2A((Activity) this.f$0, this.f$1);
                return;
            case 13:
                PdfPreviewJsBridge.$r8$lambda$y8gxj5DpTmq2FIt0_5bphtpUWuI((PdfPreviewJsBridge) this.f$0, this.f$1);
                return;
            case 14:
                ExportTempCleanupService.$r8$lambda$nRunkjlerYVXOzbL6wONyLBTOLM((ExportTempCleanupService) this.f$0, this.f$1);
                return;
            // The default catches every selector outside 0 to 14 and casts f$0 to
            // TagsGroupFragment.
            default:
                TagsGroupFragment$saveTagTitle$1.$r8$lambda$OE65PfwsW6KpCw7GcyJvIzzjLJc(this.f$1, (TagsGroupFragment) this.f$0);
                return;
        }
    }
}
