/*
 * When zza runs, passes the tag name split-install-errors and a new zzx bound to the same zzaa
 * context to that context's zze.
 */
package com.google.android.play.core.splitinstall.testing;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class zzy implements zzz {
    public final zzaa zza;

    public zzy(zzaa zza) {
        this.zza = zza;
    }

    @Override
    public final void zza() throws IOException, XmlPullParserException {
        zzaa context = this.zza;
        context.zze("split-install-errors", new zzx(context));
    }
}
