/*
 * Adapts StorageUtils.FileWriteCallback so that a single class can forward write progress to one
 * of three static handlers, chosen by the id given to the constructor.
 */
package com.zoho.notebook.nb_sync.sync.api;

import com.zoho.notebook.nb_core.utils.StorageUtils;

public final /* synthetic */ class CloudBroker$32$$ExternalSyntheticLambda0 implements StorageUtils.FileWriteCallback {
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ CloudBroker$32$$ExternalSyntheticLambda0(int classId) {
        this.$r8$classId = classId;
    }

    @Override
    public final void onProgress(int i) {
        // Id 0 goes to CloudBroker$32's handler, id 1 to the first PrivateSharingCloudBroker
        // handler, and any other value to the second one.
        switch (this.$r8$classId){
            case 0:
                CloudBroker$32.$r8$lambda$vLA0NvCH_5YJcxMYMQnhTQKSOq4(i);
                break;
            case 1:
                PrivateSharingCloudBroker$getSharedNoteTempResource$1$success$1.$r8$lambda$gLDc19qJMB6wR1Xe83kmQQ_N_HQ(i);
                break;
            default:
                PrivateSharingCloudBroker$getSharedNoteTempResource$1$success$1.$r8$lambda$5bEDTg_6dgBlKlFE2dwGATF8lIA(i);
                break;
        }
    }
}
