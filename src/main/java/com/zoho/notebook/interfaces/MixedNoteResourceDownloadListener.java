package com.zoho.notebook.interfaces;

import com.zoho.notebook.nb_data.zusermodel.ZResource;

/**
 * Asked by a note's content to download the resources it shows.
 */
public interface MixedNoteResourceDownloadListener {
    void onResourceDownload(long resourceId);

    void onTempResourceDownload(String remoteId, String mimeType);

    void onStructuredContentDownload(long structuredContentId);

    void onBrowserImageResourceDownload(long resourceId);

    void onBrowserEncodeImageFileSave(ZResource resource);
}
