/*
 * Abstract base for fragments that must react to app backgrounding, read and write mode switches,
 * write-lock acquisition and revocation, downloaded version content and note download requests.
 * Hilt injects a ZEntityUCHelper into each instance.
 */
package com.zoho.notebook.fragments;

import com.obvotec.usecase.ZEntityUCHelper;
import com.zoho.notebook.nb_core.models.TempNote;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.sharing.models.SharingParams;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public abstract class BaseAbstractFragment extends Hilt_BaseAbstractFragment {

    @Inject
    ZEntityUCHelper zEntityUCHelper;

    public abstract void onAppWentBackground();
    public abstract void onReadMode(ZNote zNote, SharingParams sharingParams);
    public abstract void onVersionContentDownloaded(TempNote tempNote, long versionId);
    /**
     * Both onWriteLockAcquired overloads are abstract, so a subclass must implement the form with
     * sharing parameters and the form without them.
     */
    public abstract void onWriteLockAcquired(ZNote zNote);
    public abstract void onWriteLockAcquired(ZNote zNote, SharingParams sharingParams);
    public abstract void onWriteLockRevoked(ZNote zNote);
    public abstract void onWriteMode(ZNote zNote, SharingParams sharingParams);
    public abstract void requestNoteDownload();
}
