/*
 * Runnable that captures thirteen values at construction and, when run, passes them in the same
 * order to a single static AddNoteFragment handler, with no selector. The values include views,
 * drawables, a menu, a list, three integers, an image-conversion listener, an int array and a
 * string.
 */
package com.zoho.notebook.fragments;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;

import com.zoho.notebook.interfaces.ImageConversionListener;

import java.util.ArrayList;

public final class AddNoteFragment$$ExternalSyntheticLambda62 implements Runnable {
    public final AddNoteFragment f$0;
    public final View f$1;
    public final Drawable f$2;
    public final View f$3;
    public final int f$4;
    public final Drawable f$5;
    public final Menu f$6;
    public final ArrayList f$7;
    public final int f$8;
    public final int f$9;
    public final ImageConversionListener f$10;
    /**
     * Only the array reference is stored, so element changes made after construction are visible
     * to the handler when run executes.
     */
    public final int[] f$11;
    public final String f$12;

    @Override // java.lang.Runnable
    public final void run() {
        // Argument order must match the handler's parameter order. The constructor's positional
        // parameters map one-to-one onto the fields in this order, and selector 0 of the
        // three-value runnable receives an instance of this class.
        AddNoteFragment.$r8$lambda$YTtE9V7mBDEV3FbcJmfw_939laU(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12);
    }

    public AddNoteFragment$$ExternalSyntheticLambda62(AddNoteFragment addNoteFragment, View view, Drawable drawable, View view2, int i, Drawable drawable2, Menu menu, ArrayList list, int i2, int i3, ImageConversionListener imageConversionListener, int[] iArr, String str) {
        this.f$0 = addNoteFragment;
        this.f$1 = view;
        this.f$2 = drawable;
        this.f$3 = view2;
        this.f$4 = i;
        this.f$5 = drawable2;
        this.f$6 = menu;
        this.f$7 = list;
        this.f$8 = i2;
        this.f$9 = i3;
        this.f$10 = imageConversionListener;
        this.f$11 = iArr;
        this.f$12 = str;
    }
}
