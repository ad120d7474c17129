/*
 * File filter, shared through zza, that accepts files whose names end in .apk, matched
 * case-sensitively.
 */
package com.google.android.play.core.splitinstall.testing;

import java.io.File;
import java.io.FileFilter;

public final class zzl implements FileFilter {
    public static final zzl zza = new zzl();

    private zzl() {
    }

    @Override
    public final boolean accept(File file) {
        return file.getName().endsWith(".apk");
    }
}
