/*
 * Runs requests against an on-device AICore model and returns a future for each step. zze obtains
 * the connection once AICore is installed at version code 193575 or higher, and zzq builds the
 * model from it and caches it. The inference calls zzs and zzu chain connection, model, request
 * conversion (zzd) and result conversion (zzf) on the services' executor. Each public future
 * passes through zzc, which attaches an error handler. Results and failures go to the zzajd
 * listener, tagged with the connection's base model version and whether the result is the first
 * since creation or the last close.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.zzr$$ExternalSyntheticApiModelOutline0;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.genai.common.DownloadCallback;
import com.google.mlkit.genai.common.GenAiException;
import com.google.mlkit.genai.common.StreamingCallback;

import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

public abstract class zzajg implements AutoCloseable {

  // The connection to AICore, set once it has been established.
  @Nullable private volatile zzcp zzd;

  // The model created from the connection, reused by later calls.
  @Nullable private zzco zze;

  // Whether the next logged result is the first one since creation or the last close.
  private boolean zzf = true;
  /**
   * Services built from the config; they supply the context, the executor used by every
   * continuation below, and connections; close() forwards to them.
   */
  private final zzch zza;
  /**
   * Feature code passed to the services when a connection is requested in zze.
   */
  private final int zzb;
  private final zzajd zzc;

  public zzajg(
      @Nullable ExecutorService executor,
      int featureCode,
      int baseModelCode,
      zzajd eventListener) {
    zzcj configBuilder = zzcm.zzb(MlKitContext.getInstance().getApplicationContext());

    configBuilder.zzc(zzr$$ExternalSyntheticApiModelOutline0.m());

    // Use the given executor if one is provided.
    if (executor != null) {
      configBuilder.zzf(executor);
    }

    zzcm config = configBuilder.zzg();

    zza = new zzfo(config);
    this.zzb = featureCode;
    this.zzc = eventListener;

    // The listener is told about creation once per instance, before any request can run.
    eventListener.zzd();
  }

  // Creates the model for the given connection.
  public abstract zzco zza(zzch services, zzcp connection);

  // Converts the input into the request passed to the model.
  public abstract Object zzd(Object input, @Nullable StreamingCallback callback)
      throws GenAiException;

  // Converts the model's result into the value returned to the caller.
  public abstract Object zzf(Object result);

  public final ListenableFuture zzo() {
    zzch services = this.zza;
    Context context = services.zza();
    boolean available = false;
    try {
      // A missing package or a version code below 193575 (e.g. 193574) yields 0 without asking the
      // services.
      available =
          context.getPackageManager().getPackageInfo("com.google.android.aicore", 0).versionCode
              >= 193575;
    } catch (PackageManager.NameNotFoundException e) {
      // AICore is not installed.
    }
    if (!available) {
      return zzjx.zzc(0);
    }
    return this.zzc(
        zzjx.zzg(
            this.zze(),
            connection -> {
              // A null connection also yields 0 instead of calling services.zzc.
              if (connection != null) {
                return services.zzc((zzcp) connection);
              } else {
                return zzjx.zzc(Integer.valueOf(0));
              }
            },
            services.zzf()),
        zzajf.zzb);
  }

  public final ListenableFuture zzp(@NonNull DownloadCallback callback) {
    ListenableFuture connectionFuture =
        zzjx.zzg(
            this.zze(),
            connection -> {
              zzajb adapter = new zzajb(this, callback);
              // The connection and an adapter pairing this client with the caller's callback go to
              // zza.zze, whose future becomes the result.
              return zza.zze((zzcp) connection, adapter);
            },
            this.zza.zzf());

    return this.zzc(connectionFuture, zzajf.zzb);
  }

  public final ListenableFuture zzq() {
    // The field is read once, so the null check and the returned value are the same model.
    zzco model = this.zze;
    if (model != null) {
      return zzjx.zzc(model);
    }
    // Cache the created model so later calls reuse it.
    return zzjx.zzf(
        zze(),
        connection -> {
          // Cached in the field so the next zzq call returns it without touching the connection.
          zze = zza(zza, (zzcp) connection);
          return zze;
        },
        zza.zzf());
  }

  public final ListenableFuture zzr() {
    return zzc(zzjx.zzg(zze(), new zzaja(), zza.zzf()), zzajf.zzb);
  }

  public final ListenableFuture zzs(Object input) {
    long startTime = SystemClock.elapsedRealtime();
    return zzc(
        zzjx.zzf(
            zzjx.zzg(
                zzq(),
                model -> zzg(input, (zzco) model),
                zza.zzf()),
            new zzait(this, startTime, input),
            zza.zzf()),
        exception -> {
          zzy(this, exception);
        });
  }

  private final ListenableFuture zzg(Object input, zzco model)
      throws Exception {
    try {
      // The request is built without a streaming callback, and true is passed to the model; a
      // GenAiException while building becomes a failed future, so the handler in zzs sees it.
      return model.zza(zzd(input, null), true);
    } catch (GenAiException ex) {
      return zzjx.zzb(ex);
    }
  }

  /**
   * Synchronized so concurrent callers check the stored connection under one lock; once zzd has
   * been set, as zzj does, it is returned directly.
   */
  private final synchronized ListenableFuture zze() {
    if (zzd != null) {
      return zzjx.zzc(zzd);
    }

    zzch services = this.zza;
    Context context = services.zza();
    boolean available = false;
    try {
      available =
          context.getPackageManager().getPackageInfo("com.google.android.aicore", 0).versionCode
              >= 193575;
    } catch (PackageManager.NameNotFoundException e) {
      // AICore is not installed.
    }
    if (!available) {
      // Without a suitable AICore the future fails with GenAiException code -101 instead of
      // throwing.
      return zzjx.zzb(new GenAiException(null, -101));
    }

    // Requests a connection for this feature code with -1 as the second argument, then applies
    // zzair on the services' executor.
    ListenableFuture future =
        zzjx.zzf(services.zzb(zzb, -1), new zzair(this), services.zzf());

    return future;
  }

  public final ExecutorService zzw() {
    return zza.zzf();
  }

  public final ListenableFuture zzt() {
    return this.zzc(
        zzjx.zzg(zzq(), model -> ((zzco) model).zzb(), zza.zzf()),
        zzajf.zzb);
  }

  public final ListenableFuture zzu(
      Object input, @Nullable StreamingCallback callback) {
    long startTime = SystemClock.elapsedRealtime();
    // Shared with zzaiv so the success event can read the first-response latency; with no callback
    // nothing writes it, and the event logs 0.
    AtomicLong firstResponseLatencyMs = new AtomicLong();

    zzaiv callbackWrapper =
        callback != null ? new zzaiv(firstResponseLatencyMs, startTime, callback) : null;

    return zzc(
        zzjx.zzf(
            zzjx.zzg(
                zzq(),
                new zzaip(this, input, callbackWrapper),
                zza.zzf()),
            result -> {
              zzagl event = new zzagl();
              event.zzb(zzace.NO_ERROR);
              // Base model version of the stored connection, or -1 if there is none yet.
              event.zzc(zzb(zzd));
              event.zzf(zzf);
              event.zzd(firstResponseLatencyMs.get());
              event.zzg(SystemClock.elapsedRealtime() - startTime);
              // Cleared after the event is filled, so only the first result since creation or
              // close is flagged true.
              zzf = false;
              Object response = zzf(result);
              // The listener receives the original input together with the converted response.
              zzc.zzf(event, input, response);
              return response;
            },
            zza.zzf()),
        exception -> {
          zzx(this, exception);
        });
  }

  @Override
  public final void close() {
    zza.close();
    // Reset so that the first result after close is again flagged as first.
    zzf = true;
    zzc.zza();
  }

  public static zzcx zzk(zzajg client, long startTime, Object input, zzcx result) {
    // Elapsed time on the monotonic clock; e.g. a start at 1000 ms and a finish at 1450 ms logs
    // 450 ms, also passed as Duration.ofMillis(450).
    long durationMs = SystemClock.elapsedRealtime() - startTime;
    zzagl event = new zzagl();
    event.zzb(zzace.NO_ERROR);
    event.zzc(zzb(client.zzd));
    event.zzf(client.zzf);
    event.zzg(durationMs);
    client.zzf = false;
    // result.zza() is passed as the output token count, and the result is returned unchanged.
    client.zzc.zzc(event, input, result.zza(), Duration.ofMillis(durationMs));
    return result;
  }

  private static int zzb(@Nullable zzcp connection) {
    return connection != null ? connection.zze() : -1;
  }

  // Stores the connection and returns it unchanged.
  public static zzcp zzj(zzajg client, zzcp connection) {
    client.zzd = connection;
    return connection;
  }

  public static void zzx(zzajg client, GenAiException exception) {
    int baseModelVersion = zzb(client.zzd);
    int code = exception.zza;
    @GenAiException.ErrorCode
    int errCode = code == 28 ? 9 : code;
    client.zzc.zze(baseModelVersion, errCode);
  }

  public static void zzy(zzajg client, GenAiException exception) {
    int baseModelVersion = zzb(client.zzd);
    int code = exception.zza;
    @GenAiException.ErrorCode
    int errCode = code == 28 ? 9 : code;
    // zzs's failures take this path, with the same 28-to-9 mapping, and go to the listener's zzb.
    client.zzc.zzb(baseModelVersion, errCode);
  }

  @SuppressLint("WrongConstant")
  private final ListenableFuture zzc(ListenableFuture future, zzajf errorPolicy) {
    return zzjx.zza(
          future,
          Throwable.class,
          new zzaiq(errorPolicy),
          zza.zzf());
  }
}
