/*
 * Runnable that carries two strings, a Bitmap and an ImageConversionListener to a static handler.
 * Selector 0 sends them with the owning object cast to AddNoteFragment, and any other selector
 * sends them with it cast to AddNoteFragment$15.
 */
package com.zoho.notebook.fragments;

import android.graphics.Bitmap;

import com.zoho.notebook.interfaces.ImageConversionListener;

public final class AddNoteFragment$$ExternalSyntheticLambda23 implements Runnable {
    public final int $r8$classId;
    /**
     * Held as Object so either owner fits; an owner whose type does not match the selector fails
     * the cast in run() with ClassCastException.
     */
    public final Object f$0;
    public final String f$1;
    public final Bitmap f$2;
    public final ImageConversionListener f$3;
    public final String f$4;

    public AddNoteFragment$$ExternalSyntheticLambda23(Object obj, String str, Bitmap bitmap, ImageConversionListener imageConversionListener, String str2, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = str;
        this.f$2 = bitmap;
        this.f$3 = imageConversionListener;
        this.f$4 = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                // Arguments keep constructor order: f$1 and f$4 are the two strings, f$2 is the
                // bitmap and f$3 is the listener.
                AddNoteFragment.$r8$lambda$x9kMSwAua0mRcvWF7R5FKSWdYpE((AddNoteFragment) this.f$0, this.f$1, this.f$2, this.f$3, this.f$4);
                return;
            default:
                AddNoteFragment$15.$r8$lambda$q35hC9msg0MEAWbOKocKbRu_teM((AddNoteFragment$15) this.f$0, this.f$1, this.f$2, this.f$3, this.f$4);
                return;
        }
    }
}
