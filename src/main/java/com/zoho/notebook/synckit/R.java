package com.zoho.notebook.synckit;

public final class R {
    private R() {}
}
