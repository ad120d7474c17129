/*
 * Entry point in the service component that Hilt_ZDBMigrationService calls, after a cast, to
 * inject the fields of a ZDBMigrationService.
 */
package com.zoho.notebook.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ZDBMigrationService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface ZDBMigrationService_GeneratedInjector {
  void injectZDBMigrationService(ZDBMigrationService zDBMigrationService);
}
