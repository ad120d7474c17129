/*
 * Turns a list of split APK files into view intents and module names. Then, if the manager has a
 * current session state, it queues a zzi download using that state's total byte count.
 */
package com.google.android.play.core.splitinstall.testing;

import android.content.Intent;
import android.net.Uri;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.internal.zzbw;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class zzm implements Runnable {
    public final FakeSplitInstallManager zza;
    public final ArrayList zzb;
    public final ArrayList zzc;

    public zzm(FakeSplitInstallManager manager, ArrayList apkFiles, ArrayList languages) {
        this.zza = manager;
        this.zzb = apkFiles;
        this.zzc = languages;
    }

    @Override
    public final void run() {
        FakeSplitInstallManager manager = this.zza;
        ArrayList apkFiles = this.zzb;
        ArrayList languages = this.zzc;
        ArrayList intents = new ArrayList();
        ArrayList moduleNames = new ArrayList();
        Iterator it = apkFiles.iterator();
        while (it.hasNext()) {
            File file = (File) it.next();
            String splitId = zzbw.zza(file);
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent("android.intent.action.VIEW");
            // The MIME type comes from the manager's content resolver for the file URI, and flag 1
            // grants read permission on that URI.
            intent.setDataAndType(uri, manager.zzd_2.getContentResolver().getType(uri));
            intent.addFlags(1);
            // The module name is the split id cut at its first .config. marker, so
            // feature.config.xxhdpi gives feature, and an id without the marker stays whole.
            intent.putExtra("module_name", splitId.split("\\.config\\.", 2)[0]);
            intent.putExtra("split_id", splitId);
            intents.add(intent);
            moduleNames.add(zzbw.zza(file).split("\\.config\\.", 2)[0]);
        }
        SplitInstallSessionState sessionState = (SplitInstallSessionState) manager.zzm.get();
        // Without a session state nothing is queued, and the intents built above are dropped.
        if (sessionState != null) {
            manager.zzj_2.execute(new zzi(sessionState.totalBytesToDownload(), manager, intents, moduleNames, languages));
        }
    }
}
