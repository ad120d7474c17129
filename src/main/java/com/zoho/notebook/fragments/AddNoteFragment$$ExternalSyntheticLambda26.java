/*
 * Runnable shared by four deferred calls whose fields hold different types depending on the
 * selector. Two constructors fix the selector: 2 for AddNoteFragment$15$1 with a listener, list
 * and string, and 3 for NoteGroupFragmentKt with two strings and a ZNotebook. The third
 * constructor takes the selector as an argument. run() casts each field back according to the
 * selector and calls the matching static method.
 */
package com.zoho.notebook.fragments;

import com.zoho.notebook.interfaces.ImageConversionListener;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;

import java.util.List;

public final class AddNoteFragment$$ExternalSyntheticLambda26 implements Runnable {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final String f$2;
    public final Object f$3;

    /**
     * Stores the second string in f$3 and the ZNotebook in f$1, not in parameter order, so run()'s
     * default branch reads them from those slots.
     */
    public AddNoteFragment$$ExternalSyntheticLambda26(NoteGroupFragmentKt noteGroupFragmentKt, String str, String str2, ZNotebook zNotebook) {
        this.$r8$classId = 3;
        this.f$0 = noteGroupFragmentKt;
        this.f$2 = str;
        this.f$3 = str2;
        this.f$1 = zNotebook;
    }

    /**
     * Here f$3 holds a List rather than a String, and case 2 casts it back to List.
     */
    public AddNoteFragment$$ExternalSyntheticLambda26(AddNoteFragment$15$1 addNoteFragment$15$1, ImageConversionListener imageConversionListener, List list, String str) {
        this.$r8$classId = 2;
        this.f$0 = addNoteFragment$15$1;
        this.f$1 = imageConversionListener;
        this.f$3 = list;
        this.f$2 = str;
    }

    /**
     * With selector 0, f$0 must be an AddNoteFragment, and with 1 it must be an
     * AddNoteFragment$15; in both cases f$2 and f$3 are the two strings.
     */
    public AddNoteFragment$$ExternalSyntheticLambda26(Object obj, ImageConversionListener imageConversionListener, String str, String str2, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = imageConversionListener;
        this.f$2 = str;
        this.f$3 = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                String str = this.f$2;
                String str2 = (String) this.f$3;
                AddNoteFragment.$r8$lambda$RYkXbiE7EFg9s64C_tXlrbd6nw0((AddNoteFragment) this.f$0, (ImageConversionListener) this.f$1, str, str2);
                return;
            case 1:
                String str3 = this.f$2;
                String str4 = (String) this.f$3;
                AddNoteFragment$15.$r8$lambda$vwdLa1UiPDOcWjZ9VEhnwtEijzI((AddNoteFragment$15) this.f$0, (ImageConversionListener) this.f$1, str3, str4);
                return;
            case 2:
                List list = (List) this.f$3;
                String str5 = this.f$2;
                AddNoteFragment$15$1.$r8$lambda$Yd6AAUeWumtyjAXUTGzwRq6dMJY((AddNoteFragment$15$1) this.f$0, (ImageConversionListener) this.f$1, list, str5);
                return;
            default:
                String str6 = (String) this.f$3;
                ZNotebook zNotebook = (ZNotebook) this.f$1;
                // The default branch covers selector 3 and any other unlisted value. It passes f$2
                // and then f$3 as the two strings, followed by the notebook.
                NoteGroupFragmentKt.$r8$lambda$WPc1aBFTy53y_EQhVsTtlVFgoZY((NoteGroupFragmentKt) this.f$0, this.f$2, str6, zNotebook);
                return;
        }
    }
}
