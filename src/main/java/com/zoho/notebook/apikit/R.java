package com.zoho.notebook.apikit;

public final class R {

    private R() {
        // suppress default init
    }
}
