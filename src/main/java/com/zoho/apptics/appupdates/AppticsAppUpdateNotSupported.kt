package com.zoho.apptics.appupdates

import android.os.Parcel
import android.os.Parcelable

/**
 * The `AppticsAppUpdateNotSupported` class represents a request to provide information about app updates
 * that are not supported.
 *
 * @param title A title for the frame.
 * @param description A brief description of the app update.
 * @param continueBtTxt Text for the Continue button.
 * @param alertType The recommended alert type for app update.
 * @param updateId Unique identifier of the app update.
 */
data class AppticsAppUpdateNotSupported(
    val title: String,
    val description: String,
    val continueBtTxt: String,
    val alertType: Int,
    val updateId: String
): Parcelable {
    /**
     * Reads must follow the exact order and types of writeToParcel. The !! throws if any string
     * field was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
    )

    /**
     * Field order here defines the parcel layout. Keep it identical to the Parcel constructor, or
     * fields will be read into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(continueBtTxt)
        parcel.writeInt(alertType)
        parcel.writeString(updateId)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up Parcelable creators through a static field named CREATOR, so this companion
     * must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<AppticsAppUpdateNotSupported> {
        override fun createFromParcel(parcel: Parcel): AppticsAppUpdateNotSupported {
            return AppticsAppUpdateNotSupported(parcel)
        }

        override fun newArray(size: Int): Array<AppticsAppUpdateNotSupported?> {
            return arrayOfNulls(size)
        }
    }
}
