/*
 * One-argument Kotlin function that casts its argument to Float and hands it, with the stored
 * fragment, to one of two static AudioResourceFragment methods chosen by id. A non-Float argument
 * fails with ClassCastException before either target runs, while a null passes the cast unchanged.
 */
package com.zoho.notebook.fragments;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class AudioResourceFragment$$ExternalSyntheticLambda4 implements Function1 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ AudioResourceFragment f$0;


    public /* synthetic */ AudioResourceFragment$$ExternalSyntheticLambda4(AudioResourceFragment fragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                return AudioResourceFragment.$r8$lambda$H7r8ib0XOlFHEpEwPFeLLq_sEYo(this.f$0, (Float) obj);
            default:
                return AudioResourceFragment.$r8$lambda$HzV0zRKhW4O1lzilNGysg_n1CM0(this.f$0, (Float) obj);
        }
    }
}
