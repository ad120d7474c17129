/*
 * Runnable that bundles a fragment, a string, a Bitmap, an image conversion listener and a second
 * string. On run it passes them in that order to one of two static CheckNoteFragment methods
 * chosen by $r8$classId.
 */
package com.zoho.notebook.fragments;

import android.graphics.Bitmap;

import com.zoho.notebook.interfaces.ImageConversionListener;

public final class CheckNoteFragment$$ExternalSyntheticLambda32 implements Runnable {
    public final int $r8$classId;
    public final CheckNoteFragment f$0;
    public final String f$1;
    /**
     * The Bitmap is held by reference, so it stays reachable for as long as this runnable is.
     */
    public final Bitmap f$2;
    public final ImageConversionListener f$3;
    public final String f$4;

    /**
     * The last int is the selector: 0 picks the first method and any other value picks the second.
     */
    public CheckNoteFragment$$ExternalSyntheticLambda32(CheckNoteFragment fragment, String str, Bitmap bitmap, ImageConversionListener imageConversionListener, String str2, int i) {
        this.$r8$classId = i;
        this.f$0 = fragment;
        this.f$1 = str;
        this.f$2 = bitmap;
        this.f$3 = imageConversionListener;
        this.f$4 = str2;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                CheckNoteFragment.$r8$lambda$R_slljuzqWKWrNDKpFjvicj37eU(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4);
                return;
            default:
                CheckNoteFragment.$r8$lambda$GyYag0Dxti5jJ1Cy_bEyzWPYFew(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4);
                return;
        }
    }
}
