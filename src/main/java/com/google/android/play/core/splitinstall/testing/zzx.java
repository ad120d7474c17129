/*
 * Reads the defaultErrorCode attribute from the element the shared parser is on, maps its text to
 * an Integer through a name lookup, and stores the result on the zzaa context. It then passes the
 * tag name split-install-error and a new zzw bound to the same context to the context's zze.
 */
package com.google.android.play.core.splitinstall.testing;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class zzx implements zzz {
    public final zzaa zza_2;

    public zzx(zzaa zza_2) {
        this.zza_2 = zza_2;
    }

    @Override
    public final void zza() throws IOException, XmlPullParserException {
        zzaa context = this.zza_2;
        XmlPullParser parser = context.zzb;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if ("defaultErrorCode".equals(parser.getAttributeName(i))) {
                String value = parser.getAttributeValue(i);
                Integer errorCode = (Integer) com.google.android.play.core.splitinstall.model.zza.zzc.get(value);
                // A name with no entry in the lookup stops parsing with IllegalArgumentException.
                // If the attribute is absent, zzc.zza keeps its earlier value.
                if (errorCode == null) {
                    throw new IllegalArgumentException(String.valueOf(value).concat(" is unknown error."));
                }
                context.zzc.zza = errorCode;
            }
        }
        context.zze("split-install-error", new zzw(context));
    }
}
