/*
 * Holds a format, a rotation, optional text, an optional Bitmap and an optional
 * ParcelFileDescriptor, and writes them into a Parcel as a SafeParcelable with field ids 1 to 5 in
 * the constructor's parameter order. Instances are read back through CREATOR, and the file
 * descriptor is the only field with a getter.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class
public final class ImageParcel extends AbstractSafeParcelable implements SafeParcelable {
    /**
     * It rebuilds instances from a Parcel, so it has to read the same field ids that writeToParcel
     * writes.
     */
    public static final Parcelable.Creator<ImageParcel> CREATOR = new ImageDataCreator();

    @Nullable
    @SafeParcelable.Field
    private final Bitmap bitmap;

    @SafeParcelable.Field
    private final int format;

    @Nullable
    @SafeParcelable.Field
    private final ParcelFileDescriptor parcelFileDescriptor;

    @SafeParcelable.Field
    private final int rotation;

    @Nullable
    @SafeParcelable.Field
    private final String text;

    @SafeParcelable.Constructor
    public ImageParcel(@SafeParcelable.Param int format, @Nullable @SafeParcelable.Param String text, @Nullable @SafeParcelable.Param Bitmap bitmap, @SafeParcelable.Param int rotation, @Nullable @SafeParcelable.Param ParcelFileDescriptor parcelFileDescriptor) {
        this.format = format;
        this.text = text;
        this.bitmap = bitmap;
        this.rotation = rotation;
        this.parcelFileDescriptor = parcelFileDescriptor;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position is handed to the closing call at the end, so every field write has
        // to sit between the two.
        int headerStart = SafeParcelWriter.zza(20293, parcel);
        int formatValue = this.format;
        // Each int is preceded by a header call that carries its field id: 1 for format here and 4
        // for rotation below.
        SafeParcelWriter.zzc(parcel, 1, 4);
        parcel.writeInt(formatValue);
        // Because the last argument is false, a null text, bitmap or descriptor is skipped instead
        // of being written.
        SafeParcelWriter.writeString(parcel, 2, this.text, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.bitmap, flags, false);
        int rotationValue = this.rotation;
        SafeParcelWriter.zzc(parcel, 4, 4);
        parcel.writeInt(rotationValue);
        SafeParcelWriter.writeParcelable(parcel, 5, this.parcelFileDescriptor, flags, false);
        SafeParcelWriter.zzb(headerStart, parcel);
    }

    @Nullable
    public final ParcelFileDescriptor getParcelFileDescriptor() {
        return this.parcelFileDescriptor;
    }
}
