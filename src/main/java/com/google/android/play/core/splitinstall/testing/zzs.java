/*
 * Supplier whose zza calls zzaa.zza with null each time it is asked.
 */
package com.google.android.play.core.splitinstall.testing;

import com.google.android.play.core.splitinstall.internal.zzby;

public final class zzs implements zzby {
    @Override // com.google.android.play.core.splitinstall.internal.zzby
    public final Object zza() {
        return zzaa.zza(null);
    }
}
