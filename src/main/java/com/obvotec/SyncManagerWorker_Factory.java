/*
 * Empty class carrying Dagger scope, qualifier and generation metadata annotations.
 */
package com.obvotec;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyncManagerWorker_Factory {
}
