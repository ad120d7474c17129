/*
 * WebView value callback that binds an AddNoteFragment, an int and a String ahead of time. When
 * the result arrives, it forwards all three together with that result.
 */
package com.zoho.notebook.fragments;

import android.webkit.ValueCallback;

public final class AddNoteFragment$$ExternalSyntheticLambda4 implements ValueCallback {
    public final AddNoteFragment f$0;
    public final int f$1;
    public final String f$2;

    public AddNoteFragment$$ExternalSyntheticLambda4(int i, AddNoteFragment addNoteFragment, String str) {
        this.f$0 = addNoteFragment;
        this.f$1 = i;
        this.f$2 = str;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        String str = this.f$2;
        // The received value must be a String; any other type fails this cast.
        String str2 = (String) obj;
        AddNoteFragment.$r8$lambda$QEoRYC5xmOVgF3W6jvlCtyPwZoU(this.f$0, this.f$1, str, str2);
    }
}
