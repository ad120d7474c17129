/*
 * Holds one noteboard record and moves it between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed sequence, and the Parcel constructor reads them back
 * in that same sequence, so the two must always change together. CREATOR rebuilds instances
 * through that constructor. Most fields are nullable.
 */
package com.zoho.notebook.nb_sync.sync.models

import android.os.Parcel
import android.os.Parcelable

class APINoteboard() : Parcelable {
    var code: Int? = null
    var name: String? = null
    var created_time_long: Long? = null
    var modified_time_long: Long? = null
    var favorite: Boolean = false
    var order: Int? = null
    var is_default: Boolean? = null
    var noteboard_id: String? = null
    var whiteboard_id: String? = null
    var board_cover_id: String? = null
    var background_color: String? = null
    var created_type: String? = null
    /**
     * Starts as true, unlike the other nullable fields, which start as null.
     */
    var is_editable: Boolean? = true
    var shared_types: Array<String>? = null


    /**
     * Reads fields in exactly the order writeToParcel writes them. Pairing readValue with
     * writeValue keeps null distinct from a value, so a null order comes back as null rather than
     * 0.
     */
    constructor(parcel: Parcel) : this() {
        code = parcel.readValue(Int::class.java.classLoader) as? Int
        name = parcel.readString()
        created_time_long = parcel.readValue(Long::class.java.classLoader) as? Long
        modified_time_long = parcel.readValue(Long::class.java.classLoader) as? Long
        // favorite is non-null, so it travels as a single byte: 1 for true and 0 for false. Any
        // nonzero byte reads back as true.
        favorite = parcel.readByte() != 0.toByte()
        order = parcel.readValue(Int::class.java.classLoader) as? Int
        is_default = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        noteboard_id = parcel.readString()
        whiteboard_id = parcel.readString()
        board_cover_id = parcel.readString()
        background_color = parcel.readString()
        created_type = parcel.readString()
        is_editable = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        // If a null array was written, this gives back null, not an empty array.
        shared_types = parcel.createStringArray()
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(code)
        parcel.writeString(name)
        parcel.writeValue(created_time_long)
        parcel.writeValue(modified_time_long)
        parcel.writeByte(if (favorite) 1 else 0)
        parcel.writeValue(order)
        parcel.writeValue(is_default)
        parcel.writeString(noteboard_id)
        parcel.writeString(whiteboard_id)
        parcel.writeString(board_cover_id)
        parcel.writeString(background_color)
        parcel.writeString(created_type)
        parcel.writeValue(is_editable)
        parcel.writeStringArray(shared_types)
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Named CREATOR so that the Parcelable machinery finds it as the static creator field.
     */
    companion object CREATOR : Parcelable.Creator<APINoteboard> {
        override fun createFromParcel(parcel: Parcel): APINoteboard {
            return APINoteboard(parcel)
        }

        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<APINoteboard?> {
            return arrayOfNulls(size)
        }
    }


}
