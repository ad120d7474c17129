/*
 * Packs a passcode with its type, hint, lock server salt and lock-mode flag into an Android Parcel
 * so it can travel between screens. The Parcel constructor reads the five values back in the order
 * writeToParcel writes them, and CREATOR is what Android calls to rebuild the object.
 */
package com.zoho.notebook.nb_core.models

import android.os.Parcel
import android.os.Parcelable

/**
 * An app lock passcode a guest has entered, carried to the security question screen before it is
 * saved.
 */
class Passcode() : Parcelable {
    var passcode: String? = null
    var mPasscodeType: String? = null
    var mPasscodeHint: String? = null
    var mLockServerSalt: String? = null
    var mLockModeStatus: Boolean = false

    /**
     * Must read the fields in exactly the order writeToParcel writes them. The flag travels as one
     * byte, and any nonzero byte reads as true.
     */
    constructor(parcel: Parcel) : this() {
        passcode = parcel.readString()
        mPasscodeType = parcel.readString()
        mPasscodeHint = parcel.readString()
        mLockServerSalt = parcel.readString()
        mLockModeStatus = parcel.readByte() != 0.toByte()
    }

    /**
     * Each of these setters writes the same backing field as its matching var property, under a
     * name without the m prefix.
     */
    fun setPasscodeType(type: String?) {
        mPasscodeType = type
    }

    fun setPasscodeHint(hint: String?) {
        mPasscodeHint = hint
    }

    fun setLockServerSalt(salt: String?) {
        mLockServerSalt = salt
    }

    fun setLockModeStatus(status: Boolean) {
        mLockModeStatus = status
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(passcode)
        parcel.writeString(mPasscodeType)
        parcel.writeString(mPasscodeHint)
        parcel.writeString(mLockServerSalt)
        // Writes 1 for true and 0 for false, the byte the Parcel constructor compares against
        // zero.
        parcel.writeByte(if (mLockModeStatus) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Android finds it as the Parcelable creator. newArray only allocates an
     * array of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<Passcode> {
        override fun createFromParcel(parcel: Parcel): Passcode = Passcode(parcel)

        override fun newArray(size: Int): Array<Passcode?> = arrayOfNulls(size)
    }
}
