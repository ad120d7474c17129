/*
 * Holds three name strings and moves them through a Parcel, writing and reading them in the fixed
 * order fname, lname, mname.
 */
package com.zoho.scanner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Name read from a business card: first, last and middle name.
 */
public class Name implements Parcelable {
    public String fname;
    public String lname;
    public String mname;

    public static final Parcelable.Creator<Name> CREATOR = new Parcelable.Creator<Name>() {
        public Name createFromParcel(Parcel parcel) {
            return new Name(parcel);
        }

        public Name[] newArray(int size) {
            return new Name[size];
        }
    };

    /**
     * Arguments come in the order first, last, middle, so the last name is the second argument.
     */
    public Name(String fname, String lname, String mname) {
        this.fname = fname;
        this.lname = lname;
        this.mname = mname;
    }

    /** Reads the fields in the order writeToParcel writes them. */
    public Name(Parcel parcel) {
        this.fname = parcel.readString();
        this.lname = parcel.readString();
        this.mname = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * This order must match the Parcel constructor exactly, or the values land in the wrong fields
     * when read back.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.fname);
        parcel.writeString(this.lname);
        parcel.writeString(this.mname);
    }
}
