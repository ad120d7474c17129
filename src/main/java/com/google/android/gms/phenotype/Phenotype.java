/*
 * Builds content provider URIs for the phenotype authority and exposes the API client key and
 * builder as shared constants. A static block checks both constants for null and constructs a zzd
 * when the class is first loaded.
 */
package com.google.android.gms.phenotype;

import android.net.Uri;

import com.google.android.gms.base.R$string;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.phenotype.zzd;
import com.google.android.gms.internal.phenotype.zze;

public final class Phenotype {
    public static final Api.ClientKey<zze> CLIENT_KEY = new Api.ClientKey<>();
    public static final Api.AbstractClientBuilder<zze, ?> CLIENT_BUILDER = new zzl();

    static {
        R$string.checkNotNull(CLIENT_BUILDER, "Cannot construct an Api with a null ClientBuilder");
        R$string.checkNotNull(CLIENT_KEY, "Cannot construct an Api with a null ClientKey");
        new zzd();
    }

    public static Uri getContentProviderUri(String str) {
        String encode = Uri.encode(str);
        StringBuilder sb = new StringBuilder(encode.length() + 49);
        sb.append("content://com.google.android.gms.phenotype/");
        sb.append(encode);
        return Uri.parse(sb.toString());
    }
}
