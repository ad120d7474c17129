package com.zoho.notebook.interfaces;

public interface BaseFunctionalListener {
    void onShowProgress();
}
