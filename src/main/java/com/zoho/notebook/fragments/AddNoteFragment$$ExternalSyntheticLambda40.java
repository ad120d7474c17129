/*
 * Kotlin Function0 that defers a no-argument call and returns its result. The selector decides the
 * concrete type f$0 is cast to and which static method on that type produces the value invoke()
 * returns. Nine targets, across fragments and their inner objects, share this one class.
 */
package com.zoho.notebook.fragments;

import kotlin.jvm.functions.Function0;

public final class AddNoteFragment$$ExternalSyntheticLambda40 implements Function0 {
    public final int $r8$classId;
    public final Object f$0;

    public AddNoteFragment$$ExternalSyntheticLambda40(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each branch returns the target's result unchanged, and a selector that does not match
        // f$0's real type throws ClassCastException at the cast.
        switch (this.$r8$classId) {
            case 0:
                return AddNoteFragment.$r8$lambda$acKrIlN4hepKnEniQZb1p_xKAWE((AddNoteFragment) this.f$0);
            case 1:
                return AddNoteFragment$3.$r8$lambda$eCOUalBQwLqweWrll3bMj4Tk3No((AddNoteFragment$3) this.f$0);
            case 2:
                return AudioNoteFragment$6.$r8$lambda$Ifjtj7NSqJbmnz03TBiXNiJDlhA((AudioNoteFragment$6) this.f$0);
            case 3:
                return AudioResourceFragment$1.$r8$lambda$XqGZEaaS76tXRloIHkc_2Prik_8((AudioResourceFragment$1) this.f$0);
            case 4:
                return CheckNoteFragment$4.$r8$lambda$2lPP2Wvs28F4kqLDgvaCcLVp_8w((CheckNoteFragment$4) this.f$0);
            case 5:
                return FileCardFragment$7.$r8$lambda$7o_06Ib2g5KgWQfhgq350SzSct8((FileCardFragment$7) this.f$0);
            case 6:
                return SupportNoteGroupList$16.$r8$lambda$BsHIo5sf0IzEVeuzE2qePFENdCk((SupportNoteGroupList$16) this.f$0);
            case 7:
                return FileCardFragment.$r8$lambda$d_jcy1_9PrFyy0aWIwMosdQwp1o((FileCardFragment) this.f$0);
            // The default serves selector 8 and any value outside 0 to 7.
            default:
                return SupportNoteGroupList.$r8$lambda$gAh08EYIF35RG2n2sN9OAChonZU((SupportNoteGroupList) this.f$0);
        }
    }
}
