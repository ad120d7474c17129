/*
 * Holder with a zero constant and a static block that creates an instance and drops it.
 */
package com.google.android.play.core.splitinstall.testing;

public final class zzj {
    public static final int $r8$clinit;

    static {
        $r8$clinit = 0;
        new zzj();
    }

    private zzj() {
    }
}
