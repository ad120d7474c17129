package com.zoho.notebook.nb_data.user.repository;

import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;

/**
 * Hands the repositories the signed-in user's note data helper, which the application holds and
 * rebuilds after a sign-out.
 */
public class UserDBHelper {

    public ZNoteDataHelper getZNoteDataHelper() {
        return (ZNoteDataHelper) NoteBookBaseApplication.getInstance().getzNoteDataHelper();
    }

    public StorageUtils getStorageUtils() {
        return getZNoteDataHelper().getStorageUtils();
    }
}
