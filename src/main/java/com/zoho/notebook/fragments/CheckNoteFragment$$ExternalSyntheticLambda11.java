/*
 * Supplier that returns a new, empty ArrayList on each get(), so no two callers share one list.
 */
package com.zoho.notebook.fragments;

import java.util.ArrayList;
import java.util.function.Supplier;

public final class CheckNoteFragment$$ExternalSyntheticLambda11 implements Supplier {
    public CheckNoteFragment$$ExternalSyntheticLambda11() {
    }

    @Override
    public final Object get() {
        return new ArrayList();
    }
}
