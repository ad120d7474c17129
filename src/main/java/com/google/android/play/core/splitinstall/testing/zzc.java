/*
 * Immutable value that pairs an optional Integer with a map. It is compared by content against any
 * zzv through its zza and zzb accessors, so two instances with equal contents are equal and hash
 * alike.
 */
package com.google.android.play.core.splitinstall.testing;

import java.util.Map;

final class zzc extends zzv {
    public final Integer zzb;
    public final Map zzc;

    public zzc(Integer defaultSplitInstallErrorCode, Map splitInstallErrorCodeByModule) {
        this.zzb = defaultSplitInstallErrorCode;
        this.zzc = splitInstallErrorCodeByModule;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof zzv) {
            zzv other = (zzv) o;
            Integer num = this.zzb;
            // A null zzb matches only a null zza() on the other side, while zzc is dereferenced
            // without a null check and so must not be null.
            if ((num != null ? num.equals(other.zza()) : other.zza() == null) && this.zzc.equals(other.zzb())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer num = this.zzb;
        // Each field is mixed in with the multiplier 1000003; for a null Integer the left side is
        // (0 ^ 1000003) * 1000003, which is then XORed with the map's hash.
        return ((((num == null ? 0 : num.hashCode()) ^ 1000003) * 1000003) ^ this.zzc.hashCode());
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.zzc);
        return "LocalTestingConfig{defaultSplitInstallErrorCode=" + this.zzb + ", splitInstallErrorCodeByModule=" + valueOf + "}";
    }

    @Override
    public final Integer zza() {
        return this.zzb;
    }

    @Override
    public final Map zzb() {
        return this.zzc;
    }
}
