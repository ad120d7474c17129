/*
 * Holds the paths, crop rectangle, matrix values, rotation, camera mode and scanner crop points
 * for one edited image, and lets it travel between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor must handle the fields in the same order and
 * with the same types, or every later field reads shifted data. CREATOR calls that constructor
 * when the system rebuilds the object.
 */
package com.zoho.notebook.imagecard

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

class EditImageModel(var cropImagePath: String? = null, var originalImagePath: String? = null, var previewImagePath: String? = null,
                          var savedCropRect: Rect? = null, var imageMatrix: FloatArray? = null, var imageID: Long = 0, var rotatedDegrees: Int = 0,
                          var cameraMode: Int = 1, var scannerCropPoints: ArrayList<ScannerCropPoint>? = null) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes. A new ArrayList is always passed for the
     * crop points and filled by readList, so the rebuilt object holds a list object there rather
     * than null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Rect::class.java.classLoader),
        parcel.createFloatArray(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        ArrayList<ScannerCropPoint>().also { parcel.readList(it, ScannerCropPoint::class.java.classLoader) }) {

    }

    fun setCropRect(savedCropRect: Rect?) {
        this.savedCropRect = savedCropRect
    }

    fun setImageMatrixValues(mMatrixValues: FloatArray?) {
        this.imageMatrix = mMatrixValues
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(cropImagePath)
            writeString(originalImagePath)
            writeString(previewImagePath)
            writeParcelable(savedCropRect,flags)
            writeFloatArray(imageMatrix)
            writeLong(imageID)
            writeInt(rotatedDegrees)
            writeInt(cameraMode)
            writeList(scannerCropPoints)
        }
    }

    /**
     * Zero declares that the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EditImageModel> {
            override fun createFromParcel(parcel: Parcel): EditImageModel {
                return EditImageModel(parcel)
            }

            override fun newArray(size: Int): Array<EditImageModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
