/*
 * Function that maps a Check to the result of its getText(); a non-Check argument throws
 * ClassCastException.
 */
package com.zoho.notebook.fragments;

import com.zoho.notebook.nb_core.models.Check;

import java.util.function.Function;

public final class CheckNoteFragment$$ExternalSyntheticLambda10 implements Function {
    public CheckNoteFragment$$ExternalSyntheticLambda10() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((Check) obj).getText();
    }
}
