/*
 * Skip rule that drops a field when f.a() equals code, notebook_id or is_default; shouldSkipClass
 * returns false for every class.
 */
package com.zoho.notebook.sync.helper;

import com.google.a.b_2;
import com.google.a.c_2;

public class APINotebookExcludeStrategy implements b_2 {
    @Override
    public boolean shouldSkipField(c_2 f) {
        return f.a().equals("code") || f.a().equals("notebook_id") || f.a().equals("is_default");
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
