/*
 * Shows the promoted apps held by the AppticsCrossPromotion singleton in a RecyclerView, and loads
 * their icons through a memory LruCache backed by a DiskLruCache in the app cache directory.
 * onCreate sets up the action bar and caches, submits the disk-cache open to the cross-promotion
 * task pool, and observes LiveData to build or refresh a CrossPromotionAdapter. Icon loads are
 * Runnables from getImageFetchRunnable that read disk or download, fill both caches and post the
 * bitmap to a Handler. The disk cache is shared across threads under diskCacheLock, closed in
 * onStop and reopened in onRestart. A tap launches the app or its store page and reports a click
 * stat.
 */
package com.zoho.zanalytics;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.LruCache;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.disklrucache.DiskLruCache;
import com.zoho.notebook.R;
import com.zoho.zanalytics.crosspromotion.AppItemDivider;
import com.zoho.zanalytics.crosspromotion.CrossPromotionAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * To handle Apps' cross promotion
 */
public class AppticsCrossPromotionActivity extends AppCompatActivity {

    /**
     * Icons keyed by package name, measured in kilobytes through sizeOf; created in onCreate and
     * emptied in onStop.
     */
    public LruCache<String, Bitmap> memCache;
    /**
     * Assigned only by tasks on the task pool and closed on the main thread in onStop; fetch
     * runnables read and write it while holding diskCacheLock.
     */
    public DiskLruCache diskLruCache;
    /**
     * Fetch runnables wait on diskCacheLock while this is true; the open task in onCreate sets it
     * to false after DiskLruCache.open succeeds.
     */
    public boolean isDiskCacheStarting = false;
    public final Object diskCacheLock = new Object();

    public AppticsCrossPromotion crossPromotion;

    public AppticsCrossPromotionActivity() {
        this.crossPromotion = AppticsCrossPromotion.getInstance();
    }

