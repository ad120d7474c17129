/*
 * Comparator for ZResource objects. It casts both arguments and returns whatever the static
 * comparison method in ZNoteDataHelper returns for them.
 */
package com.zoho.notebook.nb_data.helper;

import com.zoho.notebook.nb_data.zusermodel.ZResource;

import java.util.Comparator;

public final /* synthetic */ class ZNoteDataHelper$$ExternalSyntheticLambda1 implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ZNoteDataHelper.lambda$fillOrDeleteWhichResource$6((ZResource) obj, (ZResource) obj2);
    }
}
