/*
 * Runnable that captures a fragment, a drawable, a menu, a list, three ints, a view, an image
 * conversion listener and a string. On run it passes all ten values, in that order, to one of
 * three static CheckNoteFragment methods chosen by $r8$classId.
 */
package com.zoho.notebook.fragments;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;

import com.zoho.notebook.interfaces.ImageConversionListener;

import java.util.ArrayList;

public final class CheckNoteFragment$$ExternalSyntheticLambda1 implements Runnable {
    /**
     * Selects the target method: 0 and 1 each have their own branch, and any other value falls to
     * the default branch.
     */
    public final int $r8$classId;
    public final CheckNoteFragment f$0;
    public final Drawable f$1;
    public final Menu f$2;
    public final ArrayList f$3;
    public final int f$4;
    public final int f$5;
    public final View f$6;
    public final int f$7;
    public final ImageConversionListener f$8;
    public final String f$9;

    /**
     * The trailing i4 becomes $r8$classId rather than captured data, so callers must append the
     * selector after the ten captured values.
     */
    public CheckNoteFragment$$ExternalSyntheticLambda1(CheckNoteFragment fragment, Drawable drawable, Menu menu, ArrayList list, int i, int i2, View view, int i3, ImageConversionListener imageConversionListener, String str, int i4) {
        this.$r8$classId = i4;
        this.f$0 = fragment;
        this.f$1 = drawable;
        this.f$2 = menu;
        this.f$3 = list;
        this.f$4 = i;
        this.f$5 = i2;
        this.f$6 = view;
        this.f$7 = i3;
        this.f$8 = imageConversionListener;
        this.f$9 = str;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                String str = this.f$9;
                CheckNoteFragment.$r8$lambda$dKuvLLwpbrIg7odNLRXwMS5WGZM(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, str);
                return;
            case 1:
                String str2 = this.f$9;
                CheckNoteFragment.$r8$lambda$M0rdX1bC9CZbvh_e5ZGxYoO9dKk(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, str2);
                return;
            // The default branch copies the last four fields to locals first, but the argument
            // order matches cases 0 and 1, so only the target method differs.
            default:
                View view = this.f$6;
                int i = this.f$7;
                ImageConversionListener imageConversionListener = this.f$8;
                String str3 = this.f$9;
                CheckNoteFragment.$r8$lambda$VmE1nje5Z2bET6x584NQ1uFdEq8(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, view, i, imageConversionListener, str3);
                return;
        }
    }
}
