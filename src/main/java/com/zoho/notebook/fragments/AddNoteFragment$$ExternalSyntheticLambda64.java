/*
 * Runnable that carries three untyped values and, on run, casts them and routes them to one of
 * seven static handlers across several fragment and helper classes. The selector given at
 * construction fixes both the target handler and how each value is interpreted, so callers must
 * supply the values in the order that case expects.
 */
package com.zoho.notebook.fragments;

import android.content.Intent;
import android.view.View;

import com.zoho.notebook.interfaces.ImageConversionListener;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class AddNoteFragment$$ExternalSyntheticLambda64 implements Runnable {
    public final int $r8$classId;
    /**
     * Fields are typed Object so one class can serve cases with different argument types. A wrong
     * type only surfaces as ClassCastException when run executes.
     */
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;

    public AddNoteFragment$$ExternalSyntheticLambda64(int i, Object obj, Object obj2, Object obj3) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                // Selector 0 expects an int array, a view and the thirteen-value runnable declared
                // alongside this class.
                AddNoteFragment.$r8$lambda$g9W575hAqcI6O2162Dwfjb3_lds((int[]) this.f$0, (View) this.f$1, (AddNoteFragment$$ExternalSyntheticLambda62) this.f$2);
                return;
            case 1:
                AudioNoteFragment$2.$r8$lambda$0p_xuMVFEh92VX6RHPnlloB0PuQ((AudioNoteFragment$2) this.f$0, (String) this.f$1, (Function0) this.f$2);
                return;
            case 2:
                AudioResourceFragment$3.$r8$lambda$f4Qr6LemK33g_qf1gtlOiRX_mVo((AudioResourceFragment$3) this.f$0, (String) this.f$1, (Function0) this.f$2);
                return;
            case 3:
                AddNoteFragment.$r8$lambda$0FClt6XoFiSx6XfAPqZxvaVi7HM((AddNoteFragment) this.f$0, (String) this.f$1, (String) this.f$2);
                return;
            case 4:
                AddNoteFragmentExtensionKt.$r8$lambda$m9MtNRud5qW3Yyo3tGyLx0hzzxA((AddNoteFragment) this.f$0, (PopupParams) this.f$1, (String) this.f$2);
                return;
            case 5:
                // Here the order differs from the other cases: the Intent comes first and the
                // fragment last.
                BaseCardFragmentKotlin$registerForPipResponse$1.$r8$lambda$NTYCND3IfZm0wF8hnKysbjUUvok((Intent) this.f$0, (Function0) this.f$1, (BaseCardFragmentKotlin) this.f$2);
                return;
            // Any selector outside 0 to 5 lands here and treats the values as an image-conversion
            // listener, a list and a string.
            default:
                CheckNoteFragment.$r8$lambda$1QcTv7Qb0xi7HLy2sOU_cDBB_J0((ImageConversionListener) this.f$0, (List) this.f$1, (String) this.f$2);
                return;
        }
    }
}
