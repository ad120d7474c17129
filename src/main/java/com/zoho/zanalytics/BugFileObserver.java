/*
 * FileObserver subclass built over a null File; on a CREATE event it logs the reported name under
 * a null directory prefix, and other events are ignored.
 */
package com.zoho.zanalytics;

import android.os.FileObserver;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * onEvent logs a CREATE event and returns.
 */
class BugFileObserver extends FileObserver {
    protected BugFileObserver() {
        super((File) null);
    }


    @Override
    public void onEvent(int i, @Nullable String s) {

        if (i == FileObserver.CREATE) {

            Utils.printLog("Screenshot Taken " + null + "/" + s);

            new StringBuilder().append((String) null).append("/").append(s);

            return;

        }

    }
}
