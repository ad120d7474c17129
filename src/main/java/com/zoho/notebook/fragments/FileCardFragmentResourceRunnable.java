/*
 * Runnable bound to one FileCardFragment and one ZResource that runs downloadResource for classId
 * 0 and showResource for any other id. Because both references are kept, the task can run later
 * and still act on the same fragment and resource pair.
 */
package com.zoho.notebook.fragments;

import com.zoho.notebook.nb_data.zusermodel.ZResource;

public final class FileCardFragmentResourceRunnable implements Runnable {
    // Selects which resource task this instance runs.
    public final int classId;
    public final FileCardFragment fragment;
    public final ZResource resource;

    public FileCardFragmentResourceRunnable(FileCardFragment fragment, ZResource resource, int classId) {
        this.classId = classId;
        this.fragment = fragment;
        this.resource = resource;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                FileCardFragment.downloadResource(this.fragment, this.resource);
                break;
            default:
                FileCardFragment.showResource(this.fragment, this.resource);
                break;
        }
    }
}
