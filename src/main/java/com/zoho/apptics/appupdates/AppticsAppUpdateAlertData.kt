/*
 * Carries the text and settings for one update alert as a Parcelable, so it can be placed in a
 * fragment's argument bundle. writeToParcel writes the twelve properties in a fixed order, and
 * CREATOR rebuilds the object through the Parcel constructor, which reads them back in that same
 * order. The reads and writes must stay in step.
 */
package com.zoho.apptics.appupdates

import android.os.Parcel
import android.os.Parcelable

data class AppticsAppUpdateAlertData(val updateId: String, val currentVersion: String, val featureTitle: String,
                                     val features: String, val remindMeLaterText: String, val updateNowText: String,
                                     val neverAgainText: String, var option: String, val reminderDays: String,
                                     val forceInDays: Int, var alertType: Int, val customStoreUrl: String = "") : Parcelable{
    /**
     * Reads must follow writeToParcel's order exactly. Each readString is asserted non-null, which
     * holds for data written by writeToParcel because every string property is non-nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(updateId)
        parcel.writeString(currentVersion)
        parcel.writeString(featureTitle)
        parcel.writeString(features)
        parcel.writeString(remindMeLaterText)
        parcel.writeString(updateNowText)
        parcel.writeString(neverAgainText)
        parcel.writeString(option)
        parcel.writeString(reminderDays)
        // The two ints sit between reminderDays and customStoreUrl, so moving either changes how
        // every later field is read.
        parcel.writeInt(forceInDays)
        parcel.writeInt(alertType)
        parcel.writeString(customStoreUrl)
    }

    /**
     * Zero declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppticsAppUpdateAlertData> {
        override fun createFromParcel(parcel: Parcel): AppticsAppUpdateAlertData {
            return AppticsAppUpdateAlertData(parcel)
        }

        override fun newArray(size: Int): Array<AppticsAppUpdateAlertData?> {
            return arrayOfNulls(size)
        }
    }

}
