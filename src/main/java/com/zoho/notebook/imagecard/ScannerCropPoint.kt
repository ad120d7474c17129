/*
 * Wraps one point as two mutable floats and makes it Parcelable, so it can be passed through an
 * Intent or Bundle and rebuilt by CREATOR.
 */
package com.zoho.notebook.imagecard

import android.os.Parcel
import android.os.Parcelable

class ScannerCropPoint(var xCoordinate: Float = 0F, var yCoordinate: Float = 0F) : Parcelable {

    /**
     * Reads x before y, which must mirror the write order in writeToParcel or the coordinates come
     * back swapped.
     */
    constructor(parcel: Parcel) : this(parcel.readFloat(), parcel.readFloat())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(xCoordinate)
        parcel.writeFloat(yCoordinate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScannerCropPoint> = object : Parcelable.Creator<ScannerCropPoint> {
            override fun createFromParcel(parcel: Parcel): ScannerCropPoint {
                return ScannerCropPoint(parcel)
            }

            override fun newArray(size: Int): Array<ScannerCropPoint?> {
                return arrayOfNulls(size)
            }
        }
    }
}