    /**
     * Builds the icon loader for one row; it does network I/O, so it must run off the main thread.
     * Lookup order is disk entry under packageName, then a download of imageUrl, then a store into
     * the memory and disk caches when each has no entry yet. The bitmap reaches the UI only
     * through handler, so the handler's looper decides which thread applies it. Any exception is
     * logged and ends the run with no message sent.
     */
    public Runnable getImageFetchRunnable(final String imageUrl, final String packageName, final Handler handler) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = null;
                    synchronized (diskCacheLock) {
                        // The loop re-checks the flag after every wake-up, and an interrupt is
                        // swallowed so waiting simply resumes.
                        while (isDiskCacheStarting) {
                            try {
                                diskCacheLock.wait();
                            } catch (InterruptedException e) {
                                //Pass
                            }
                        }
                        // The field is read once under the lock so the null check and the get use
                        // the same instance.
                        DiskLruCache cache = diskLruCache;
                        if (cache != null) {
                            try {
                                DiskLruCache.Snapshot snapshot = cache.get(packageName);
                                if (snapshot != null) {
                                    try {
                                        // decodeStream returns null for data it cannot decode,
                                        // which sends the load on to the network path below.
                                        bitmap = BitmapFactory.decodeStream(snapshot.getInputStream(0));
                                    } finally {
                                        snapshot.close();
                                    }
                                }
                            } catch (Exception e) {
                                Utils.printErrorLog(e);
                            }
                        }
                    }
                    // A disk miss or a failed decode falls through to the network; the connection
                    // and stream are closed after the decode.
                    if (bitmap == null) {
                        URL url = new URL(imageUrl);
                        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                        try {
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.connect();
                            InputStream input = httpURLConnection.getInputStream();
                            try {
                                bitmap = BitmapFactory.decodeStream(input);
                            } finally {
                                input.close();
                            }
                        } finally {
                            httpURLConnection.disconnect();
                        }
                    }
                    // An existing entry is kept, so a row already loaded by another runnable is
                    // not replaced.
                    if (memCache.get(packageName) == null) {
                        memCache.put(packageName, bitmap);
                    }
                    // The write-back holds the same lock as the read so it cannot overlap an open
                    // or another fetch's disk access.
                    synchronized (diskCacheLock) {
                        try {
                            if (diskLruCache != null) {
                                DiskLruCache.Snapshot snapshot = diskLruCache.get(packageName);
                                if (snapshot == null) {
                                    DiskLruCache.Editor editor = diskLruCache.edit(packageName);
                                    boolean committed = false;
                                    try {
                                        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                                        // The bitmap is encoded to PNG in memory first, so the
                                        // entry's stream gets one write; PNG is lossless, so the
                                        // quality value has no effect.
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
                                        byte[] bytes = byteStream.toByteArray();
                                        OutputStream out = editor.newOutputStream(0);
                                        try {
                                            out.write(bytes);
                                        } finally {
                                            out.close();
                                        }
                                        // committed is set only after commit returns, so an
                                        // exception anywhere earlier leads the finally block to
                                        // abort and discard the partial entry.
                                        editor.commit();
                                        committed = true;
                                    } finally {
                                        if (!committed && editor != null) {
                                            editor.abort();
                                        }
                                    }
                                } else {
                                    // An entry already exists, so the snapshot is only closed to
                                    // release its file stream.
                                    snapshot.close();
                                }
                            }
                        } catch (Exception e) {
                            Utils.printErrorLog(e);
                        }
                    }
                    // The message carries what 1, the package name under the "tag" key and the
                    // bitmap in obj; the handler uses the tag to match the row.
                    if (bitmap != null) {
                        Message message = new Message();
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("tag", packageName);
                        message.setData(bundle);
                        message.obj = bitmap;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Utils.printErrorLog(e);
                }
            }
        };
    }

    /**
     * For an installed app, its launch intent is started with CLEAR_TOP; with no launch intent, or
     * when not installed, the store page opens instead. Failures while launching are ignored. The
     * click stat for appId is submitted to the task pool in every case, after the launch attempt.
     */
    public void onAppItemClicked(final String appId, final String packageName, boolean isAppInstalled) {
        if (isAppInstalled) {
            try {
                PackageManager pm = getPackageManager();
                Intent intent = pm.getLaunchIntentForPackage(packageName);
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    openPlayStore(packageName);
                }
            } catch (Exception e) {
                //Pass
            }
        } else {
            openPlayStore(packageName);
        }

        Runnable clickStatsTaskPool = new Runnable() {
            @Override
            public void run() {
                try {
                    ApiEngine.INSTANCE.sendCrossPromotionStats(appId);
                } catch (Exception e) {
                    Utils.printErrorLog(e);
                }
            }
        };

        crossPromotion.crossPromotion.submit(clickStatsTaskPool);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent without a "theme" extra yields -1 and keeps the manifest theme.
        int theme = getIntent().getIntExtra("theme", -1);
        if (theme != -1) {
            setTheme(theme);
        }
        setContentView(R.layout.activity_apptics_cross_promotion);

        Toolbar toolbar = findViewById(R.id.toolbar);
        final ProgressBar progressBar = findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        // When the theme already supplies an action bar, the layout toolbar is hidden; otherwise
        // the toolbar becomes the action bar, so getSupportActionBar is non-null in both branches
        // below.
        if (getSupportActionBar() != null) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.cross_promotion_title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // Heap limit in kilobytes, the same unit sizeOf returns; a 256 MB limit gives 262144 KB
        // and a cacheSize of 26214 KB.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        //Set cache size to 1/10th of available application limit
        final int cacheSize = maxMemory / 10;

        memCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Example: a 192 by 192 ARGB_8888 icon is 147456 bytes, counted as 144 KB.
                return bitmap.getByteCount() / 1024;
            }
        };
        final File file = new File(getCacheDir(), "appicons");

        Runnable diskCacheTask = new Runnable() {
            @Override
            public void run() {
                synchronized (diskCacheLock) {
                    try {
                        // App version 1, one value per entry, and a size limit of 5242880 bytes,
                        // which is 5 MiB.
                        diskLruCache = DiskLruCache.open(file, 1, 1, 5242880L);
                        isDiskCacheStarting = false;
                    } catch (Exception e) {
                        //Pass
                    }
                }
            }
        };

        // The open runs in the background, so a fetch that runs before it completes finds no disk
        // cache and goes straight to the network.
        crossPromotion.crossPromotion.submit(diskCacheTask);

        final RecyclerView promoList = findViewById(R.id.apps_list);
        promoList.setLayoutManager(new LinearLayoutManager(this));
        promoList.addItemDecoration(new AppItemDivider());

        LiveData<AppticsCrossPromotion.AppsFetchResult> liveResult = null;

        // A fresh start always reloads the app list; after recreation the held result is reused
        // only if it has at least one app, and is reloaded otherwise.
        if (savedInstanceState == null) {
            liveResult = crossPromotion.initAppData();
        } else if (crossPromotion.result.getValue() != null && crossPromotion.result.getValue().apps.size() > 0) {
            liveResult = crossPromotion.result;
        } else {
            liveResult = crossPromotion.initAppData();
        }

        // The observer is tied to this activity's lifecycle; the first result creates the adapter
        // and later results refresh it in place.
        liveResult.observe(this, new Observer<AppticsCrossPromotion.AppsFetchResult>() {
            @Override
            public void onChanged(@Nullable AppticsCrossPromotion.AppsFetchResult appsFetchResult) {
                progressBar.setVisibility(View.GONE);
                if (promoList.getAdapter() != null) {
                    ((CrossPromotionAdapter) promoList.getAdapter()).refreshData(appsFetchResult);
                } else {

                    promoList.setAdapter(new CrossPromotionAdapter(AppticsCrossPromotionActivity.this, appsFetchResult));
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the activity; true is returned for every item, marking each one as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        final File file = new File(getCacheDir(), "appicons");
        // Reopens the cache only when it is missing or was closed by onStop, under the same lock
        // the fetch runnables use.
        crossPromotion.crossPromotion.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (diskCacheLock) {
                    try {
                        if (diskLruCache == null || diskLruCache.isClosed()) {
                            diskLruCache = DiskLruCache.open(file, 1, 1, 5242880L);
                        }
                    } catch (Exception e) {
                        Utils.printErrorLog(e);
                    }
                }
            }
        });
    }

    @Override
    public void onStop() {
        // The disk cache is closed on every stop and reopened in onRestart.
        if (diskLruCache != null) {
            try {
                diskLruCache.close();
            } catch (IOException e) {
                Utils.printErrorLog(e);
            }
        }
        // The memory cache is cleared too, so after a restart icons come back from disk or the
        // network.
        memCache.evictAll();
        super.onStop();
    }

    /**
     * Resolves the market URI and launches it explicitly in the activity owned by
     * com.android.vending, with new-task flags. When no such activity exists or any step throws,
     * opened stays false and the finally block opens the web store URL for the same package
     * instead.
     */
    public final void openPlayStore(String packageName) {
        boolean opened = false;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            List<ResolveInfo> playStoreApps = getPackageManager().queryIntentActivities(intent, 0);
            for (ResolveInfo resolveInfo : playStoreApps) {
                if (resolveInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(componentName);
                    startActivity(intent);
                    opened = true;
                    break;

                }
            }
        } catch (Exception e) {
            Utils.printErrorLog(e);
        } finally {
            if (!opened) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }

}
