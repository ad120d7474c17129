/*
 * Runnable that carries eleven values and passes them unchanged to one of two static handlers of
 * the AddNoteFragment$15 listener. The values are the owning listener, a frame layout, two web
 * views, four ints, a float, an image-conversion listener and a string.
 */
package com.zoho.notebook.fragments;

import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zoho.notebook.interfaces.ImageConversionListener;

public final class AddNoteFragment$15$$ExternalSyntheticLambda1 implements Runnable {
    public final int $r8$classId;
    public final AddNoteFragment$15 f$0;
    public final FrameLayout f$1;
    public final int f$2;
    public final int f$3;
    public final float f$4;
    public final WebView f$5;
    public final int f$6;
    public final int f$7;
    public final ImageConversionListener f$8;
    public final String f$9;
    public final WebView f$10;

    @Override // java.lang.Runnable
    public final void run() {
        // Selector 0 picks the first handler and every other value picks the second. Both receive
        // the identical argument list.
        switch (this.$r8$classId) {
            case 0:
                AddNoteFragment$15.$r8$lambda$SixGNRtbKCqFzF4xjqbc6OmoR4U(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10);
                return;
            default:
                AddNoteFragment$15.$r8$lambda$gBIbsfjBjHCgblyH_4XtQ_ST_ck(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10);
                return;
        }
    }

    /**
     * The selector is the last constructor parameter, unlike its position among the fields. The
     * two WebView arguments are stored separately as f$5 and f$10, so their positions must not be
     * swapped.
     */
    public AddNoteFragment$15$$ExternalSyntheticLambda1(AddNoteFragment$15 listener, FrameLayout frameLayout, int i, int i2, float f, WebView webView, int i3, int i4, ImageConversionListener imageConversionListener, String str, WebView webView2, int i5) {
        this.$r8$classId = i5;
        this.f$0 = listener;
        this.f$1 = frameLayout;
        this.f$2 = i;
        this.f$3 = i2;
        this.f$4 = f;
        this.f$5 = webView;
        this.f$6 = i3;
        this.f$7 = i4;
        this.f$8 = imageConversionListener;
        this.f$9 = str;
        this.f$10 = webView2;
    }
}
