package com.zoho.notebook.nb_core.utils;

/**
 * Request codes shared by the screens.
 */
public final class Const {

    /** The search screen opened for a result (the note group screen's search uses 1019 too). */
    public static final int REQUEST_FOR_SEARCH = 1019;

    private Const() {
    }
}
