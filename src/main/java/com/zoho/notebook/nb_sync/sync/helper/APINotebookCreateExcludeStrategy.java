package com.zoho.notebook.nb_sync.sync.helper;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Leaves code, notebook_id and is_default out of the notebook create payload; the server sets them.
 */
public class APINotebookCreateExcludeStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getName().equals("code") || f.getName().equals("notebook_id") || f.getName().equals("is_default");
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
