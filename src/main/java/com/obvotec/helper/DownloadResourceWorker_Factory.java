/*
 * Dagger metadata class for DownloadResourceWorker that holds one shared instance of itself.
 */
package com.obvotec.helper;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DownloadResourceWorker_Factory {
  /**
   * Holder idiom: the JVM creates INSTANCE when this class is first initialized, so it is lazy
   * without locking.
   */
  public static final class InstanceHolder {
    private static final DownloadResourceWorker_Factory INSTANCE = new DownloadResourceWorker_Factory();

    private InstanceHolder() {
    }
  }
}
