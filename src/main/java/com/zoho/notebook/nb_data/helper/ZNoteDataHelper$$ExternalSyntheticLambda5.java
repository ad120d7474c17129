/*
 * One Function class serves seven key extractors, picked by the id given to the constructor. Ids 0
 * and 1 read a TitleRow's title and id, 2 reads a note group's id, 3 and 4 read a note's sorting
 * column and id, 5 reads a notebook's title, and any other id reads a notebook's id.
 */
package com.zoho.notebook.nb_data.helper;

import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;

import java.util.function.Function;

public final /* synthetic */ class ZNoteDataHelper$$ExternalSyntheticLambda5 implements Function {
    public final /* synthetic */ int $r8$classId;

    public ZNoteDataHelper$$ExternalSyntheticLambda5(int classId) {
        this.$r8$classId = classId;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // An id outside 0 to 5, including a negative one, falls to the default. The argument must
        // be of the type its id expects, or the cast throws ClassCastException.
        switch (this.$r8$classId) {
            case 0:
                return ((ZNoteDataHelper.TitleRow) obj).getTitle();
            case 1:
                return ((ZNoteDataHelper.TitleRow) obj).getId();
            case 2:
                return ((ZNoteGroup) obj).getId();
            case 3:
                return ((ZNote) obj).getSortingColumn();
            case 4:
                return ((ZNote) obj).getId();
            case 5:
                return ((ZNotebook) obj).getTitle();
            default:
                return ((ZNotebook) obj).getId();
        }
    }
}
