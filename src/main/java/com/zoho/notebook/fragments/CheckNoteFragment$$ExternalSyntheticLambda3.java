/*
 * Runnable holding only an image conversion listener, which on run it passes to one of three
 * static CheckNoteFragment methods chosen by $r8$classId: 0, 1, or any other value.
 */
package com.zoho.notebook.fragments;

import com.zoho.notebook.interfaces.ImageConversionListener;

public final class CheckNoteFragment$$ExternalSyntheticLambda3 implements Runnable {
    public final int $r8$classId;
    public final ImageConversionListener f$0;

    public CheckNoteFragment$$ExternalSyntheticLambda3(ImageConversionListener imageConversionListener, int i) {
        this.$r8$classId = i;
        this.f$0 = imageConversionListener;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                CheckNoteFragment.$r8$lambda$jfuVYERPVaUpddXjfWuKux4CKzA(this.f$0);
                return;
            case 1:
                CheckNoteFragment.$r8$lambda$uwyd_7ZP0c9YfK_4Fon7ujWZ6es(this.f$0);
                return;
            // Every value other than 0 and 1 lands here, so a wrong selector still runs the third
            // method instead of being ignored.
            default:
                CheckNoteFragment.$r8$lambda$ki6e5YjjcsF87ZnXvEu_SC9i5g4(this.f$0);
                return;
        }
    }
}
