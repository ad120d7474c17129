/*
 * Comparator over Check objects whose ordering comes from one of two static CheckNoteFragment
 * methods, chosen by $r8$classId: 0 picks the first and any other value the second.
 */
package com.zoho.notebook.fragments;

import com.zoho.notebook.nb_core.models.Check;

import java.util.Comparator;

public final class CheckNoteFragment$$ExternalSyntheticLambda14 implements Comparator {
    public final int $r8$classId;

    public CheckNoteFragment$$ExternalSyntheticLambda14(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments are cast to Check before the switch, so comparing any other type throws
        // ClassCastException before either branch runs.
        Check check = (Check) obj;
        Check check2 = (Check) obj2;
        switch (this.$r8$classId) {
            case 0:
                return CheckNoteFragment.$r8$lambda$SHAx0ZHuawInP3jyyP96en0nIXI(check, check2);
            default:
                return CheckNoteFragment.$r8$lambda$gzX0FTC8sB_zqTu6_IcZ_DKYy1k(check, check2);
        }
    }
}
