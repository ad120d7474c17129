/*
 * Entry point installed in Hilt's service component; Hilt_UploadService.onCreate calls
 * injectUploadService to fill the fields of an UploadService.
 */
package com.obvotec.helper;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UploadService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface UploadService_GeneratedInjector {
  void injectUploadService(UploadService uploadService);
}
