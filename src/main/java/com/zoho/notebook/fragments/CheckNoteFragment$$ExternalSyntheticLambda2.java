/*
 * Runnable that holds an image conversion listener and two strings, and on run hands them to one
 * of two static CheckNoteFragment methods chosen by $r8$classId. It keeps no fragment reference.
 */
package com.zoho.notebook.fragments;

import com.zoho.notebook.interfaces.ImageConversionListener;

public final class CheckNoteFragment$$ExternalSyntheticLambda2 implements Runnable {
    public final int $r8$classId;
    public final ImageConversionListener f$0;
    public final String f$1;
    public final String f$2;

    /**
     * Takes the listener, then the two strings in call order, then the selector; swapping str and
     * str2 swaps the arguments the handler receives.
     */
    public CheckNoteFragment$$ExternalSyntheticLambda2(ImageConversionListener imageConversionListener, String str, String str2, int i) {
        this.$r8$classId = i;
        this.f$0 = imageConversionListener;
        this.f$1 = str;
        this.f$2 = str2;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                String str = this.f$1;
                CheckNoteFragment.$r8$lambda$EAFRtfX5AmM1eLA2GqOpZxvNwa4(this.f$0, str, this.f$2);
                return;
            default:
                String str2 = this.f$1;
                CheckNoteFragment.$r8$lambda$IW0d1jDhU6vHJhYoFEFxZJrMYIg(this.f$0, str2, this.f$2);
                return;
        }
    }
}
